package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/** Builds the outline path of a ShapeModel from its corners and edges. */
public class ShapePathCalculator {

  /**
   * Slot i belongs to corner i, clockwise from the top-right: 0 top-right, 1 bottom-right, 2
   * bottom-left, 3 top-left. prepareCorner rebuilds each slot on every calculation.
   */
  public final EdgeTreatment[] edgeTreatments = new EdgeTreatment[4];

  /**
   * Each one places edgeTreatments[i] at corner i, rotated by getEdgeAngle(i).
   */
  public final Matrix[] edgeTransforms = new Matrix[4];
  /**
   * Each one is anchored at the mapped end point of edgeTreatments[i], with the same rotation as
   * edgeTransforms[i].
   */
  public final Matrix[] cornerTransforms = new Matrix[4];

  /**
   * These scratch objects are shared by every call, so calls on one instance, including the
   * singleton, must not overlap.
   */
  public final PointF tempPoint = new PointF();

  public final Path edgePath = new Path();

  public final Path clipPath = new Path();
  public final EdgeTreatment tempEdgeTreatment = new EdgeTreatment();
  public final float[] tempCoords = new float[2];
  public final float[] tempCoords2 = new float[2];
  public final Path cornerPath = new Path();
  public final Path intersectPath = new Path();

  // Whether overlapping corner paths are clipped against the bounds.
  public boolean clipEnabled = true;

  // Following the singleton pattern using nested classes.
  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @RpcMarker
  public static ShapePathCalculator getInstance() {
    // Holder is initialized only on the first call, and the JVM creates INSTANCE exactly once even
    // across threads.
    return Holder.INSTANCE;
  }

  /**
   * All four slots are filled here, so indices 0 to 3 are never null.
   */
  public ShapePathCalculator() {
    for (int i = 0; i < 4; i++) {
      edgeTreatments[i] = new EdgeTreatment();
      edgeTransforms[i] = new Matrix();
      cornerTransforms[i] = new Matrix();
    }
  }

  /** Updates the passed in path for the ShapeModel. */
  public void calculatePath(
      ShapeModel shapeModel, float interpolation, RectF bounds, @NonNull Path path) {
    calculatePathWithListener(shapeModel, interpolation, bounds, null, path);
  }

  /**
   * Updates the passed in path for the ShapeModel. The given EdgeListener will be given each of the
   * EdgeTreatments in the shape, and the matrix that will be applied to render it.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void calculatePathWithListener(
      ShapeModel shapeModel,
      float interpolation,
      RectF bounds,
      EdgeListener listener,
      @NonNull Path path) {
    path.rewind();
    edgePath.rewind();

    // The bounds rectangle is what gets subtracted from corner paths that need clipping.
    clipPath.rewind();
    clipPath.addRect(bounds, Path.Direction.CW);
    ShapeParams params =
        new ShapeParams(shapeModel, interpolation, bounds, listener, path);

    // All transforms are prepared first, because the path steps below rely on them.
    for (int index = 0; index < 4; index++) {
      // prepareEdge reads the edge transform that prepareCorner has just set for this index, so
      // the two calls must stay in this order.
      prepareCorner(params, index);
      prepareEdge(index);
    }

    // appendCornerPath also reads the data of the next index (3 wraps to 0), so this loop cannot
    // be merged into the loop above.
    for (int index = 0; index < 4; index++) {
      appendEdgePath(params, index);
      appendCornerPath(params, index);
    }

    path.close();
    edgePath.close();

    // edgePath only gains contours from clipped corners; when none were clipped, the union is
    // skipped.
    if (!edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /** Computes the rotation angle, in degrees, used for the given index. */
  public final float getEdgeAngle(int index) {
    // Worked values: index 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0, because (3 + 1) % 4
    // is 0.
    return (index + 1) % 4 * 90;
  }

  /** Prepares the transform, treatment and location of a given corner within the shape model. */
  public final void prepareCorner(@NonNull ShapeParams params, int index) {
    CornerTreatment cornerTreatment = getCornerTreatment(index, params.shapeModel);
    CornerSize cornerSize = getCornerSize(index, params.shapeModel);

    // The corner outline is written into edgeTreatments[index], which replaces the result of the
    // previous call.
    cornerSize.buildCornerPath(
        edgeTreatments[index],
        90.0f,
        params.interpolation,
        params.bounds,
        cornerTreatment);

    float edgeAngle = getEdgeAngle(index);

    edgeTransforms[index].reset();
    getCornerPosition(index, params.bounds, tempPoint);
    // setTranslate replaces the whole matrix. preRotate then rotates local points before they are
    // moved to the corner.
    edgeTransforms[index].setTranslate(tempPoint.x, tempPoint.y);
    edgeTransforms[index].preRotate(edgeAngle);
  }

