package unnamed;

/** Scores a display resolution from 0 to 10 (part infra; VideoResolutionScorer's type). */
public interface ResolutionScore {
    int getResolutionScore(VideoResolution resolution);
}
