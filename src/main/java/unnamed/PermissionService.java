package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The conference's permission requests (written from its callers and from
 * PermissionServiceImpl, which implements it): invite members to a permission, agree to or reject
 * an invitation, request one, answer or withdraw requests, take permissions away, and listen to
 * the permission changes of the members.
 */
public interface PermissionService extends BaseService2 {
    void invitePermissions(List<MeetingUser> users, List<String> permissions, Boolean autoAck, ResultCallback16 cb);

    void inviteWithoutAutoAck(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb);

    void agreeInvitePermission(List<String> permissions, ResultCallback16 cb);

    void rejectInvitePermission(List<String> permissions, ResultCallback16 cb);

    void requestPermission(List<String> permissions, boolean autoAck, Map<String, String> attributes, ResultCallback16 cb);

    void rejectRequestPermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb);

    void rejectRequestWithoutReapply(List<MeetingUser> users, List<String> permissions, boolean forbiddenReApply, ResultCallback16 cb);

    void removePermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb);

    void cancelInvitePermission(List<MeetingUser> users, List<String> permissions, ResultCallback16 cb);

    void cancelRequestPermission(List<String> permissions, ResultCallback16 cb);

    void abandonPermission(List<String> permissions, ResultCallback16 cb);

    void addListener(ChangeListener listener);

    void removeListener(ChangeListener listener);

    /** A member's permission changed (old and info may be null). */
    interface ChangeListener {
        void onChanged(ConfMember member, String permission, StreamPermissionInfo old, StreamPermissionInfo info);
    }
}
