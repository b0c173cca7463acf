package unnamed;

/** What ConferenceClient.getTrackInfo answers (part rtc): whether the session's track info is valid. */
public interface TrackInfo {
    boolean isValid();
}
