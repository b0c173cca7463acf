package unnamed;

/**
 * A subtitle track that a TrackSource lists; no caller reads a member of it.
 */
public final class SubtitleInfo {
}
