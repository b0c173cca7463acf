/*
 * Rates a video resolution by averaging a 1–10 density score and a 1–10 pixel-count score, so
 * results run from 1 to 10, with 0 reserved for null.
 */
package unnamed;

public class VideoResolutionScorer implements ResolutionScore {

    @Override
    public int getResolutionScore(VideoResolution resolution) {
        if (resolution == null) {
            return 0;
        }
        // A zero width or height gets a fixed 5 without looking at density.
        if (resolution.width == 0 || resolution.height == 0) {
            return 5;
        }

        // 1920×1080 gives 2073600, which hits the exact-match branch below and scores 7.
        int pixels = resolution.width * resolution.height;
        float density = resolution.density;

        float densityScore;
        if (density <= 1.4f) densityScore = 1.0f;
        else if (density <= 1.5f) densityScore = 2.0f;
        else if (density <= 2.0f) densityScore = 4.0f;
        else if (density <= 2.5f) densityScore = 6.0f;
        else if (density <= 3.0f) densityScore = 8.0f;
        else if (density <= 3.5f) densityScore = 9.0f;
        else densityScore = 10.0f;

        float pixelScore;
        if (pixels >= 8847360) {
            pixelScore = 10.0f;
        } else if (pixels >= 3686400) {
            pixelScore = 9.0f;
        } else if (pixels > 2073600) {
            pixelScore = 8.0f;
        } else if (pixels == 2073600) {
            pixelScore = 7.0f;
        } else if (pixels > 921600) {
            pixelScore = 6.0f;
        } else if (pixels >= 921600) {
            pixelScore = 4.0f;
        } else if (pixels >= 786432) {
            pixelScore = 3.0f;
        } else if (pixels >= 614400) {
            pixelScore = 2.0f;
        } else {
            pixelScore = 1.0f;
        }

        // Half-point averages round up: density 2.0 (score 4) with 2073600 pixels (score 7) gives
        // 5.5, which becomes 6.
        return Math.round((densityScore + pixelScore) / 2.0f);
    }
}
