package unnamed;

import androidx.annotation.NonNull;

/** A member withdrew a help request from a group (part rtc; a meeting-group event, see ConfInfo.GroupListener). */
public class CallType extends ControlEvent {
    public final String groupId;
    public final String userId;

    public CallType(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.ASK_HELP_CANCEL;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "userId:" + userId + " groupId:" + groupId;
    }
}
