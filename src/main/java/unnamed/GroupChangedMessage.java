package unnamed;

import androidx.annotation.NonNull;

/** This member moved to another group (null: the main room) (a meeting-group event, see ConfInfo.GroupListener). */
public class GroupChangedMessage extends ControlEvent {
    public final String groupId;

    public GroupChangedMessage(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.GROUP_ID;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "groupId:" + groupId;
    }
}
