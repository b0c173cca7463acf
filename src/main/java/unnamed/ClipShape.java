/*
 * Builds a clip path for a shape that morphs during a transition. updateShape interpolates between
 * two shapes, draws the result inside two rectangles and unions the two outlines into clipPath,
 * and clipCanvas then applies that path. updateShape must run before clipCanvas, or the clip is an
 * empty path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.RequiresApi;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.transition.MaterialContainerTransform;

@RequiresApi(21)
public class ClipShape {
    public final Path clipPath = new Path();
    public final Path firstPath = new Path();
    public final Path secondPath = new Path();
    /**
     * One calculator instance is shared, and firstPath and secondPath are reused on every call.
     */
    public final ShapeAppearancePathProvider sharedCalculator = ShapeAppearancePathProvider.getInstance();
    public ShapeAppearanceModel shape;

    public void clipCanvas(Canvas canvas) {
        canvas.clipPath(clipPath);
    }

    public void updateShape(float progress, ShapeAppearanceModel startShape, ShapeAppearanceModel endShape,
                            RectF enlargedBoundsA, RectF rectA, RectF rectB,
                            MaterialContainerTransform.ProgressThresholds shapeCorners) {
        this.shape = TransitionUtils.lerp(startShape, endShape, enlargedBoundsA, rectB, shapeCorners.getStart(),
                shapeCorners.getEnd(), progress);

        sharedCalculator.calculatePath(shape, 1.0f, rectA, firstPath);
        sharedCalculator.calculatePath(shape, 1.0f, rectB, secondPath);
        // op stores the union in clipPath and replaces its previous contents.
        clipPath.op(firstPath, secondPath, Path.Op.UNION);
    }

    /**
     * Null until updateShape has been called.
     */
    public ShapeAppearanceModel getShape() {
        return shape;
    }

    public Path getClipPath() {
        return clipPath;
    }
}
