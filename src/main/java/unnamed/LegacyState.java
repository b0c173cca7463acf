package unnamed;

/**
 * The call session's legacy state (CallSession.getLegacyState). No member of it is called
 * anywhere, so it declares none; MoziClient holds no legacy state and answers null.
 */
public interface LegacyState {
}
