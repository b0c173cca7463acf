package unnamed;

import android.graphics.Color;
import androidx.annotation.NonNull;

/**
 * Relevant color theory functions, mostly converts between different color representations.
 */
public final class ColorUtils2 {

    /**
     * sRGB to XYZ conversion matrix, D65
     */
    public static final float[][] srgbToXyz = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    /**
     * XYZ to LMS conversion matrix.
     */
    public static final float[][] xyzToLms = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /**
     * The D65 standard illuminant white point
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /**
     * xyzToLms的逆矩阵
     */
    public static final float[][] lmsToXyz = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /**
     * Converts an L* value into an ARGB color
     *
     * @param rgb The L* value in L*a*b*
     */
    public static int lstarToArgb(float rgb) {
        // L* below 1 clamps to black and above 99 to white, so the math below only sees 1 to 99.
        if (rgb < 1) {
            return Color.BLACK;
        }
        if (rgb > 99) {
            return Color.WHITE;
        }

        // Inverse of the L* curve. L* 50 gives off 0.5690, y 0.1842, Y 18.42 after scaling.
        final float off = (rgb + 16) / 116;

        final float y;
        final float x;
        final float z;
        // L* 8 is the split between the cube-root and linear parts, matching the 0.008856452
        // threshold used for x and z.
        if (rgb > 8) {
            y = off * off * off;
        } else {
            y = rgb / 903.2963f;
        }

        final float fx = off * off * off;
        final boolean useCube = fx > 0.008856452f;
        if (useCube) {
            x = fx;
        } else {
            x = ((116 * off) - 16) / 903.2963f;
        }
        final float fz = off * off * off;
        if (fz > 0.008856452f) {
            z = fz;
        } else {
            z = ((116 * off) - 16) / 903.2963f;
        }

        // The results are relative values; multiplying by the D65 white point puts Y on 0 to 100.
        final float p0 = x * whitePoint[0];
        final float p1 = y * whitePoint[1];
        final float p2 = z * whitePoint[2];
        return androidx.core.graphics.ColorUtils.XYZToColor(p0, p1, p2);
    }

    /**
     * Converts a color from ARGB representation to its L* value.
     *
     * @param argb the input ARGB color
     * @return the resulting L* value
     */
    public static float argbToLstar(int argb) {
        return yToLstar(argbToY(argb));
    }

    /**
     * Expects Y on 0 to 100. Y 18.42 gives cbrt(0.1842) * 116 - 16, about 50.
     */
    public static float yToLstar(float v) {
        final float y=v / 100.0f;
        if (y <= 0.008856452f) {
            return y * 903.2963f;
        } else {
            return (float) Math.cbrt(y) * 116 - 16;
        }
    }

    public static float linearDelta(float alpha, float start, float fraction) {
        return FloatMath.scaleValue(start, alpha, fraction, alpha);
    }

    /**
     * Converts a channel of sRGB to its linear RGB representation
     *
     * @param channel 0-255
     * @return 0.0-100.0
     */
    public static float channelToLinear(int channel) {
        // sRGB decoding: values up to 0.04045 are linear, the rest use the 2.4 power curve.
        // Channel 128 gives about 21.59, and 255 gives 100.
        final float c = channel / 255.0f;
        final float a=0.055f;
        final float res;
        if (c <= 0.04045f) {
            res = c / 12.92f;
        } else {
            res = (float) Math.pow((c + a) / (1 + a), 2.4f);
        }
        return res * 100.0f;
    }

    /**
     * Alpha is ignored. result must hold at least three elements and is filled in place.
     */
    public static void argbToXyz(int argb, @NonNull float[] result) {
        final float channel1 = channelToLinear(Color.red(argb));
        final float channel2 = channelToLinear(Color.green(argb));
        final float channel3 = channelToLinear(Color.blue(argb));
        result[0] = channel1 * ColorUtils2.srgbToXyz[0][0] + channel2 * ColorUtils2.srgbToXyz[0][1] + channel3 * ColorUtils2.srgbToXyz[0][2];
        result[1] = channel1 * ColorUtils2.srgbToXyz[1][0] + channel2 * ColorUtils2.srgbToXyz[1][1] + channel3 * ColorUtils2.srgbToXyz[1][2];
        result[2] = channel1 * ColorUtils2.srgbToXyz[2][0] + channel2 * ColorUtils2.srgbToXyz[2][1] + channel3 * ColorUtils2.srgbToXyz[2][2];
    }

    /**
     * Converts a color from ARGB to XYZ.
     *
     * @param argb the ARGB representation of a color
     * @return the Y value (luminance) of the color, 0.0 to 100.0
     */
    public static float argbToY(int argb) {
        final float channel1 = channelToLinear(Color.red(argb));
        final float channel2 = channelToLinear(Color.green(argb));
        final float channel3 = channelToLinear(Color.blue(argb));
        // Uses only the middle matrix row, whose weights sum to 1, so white gives Y 100.
        return channel1 * srgbToXyz[1][0] + channel2 * ColorUtils2.srgbToXyz[1][1] + channel3 * ColorUtils2.srgbToXyz[1][2];
    }

    /**
     * Converts an L* value to an XYZ Y value.
     *
     * @param lstar L* in L*a*b*
     * @return Y in XYZ
     */
    public static float lstarToY(float lstar) {
        // Same split at L* 8 as lstarToArgb; 50 gives 18.42.
        if (lstar > 8) {
            return 100.0f * (float) Math.pow((lstar + 16.0) / 116.0, 3.0);
        } else {
            return 100.0f * (lstar / 903.2963f);
        }
    }
}
