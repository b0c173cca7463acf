package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A handler of the conference's control commands (MicToggleHandler, SelfLeaveHandler): the actions
 * it takes, and what it does on a toggle (mute/unmute ...) or a leave. Both do nothing here.
 */
public abstract class ToggleHandler {
    public final List<MeetingCommand.ControlAction> actions;

    protected ToggleHandler(MeetingCommand.ControlAction... actions) {
        this.actions = Arrays.asList(actions);
    }

    public boolean handles(MeetingCommand.ControlAction action) {
        return actions.contains(action);
    }

    public void onToggle(ConferenceClient client, MeetingCommand command) {
    }

    public void onLeave(ConferenceClient client, MeetingCommand command) {
    }
}
