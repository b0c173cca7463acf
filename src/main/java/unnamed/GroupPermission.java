package unnamed;

/** A granted permission to enter a meeting group (ConfInfo.queryUserPermissions): the group and the user it was granted to. */
public class GroupPermission {
    public String groupId;
    public String userId;
    public String deviceId;
}
