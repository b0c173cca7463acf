package unnamed;

import java.util.List;

/**
 * The conference's phone-call audio state as PhoneStateService drives it during a phone (PSTN) call
 * (SettingsPresenter implements it, P2pServiceManager binds it): whether audio goes
 * through the phone line (setEnabled), the system's audio interruption (setSpeakerOn), the phone's
 * call state (setVolume), the mute events pending for the report being sent (setSelectedIds) and
 * the mic mute.
 */
public interface AudioControl extends BaseService2 {
    void setEnabled(boolean enabled);

    void setCameraEnabled(boolean enabled);

    void setMicMuted(boolean muted);

    void setVolume(int volume);

    void setSelectedIds(List<Integer> ids);

    boolean isAudioActive();

    void setSpeakerOn(boolean isOn);
}
