/*
 * Declares a conference participant service. It reads the participant list, the speakers and the
 * current participant, tracks mute and activity state, and registers listeners for changes.
 */
package unnamed;

import java.util.List;
import androidx.annotation.Nullable;

public interface ParticipantController extends BaseService2 {

    public interface Listener {
        void onParticipantsUpdated(List<ConfMember> participants);

        /**
         * Both arguments are nullable, so listeners must handle a missing previous or current
         * speaker.
         */
        void onSpeakerChanged(@Nullable ConfMember previousParticipant,
                              @Nullable ConfMember currentParticipant);
    }

    ConfMember getCurrentParticipant();

    List<ConfMember> getParticipants();

    List<ConfMember> getSpeakers();

    boolean isActive();

    boolean isMuted();

    boolean isParticipantSpeaking(ConfMember participant);

    void setCurrentParticipantId(String participantId);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMuted(boolean muted);

    void setTitle(String title);
}
