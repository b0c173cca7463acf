package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The extras a member's change event carries. For a multi-device change they are the
 * previous state's participant ids, by role, so listeners can drop the ids no longer used.
 */
public final class MemberEventExtras {
    public static final String MIC_PID = "micPid";
    public static final String CAM_PID = "camPid";
    public static final String SCREEN_CAST_PID = "screenCastPid";
    public static final String PUB_VIDEO_PID = "pubVideoPid";

    private MemberEventExtras() {
    }

    /** The previous ids that are set; none for no previous state. */
    public static Map<String, String> fromMultiClientInfo(MultiDeviceState previous) {
        Map<String, String> extras = new HashMap<>();
        if (previous != null) {
            putIfSet(extras, MIC_PID, previous.micPid);
            putIfSet(extras, CAM_PID, previous.camPid);
            putIfSet(extras, SCREEN_CAST_PID, previous.screenCastPid);
            putIfSet(extras, PUB_VIDEO_PID, previous.pubVideoPid);
        }
        return extras;
    }

    private static void putIfSet(Map<String, String> extras, String key, String value) {
        if (value != null && !value.isEmpty()) {
            extras.put(key, value);
        }
    }
}
