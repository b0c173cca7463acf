package unnamed;

/**
 * The call session's handler (CallSession.getSessionHandler). No member of it is called
 * anywhere, so it declares none; MoziClient keeps none and answers null.
 */
public interface SessionHandler {
}
