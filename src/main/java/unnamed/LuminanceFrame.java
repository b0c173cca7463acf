/*
 * Holds a byte buffer with its width, height and rotation in degrees in final fields, with
 * value-style copy, equals, hashCode and toString. getBytes, getFrameWidth, getFrameHeight and
 * getRotation return the same values as the plain getters. The array is handed out as is, not
 * copied, so changing its contents changes the frame.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuminanceFrame {
    @NotNull
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public LuminanceFrame(@NotNull byte[] data, int width, int height, int rotationDegrees) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    @NotNull
    public final byte[] getData() {
        return this.data;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @NotNull
    public final byte[] getBytes() {
        return data;
    }

    public final int getFrameWidth() {
        return width;
    }

    public final int getFrameHeight() {
        return height;
    }

    public final int getRotation() {
        return rotationDegrees;
    }

    @NotNull
    public final LuminanceFrame copy(@NotNull byte[] data, int width, int height, int rotationDegrees) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new LuminanceFrame(data, width, height, rotationDegrees);
    }

    /**
     * Each set bit in mask keeps one field from the existing frame instead of the argument: 1
     * keeps data, 2 width, 4 height and 8 rotation. Mask 6, for example, keeps width and height
     * and takes the given data and rotation.
     */
    public static LuminanceFrame copy$default(LuminanceFrame luminanceFrame, byte[] data, int width, int height, int rotationDegrees, int mask, Object unused) {
        if ((mask & 1) != 0) {
            data = luminanceFrame.data;
        }
        if ((mask & 2) != 0) {
            width = luminanceFrame.width;
        }
        if ((mask & 4) != 0) {
            height = luminanceFrame.height;
        }
        if ((mask & 8) != 0) {
            rotationDegrees = luminanceFrame.rotationDegrees;
        }
        return luminanceFrame.copy(data, width, height, rotationDegrees);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LuminanceFrame)) {
            return false;
        }
        LuminanceFrame luminanceFrame = (LuminanceFrame) obj;
        return Intrinsics.areEqual(this.data, luminanceFrame.data) && this.width == luminanceFrame.width && this.height == luminanceFrame.height && this.rotationDegrees == luminanceFrame.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.rotationDegrees) + HashCombiner.combineHash(this.height, HashCombiner.combineHash(this.width, Arrays.hashCode(this.data) * 31, 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("LuminanceFrame(data=");
        // Prints every byte of the buffer, so the string grows with the frame size.
        builder.append(Arrays.toString(this.data));
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", rotationDegrees=");
        return StringBuilders.finish(builder, this.rotationDegrees, ')');
    }
}
