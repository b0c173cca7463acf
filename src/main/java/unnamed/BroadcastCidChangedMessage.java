/*
 * Carries the new broadcast conversation id as a control event; getEventType tags it BROADCAST_CID
 * and toString appends the id to the base text.
 */
package unnamed;

import androidx.annotation.NonNull;

/** The conference's broadcast conversation changed (a meeting-group event, see ConfInfo.GroupListener). */
public class BroadcastCidChangedMessage extends ControlEvent {
    public final String cid;

    public BroadcastCidChangedMessage(String cid) {
        this.cid = cid;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.BROADCAST_CID;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "broadcastCid:" + cid;
    }
}
