package unnamed;

/**
 * A subtitle track that a TrackSource lists (part rtc); no caller reads a member of it.
 */
public final class SubtitleInfo {
}