  /** Prepares the corner transform placed at the end point of the given index. */
  public final void prepareEdge(int index) {
    tempCoords[0] = edgeTreatments[index].getEndX();
    tempCoords[1] = edgeTreatments[index].getEndY();
    // The end point is mapped into shape coordinates, which places the corner transform where this
    // outline ends.
    edgeTransforms[index].mapPoints(tempCoords);

    float edgeAngle = getEdgeAngle(index);

    cornerTransforms[index].reset();
    cornerTransforms[index].setTranslate(tempCoords[0], tempCoords[1]);
    cornerTransforms[index].preRotate(edgeAngle);
  }

  /**
   * Determines if the path clipping should be enabled or not. Clipping only happens where an
   * EdgeAlgorithm requires it or a corner path intersects an edge path.
   */
  public void setClipEnabled(boolean clipEnabled) {
    // The new value takes effect on the next path calculation.
    this.clipEnabled = clipEnabled;
  }

  /**
   * Given an index, provide the corner position relative to the bounds rect. For example, top left
   * is at (left, top).
   */
  public final void getCornerPosition(int index, @NonNull RectF bounds, @NonNull PointF output) {
    // Any index other than 1, 2 or 3, including negative ones, maps to the top-right corner.
    switch (index) {
      case 1:
        output.set(bounds.right, bounds.bottom);
        break;
      case 2:
        output.set(bounds.left, bounds.bottom);
        break;
      case 3:
        output.set(bounds.left, bounds.top);
        break;
      default:
        output.set(bounds.right, bounds.top);
        break;
    }
  }

  /** Retrieves the corner treatment according to the given index */
  public final CornerTreatment getCornerTreatment(int index, @NonNull ShapeModel shapeModel) {
    switch (index) {
      case 1:
        return shapeModel.getBottomRightCornerTreatment();
      case 2:
        return shapeModel.getBottomLeftCornerTreatment();
      case 3:
        return shapeModel.getTopLeftCornerTreatment();
      default:
        return shapeModel.getTopRightCornerTreatment();
    }
  }

  /** Retrieves the corner size according to the given index */
  public final CornerSize getCornerSize(int index, @NonNull ShapeModel shapeModel) {
    switch (index) {
      case 1:
        return shapeModel.getBottomRightCornerSize();
      case 2:
        return shapeModel.getBottomLeftCornerSize();
      case 3:
        return shapeModel.getTopLeftCornerSize();
      default:
        return shapeModel.getTopRightCornerSize();
    }
  }

  /** Gets the EdgeAlgorithm based on the edge index */
  public final EdgeAlgorithm getEdgeAlgorithm(int index, @NonNull ShapeModel shapeModel) {
    // Edge i follows corner i clockwise: 0 right, 1 bottom, 2 left, 3 top.
    switch (index) {
      case 1:
        return shapeModel.getBottomEdgeAlgorithm();
      case 2:
        return shapeModel.getLeftEdgeAlgorithm();
      case 3:
        return shapeModel.getTopEdgeAlgorithm();
      default:
        return shapeModel.getRightEdgeAlgorithm();
    }
  }

  public final void appendEdgePath(@NonNull ShapeParams params, int index) {
    tempCoords[0] = edgeTreatments[index].getStartX();
    tempCoords[1] = edgeTreatments[index].getStartY();
    edgeTransforms[index].mapPoints(tempCoords);
    if (index == 0) {
      // The first index starts a new contour.
      params.path.moveTo(tempCoords[0], tempCoords[1]);
    } else {
      // This joins the end of the previous corner to the start of this outline.
      params.path.lineTo(tempCoords[0], tempCoords[1]);
    }

    edgeTreatments[index].applyToPath(edgeTransforms[index], params.path);

    if (params.listener != null) {
      params.listener.onEdgePath(edgeTreatments[index], edgeTransforms[index], index);
    }
  }

