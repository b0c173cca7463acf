package unnamed;

/**
 * The camera effect that a session hands out (MediaSource/CallSession.createSession with the beauty
 * mode): run as a video effect in the capturer's pipeline, switched on and off, and given its
 * options (ParamsCallback: all at once or one by one).
 */
public interface SessionConnection extends VideoRenderer, ParamsCallback {
    void setEnabled(boolean enabled);
}
