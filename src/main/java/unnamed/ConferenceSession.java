package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsConfigHelper;
import owt.base.RemoteStream;
import owt.base.log.OwtLog;

/**
 * The conference room as the server described it at login and as its pushes changed it since
 *: the room id and media session id, this client's participant id, the participants,
 * the remote streams (with the mixed stream's id), which streams each participant publishes, each
 * stream's received SSRC map, and the SSRC range the client draws its receive SSRCs from.
 * The login answer is {"id": self participant id, "room": {"id", "sessionId", "ssrcBase",
 * "ssrcMask", "participants": [participant], "streams": [stream]}}. A large room ("indexed",
 * the large-conference check) also keeps its streams and participants by id.
 */
public class ConferenceSession {
    private static final String TAG = "ConferenceSession";

    public final String id;
    public final long sessionId;
    public final String selfParticipantId;
    public volatile String mixStreamId;
    /** Streams and participants also by id; duplicate ids are refused when they are added. */
    public final boolean indexed;
    /** Duplicates are refused only while the room is active. */
    public volatile boolean active;
    public final boolean fixLargeConfInfoSync;
    public final boolean hasRemoteStreams;
    public final boolean screenSmallWindowEnabled;
    public final boolean flashBluetoothAdapt;
    public final long ssrcBase;
    public final long ssrcMask;
    /** This client's own participant, when the room lists it. */
    public volatile Participant participant;
    public final List<Participant> participants = new CopyOnWriteArrayList<>();
    public final List<RemoteStreamInfo> remoteStreams = new CopyOnWriteArrayList<>();
    public final Map<String, Participant> participantsById = new ConcurrentHashMap<>();
    public final Map<String, RemoteStreamInfo> streamsById = new ConcurrentHashMap<>();
    /** Participant id to the ids of the streams it publishes. */
    public final Map<String, Set<String>> participantStreams = new ConcurrentHashMap<>();
    /** Stream id to its received SSRC map. */
    public final Map<String, Map<Long, Long>> streamSsrcMap = new ConcurrentHashMap<>();
    /** The selective (mixed-audio) streams by received SSRC. */
    public final Map<Long, RemoteStreamInfo> selectiveStreams = new ConcurrentHashMap<>();

    /** The room's server mixes the audio (selective audio); it transcodes video. */
    public final boolean audioMixerEnabled;
    public final boolean transcodingEnabled;

    public ConferenceSession(JSONObject data, boolean active, boolean largeConfInfoCheck,
                             boolean fixLargeConfInfoSync, boolean hasRemoteStreams,
                             boolean screenSmallWindowEnabled, boolean flashBluetoothAdapt,
                             McsConfigHelper configHelper) throws JSONException {
        this.active = active;
        this.indexed = largeConfInfoCheck;
        this.fixLargeConfInfoSync = fixLargeConfInfoSync;
        this.hasRemoteStreams = hasRemoteStreams;
        this.screenSmallWindowEnabled = screenSmallWindowEnabled;
        this.flashBluetoothAdapt = flashBluetoothAdapt;
        this.selfParticipantId = data.optString("id", null);
        JSONObject room = data.getJSONObject("room");
        this.id = room.getString("id");
        this.sessionId = room.optLong("sessionId");
        this.ssrcBase = room.optLong("ssrcBase");
        this.ssrcMask = room.optLong("ssrcMask");
        JSONObject properties = room.optJSONObject("properties");
        this.audioMixerEnabled = properties != null && properties.optBoolean("audioMixer");
        this.transcodingEnabled = properties != null && properties.optBoolean("transcoding");
        JSONArray participantList = room.optJSONArray("participants");
        for (int i = 0; participantList != null && i < participantList.length(); i++) {
            addParticipant(new Participant(participantList.getJSONObject(i)));
        }
        JSONArray streamList = room.optJSONArray("streams");
        for (int i = 0; streamList != null && i < streamList.length(); i++) {
            addStream(new RemoteStreamInfo(streamList.getJSONObject(i), false));
        }
    }

    /** The participant and stream list versions this client holds (0 until the protector sets them). */
    private final Map<SessionProperty, Long> versions = new ConcurrentHashMap<>();

    public Long getProperty(SessionProperty property) {
        Long value = versions.get(property);
        return value == null ? 0L : value;
    }

    public void setProperty(SessionProperty property, Long value) {
        if (value != null) {
            versions.put(property, value);
        }
    }

    /**
     * Whether the room gave this client a receive SSRC range (ssrcBase and ssrcMask both
     * set), which the one-PC downlink's sub-stream SSRC groups are drawn from.
     */
    public boolean isAvailable() {
        return ssrcBase != 0 && ssrcMask != 0;
    }

    public String getId() {
        return id;
    }

    public String getSelfParticipantId() {
        return selfParticipantId;
    }

