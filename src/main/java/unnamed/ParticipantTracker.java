package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The participants the conference client removed and when, so that a late update of
 * one that already left can be told apart from a new participant.
 */
public class ParticipantTracker {
    public final Map<String, Long> removed = new ConcurrentHashMap<>();

    public void remove(String participantId) {
        if (participantId != null) {
            removed.put(participantId, System.currentTimeMillis());
        }
    }

    public boolean wasRemoved(String participantId) {
        return participantId != null && removed.containsKey(participantId);
    }
}
