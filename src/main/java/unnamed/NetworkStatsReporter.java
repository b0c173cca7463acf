/*
 * Tracks a connection quality per participant id and turns loss-rate and round-trip samples into
 * network-level events for a registered observer. Participants must be added before their reports
 * count; reports for unknown ids, or sent with no observer set, are dropped. Separate locks guard
 * the observer and the participant map, and getPoorParticipants reads the qualities that
 * reportNetworkStats writes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.McsStatsObserver;

import owt.base.CheckCondition;
import owt.base.McsCode;

public class NetworkStatsReporter {
    public static final long STATS_INTERVAL_MS = 2000L;
    public static final long CHECK_INTERVAL_MS = 1000L;
    public McsStatsObserver observer;
    public final Object observerLock = new Object();
    public final Object participantsLock = new Object();
    /**
     * Keyed by participant id; addParticipant creates each entry, starting as Good.
     */
    public final Map<String, NetworkState> participants = new ConcurrentHashMap<>();
    public String localParticipantId;

    public void addParticipant(Participant participant) {
        synchronized (participantsLock) {
            // An existing entry is kept, so adding a participant again does not reset its quality.
            if (!participants.containsKey(participant.id)) {
                participants.put(participant.id, new NetworkState());
            }
        }
    }

    public boolean hasParticipant(Participant participant) {
        synchronized (participantsLock) {
            if (participant == null || TextUtils.isEmpty(participant.id)) {
                return false;
            }
            return participants.containsKey(participant.id);
        }
    }

    /**
     * Lists ids whose last report was below level 3, skipping the local participant; a participant
     * with no report yet counts as Good.
     */
    public List<String> getPoorParticipants() {
        synchronized (participantsLock) {
            List<String> poorList = new ArrayList<>();
            for (Map.Entry<String, NetworkState> entry : participants.entrySet()) {
                final String k = entry.getKey();
                if (!k.equals(localParticipantId)) {
                    final NetworkState v = entry.getValue();
                    if (v.quality != ConnectionQuality.Good) {
                        poorList.add(k);
                    }
                }
            }
            return poorList;
        }
    }

    public void removeParticipant(String id) {
        synchronized (participantsLock) {
            if (participants.containsKey(id)) {
                participants.remove(id);
            }
        }
    }

    public void setObserver(McsStatsObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    public void setLocalParticipantId(String localParticipantId) {
        this.localParticipantId = localParticipantId;
    }

    /**
     * The observer is read under its own lock and then used outside it, so setObserver does not
     * wait on event delivery.
     */
    public void reportNetworkStats(String participantId, long timestamp, int lossRate, int roundTripTime) {
        McsStatsObserver currentObserver;
        synchronized (observerLock) {
            currentObserver = observer;
        }
        synchronized (participantsLock) {
            if (currentObserver == null || !participants.containsKey(participantId)) {
                return;
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("participant_id", participantId);
            // A lossRate of -1 sends no event and leaves the stored quality unchanged.
            if (lossRate != -1) {
                int level;
                // Tiers are checked in order. Loss 20 with rtt 200 misses level 3 (loss over 10)
                // but meets level 2; loss 5 with rtt 700 fails every rtt bound and gets 0.
                if (lossRate <= 10 && roundTripTime < 150) {
                    level = 3;
                } else if (lossRate <= 40 && roundTripTime < 250) {
                    level = 2;
                } else if (lossRate < 80 && roundTripTime < 600) {
                    level = 1;
                } else {
                    level = 0;
                }
                synchronized (participantsLock) {
                    // Checked again because the participant may have been removed between the two
                    // lock sections; only level 3 is stored as Good.
                    if (!participants.containsKey(participantId)) {
                        return;
                    }
                    if (level == 3) {
                        participants.get(participantId).quality = ConnectionQuality.Good;
                    } else {
                        participants.get(participantId).quality = ConnectionQuality.Poor;
                    }
                }
                object.put("network_stat", level);
                object.put("loserate", lossRate);
                object.put("rtt", roundTripTime);
                object.put("timestamp", timestamp);
                McsEvent event = new McsEvent(
                        "user_network_status", McsEvent.McsEventLevel.kMcsEventInfo.getCode(),
                        McsCode.KMcsRemoteUserNetworkStats.getCode(), "user_network_info", object.toString());
                currentObserver.onMcsEvent(event);
            }
        } catch (JSONException e) {
            // JSON errors go to CheckCondition.DCHECK instead of propagating.
            CheckCondition.DCHECK(e);
        }
    }

    public static class NetworkState {
        public ConnectionQuality quality = ConnectionQuality.Good;
    }
}
