package unnamed;

import java.util.List;

/**
 * The conference's audio feature as PhoneStateService drives it during a phone (PSTN) call (part
 * rtc): whether audio goes through the phone line, the phone's call state, the mute events pending
 * for the report being sent, the mic mute, and whether the system interrupted the audio.
 */
public interface AudioControl extends BaseService2 {
    void setPstnActive(boolean active);

    void setPstnState(int callState);

    void setPendingEvents(List<Integer> events);

    void setMuted(boolean muted);

    void setAudioInterrupted(boolean interrupted);
}
