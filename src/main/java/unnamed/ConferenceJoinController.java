/*
 * Contract for joining a conference, configuring audio and mic state, reporting join and mic
 * status, and releasing, with a JoinConfResult set as the event listener.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import androidx.annotation.NonNull;

public interface ConferenceJoinController {

    void setEventListener(@NonNull JoinConfResult events);

    void joinConference(MoziJoinConfModel cinfo);

    void configureMedia(boolean isEnableAudio, MicStateMessage micState);

    boolean isJoined();

    MicState getConferenceState();

    void release();
}
