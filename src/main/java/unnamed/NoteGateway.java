package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.DeleteNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.UpdateNoteRequestModel;

import java.util.List;
import kotlin.Unit;

/**
 * Asynchronous note operations: each result arrives through the callback, not a return value.
 * Create and query yield RealtimeMinutesMark values, while update and delete yield rqc.
 */
public interface NoteGateway {

    void createNote(@NonNull2 CreateNoteRequestModel createNoteRequestModel, @NonNull2 ResultCallback20<RealtimeMinutesMark> resultCallback20);

    void updateNote(@NonNull2 UpdateNoteRequestModel updateNoteRequestModel, @NonNull2 ResultCallback20<Unit> resultCallback20);

    void queryNoteList(@NonNull2 QueryNoteListRequestModel queryNoteListRequestModel, @NonNull2 ResultCallback20<List<RealtimeMinutesMark>> resultCallback20);

    void deleteNote(@NonNull2 DeleteNoteRequestModel deleteNoteRequestModel, @NonNull2 ResultCallback20<Unit> resultCallback20);
}
