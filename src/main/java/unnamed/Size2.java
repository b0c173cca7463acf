/*
 * Immutable pair of an integer width and height, with parsing from strings such as 640x480 and
 * value-based equals, hashCode and toString. The toString output of any pair, negatives included,
 * parses back to an equal Size2.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Size2 {

    public final int width;

    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @NonNull
    public static Size2 parseSize(@NonNull String string) throws NumberFormatException {
        if (string == null) {
            throw new IllegalArgumentException("string must not be null");
        }

        // A '*' separator wins over 'x', and the split is at its first occurrence. "640*480" and
        // "640x480" both give 640 by 480, while "1x2*3" splits at the '*' and then fails on "1x2".
        int index = string.indexOf('*');
        if (index < 0) {
            index = string.indexOf('x');
        }

        if (index < 0) {
            throw invalidSize(string);
        }

        try {
            // An empty or non-numeric half, such as in "x480", makes parseInt throw, and that is
            // reported as the Invalid Size error.
            return new Size2(Integer.parseInt(string.substring(0, index)),
                    Integer.parseInt(string.substring(index + 1)));
        } catch (NumberFormatException e) {
            throw invalidSize(string);
        }
    }

    public static NumberFormatException invalidSize(String s) {
        // Throws the NumberFormatException itself, so every caller of invalidSize ends with this
        // exception.
        throw new NumberFormatException("Invalid Size: \"" + s + "\"");
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof Size2) {
            Size2 other = (Size2) obj;
            return (width == other.width) && (height == other.height);
        }

        return false;
    }

    /**
     * Swapping width's 16-bit halves keeps sizes like 1x2 and 2x1 apart: 1x2 hashes to 65536 ^ 2 =
     * 65538, and 2x1 to 131072 ^ 1 = 131073.
     */
    @Override
    public int hashCode() {
        // rotate the width by 16 bits before mixing in the height
        return (width >>> 16 | width << 16) ^ height;
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
