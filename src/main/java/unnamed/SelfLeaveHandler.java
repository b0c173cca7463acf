/*
 * Handler for the SelfLeave control action that ends the conference with code 10005.
 */
package unnamed;

public class SelfLeaveHandler extends ToggleHandler {

    public SelfLeaveHandler() {
        super(MeetingCommand.ControlAction.SelfLeave);
    }

    @Override
    public void onLeave(ConferenceClient conference, MeetingCommand command) {
        // Acts only when the conference exists and has stream info and the command is really
        // SelfLeave; otherwise it does nothing.
        if (conference != null && conference.getStreamInfo() != null && command != null && command.getAction() == MeetingCommand.ControlAction.SelfLeave) {
            conference.endConference(10005);
        }
    }
}
