/*
 * Holds a width, height and frame rate, and can compare, copy and print them.
 */
package org.webrtc.mozi;

public class VideoResolution {
    public int width;
    public int height;
    public int fps;

    public VideoResolution(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public static boolean equals(VideoResolution resolution1, VideoResolution resolution2) {
        // Two null resolutions compare as unequal, as does a null against a non-null one.
        if (resolution1 == null && resolution2 == null) return false;
        if (resolution1 == null || resolution2 == null) return false;
        // Otherwise equal only when width, height and fps all match.
        return resolution1.width == resolution2.width &&
                resolution1.height == resolution2.height &&
                resolution1.fps == resolution2.fps;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VideoResolution{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", fps=").append(fps);
        sb.append('}');
        return sb.toString();
    }

    /**
     * A null source leaves all three fields at zero.
     */
    public VideoResolution(VideoResolution resolution) {
        if (null != resolution) {
            this.width = resolution.width;
            this.height = resolution.height;
            this.fps = resolution.fps;
        }

    }
}
