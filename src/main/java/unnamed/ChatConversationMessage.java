package unnamed;

import androidx.annotation.NonNull;

/** The group's chat conversation changed (a meeting-group event, see ConfInfo.GroupListener). */
public class ChatConversationMessage extends ControlEvent {
    public final String cid;

    public ChatConversationMessage(String cid) {
        this.cid = cid;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.CHAT_CID;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "chatCid:" + cid;
    }
}
