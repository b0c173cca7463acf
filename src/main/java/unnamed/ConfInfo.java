package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;

import java.util.List;

/**
 * A conference's meeting-group feature (MeetingGroupServiceImpl implements it, looked up
 * with getFeature): the group this member is in or is sent to, its config and timer, group commands
 * and help requests, and listeners told of group events.
 */
public interface ConfInfo extends BaseService2 {
    boolean isTimedOut();

    GroupInvite getLastMemberChange();

    int getGroupHelpEventCount();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isAvailable();

    void queryUserPermissions(ResultCallback16<List<GroupPermission>> callback);

    long getRemainingTime();

    String getGroupTitle();

    boolean isGroupConfigActive();

    void accessGroup(String groupId, ResultCallback16<?> callback);

    void queryGroupIds(ResultCallback16<List<String>> callback);

    void queryGroups(List<String> groupIds, boolean b, ResultCallback16<List<MoziMeetingGroupModel>> callback);

    String getBroadcastCid();

    String getChatConversationId();

    void setGroupConfig(MoziMeetingGroupConfigModel config);

    MeetingGroupConfig getGroupConfig();

    void requestGroupPermission(ResultCallback16<?> callback);

    HelpRequestMessage getGroupHelpEvent(String groupId);

    void sendGroupEvent(HelpRequestMessage event, ResultCallback16<?> callback);

    void sendGroupCommand(boolean b, ResultCallback16<?> callback);

    void addListener(GroupListener listener);

    void removeListener(GroupListener listener);

    MoziMeetingGroupModel getTargetGroup();

    String getTargetGroupId();

    void setTargetGroupId(String groupId);

    MoziMeetingGroupModel getCurrentGroup();

    String getGroupId();

    void updateGroupInfo(MoziMeetingGroupModel newGroup, Long seqNum, String changeScene);

    /** The conference's breakout groups as the join answer lists them. */
    void setGroups(List<MoziMeetingGroupModel> groups);

    void resetSeqNum(long seqNum);

    long getContiguousSeqNum();

    /** The sequence number of the last group status applied (-1 before any). */
    long getGroupStatusSeqNum();

    void setGroupStatusSeqNum(long seqNum);

    /** Whether this member is in the conference's main room, that is, in no breakout group. */
    boolean isMainGroup();

    /** Cloud recording (CloudRecordServiceImpl) records the main room: a member in a breakout group can't use it. */
    default boolean isCloudRecordAvailable() {
        return isMainGroup();
    }

    boolean isGroupJoinable();

    boolean isGroupInvalid();

    /** Told of each group event (invites, help requests, title changes) while the feature is on. */
    interface GroupListener {
        void onGroupEvent(ControlEvent event);
    }
}
