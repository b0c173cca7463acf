package unnamed;

import java.util.Objects;

/**
 * A member's permission record for one stream or capability, keyed by permissionKey
 * (part rtc: the conference side's meaning, kept apart from the permission screens' PermissionInfo2).
 * Filled by ModelConvertor from the server's MoziPermissionInfoModel.
 */
public class StreamPermissionInfo {
    public String permissionKey;
    public int state;
    public int subState;
    public String stateDescription;
    public long version;
    public String attributes;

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
