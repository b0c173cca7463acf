package unnamed;

/**
 * The call session's handler (part rtc; CallSession.getSessionHandler). No member of it is called
 * anywhere, so it declares none; MoziClient keeps none and answers null.
 */
public interface SessionHandler {
}
