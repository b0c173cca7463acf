package unnamed;

/**
 * Why the local side leaves a conference (part rtc; MoziConfSession.leave/leaveInternal): the end
 * code the session keeps (and that decides whether the server is told), an optional message, kept
 * as the leave label, and the participant, if any, the leaving host assigns as the new host.
 */
public final class LeaveReason {
    public final int code;
    public final String message;
    public ConfMember target;

    public LeaveReason(int code) {
        this(code, null);
    }

    public LeaveReason(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
