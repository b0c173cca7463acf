/*
 * Receives the result of the note-list query sent by DetailNotesLoader and forwards it to the
 * caller's callback: failures become a ServiceError with a normalized code and message, and
 * successes become a list of detail models built through the loader's toDetailModel.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.NoteDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListResultModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadNotesCallback extends RpcCallback<QueryNoteListResultModel> {
    public final ResultCallback20<List<MinutesNoteDetailModel>> callback;
    public final DetailNotesLoader loader;

    public LoadNotesCallback(ResultCallback20<List<MinutesNoteDetailModel>> callback, DetailNotesLoader loader) {
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void onFailure(@NotNull String errorCode, @NotNull String message, @Nullable Throwable throwable) {
        ResultCallback20<List<MinutesNoteDetailModel>> callback = this.callback;
        String normalizedErrorCode = StringUtils6.isBlank(errorCode) ? null : errorCode;
        if(normalizedErrorCode == null){
            normalizedErrorCode = DetailNotesLoader.ERROR_CODE_FAILED;
        }

        // Message order: the given message, then a non-blank throwable message, then a fixed text.
        // Example: code "", message "" and throwable message "timeout" give code
        // dinger_detail_notes_failed and message "timeout".
        String normalizedMessage = StringUtils6.isBlank(message) ? null : message;
        if(normalizedMessage==null){
            if(throwable != null){
                String throwableMessage = throwable.getMessage();
                if(throwableMessage != null && !StringUtils6.isBlank(throwableMessage)){
                    normalizedMessage = throwableMessage;
                }
            }
            if(normalizedMessage == null){
                normalizedMessage = "query A1 notes failed";
            }
        }
        callback.onError(new ServiceError(normalizedErrorCode, normalizedMessage, null, 4, null));
    }

    @Override
    public void onSuccess(@Nullable QueryNoteListResultModel result) {
        ResultCallback20<List<MinutesNoteDetailModel>> callback = this.callback;
        // A null result or null noteList yields an empty list, so onSuccess is still called rather
        // than onError.
        Iterable $this$mapNotNull$iv = result==null?null:result.noteList;
        if ($this$mapNotNull$iv==null)
            $this$mapNotNull$iv = (List)EmptyList.INSTANCE;

        Iterable $this$mapNotNullTo$iv$iv = $this$mapNotNull$iv;
        Collection destination$iv$iv = new ArrayList();
        DetailNotesLoader this$0 = this.loader;
        Iterator<NoteDTO> it = $this$mapNotNullTo$iv$iv.iterator();
        while(it.hasNext()) {
            NoteDTO item$iv$iv = it.next();
            NoteDTO note = item$iv$iv;
            // Null entries and notes toDetailModel rejects are dropped; the rest keep their order.
            MinutesNoteDetailModel model = note!=null?DetailNotesLoader.access$toDetailModel(this$0,note):null;
            if(model != null) {
                destination$iv$iv.add(model);
            }
        }
        // The list may be empty but is never null.
        List list = (List)destination$iv$iv;
        callback.onSuccess(list);
    }
}
