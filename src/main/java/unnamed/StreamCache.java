/*
 * In-memory registry of media streams, keyed by id in concurrent maps. It holds local streams
 * created through the MediaSource, remote streams, and the RemoteUser groups that own them. A
 * remote stream whose user is not yet known is remembered by id in pendingStreamIds and attached
 * when addGroup registers that user. Remote streams are also indexed by non-camera type and, when
 * their media stream is a StreamView, by view name for mixed-stream lookup. The StreamListener, if
 * set, is told when local streams are created or removed.
 */
package unnamed;

import owt.base.LocalStream;
import owt.base.RemoteStream;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.MediaConstraints;
import owt.base.VideoCapturer;

/**
 * 本地订阅数据缓存
 */
public class StreamCache implements StreamProvider, ParticipantManager {
    public static final String TAG = "MoziClientData";
    public final Map<String, LocalStream2> localStreams = new ConcurrentHashMap<>();
    public final Map<String, RemoteStream2> remoteStreams = new ConcurrentHashMap<>();
    /**
     * Maps a user id to the ids of streams that arrived before that user's RemoteUser; each entry
     * stays until removeGroup is called.
     */
    public final Map<String, List<String>> pendingStreamIds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, RemoteUser> groups = new ConcurrentHashMap<>();
    /**
     * Maps a view name to the remote stream whose media is a StreamView for that view;
     * getCommonMixedStream reads the "common" entry.
     */
    public final Map<String, RemoteStream2> mixedStreamsByView = new ConcurrentHashMap<>();
    /**
     * Maps a stream type to its remote streams; camera streams and streams with an empty type are
     * never added.
     */
    public final Map<String, List<RemoteStream2>> streamsByType = new ConcurrentHashMap<>();
    public final MediaSource factory;
    /**
     * Optional and may stay null; each use reads it once into a local variable before checking it.
     */
    public StreamListener listener;

    public StreamCache(MediaSource factory) {
        this.factory = factory;
    }

    public void addGroup(RemoteUser group) {
        String groupId = group.getId();
        // Attaches streams that arrived first and skips ids whose streams were already removed
        // from remoteStreams. The group is registered only after this, so getGroup never returns
        // it before those streams are attached.
        List<String> pendingIds = this.pendingStreamIds.get(groupId);
        if (pendingIds != null && !pendingIds.isEmpty()) {
            for (String id : pendingIds) {
                RemoteStream2 stream2 = this.remoteStreams.get(id);
                if (stream2 != null) {
                    group.addStream(stream2);
                }
            }
        }

        this.groups.put(groupId, group);
    }

    public void addStream(RemoteStream2 stream) {
        if (stream != null) {
            String groupId = stream.getUserId();
            String id = stream.getId();
            // getGroup also returns null for an empty user id, so such streams are parked under
            // that id in pendingStreamIds.
            RemoteUser group = this.getGroup(groupId);
            if (group != null) {
                group.addStream(stream);
            } else {
                List<String> pendingIds = this.pendingStreamIds.get(groupId);
                // When absent, a new list is created and put back below, so the first stream for a
                // user creates the entry.
                if (pendingIds == null) {
                    pendingIds = new ArrayList<>();
                }

                pendingIds.add(id);
                this.pendingStreamIds.put(groupId, pendingIds);
            }

            // The stream is stored by id whether or not its user is known yet.
            this.remoteStreams.put(id, stream);
            if (!StringUtils9.isEmpty(stream.getType()) && !stream.getType().equals("camera")) {
                List<RemoteStream2> streams = this.streamsByType.get(stream.getType());
                if (streams == null) {
                    streams = new LinkedList<>();
                    this.streamsByType.put(stream.getType(), streams);
                }

                streams.add(stream);
            }

            // Assumes every RemoteStream2 passed here is a StreamSessionAdapter; any other subtype
            // fails the cast with ClassCastException. A later mixed stream for the same view
            // replaces the earlier one.
            RemoteStream mediaStream2 = ((StreamSessionAdapter) stream).getMediaStream();
            if (mediaStream2 instanceof StreamView) {
                this.mixedStreamsByView.put(((StreamView) mediaStream2).getView(), stream);
                AppLogger.info("MoziClientData", StringUtils9.concat(new String[]{"mixed stream cached, view=", ((StreamView) mediaStream2).getView(), ", streamId=", id}));
            }
        }

    }

