package unnamed;

/**
 * The subtitle side of a decoder: SubtitleDecoder's name and the playback position it is told.
 */
public interface SubtitleDecoding {
    String getName();

    void setPositionUs(long positionUs);
}
