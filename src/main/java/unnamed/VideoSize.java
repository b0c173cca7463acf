/*
 * Immutable value for a video's width, height and pixel width-to-height ratio, convertible to and
 * from a Bundle. toBundle writes only fields that differ from their defaults, and fromBundle fills
 * missing ones back in, so defaults survive a round trip without being stored. equals and hashCode
 * both use width, height and the ratio.
 */
package unnamed;

import android.os.Bundle;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

// 视频大小
public final class VideoSize {
    public static final int DEFAULT_WIDTH = 0;
    public static final int DEFAULT_HEIGHT = 0;
    public static final float DEFAULT_PIXEL_RATIO = 1f;
    public static final VideoSize DEFAULT_INSTANCE =
        new VideoSize(/* width= */ DEFAULT_WIDTH, /* height= */ DEFAULT_HEIGHT);
    public static final String FIELD_WIDTH = androidx.media3.common.util.Util.intToStringMaxRadix(0);
    /**
     * Bundle keys are the numbers 0, 1 and 3 written in base 36, which gives "0", "1" and "3".
     */
    public static final String FIELD_HEIGHT = Integer.toString(1, 36);
    public static final String FIELD_PIXEL_RATIO = Integer.toString(3, 36);

    @IntRange(from = 0)
    public final int width;
    @IntRange(from = 0)
    public final int height;
    /**
     * Always 0, because no constructor stores a rotation.
     */
    @IntRange(from = 0, to = 359)
    @Deprecated
    public final int unappliedRotationDegrees;
    @FloatRange(from = 0, fromInclusive = false)
    public final float pixelWidthHeightRatio;

    // 初始化宽、高
    @Keep
    public VideoSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Square pixels: the ratio defaults to 1.
        this(width, height, /* pixelWidthHeightRatio= */ 1f);
    }

    @Keep
    public VideoSize(
        @IntRange(from = 0) int width,
        @IntRange(from = 0) int height,
        @FloatRange(from = 0, fromInclusive = false) float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = /* unappliedRotationDegrees= */ 0;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Keep
    @Deprecated
    public VideoSize(
        @IntRange(from = 0) int width,
        @IntRange(from = 0) int height,
        @IntRange(from = 0, to = 359) int unappliedRotationDegrees,
        @FloatRange(from = 0, fromInclusive = false) float pixelWidthHeightRatio) {
        // The rotation argument is not forwarded, so the result equals an instance built without
        // it.
        this(width, height, pixelWidthHeightRatio);
    }

    @Keep
    public static VideoSize fromBundle(Bundle bundle) {
        // Missing keys fall back to the defaults, which give 0 × 0 with ratio 1.
        int width = bundle.getInt(FIELD_WIDTH, DEFAULT_WIDTH);
        int height = bundle.getInt(FIELD_HEIGHT, DEFAULT_HEIGHT);
        float pixelRatio = bundle.getFloat(FIELD_PIXEL_RATIO, DEFAULT_PIXEL_RATIO);
        return new VideoSize(width, height, pixelRatio);
    }

    @Keep
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Example: VideoSize(1920, 1080) yields a bundle with two ints and no ratio entry, while
        // DEFAULT_INSTANCE yields an empty bundle.
        if (width != DEFAULT_WIDTH) {
            bundle.putInt(FIELD_WIDTH, width);
        }
        if (height != DEFAULT_HEIGHT) {
            bundle.putInt(FIELD_HEIGHT, height);
        }
        if (pixelWidthHeightRatio != DEFAULT_PIXEL_RATIO) {
            bundle.putFloat(FIELD_PIXEL_RATIO, pixelWidthHeightRatio);
        }
        return bundle;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize other = (VideoSize) obj;
        // Rotation is not compared; it is 0 for every instance anyway.
        return width == other.width
            && height == other.height
            && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
    }

    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + width;
        result = 31 * result + height;
        // Example: DEFAULT_INSTANCE goes 7 → 217 → 6727, then 6727 × 31 + 1065353216 (the raw bits
        // of 1f) = 1065561753.
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }
}
