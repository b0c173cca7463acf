/*
 * Asynchronous note operations: create, update, list and delete. Each call takes a request model,
 * returns nothing and reports through a ResultCallback20. The callback's type parameter fixes the
 * result shape: a RealtimeMinutesMark, a list of them, or Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.DeleteNoteRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.UpdateNoteRequestModel;

import java.util.List;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public interface NoteGateway {

    /**
     * Results arrive only through the callback; for creation it is typed to one
     * RealtimeMinutesMark.
     */
    void createNote(@NotNull CreateNoteRequestModel createNoteRequestModel, @NotNull ResultCallback20<RealtimeMinutesMark> resultCallback20);

    void updateNote(@NotNull UpdateNoteRequestModel updateNoteRequestModel, @NotNull ResultCallback20<Unit> resultCallback20);

    void queryNoteList(@NotNull QueryNoteListRequestModel queryNoteListRequestModel, @NotNull ResultCallback20<List<RealtimeMinutesMark>> resultCallback20);

    void deleteNote(@NotNull DeleteNoteRequestModel deleteNoteRequestModel, @NotNull ResultCallback20<Unit> resultCallback20);
}
