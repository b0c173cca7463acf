/*
 * Scoped drawing helpers over an Android Canvas. Each one saves the canvas state, applies one clip
 * or transform, runs the block with the canvas, then restores to the saved count in a finally
 * clause, so the change ends with the block even if the block throws. Because restoreToCount pops
 * every level above the saved count, saves that the block leaves unbalanced are undone as well.
 * The $default variants read a bit mask to fill omitted arguments with values that leave the
 * canvas unchanged, then do the same work inline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.NonNull;

public final class CanvasScopesKt {
    public static final void withClip(@NonNull Canvas canvas, float left, float top, float right, float bottom,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // clipRect intersects with the current clip, so nested withClip calls can only narrow the
        // drawable area. A rectangle outside the current clip leaves nothing drawable inside the
        // block.
        canvas.clipRect(left, top, right, bottom);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withClip(@NonNull Canvas canvas, int left, int top, int right, int bottom,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        canvas.clipRect(left, top, right, bottom);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withClipPath(@NonNull Canvas canvas, @NonNull Path path,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // The path's fill area becomes the clip, intersected with the existing one, so
        // non-rectangular shapes such as circles can bound the drawing.
        canvas.clipPath(path);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withClip(@NonNull Canvas canvas, @NonNull Rect rect,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        canvas.clipRect(rect);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withClip(@NonNull Canvas canvas, @NonNull RectF rect,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        canvas.clipRect(rect);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withMatrix(@NonNull Canvas canvas, @NonNull Matrix matrix,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // concat pre-multiplies the current matrix, so the block's coordinates go through matrix
        // first and then through the existing transform.
        canvas.concat(matrix);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static void withMatrix$default(Canvas canvas, Matrix matrix, kotlin.jvm.functions.Function1 block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            // Bit 1 means no matrix was given. A new Matrix is the identity, so concat leaves the
            // transform as it was and the call behaves like withSave.
            matrix = new Matrix();
        }

        int saveCount = canvas.save();
        canvas.concat(matrix);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withRotation(@NonNull Canvas canvas, float degrees, float pivotX, float pivotY,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // Rotation is about (pivotX, pivotY) rather than the origin, so that point stays fixed
        // while everything else turns around it.
        canvas.rotate(degrees, pivotX, pivotY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static void withRotation$default(Canvas canvas, float degrees, float pivotX, float pivotY, kotlin.jvm.functions.Function1 block, int mask, Object handler) {
        // Bits 1, 2 and 4 default the angle and both pivot coordinates to 0, so omitting the angle
        // gives no rotation.
        if ((mask & 1) != 0) {
            degrees = 0.0F;
        }

        if ((mask & 2) != 0) {
            pivotX = 0.0F;
        }

        if ((mask & 4) != 0) {
            pivotY = 0.0F;
        }

        int saveCount = canvas.save();
        canvas.rotate(degrees, pivotX, pivotY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    /**
     * Saves and restores only, so any clips or transforms the block applies itself are discarded
     * afterwards.
     */
    public static final void withSave(@NonNull Canvas canvas, @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int count = canvas.save();

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(count);
        }

    }

    public static final void withScale(@NonNull Canvas canvas, float scaleX, float scaleY, float pivotX, float pivotY,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // Scaling about the pivot keeps the pivot fixed. With scale 2 on both axes about (10, 10),
        // a point drawn at (20, 10) lands at (30, 10).
        canvas.scale(scaleX, scaleY, pivotX, pivotY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static void withScale$default(Canvas canvas, float scaleX, float scaleY, float pivotX, float pivotY, kotlin.jvm.functions.Function1 block, int mask, Object handler) {
        // Bits 1 to 8 default both factors to 1 and the pivot to the origin, so an omitted factor
        // leaves that axis unscaled.
        if ((mask & 1) != 0) {
            scaleX = 1.0F;
        }

        if ((mask & 2) != 0) {
            scaleY = 1.0F;
        }

        if ((mask & 4) != 0) {
            pivotX = 0.0F;
        }

        if ((mask & 8) != 0) {
            pivotY = 0.0F;
        }

        int saveCount = canvas.save();
        canvas.scale(scaleX, scaleY, pivotX, pivotY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withSkew(@NonNull Canvas canvas, float skewX, float skewY,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // skew shears each axis by the other. With skewX 0.5, a point at (0, 10) moves to (5, 10),
        // while points on y = 0 stay where they are.
        canvas.skew(skewX, skewY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static void withSkew$default(Canvas canvas, float skewX, float skewY, kotlin.jvm.functions.Function1 block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            skewX = 0.0F;
        }

        if ((mask & 2) != 0) {
            skewY = 0.0F;
        }

        int saveCount = canvas.save();
        canvas.skew(skewX, skewY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static final void withTranslation(@NonNull Canvas canvas, float translationX, float translationY,
            @NonNull kotlin.jvm.functions.Function1<? super Canvas, kotlin.Unit> block) {
        int saveCount = canvas.save();
        // The block's origin moves by the offsets. With translation (10, 20), drawing at (0, 0)
        // inside the block lands at (10, 20) outside it.
        canvas.translate(translationX, translationY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }

    public static void withTranslation$default(Canvas canvas, float translationX, float translationY, kotlin.jvm.functions.Function1 block, int mask, Object handler) {
        if ((mask & 1) != 0) {
            translationX = 0.0F;
        }

        if ((mask & 2) != 0) {
            translationY = 0.0F;
        }

        int saveCount = canvas.save();
        canvas.translate(translationX, translationY);

        try {
            block.invoke(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }

    }
}
