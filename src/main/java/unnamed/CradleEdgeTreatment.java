package unnamed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** Creates a geometric treatment for a cradle to be cut out from the edges. */
public class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {

  /**
   * Degrees added to the cradle arc angle, only when the corners are rounded.
   */
  public static final float CRADLE_ANGLE_OFFSET = 1.75f;

  public static final int ANGLE_STRAIGHT = 180;
  public static final int ANGLE_270 = 270;
  public static final int ANGLE_180 = 180;
  public static final int ANGLE_90 = 90;

  /** The margin between the cradle and the inset. */
  public float fabCradleMargin;

  /** The size of the rounded corner on the cradle edges; -1 means no rounded corners. */
  public float cradleRoundedCornerRadius = -1;

  /** Offset added to the center of the cradle. */
  public float verticalOffset;

  /** Scaled by the interpolation to give the radius of the arcs joining the edge and the cradle. */
  public float horizontalOffset;

  /** The depth of the cradle itself. */
  public float cradleVerticalOffset;

  /** The diameter of the FAB that is being cut out of the inset. */
  public float fabDiameter;

  /**
   * Creates a cradle treatment with the given margin between the fabCradle and the inset.
   *
   * @param fabCradleMargin margin between inset and cutout area.
   * @param horizontalOffset the horizontal offset of the cutout.
   * @param cradleVerticalOffset The new cradleVerticalOffset value for this version of CradleEdge
   */
  public CradleEdgeTreatment(
      float fabCradleMargin, float horizontalOffset, float cradleVerticalOffset) {
    this.fabCradleMargin = fabCradleMargin;
    this.horizontalOffset = horizontalOffset;
    setCradleVerticalOffset(cradleVerticalOffset);
    // The constructor goes through the setter, so a negative depth already throws here.
    verticalOffset = 0;
  }

