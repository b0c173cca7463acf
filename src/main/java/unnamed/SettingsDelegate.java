package unnamed;

import java.util.List;

/**
 * The phone-call audio state of one conference that SettingsPresenter keeps: whether
 * audio goes through the phone line (active), whether the system interrupted the audio (speaking),
 * the phone's call state (mode; 2 is off-hook), the camera switch, the mic mute and the mute events
 * pending for the report being sent.
 */
public class SettingsDelegate {
    public final ConferenceClient conference;
    public boolean active;
    public boolean speaking;
    public int mode;
    public boolean cameraEnabled;
    public boolean micMuted;
    public List<Integer> selectedIds;

    public SettingsDelegate(ConferenceClient conference) {
        this.conference = conference;
    }

    public void setEnabled(boolean enabled) {
        this.active = enabled;
    }

    public void setCameraEnabled(boolean enabled) {
        this.cameraEnabled = enabled;
    }

    public void setVolume(int callState) {
        this.mode = callState;
    }

    public void setSpeakerOn(boolean interrupted) {
        this.speaking = interrupted;
    }
}
