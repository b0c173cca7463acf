package unnamed;

import androidx.annotation.NonNull;

/**
 * A help request to a group was taken back (a meeting-group event, see ConfInfo.GroupListener):
 * MeetingGroupServiceImpl tells it when a member's meeting_group_permission for the group is no longer granted.
 */
public class CallType extends ControlEvent {
    public String groupId;

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.ASK_HELP_CANCEL;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "groupId:" + groupId;
    }
}
