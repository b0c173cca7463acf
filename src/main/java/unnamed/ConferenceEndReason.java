package unnamed;

/** Why a call is refused or ended, as a numeric code. */
public final class ConferenceEndReason {
    public final int code;

    public ConferenceEndReason(int code) {
        this.code = code;
    }

    /** " reason:" and the code, or an empty text for no reason. */
    public static String describe(ConferenceEndReason reason) {
        return reason == null ? "" : " reason:" + reason.code;
    }
}
