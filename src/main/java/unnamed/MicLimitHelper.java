package unnamed;

/**
 * How many microphones may be open before a joining member is muted (
 * MicControlImpl's join check): a large room allows CAPPED, any other conference has no cap.
 */
public final class MicLimitHelper {
    public static final int CAPPED = 9;

    private MicLimitHelper() {
    }

    public static int getMicOpenLimit(ConferenceClient session) {
        ConfInfoHolder info = session.getStreamInfo();
        return info != null && info.isLargeRoom() ? CAPPED : Integer.MAX_VALUE;
    }
}
