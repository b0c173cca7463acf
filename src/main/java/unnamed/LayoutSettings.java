package unnamed;

import java.util.List;

/**
 * The conference's cloud recording (CloudRecordServiceImpl implements it, a per-conference
 * service): its state as the conference's properties tell it, the members whose streams record, start
 * and stop requests, and the recording's layout (mode, small-window position, grid, VAD box, panels,
 * following the host).
 */
public interface LayoutSettings extends BaseService2 {
    boolean isCloudRecordForbidden();

    /** The text shown when a start is forbidden. */
    String getCloudRecordConfig();

    boolean isAutoStartEnabled();

    void addStateListener(StateListener listener);

    void removeStateListener(StateListener listener);

    RecordStateInfo getState();

    void addParticipantListener(ParticipantListener listener);

    void removeParticipantListener(ParticipantListener listener);

    List<ConfMember> getParticipants();

    void startCloudRecord(LayoutState layoutState, boolean autoStart, ResultCallback16<LayoutState> callback);

    void startRecording();

    void startCloudRecordForOwner(String ownerId);

    void startCloudRecord(String ownerId, LayoutState layoutState, boolean autoStart, ResultCallback16<LayoutState> callback);

    void stopCloudRecord();

    void queryRecordInfo(ResultCallback16<LayoutState> callback);

    void updateRecordLayout(LayoutState layoutState, ResultCallback16 callback);

    interface StateListener {
        void onRecordStateChanged(RecordStateInfo oldState, RecordStateInfo newState);
    }

    interface ParticipantListener {
        void onParticipantAdded(ConfMember member);

        void onParticipantRemoved(ConfMember member);
    }

    enum RecordState {
        Stopped,
        Starting,
        Recording,
        Stopping,
        Aborted
    }

    enum RecordStartType {
        Manual,
        PersonalAutoStart,
        OrgAutoStart,
        OpenApi
    }

    /** A recording state with who records, for whom, why it stopped and how it started (null when not told). */
    final class RecordStateInfo {
        public final RecordState state;
        public final String recorderId;
        public final String recorderNick;
        public final String ownerId;
        public final String ownerNick;
        public final String stopReason;
        public final RecordStartType startType;

        public RecordStateInfo(RecordState state) {
            this(state, null, null, null, null, null, null);
        }

        public RecordStateInfo(RecordState state, String recorderId, String recorderNick, String ownerId,
                               String ownerNick, String stopReason, RecordStartType startType) {
            this.state = state;
            this.recorderId = recorderId;
            this.recorderNick = recorderNick;
            this.ownerId = ownerId;
            this.ownerNick = ownerNick;
            this.stopReason = stopReason;
            this.startType = startType;
        }
    }

    /** The recording's layout; mode is a LayoutMode label. */
    final class LayoutState {
        public final String mode;
        public final String smallWindowPosition;
        public final int gridCount;
        public final boolean enableVadBox;
        public final List<PanelUser> panels;
        public final boolean followHost;

        public LayoutState(String mode, String smallWindowPosition, int gridCount, boolean enableVadBox,
                           List<PanelUser> panels, boolean followHost) {
            this.mode = mode;
            this.smallWindowPosition = smallWindowPosition;
            this.gridCount = gridCount;
            this.enableVadBox = enableVadBox;
            this.panels = panels;
            this.followHost = followHost;
        }
    }
}
