package unnamed;

import com.bumptech.glide.load.DataSource;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Helpers of QNImageView's remote image loading: request ids, size caps, URL clean-up and the
 * source names written to the timing log.
 */
public final class ImageUtils {
    private static final AtomicLong REQUEST_IDS = new AtomicLong();

    private ImageUtils() {
    }

    public static AtomicLong requestIdCounter() {
        return REQUEST_IDS;
    }

    /** A screen dimension times the scale, at least 1 pixel. */
    public static int scaleDimension(int pixels, float scale) {
        return Math.max(1, Math.round(pixels * scale));
    }

    /** The URL without surrounding blanks; null when nothing is left. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** Where Glide got the bitmap from: memory, disk, network or local. */
    public static String describeSource(DataSource dataSource) {
        switch (dataSource) {
            case MEMORY_CACHE:
                return "memory";
            case DATA_DISK_CACHE:
            case RESOURCE_DISK_CACHE:
                return "disk";
            case REMOTE:
                return "network";
            default:
                return "local";
        }
    }
}
