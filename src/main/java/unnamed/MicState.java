package unnamed;

/**
 * The local microphone's state as MicControlImpl keeps it (the session's
 * getConferenceState): open or closed, and the reason of the last change.
 */
public final class MicState {
    public boolean open;
    public ConfMember.ChangeReason reason;
}
