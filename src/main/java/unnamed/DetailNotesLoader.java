/*
 * Queries the notes for one detail item and hands them back through a callback. loadNotes checks
 * that the hardware file carries a positive numeric fid, builds a QueryNoteListRequestModel and
 * sends it to the note service, and LoadNotesCallback turns the reply into MinutesNoteDetailModel
 * objects through toDetailModel. The service is the one passed to the constructor or, when none
 * was, one looked up from LiteRpc on each call.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.client.DeviceNoteIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.NoteDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_note.models.QueryNoteListRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetailNotesLoader {
    @Deprecated
    @NotNull
    public static final String ERROR_CODE_INVALID_IDENTITY = "dinger_detail_notes_invalid_identity";
    @Deprecated
    @NotNull
    public static final String ERROR_CODE_FAILED = "dinger_detail_notes_failed";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public final DeviceNoteIService noteService;

    public DetailNotesLoader() {
        this(null, 1, null);
    }

    public DetailNotesLoader(@Nullable DeviceNoteIService noteService) {
        this.noteService = noteService;
    }

    /**
     * Bit 1 of mask replaces noteService with null, which is how the no-argument constructor ends
     * up with a null service.
     */
    public DetailNotesLoader(DeviceNoteIService noteService, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : noteService);
    }

    /**
     * Static bridge through which LoadNotesCallback reaches toDetailModel.
     */
    public static final MinutesNoteDetailModel access$toDetailModel(DetailNotesLoader loader, NoteDTO dto) {
        return loader.toDetailModel(dto);
    }

    public final void loadNotes(@NotNull DetailState params, @NotNull ResultCallback20<List<MinutesNoteDetailModel>> callback) {
        HardwareFileInfoModel hardwareFileInfoModle = params.info.hardwareFileInfoModel;
        Long fid = null;
        // A missing model or fid, a null from toLongOrNull, zero and negative values all leave fid
        // null.
        if (hardwareFileInfoModle == null || hardwareFileInfoModle.fid == null
                || (fid = NumberParseKt.toLongOrNull(hardwareFileInfoModle.fid)) == null || fid <= 0) {
            fid = null;
        }

        if(hardwareFileInfoModle == null || fid == null) {
            // Reports the invalid-identity code and returns without sending any request.
            callback.onError(new ServiceError(DetailNotesLoader.ERROR_CODE_INVALID_IDENTITY,"A1 detail has no valid fid",null,4,null));
            return;
        }

        QueryNoteListRequestModel requestModel = new QueryNoteListRequestModel();
        requestModel.accountId = hardwareFileInfoModle.accountId;
        // A missing accountType stays null; otherwise it is whatever toIntOrNull returns.
        requestModel.accountType = hardwareFileInfoModle.accountType == null ? null : NumberParseKt.toIntOrNull(hardwareFileInfoModle.accountType);
        requestModel.fid = fid;
        requestModel.fileId = hardwareFileInfoModle.fileId;
        requestModel.requestId = DefaultRequestIdProvider.INSTANCE.invoke();
        DeviceNoteIService iService;
        if(this.noteService != null){
            iService = this.noteService;
        }else{
            iService = LiteRpc.instance.getService(DeviceNoteIService.class);
        }
        iService.queryNoteList(requestModel, new LoadNotesCallback(callback, this));
    }

    public final boolean hasHardwareFile(@NotNull DetailState params) {
        // Only checks that the model exists; loadNotes may still reject it for a bad fid.
        return params.info.hardwareFileInfoModel != null;
    }

    public final MinutesNoteDetailModel toDetailModel(NoteDTO dto) {
        String noteId = dto.noteId;
        // Notes without a usable id return null, and LoadNotesCallback drops them.
        if (noteId == null || StringUtils6.isBlank(noteId)) {
            return null;
        } else {
            Long noteTime = dto.noteTime;
            Long relativeTimeMs = dto.relativeTime;
            MinutesNoteDetailModel model = new MinutesNoteDetailModel();

            Long autoStartTime;
            if(noteTime != null && relativeTimeMs != null) {
                // Example: noteTime 10000 and relativeTime 2500 give audioStartTime 7500; if
                // either is null the start time is null.
                autoStartTime = noteTime - relativeTimeMs;
            }else{
                autoStartTime = null;
            }

            model.audioStartTime = autoStartTime;
            model.noteTime = noteTime;
            model.type = dto.noteType;
            model.contentType = dto.contentType;
            model.content = dto.content;
            Long noteIdLo = NumberParseKt.toLongOrNull(noteId);
            // A non-numeric id is stored as 0 rather than rejecting the note.
            if(noteIdLo==null) model.noteId = 0L;
            else model.noteId = noteIdLo;
            model.relativeTimeMs = relativeTimeMs;
            return model;
        }
    }

    /**
     * Holds nothing; the constants live on the outer class.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
