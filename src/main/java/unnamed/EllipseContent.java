/*
 * Builds and caches an ellipse outline as an Android Path from a size animation and a position
 * animation. getPath rebuilds the path only while isPathValid is false. invalidate clears that
 * flag and asks lottieDrawable to redraw, and a() calls invalidate. b collects qualifying trim
 * nodes into trimPaths, which is applied to each rebuilt path, and f routes callbacks to one of
 * the two animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;
import androidx.annotation.Nullable;

public class EllipseContent implements z09, e70.b, jx5 {
    // Bezier control point factor used to approximate each quarter of the ellipse
    public static final float KAPPA = 0.55228F;
    public final String name;
    public boolean isPathValid;
    public final Path path = new Path();
    public final ri6 lottieDrawable;
    public final tj1 trimPaths = new tj1();
    public final i21 shapeData;
    public final e70<?, PointF> sizeAnimation;
    public final e70<?, PointF> positionAnimation;

    public EllipseContent(ri6 lottieDrawable, h70 animationContext, i21 shapeData) {
        this.name = shapeData.b();
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = shapeData.d().a();
        this.positionAnimation = shapeData.c().a();
        this.shapeData = shapeData;

        animationContext.i(this.sizeAnimation);
        animationContext.i(this.positionAnimation);

        // This object is handed to both animations' a(); this class's own a() does nothing but
        // invalidate the cached path.
        this.sizeAnimation.a(this);
        this.positionAnimation.a(this);
    }

    @Override
    public void a() {
        invalidate();
    }

    @Override
    public void b(List<az1> content, List<az1> stack) {
        for (int i = 0; i < content.size(); i++) {
            az1 node = content.get(i);
            if (node instanceof djc) {
                djc trimPath = (djc) node;
                // Only djc nodes whose j() equals z0b.a.SIMULTANEOUSLY are kept; each kept node is
                // added to trimPaths and gets this passed to its e().
                if (trimPath.j() == z0b.a.SIMULTANEOUSLY) {
                    trimPaths.a(trimPath);
                    trimPath.e(this);
                }
            }
        }
    }

    public final void invalidate() {
        isPathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public <T> void f(T property, @Nullable pj6<T> callback) {
        // Properties are matched by identity; any key other than ej6.k and ej6.n is ignored.
        if (property == ej6.k) {
            sizeAnimation.o((pj6<PointF>) callback);
        } else if (property == ej6.n) {
            positionAnimation.o((pj6<PointF>) callback);
        }
    }

    @Override
    public void g(hx5 keyPath, int depth, List<hx5> accumulator, hx5 currentPartialKeyPath) {
        i08.m(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }

        path.reset();

        // When shapeData.e() is true, the path stays empty after the reset but is still marked
        // valid, so later calls return it without rebuilding.
        if (shapeData.e()) {
            isPathValid = true;
            return path;
        }

        PointF size = sizeAnimation.h();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // Example: size (100, 60) gives half sizes 50 and 30 and control offsets 27.614 and
        // 16.5684.
        float controlPointRatioX = halfWidth * KAPPA;
        float controlPointRatioY = halfHeight * KAPPA;

        path.reset();

        // Both branches start at the top point (0, -halfHeight) and draw four quarter curves. When
        // shapeData.f() is true they pass through the left point first, otherwise through the
        // right point first.
        if (shapeData.f()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointRatioX, -halfHeight, -halfWidth, 0 - controlPointRatioY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointRatioY, 0 - controlPointRatioX, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointRatioX, halfHeight, halfWidth, 0 + controlPointRatioY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointRatioY, 0 + controlPointRatioX, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointRatioX, -halfHeight, halfWidth, 0 - controlPointRatioY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointRatioY, 0 + controlPointRatioX, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointRatioX, halfHeight, -halfWidth, 0 + controlPointRatioY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointRatioY, 0 - controlPointRatioX, -halfHeight, 0, -halfHeight);
        }

        PointF position = positionAnimation.h();
        // The curves are built around the origin, then shifted so the center sits at the animated
        // position.
        path.offset(position.x, position.y);
        path.close();

        trimPaths.b(path);
        isPathValid = true;
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
