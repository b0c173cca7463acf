/*
 * Places a point inside a centered square sized at 0.7 of the shorter side.
 */
package unnamed;

public final class ScaleUtils {
    public static final float ratio = 0.61098397F;
    public static final float scaleFactor = 0.7F;

    /**
     * Example: inW 200, inH 100, ratio 0.5 gives side 70, offset 15, result 50; ratio is clamped
     * to 0..1.
     */
    public static final float computeCenteredOffset(int inW, int inH, float ratio) {
        float minSide = (float)Math.min(inW, inH);
        float outSize = minSide * 0.7F;
        float centeredOffset = ((float)inH - outSize) / (float)2;
        return centeredOffset + outSize * androidx.core.math.MathUtils.clamp(ratio, 0.0F, 1.0F);
    }
}
