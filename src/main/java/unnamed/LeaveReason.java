package unnamed;

/**
 * Why the local side leaves a conference (part rtc; MoziConfSession.leave/leaveInternal): the end
 * code the session keeps (and that decides whether the server is told) and an optional message,
 * kept as the leave label.
 */
public final class LeaveReason {
    public final int code;
    public final String message;

    public LeaveReason(int code) {
        this(code, null);
    }

    public LeaveReason(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
