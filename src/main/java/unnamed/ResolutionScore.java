package unnamed;

/** Scores a display resolution from 0 to 10 (VideoResolutionScorer's type). */
public interface ResolutionScore {
    int getResolutionScore(VideoResolution resolution);
}
