/*
 * Abstract base for control events whose subclasses each report one ControlEventType. The as...
 * methods pass this object and a target class to SafeCasts.castOrNull, and toString prints the
 * type.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ControlEvent {

    abstract public ControlEvent.ControlEventType getEventType();

    public HelpRequestMessage asGroupType() {
        return SafeCasts.castOrNull(this, HelpRequestMessage.class);
    }

    public CallType asCallType() {
        return SafeCasts.castOrNull(this, CallType.class);
    }

    public GroupInvite asInviteType() {
        return SafeCasts.castOrNull(this, GroupInvite.class);
    }

    public AttributesType asAttributesType() {
        return SafeCasts.castOrNull(this, AttributesType.class);
    }

    @NonNull @Override
    public String toString() {
        // The output ends with a trailing space, for example "type:INVITE ".
        return "type:"+getEventType()+" ";
    }

    public enum ControlEventType {
        OPEN_CLOSE,
        GROUP_ID,
        GROUP_TITLE,
        GROUP_CONFIG,
        INVITE,
        ASK_HELP,
        ASK_HELP_CANCEL,
        BROADCAST_CID,
        CHAT_CID,
        GROUP_TIMEOUT,
        ATTRIBUTES
    }
}
