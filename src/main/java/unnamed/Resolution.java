package unnamed;

/**
 * A video size and frame rate: the camera's capture and publish resolutions, read from
 * the saved or gray config JSON ({"width", "height", "fps"}), and the sizes a camera stream is
 * offered in, which the stream selector orders (Companion.compare) and reads from its config
 * ("WxH" or "WxH@fps", Companion.parse).
 */
public class Resolution {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** By pixel count, then frame rate; null sorts first. */
        public int compare(Resolution first, Resolution second) {
            if (first == second) {
                return 0;
            }
            if (first == null || second == null) {
                return first == null ? -1 : 1;
            }
            int byPixels = Long.compare((long) first.width * first.height, (long) second.width * second.height);
            return byPixels != 0 ? byPixels : Integer.compare(first.fps, second.fps);
        }

        /** "WxH" or "WxH@fps"; null for none or anything else. */
        public Resolution parse(String text) {
            if (text == null) {
                return null;
            }
            String[] sizeAndFps = text.trim().split("@", 2);
            String[] size = sizeAndFps[0].split("[xX*]", 2);
            try {
                if (size.length != 2) {
                    return null;
                }
                int fps = sizeAndFps.length == 2 ? Integer.parseInt(sizeAndFps[1].trim()) : 0;
                return new Resolution(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()), fps);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** No size limit: the stream selector reads a null maximum resolution as none. */
    public static final Resolution UNSPECIFIED = null;

    public int width;
    public int height;
    public int fps;
    /** Set from a publish entry's TimeSection.endTime by MergeableInfo.toTimeRangeAdjusted. */
    public int endTime;

    public Resolution() {
    }

    /** A copy of other's size, frame rate and endTime; a null other gives the empty resolution. */
    public Resolution(Resolution other) {
        if (other != null) {
            this.width = other.width;
            this.height = other.height;
            this.fps = other.fps;
            this.endTime = other.endTime;
        }
    }

    public Resolution(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    /** Larger means more pixels; anything is larger than none. */
    public boolean isLargerThan(Resolution other) {
        return other == null || (long) width * height > (long) other.width * other.height;
    }

    /** The one with more pixels (the first on a tie); the other when one is null. */
    public static Resolution max(Resolution a, Resolution b) {
        if (a == null) {
            return b;
        }
        return b != null && b.isLargerThan(a) ? b : a;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + fps;
    }
}
