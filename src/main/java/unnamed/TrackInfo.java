package unnamed;

/** What ConferenceClient.getTrackInfo answers: whether the session's track info is valid. */
public interface TrackInfo {
    boolean isValid();
}
