package unnamed;

import com.google.common.base.Preconditions;

import androidx.annotation.Keep;

/**
 * Holds four integer coordinates that describe a rectangle.
 */
@Keep
public final class IntRect {
    /**
     * The fields are public and mutable, so left <= right and top <= bottom are guaranteed only at
     * construction.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Create a new rectangle from (0, 0) to the specified coordinates.
     * Throws if right or bottom is negative.
     *
     * @param right  The X coordinate of the right side of the rectangle
     * @param bottom The Y coordinate of the bottom of the rectangle
     */
    public IntRect(int right, int bottom) {
        this(0, 0, right, bottom);
    }

    /**
     * Create a new rectangle with the specified coordinates. Throws unless
     * left <= right and top <= bottom.
     *
     * @param left   The X coordinate of the left side of the rectangle
     * @param top    The Y coordinate of the top of the rectangle
     * @param right  The X coordinate of the right side of the rectangle
     * @param bottom The Y coordinate of the bottom of the rectangle
     */
    public IntRect(int left, int top, int right, int bottom) {
        // Zero width or height is allowed, e.g. (2, 2, 2, 4).
        Preconditions.checkArgument(left <= right && top <= bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
