package unnamed;

import androidx.annotation.NonNull;

/** The group's time ran out; carries the group config that timed (a meeting-group event, see ConfInfo.GroupListener). */
public class GroupTimeoutMessage extends ControlEvent {
    public final MeetingGroupConfig config;

    public GroupTimeoutMessage(MeetingGroupConfig config) {
        this.config = config;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.GROUP_TIMEOUT;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "config:" + config;
    }
}
