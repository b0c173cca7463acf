package unnamed;

/** The media of a published track: a publication's stream ids are looked up by it. */
public enum StreamMediaType {
    Audio,
    Video
}