  /** Draws the edge with the cradle cut out of it. */
  @Override
  public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath edge) {
    if (fabDiameter == 0) {
      // If the FAB has no diameter, draw a straight line into the edge.
      edge.lineTo(length, 0);
      return;
    }
    // The diameter includes the cradle margins plus a cutout area for the FAB itself.
    float cradleDiameter = 2 * fabCradleMargin + fabDiameter;
    float radius = cradleDiameter / 2;
    // A local copy scaled by interpolation. At interpolation 0 the transition arcs shrink to
    // nothing.
    float horizontalOffset = (interpolation * this.horizontalOffset);
    // Shifts the cutout centre along the edge. After this the field is not read again.
    float center2 = center + this.verticalOffset;
    float depthOffset =
        FloatMath.scaleValue(1, interpolation, radius, cradleVerticalOffset * interpolation);
    // This check uses the depth before rounded corners zero it, so a too-deep cradle gives a
    // straight edge either way. It also keeps radiusOffset below verticalOffset, so the square
    // root below stays real.
    if (depthOffset / radius >= 1.0f) {
      // The cradle would be as deep as its radius, so draw a straight line instead.
      edge.lineTo(length, 0);
      return;
    }

    // This is negative when the radius is -1, but it is only read on the rounded branch.
    float scaledRadius = cradleRoundedCornerRadius * interpolation;
    // Rounded corners whose diameter is within 0.1 of the FAB would form the plain circle anyway,
    // so they are drawn as one arc.
    boolean plainCradle =
        cradleRoundedCornerRadius == -1
            || Math.abs(cradleRoundedCornerRadius * 2 - fabDiameter) < 0.1f;
    float angleOffset;
    if (!plainCradle) {
      // With rounded corners the cradle is drawn without depth and with a small angle offset.
      angleOffset = CRADLE_ANGLE_OFFSET;
      depthOffset = 0;
    } else {
      angleOffset = 0;
    }

    float verticalOffset = radius + horizontalOffset;
    float radiusOffset = depthOffset + horizontalOffset;

    // Half the cutout width where it meets the edge, by Pythagoras. With radius 36 and no offsets
    // it is 36. With horizontalOffset 10 it is sqrt(46² − 10²) ≈ 44.9.
    float xAngle = (float) Math.sqrt(verticalOffset * verticalOffset - radiusOffset * radiusOffset);

    // Start and end of the cutout.
    float verticalDifference = center2 - xAngle;
    float verticalDifference2 = center2 + xAngle;
    // With radiusOffset 0 the division gives infinity and the angle is 90 degrees.
    float angle = (float) Math.toDegrees(Math.atan(xAngle / radiusOffset));
    float angle2 = (90 - angle) + angleOffset;

    // Draw top transition line (from the given length to the top of the cradle).
    edge.lineTo(verticalDifference, 0);

    float edgeCurveRadius = horizontalOffset * 2;

    edge.addArc(
        verticalDifference - horizontalOffset,
        0,
        verticalDifference + horizontalOffset,
        edgeCurveRadius,
        ANGLE_270,
        angle);
    if (plainCradle) {
      // Draw arc for cradle curve.
      edge.addArc(
              center2-radius,
              0 - radius - depthOffset,
              center2 + radius,
              0 + radius - depthOffset,
              ANGLE_STRAIGHT - angle2,
              (angle2 * 2) - ANGLE_STRAIGHT);
    } else {
      // Draw arc for cradle curve.
      float depthMinusRadiusJunction =
          -fabCradleMargin - scaledRadius - depthOffset;
      float left = center2 - radius;
      float top = 0 + depthMinusRadiusJunction;
      // The box spans the margin plus twice the scaled corner radius from the left side of the
      // cradle.
      float right = fabCradleMargin + 2 * scaledRadius + left;
      float bottom = 0 + fabCradleMargin + scaledRadius;
      edge.addArc(
              left,
              top,
              right,
              bottom,
              ANGLE_STRAIGHT - angle2,
              (angle2 * 2 - ANGLE_180) / 2);
      float joinX = center2 + radius - ((fabCradleMargin / 2) + scaledRadius);
      edge.lineTo(joinX, scaledRadius + fabCradleMargin);

      float joinArcX = center2 + radius - ((fabCradleMargin + 2 * scaledRadius));
      top = 0 + (-fabCradleMargin - scaledRadius);
      right = center2 + radius;
      bottom = 0 + fabCradleMargin + scaledRadius;
      edge.addArc(
              joinArcX,
              top,
              right,
              bottom,
              ANGLE_90,
              -ANGLE_90 + angle2);
    }

    // Mirror of the first transition arc.
    edge.addArc(verticalDifference2 - horizontalOffset,
            0,
            verticalDifference2 + horizontalOffset,
            edgeCurveRadius,
            ANGLE_270 - angle,
            angle);

    // Draw straight line to the right edge.
    edge.lineTo(length, 0);
  }

  /** Provides the vertical offset of the cradle cutout. */
  public float getCradleVerticalOffset() {
    return cradleVerticalOffset;
  }

  /** Provides the radius of the cradle rounded corner. */
  public float getCradleRoundedCornerRadius() {
    return cradleRoundedCornerRadius;
  }

  /** Provides the margin between the cradle cutout and the inset. */
  public float getFabCradleMargin() {
    return fabCradleMargin;
  }

  /** Provides the horizontal offset. */
  public float getHorizontalOffset() {
    return horizontalOffset;
  }

  /**
   * Provides the diameter of the FAB cutout.
   * @exclude
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getFabDiameter() {
    return fabDiameter;
  }

  /**
   * Provides the offset added to the center of the cradle.
   * @exclude
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public float getVerticalOffset() {
    return verticalOffset;
  }

  /**
   * Provides a new cradleVerticalOffset for the cutout.
   *
   * @param cradleVerticalOffset The value for the new cradleVerticalOffset variable. Must not be
   *                          negative.
   */
  public void setCradleVerticalOffset(@FloatRange(from = 0) float cradleVerticalOffset) {
    // Zero is accepted, and only negative values throw.
    if (cradleVerticalOffset < 0) {
      throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }
    this.cradleVerticalOffset = cradleVerticalOffset;
  }

  /**
   * Sets the radius of the rounded corners of the cradle.
   *
   * @param cradleRoundedCornerRadius The radius of the rounded corners of the cradle.
   */
  public void setCradleRoundedCornerRadius(float cradleRoundedCornerRadius) {
    this.cradleRoundedCornerRadius = cradleRoundedCornerRadius;
  }

  /**
   * Sets the margin between the cutout and the FAB.
   *
   * @param fabCradleMargin The new margin value.
   */
  public void setFabCradleMargin(float fabCradleMargin) {
    this.fabCradleMargin = fabCradleMargin;
  }

  /** Sets the horizontal offset. */
  public void setHorizontalOffset(float horizontalOffset) {
    this.horizontalOffset = horizontalOffset;
  }

  /**
   * Sets the diameter of the cutout in the shape.
   *
   * @param fabDiameter The new diameter of the cradle.
   * @exclude
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void setFabDiameter(float fabDiameter) {
    this.fabDiameter = fabDiameter;
  }

  /**
   * Sets the offset added to the center of the cradle.
   *
   * @param verticalOffset The new offset.
   */
  public void setVerticalOffset(float verticalOffset) {
    this.verticalOffset = verticalOffset;
  }
}
