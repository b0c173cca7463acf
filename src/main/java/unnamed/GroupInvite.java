/*
 * Control event of type INVITE carrying a group id, a title and two flags; toString appends the
 * id, title and forceInvite, but not inviteFlag.
 */
package unnamed;

import androidx.annotation.NonNull;

public class GroupInvite extends ControlEvent {
    public boolean forceInvite;
    public String groupId;
    public String title;
    public boolean inviteFlag;

    @Override
    public ControlEvent.ControlEventType getEventType() {
        return ControlEvent.ControlEventType.INVITE;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString() + "groupId:" + this.groupId + " title:" + this.title + " isForceInvite:" + this.forceInvite;
    }
}
