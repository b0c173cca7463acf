package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A member's permission record for one stream or capability, keyed by permissionKey
 * (the conference side's meaning, kept apart from the permission screens' PermissionInfo2).
 * Filled by ModelConvertor from the server's MoziPermissionInfoModel; attributes are the request's
 * parameters (a meeting group's help request carries its "groupId").
 */
public class StreamPermissionInfo {
    /** The state of a granted permission (MeetingGroupServiceImpl keeps a help request only while it is granted). */
    public static final int STATE_GRANTED = 1;

    public String permissionKey;
    public int state;
    public int subState;
    public String stateDescription;
    public long version;
    public Map<String, String> attributes;

    public boolean isGranted() {
        return state == STATE_GRANTED;
    }

    /** Two records are the same when every field matches; two nulls are the same. */
    public static boolean isSame(StreamPermissionInfo a, StreamPermissionInfo b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.state == b.state && a.subState == b.subState && a.version == b.version
                && Objects.equals(a.permissionKey, b.permissionKey)
                && Objects.equals(a.stateDescription, b.stateDescription)
                && Objects.equals(a.attributes, b.attributes);
    }
}
