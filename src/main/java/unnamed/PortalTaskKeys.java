package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

/**
 * Part notes-home: what a list row (MinutesItemViewModel) reads off its task besides the server's
 * status: the row's state with the recorder file's transfer folded in, and the start time of a
 * recorder file.
 */
public final class PortalTaskKeys {
    private PortalTaskKeys() {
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
