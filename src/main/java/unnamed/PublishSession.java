/*
 * Holds the state of one publish session: its id, the local stream being sent, the observer and
 * the collections the session fills as it goes. The constructor starts all five collections empty,
 * so the getters return empty containers rather than null until something is added. The getters
 * return the live maps and lists, not copies, so a caller that adds to a returned list changes the
 * session itself. Callers fill the pending and removed stream id lists only through those returned
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import owt.base.LocalStream;
import owt.base.Stream;

public class PublishSession {
    /**
     * Can be replaced through setSessionId, so code that keys other data by the id must follow
     * that change.
     */
    public long sessionId;
    public LocalStream stream;
    /**
     * Keyed by attribute name; storing under a key that already exists replaces the old value.
     */
    public Map<String, String> sdpAttributes;
    public Map<String, String> trackAttributes;
    /**
     * Maps a key to the SSRC groups stored for it; putSsrcGroups replaces the whole list for that
     * key rather than merging.
     */
    public Map<String, List<Stream.SsrcGroup>> ssrcGroups;
    /**
     * Insertion order is kept and duplicates are allowed, since this is a plain ArrayList.
     */
    public List<String> pendingStreamIds;
    public List<String> removedStreamIds;
    /**
     * Can be null if null is passed in, as neither the constructor nor the setter checks it.
     */
    public TrackConfig observer;

    public PublishSession(long sessionId, LocalStream stream, TrackConfig observer) {
        this.stream = stream;
        this.sessionId = sessionId;
        this.observer = observer;
        sdpAttributes = new HashMap<>();
        trackAttributes = new HashMap<>();
        ssrcGroups = new HashMap<String, List<Stream.SsrcGroup>>();
        pendingStreamIds = new ArrayList<>();
        removedStreamIds = new ArrayList<>();
    }

    /**
     * HashMap accepts a null key and null values here.
     */
    public void putSdpAttribute(String key, String value) {
        sdpAttributes.put(key, value);
    }

    public void putSsrcGroups(String key, List<Stream.SsrcGroup> value) {
        ssrcGroups.put(key, value);
    }

    public void putTrackAttribute(String key, String value) {
        trackAttributes.put(key, value);
    }

    public Map<String, String> getSdpAttributes() {
        return this.sdpAttributes;
    }

    public LocalStream getStream() {
        return this.stream;
    }

    public TrackConfig getObserver() {
        return this.observer;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public Map<String, List<Stream.SsrcGroup>> getSsrcGroups() {
        return this.ssrcGroups;
    }

    public List<String> getPendingStreamIds() {
        return this.pendingStreamIds;
    }

    public List<String> getRemovedStreamIds() {
        return this.removedStreamIds;
    }

    public Map<String, String> getTrackAttributes() {
        return this.trackAttributes;
    }

    /**
     * Removing a key that is not present does nothing.
     */
    public void removeSdpAttribute(String key) {
        this.sdpAttributes.remove(key);
    }

    public void removeTrackAttribute(String key) {
        this.trackAttributes.remove(key);
    }

    public void setStream(LocalStream localStream) {
        this.stream = localStream;
    }

    public void setObserver(TrackConfig observer) {
        this.observer = observer;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