    public String getParticipantId() {
        return selfParticipantId;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public int participantStreamsSize() {
        return participantStreams.size();
    }

    public int remoteStreamSize() {
        return remoteStreams.size();
    }

    public List<RemoteStreamInfo> getRemoteStreams() {
        return remoteStreams;
    }

    public List<RemoteStreamInfo> getScreenStreams() {
        List<RemoteStreamInfo> screens = new ArrayList<>();
        for (RemoteStreamInfo stream : remoteStreams) {
            if (stream.getContentType() == RemoteStream.VideoContentType.Screencast) {
                screens.add(stream);
            }
        }
        return screens;
    }

    public List<RemoteStreamInfo> getMixedStreams() {
        List<RemoteStreamInfo> mixed = new ArrayList<>();
        for (RemoteStreamInfo stream : remoteStreams) {
            if (stream.isMixed()) {
                mixed.add(stream);
            }
        }
        return mixed;
    }

    /** The first screen-cast stream's id, or null. */
    public String getScreenStreamId() {
        List<RemoteStreamInfo> screens = getScreenStreams();
        return screens.isEmpty() ? null : screens.get(0).id();
    }

    public boolean containsParticipant(String participantId) {
        return findParticipant(participantId) != null;
    }

    public boolean hasParticipant(String participantId) {
        return containsParticipant(participantId);
    }

    public Participant findParticipant(String participantId) {
        if (participantId == null) {
            return null;
        }
        if (indexed) {
            return participantsById.get(participantId);
        }
        for (Participant participant : participants) {
            if (participantId.equals(participant.id)) {
                return participant;
            }
        }
        return null;
    }

    public void addParticipant(Participant participant) {
        if (participant.id.equals(selfParticipantId)) {
            this.participant = participant;
        }
        participants.add(participant);
        if (indexed) {
            participantsById.put(participant.id, participant);
        }
    }

    public Participant removeParticipant(String participantId) {
        Participant participant = findParticipant(participantId);
        if (participant != null) {
            participants.remove(participant);
            participantsById.remove(participantId);
        }
        return participant;
    }

    /** The user id behind a stream: its origin participant's user. */
    public String resolveUserId(String streamId) {
        RemoteStreamInfo stream = findStream(streamId);
        if (stream == null) {
            return null;
        }
        Participant origin = findParticipant(stream.origin());
        return origin != null ? origin.userId : stream.getUserId();
    }

    public boolean containsStream(String streamId) {
        return findStream(streamId) != null;
    }

    public RemoteStreamInfo findStream(String streamId) {
        if (streamId == null) {
            return null;
        }
        if (indexed) {
            return streamsById.get(streamId);
        }
        for (RemoteStreamInfo stream : remoteStreams) {
            if (streamId.equals(stream.id())) {
                return stream;
            }
        }
        return null;
    }

    public RemoteStreamInfo getStream(String streamId) {
        return findStream(streamId);
    }

    public RemoteStreamInfo findRemoteStream(String streamId) {
        return findStream(streamId);
    }

    /** The stream that receives on that SSRC, or null. */
    public RemoteStreamInfo findStream(long ssrc) {
        RemoteStreamInfo selective = selectiveStreams.get(ssrc);
        if (selective != null) {
            return selective;
        }
        for (RemoteStreamInfo stream : remoteStreams) {
            Map<Long, Long> map = stream.getSsrcMap();
            if (map != null && map.containsKey(ssrc)) {
                return stream;
            }
        }
        return null;
    }

    /** Adds the stream with its SSRC map and its publisher's entry; a mixed stream is the mix. */
    public void addStream(RemoteStreamInfo stream) {
        remoteStreams.add(stream);
        if (indexed) {
            streamsById.put(stream.id(), stream);
        }
        if (stream.isMixed()) {
            mixStreamId = stream.id();
        }
        Map<Long, Long> ssrcs = stream.getSsrcMap();
        if (ssrcs != null && !ssrcs.isEmpty()) {
            streamSsrcMap.put(stream.id(), ssrcs);
            if (stream.isMixed()) {
                for (Long ssrc : ssrcs.keySet()) {
                    selectiveStreams.put(ssrc, stream);
                }
            }
        }
        if (stream.origin() != null) {
            Set<String> ids = participantStreams.get(stream.origin());
            if (ids == null) {
                ids = new HashSet<>();
                participantStreams.put(stream.origin(), ids);
            }
            ids.add(stream.id());
        }
        OwtLog.i(TAG, "room " + id + " stream added: " + stream.id());
    }

    public void addRemoteStream(RemoteStreamInfo stream) {
        addStream(stream);
    }

    public RemoteStreamInfo removeStream(String streamId) {
        RemoteStreamInfo stream = findStream(streamId);
        if (stream == null) {
            return null;
        }
        remoteStreams.remove(stream);
        streamsById.remove(streamId);
        streamSsrcMap.remove(streamId);
        selectiveStreams.values().removeAll(Collections.singleton(stream));
        if (streamId.equals(mixStreamId)) {
            mixStreamId = null;
        }
        Set<String> ids = stream.origin() == null ? null : participantStreams.get(stream.origin());
        if (ids != null) {
            ids.remove(streamId);
        }
        return stream;
    }
}