    public CaptureSource getStream(String streamId) {
        if (StringUtils9.isEmpty(streamId)) {
            return null;
        } else {
            // A local stream is returned over a remote one when both share an id.
            LocalStream2 local = this.localStreams.get(streamId);
            return local != null ? local : this.remoteStreams.get(streamId);
        }
    }

    public List<RemoteStream2> getAllStreams() {
        // Returns a copy, so callers may modify it without touching the cache.
        return new ArrayList<>(this.remoteStreams.values());
    }

    @Override
    public LocalStream2 createLocalStream(VideoCapturer cameraVideoCapturer, MediaConstraints.AudioTrackConstraints audio) {
        LocalStream2 localStream2 = new LocalStream2((LocalStream) this.factory.createLocalStream(cameraVideoCapturer, audio));
        this.localStreams.put(localStream2.getId(), localStream2);
        StreamListener listener = this.listener;
        if (listener != null) {
            // The stream is registered before the listener is notified, so a listener that calls
            // getStream finds it.
            listener.onLocalStreamAdded(localStream2);
        }

        return localStream2;
    }

    @Override
    public void removeLocalStream(LocalStream2 stream) {
        if (stream != null) {
            this.localStreams.remove(stream.getId());
            StreamListener listener = this.listener;
            if (listener != null) {
                listener.onLocalStreamRemoved(stream);
            }

            // The media stream is disposed only after removal and notification, so the listener
            // receives the stream before it is disposed.
            stream.getMediaStream().dispose();
        }

    }

    public RemoteStream2 getCommonMixedStream() {
        return this.getMixedStream("common");
    }

    public RemoteStream2 getMixedStream(String mixViewName) {
        RemoteStream2 mixedStream = this.mixedStreamsByView.get(mixViewName);
        // A miss is logged together with the cached view names, and null is returned.
        if (mixedStream == null) {
            AppLogger.info("MoziClientData", StringUtils9.concat(new String[]{"mixed stream miss, label=", mixViewName, ", cachedViews=", this.mixedStreamsByView.keySet().toString()}));
        }

        return mixedStream;
    }

    public RemoteUser getGroup(String groupId) {
        return TextUtils.isEmpty(groupId) ? null : this.groups.get(groupId);
    }

    public List<RemoteStream2> getGroupStreams(String groupId) {
        RemoteUser group = this.getGroup(groupId);
        return group == null ? null : group.getStreams();
    }

    public RemoteStream2 getStreamById(String streamId) {
        return TextUtils.isEmpty(streamId) ? null : this.remoteStreams.get(streamId);
    }

    public List<RemoteStream2> getStreamsByType(String type) {
        if (StringUtils9.isEmpty(type)) {
            return new LinkedList<>();
        } else {
            List<RemoteStream2> streams = this.streamsByType.get(type);
            // When present, the cached list itself is returned, so changes to it alter the index.
            // A missing or empty type gives a new empty list.
            return streams == null ? new LinkedList<>() : streams;
        }
    }

    public boolean hasGroup(String groupId) {
        return this.groups.containsKey(groupId);
    }

    public boolean hasStream(String streamId) {
        return this.remoteStreams.containsKey(streamId);
    }

    public void removeGroup(RemoteUser group) {
        String groupId = group.getId();
        // Drops the parked stream ids for this user; streams already in remoteStreams stay there.
        this.pendingStreamIds.remove(groupId);
        this.groups.remove(groupId);
    }

    public void removeStream(RemoteStream2 stream) {
        if (stream != null) {
            RemoteUser group = this.getGroup(stream.getUserId());
            if (group != null) {
                group.removeStream(stream);
            }

            this.remoteStreams.remove(stream.getId());
            // values().remove drops one view entry mapped to this stream, if there is one.
            this.mixedStreamsByView.values().remove(stream);
            // This lookup also runs for camera streams, but they were never indexed, so no list is
            // found and nothing changes.
            if (!StringUtils9.isEmpty(stream.getType())) {
                List<RemoteStream2> streams = this.streamsByType.get(stream.getType());
                if (streams != null) {
                    streams.remove(stream);
                }
            }

        }
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    public void forEachGroup(Visitor2<RemoteUser> visitor) {
        // Passes the live view of the map values, not a copy.
        CollectionUtils2.forEach(visitor, this.groups.values());
    }

    public void forEachStream(Visitor2<RemoteStream2> visitor) {
        CollectionUtils2.forEach(visitor, this.remoteStreams.values());
    }
}
