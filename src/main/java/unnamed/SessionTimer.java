package unnamed;

/**
 * The call session's timer (CallSession.getSessionTimer). No member of it is called anywhere,
 * so it declares none; MoziClient keeps no timer and answers null.
 */
public interface SessionTimer {
}
