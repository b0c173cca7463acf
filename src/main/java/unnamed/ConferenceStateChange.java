package unnamed;

/**
 * A change of the local camera (updateSettings): open or closed, the cause and its message, and
 * whether it goes unreported (silent).
 */
public class ConferenceStateChange {
    public boolean videoEnabled;
    public boolean silent;
    public ConfMember.ChangeReason videoChangedReason;
    public String videoChangeMessage;

    public ConferenceStateChange(boolean videoEnabled) {
        this(videoEnabled, false, ConfMember.ChangeReason.Self);
    }

    public ConferenceStateChange(boolean videoEnabled, boolean silent, ConfMember.ChangeReason reason) {
        this.videoEnabled = videoEnabled;
        this.silent = silent;
        this.videoChangedReason = reason;
    }
}
