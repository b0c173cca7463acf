package unnamed;

/**
 * Why the local microphone is opened or closed (setLocalAudio): the cause, whether the user did it
 * (self), whether it stays local (not reported to the others), an optional deferred unmute and
 * the message a server close carries.
 */
public class MicStateMessage {
    public ConfMember.ChangeReason cause;
    public boolean self;
    public boolean local;
    /** Null: unmute as the session decides; otherwise whether an unmute waits. */
    public Boolean deferUnmute;
    public String micChangeMessage;

    /** Self when the cause is the user's own; not local. */
    public MicStateMessage(ConfMember.ChangeReason cause) {
        this(cause, cause == ConfMember.ChangeReason.Self, false);
    }

    public MicStateMessage(ConfMember.ChangeReason cause, boolean self, boolean local) {
        this.cause = cause;
        this.self = self;
        this.local = local;
    }
}
