package unnamed;

/**
 * The call session's call information (CallSession.getCallInfo). No member of it is called
 * anywhere, so it declares none; MoziClient holds none and answers null.
 */
public interface CallInfo {
}