  public final void appendCornerPath(@NonNull ShapeParams params, int index) {
    // Index 3 wraps to 0, which closes the loop back to the first outline.
    int nextIndex = (index + 1) % 4;

    tempCoords[0] = edgeTreatments[index].getEndX();
    tempCoords[1] = edgeTreatments[index].getEndY();
    edgeTransforms[index].mapPoints(tempCoords);

    tempCoords2[0] = edgeTreatments[nextIndex].getStartX();
    tempCoords2[1] = edgeTreatments[nextIndex].getStartY();
    edgeTransforms[nextIndex].mapPoints(tempCoords2);

    // Distance between the two points, shortened by a tiny amount and never negative.
    float cornerSweep =
        Math.max((float) Math.hypot(tempCoords[0] - tempCoords2[0], tempCoords[1] - tempCoords2[1]) - 0.001f, 0);

    // getEdgeDistance overwrites tempCoords, so it has to run after cornerSweep has been computed.
    float edgeDistance = getEdgeDistance(params.bounds, index);

    // This treatment is shared across indices and must start empty each time.
    tempEdgeTreatment.reset(0, 0);

    EdgeAlgorithm algorithm = getEdgeAlgorithm(index, params.shapeModel);
    algorithm.buildEdgePath(
        cornerSweep, edgeDistance, params.interpolation, tempEdgeTreatment);

    cornerPath.reset();
    tempEdgeTreatment.applyToPath(cornerTransforms[index], cornerPath);

    // The edge checks only run when clipping is enabled and the algorithm does not already require
    // clipping.
    if (clipEnabled
        && (algorithm.requiresClipping()
            || intersectsEdge(cornerPath, index)
            || intersectsEdge(cornerPath, nextIndex))) {

      // Remove the part of the path that lies inside the bounds.
      cornerPath.op(cornerPath, clipPath, Path.Op.DIFFERENCE);

      // Map the start point through the corner transform and draw into the separate edge path.
      tempCoords[0] = tempEdgeTreatment.getStartX();
      tempCoords[1] = tempEdgeTreatment.getStartY();
      cornerTransforms[index].mapPoints(tempCoords);

      // This starts a separate contour. It is merged into the main path by the union at the end of
      // calculatePathWithListener.
      edgePath.moveTo(tempCoords[0], tempCoords[1]);

      tempEdgeTreatment.applyToPath(cornerTransforms[index], edgePath);
    } else {
      // Without clipping, the edge continues the main contour directly.
      tempEdgeTreatment.applyToPath(cornerTransforms[index], params.path);
    }

    // The same treatment object is rebuilt for the next index, so a listener must copy anything it
    // keeps.
    if (params.listener != null) {
      params.listener.onCornerPath(tempEdgeTreatment, cornerTransforms[index], index);
    }
  }

  /**
   * Calculates the distance of the mapped anchor point from the bounds center: along the X axis for
   * indices 1 and 3, along the Y axis otherwise.
   */
  public final float getEdgeDistance(@NonNull RectF bounds, int index) {
    // Example: with bounds from 0 to 100, the center X is 50. For index 1, a mapped anchor X of 80
    // gives 30.
    tempCoords[0] = edgeTreatments[index].anchorX;
    tempCoords[1] = edgeTreatments[index].anchorY;
    edgeTransforms[index].mapPoints(tempCoords);

    if (index == 1 || index == 3) {
      return Math.abs(bounds.centerX() - tempCoords[0]);
    } else {
      return Math.abs(bounds.centerY() - tempCoords[1]);
    }
  }

  /**
   * Checks if a corner path has any overlapping area with an edge path.
   *
   * @param cornerPath Path of the corner
   * @param index Index of the corner
   */
  @ApiRequirement(19)
  public final boolean intersectsEdge(Path cornerPath, int index) {
    intersectPath.reset();
    edgeTreatments[index].applyToPath(edgeTransforms[index], intersectPath);
    RectF bounds = new RectF();
    cornerPath.computeBounds(bounds, true);
    intersectPath.computeBounds(bounds, true);

    // This replaces the caller's cornerPath with its intersection with the edge, so the argument
    // is changed.
    cornerPath.op(intersectPath, Path.Op.INTERSECT);
    cornerPath.computeBounds(bounds, true);

    // Any non-empty intersection bounds count as an overlap.
    return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
  }

  /**
   * Per-call inputs; path is the output and is filled in place.
   */
  public static final class ShapeParams {

    @Nullable
    public final EdgeListener listener;
    @NonNull
    public final ShapeModel shapeModel;
    public final float interpolation;
    @NonNull
    public final RectF bounds;
    @NonNull
    public final Path path;

    public ShapeParams(
        @NonNull ShapeModel shapeModel,
        float interpolation,
        RectF bounds,
        @Nullable EdgeListener listener,
        Path path) {
      this.listener = listener;
      this.shapeModel = shapeModel;
      this.interpolation = interpolation;
      this.bounds = bounds;
      this.path = path;
    }
  }

  /** Defines a listener that will be triggered for each edge and corner path as they are built. */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public interface EdgeListener {
    /**
     * Called for each of the 4 edges as they are built.
     *
     * @param edgeTreatment A treatment that adds path information for the edge when applied to a
     *     matrix
     * @param transform The transform that the EdgeTreatment will be rendered with - this will be
     *     different transforms each edge
     * @param index The index of the edge
     */
    void onEdgePath(EdgeTreatment edgeTreatment, Matrix transform, int index);

    /**
     * Called for each of the 4 corners as they are built.
     *
     * @param cornerTreatment A treatment that adds path information for the corner when applied to a
     *     matrix
     * @param transform The transform that the treatment will be rendered with
     * @param index The index of the corner
     */
    void onCornerPath(EdgeTreatment cornerTreatment, Matrix transform, int index);
  }

  // Holder for the lazily created singleton instance.
  public static class Holder {
    public static final ShapePathCalculator INSTANCE = new ShapePathCalculator();
  }
}
