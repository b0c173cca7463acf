package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;

/**
 * Small conference helpers the conference session and the meeting-group service call.
 * Session arguments are plain Objects (as in ConfSwitches) so the helpers do not wait on the
 * session classes compiling.
 */
public final class ConfUtils {
    private static final String TAG = "ConfUtils";

    private ConfUtils() {
    }

    /**
     * The signed-in account's login id for a conference session. No account login id is kept
     * for conference sessions in this app, so this is null and callers use the join request's.
     */
    public static String getLoginId(Object session) {
        return null;
    }

    /** Logs that the session starts joining (the join timing's start point). */
    public static void markJoinStart(Object session) {
        AppLogger.info(TAG, "join start " + session);
    }

    /** Whether the app-side join step is skipped for the session; it never is here. */
    public static boolean isAppJoinSkipped(Object session) {
        return false;
    }

    /** Whether a pushed conference info is the last piece of its push (index from 0 to count - 1). */
    public static boolean needsUpdate(MoziMessage.ConfInfoMessage message) {
        return message != null && message.index >= message.count - 1;
    }

    /** Logs the session's conference-info status as a push set it (the join timing's marks). */
    public static void updateStatus(Object session, String status) {
        AppLogger.info(TAG, "conf info status " + status + " " + session);
    }

    /** A meeting group is invalid when there is none or it has no group id. */
    public static boolean isGroupInvalid(MoziMeetingGroupModel group) {
        return group == null || TextUtils.isEmpty(group.groupId);
    }

    /** The meeting-group feature is on when the group config's status is 1. */
    public static boolean isGroupEnabled(MoziMeetingGroupConfigModel config) {
        return config != null && config.status != null && config.status == 1;
    }
}
