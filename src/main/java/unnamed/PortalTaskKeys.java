package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

/**
 * What a list row (MinutesItemViewModel) reads off its task besides the server's
 * status: the recorder file it was made from, the row's state with that file's transfer folded
 * in, and the start time of a recorder file.
 */
public final class PortalTaskKeys {
    private PortalTaskKeys() {
    }

    /** The recorder file of a task made from one (a positive device id and fid), else null. */
    public static DingerFileIdentity toFileKey(PortalTaskModel item) {
        HardwareFileInfoModel file = item.hardwareFileInfoModel;
        if (file == null || file.deviceId == null || file.deviceId <= 0 || file.fid == null) {
            return null;
        }
        Long fid = NumberParseKt.toLongOrNull(file.fid);
        return fid == null || fid <= 0 ? null : new DingerFileIdentity(file.deviceId.toString(), fid);
    }

    /**
     * The server's state once the transcription is done; before that a recorder file that failed
     * to reach the cloud is a failed row, and one still on its way is a row being worked on.
     */
    public static DetailUiState toDetailState(PortalTaskModel item, boolean transferring, boolean transferFailed) {
        DetailUiState state = PortalTaskStatusKt.resolveStatus(item);
        if (state.isTerminal()) {
            return state;
        }
        if (transferFailed) {
            return DetailUiState.TRANSCRIPTION_FAILED;
        }
        return transferring ? DetailUiState.TRANSCRIBING : state;
    }

    /** A recorder file starts when it was created on the recorder. */
    public static long startTimeOf(ManagedMinutesFile file) {
        return file.createTime;
    }
}
