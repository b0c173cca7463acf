/*
 * Handles host mute and unmute commands by switching the client's local audio, tagging each change
 * with a MicStateMessage whose reason is Mic_Host.
 */
package unnamed;

public class MicToggleHandler extends ToggleHandler {

    public MicToggleHandler() {
        // Registers the two actions this handler answers to.
        super(MeetingCommand.ControlAction.mute, MeetingCommand.ControlAction.unMute);
    }

    @Override
    public void onToggle(ConferenceClient client, MeetingCommand cmd) {
        // Ignores the command while the client has no stream info.
        if (client == null
                || client.getStreamInfo() == null
                || cmd == null) {
            return;
        }

        if (cmd.getAction() == MeetingCommand.ControlAction.mute) {
            client.setLocalAudio(false, new MicStateMessage(ConfMember.ChangeReason.Mic_Host, false, true));

        } else if (cmd.getAction() == MeetingCommand.ControlAction.unMute) {
            client.setLocalAudio(true, new MicStateMessage(ConfMember.ChangeReason.Mic_Host));
        }

    }
}
