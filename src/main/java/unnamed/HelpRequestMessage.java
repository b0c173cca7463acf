/*
 * Control event for a help request; getEventType always reports ASK_HELP, and toString appends
 * only userId and groupId to the base text.
 */
package unnamed;

import androidx.annotation.NonNull;

public class HelpRequestMessage extends ControlEvent {

    public String groupId;
    public String userId;
    public String title;
    public String content;
    public long timestamp;
    public String requestId;

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.ASK_HELP;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString() + "userId:" + userId + " groupId:" + groupId;
    }
}
