/*
 * Draws a circular progress indicator on a Canvas from the settings of a CircularProgressView
 * spec. drawIndicator must run first for each frame. It moves the canvas origin to the circle's
 * center with angle 0 at the top and mirrors vertically when indicatorDirection is non-zero. It
 * then stores stroke width, cap radius, track radius and drawn fraction in fields that drawSegment
 * and the cap helpers read. Segment positions are fractions of a full turn in [0, 1], converted to
 * degrees; pixel gaps become angles along the track radius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

public final class CircularDrawingDelegate extends DrawingDelegate<CircularProgressView> {
   /**
    * Margin below a full turn; drawSegment writes 0.99 and 0.01 directly rather than reading this
    * field.
    */
   public static final float PROGRESS_EPSILON = 0.01F;
   public float strokeWidthPx;
   public float capRadiusPx;
   public float trackRadiusPx;
   /**
    * True when half the indicator width (integer division) fits within maxCornerRadius, so the
    * paint's ROUND cap gives the rounding; otherwise caps are drawn as rounded rectangles.
    */
   public boolean roundCaps;
   /**
    * Share of the circle that is visible; it drops below 1 only while hiding with endEffect 3.
    * drawSegment maps segment starts into the window from 1 - drawnFraction to 1 and scales
    * lengths by this value.
    */
   @FloatRange(
      from = 0.0D,
      to = 1.0D
   )
   public float drawnFraction;

   public CircularDrawingDelegate(@NonNull CircularProgressView spec) {
      super(spec);
   }

   /**
    * The canvas scale maps the spec's diameter onto bounds, so a 48 px diameter in 96x96 bounds
    * draws at 2x. fraction scales stroke width and cap radius during show and hide. startEffect 2
    * or endEffect 1 grows the track radius by half the width times (1 - fraction); startEffect 1
    * or endEffect 2 shrinks it by the same amount. Example: width 8 at fraction 0.25 moves the
    * radius by 4 * 0.75 = 3.
    */
   @Override
   public void drawIndicator(@NonNull Canvas canvas, @NonNull Rect bounds, @FloatRange(from = 0.0D,to = 1.0D) float fraction, boolean showing, boolean hiding) {
      float scaleX = (float)bounds.width() / (float)this.getDiameter();
      float scaleY = (float)bounds.height() / (float)this.getDiameter();
      float outerRadius = (float)((CircularProgressView)super.spec).indicatorSize / 2.0F + (float)((CircularProgressView)super.spec).trackThickness;
      canvas.translate((float)bounds.left + outerRadius * scaleX, (float)bounds.top + outerRadius * scaleY);
      canvas.rotate(-90.0F);
      canvas.scale(scaleX, scaleY);
      if (((CircularProgressView)super.spec).indicatorDirection != 0) {
         canvas.scale(1.0F, -1.0F);
      }

      // Clips to the outer square so anything drawn past the track thickness is cut off.
      canvas.clipRect(-outerRadius, -outerRadius, outerRadius, outerRadius);
      this.roundCaps = ((CircularProgressView)super.spec).indicatorWidth / 2 <= ((CircularProgressView)super.spec).maxCornerRadius;
      this.strokeWidthPx = (float)((CircularProgressView)super.spec).indicatorWidth * fraction;
      this.capRadiusPx = (float)Math.min(((CircularProgressView)super.spec).indicatorWidth / 2, ((CircularProgressView)super.spec).maxCornerRadius) * fraction;
      // The track radius runs along the stroke's centerline, e.g. size 40 and width 4 give (40 -
      // 4) / 2 = 18.
      this.trackRadiusPx = ((float)((CircularProgressView)super.spec).indicatorSize - (float)((CircularProgressView)super.spec).indicatorWidth) / 2.0F;
      if (showing || hiding) {
         if (showing && ((CircularProgressView)super.spec).startEffect == 2 || hiding && ((CircularProgressView)super.spec).endEffect == 1) {
            this.trackRadiusPx += (float)((CircularProgressView)super.spec).indicatorWidth / 2.0F * (1.0F - fraction);
         } else if (showing && ((CircularProgressView)super.spec).startEffect == 1 || hiding && ((CircularProgressView)super.spec).endEffect == 2) {
            this.trackRadiusPx -= (float)((CircularProgressView)super.spec).indicatorWidth / 2.0F * (1.0F - fraction);
         }
      }

      if (hiding && ((CircularProgressView)super.spec).endEffect == 3) {
         this.drawnFraction = fraction;
      } else {
         this.drawnFraction = 1.0F;
      }

   }

   @Override
   public void drawIndicatorBackground(@NonNull Canvas canvas, @NonNull Paint paint, @ColorRes int color, @IntRange(from = 0L,to = 255L) int alpha) {
   }

   @Override
   public void drawActiveIndicator(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull IndicatorSegment segment, @IntRange(from = 0L,to = 255L) int alpha) {
      // The color is blended with alpha first, and the segment's single gap is used at both ends.
      int blendedColor = ColorBlender.blend(segment.color, alpha);
      this.drawSegment(canvas, paint, segment.start, segment.end, blendedColor, segment.gap, segment.gap);
   }

   @Override
   public void drawArcSegment(@NonNull Canvas canvas, @NonNull Paint paint, float start, float end, @ColorRes int color, @IntRange(from = 0L,to = 255L) int alpha, int gap) {
      this.drawSegment(canvas, paint, start, end, ColorBlender.blend(color, alpha), gap, gap);
   }

   @Override
   public int getIntrinsicWidth() {
      return this.getDiameter();
   }

   @Override
   public int getIntrinsicHeight() {
      return this.getDiameter();
   }

   /**
    * Draws one arc from start to end as fractions of a turn, wrapping through 0 when end < start
    * (start 0.9, end 0.1 gives length 0.2). Pixel gaps are converted to degrees and trimmed from
    * each end, and nothing is drawn when the sweep left over is zero or negative. Sweeps shorter
    * than two cap angles become a single shrunken cap shape. Longer ones are stroked arcs
    * shortened by one cap angle at each end, with rounded-rectangle caps added when roundCaps is
    * false. Reads the fields set by drawIndicator.
    */
   public final void drawSegment(@NonNull Canvas canvas, @NonNull Paint paint, float start, float end, @ColorRes int color, @Px int startGap, @Px int endGap) {
      float length;
      if (end >= start) {
         length = end - start;
      } else {
         length = end + 1.0F - start;
      }

      start %= 1.0F;
      // A partially drawn circle cannot wrap past its end, so the segment is split in two.
      if (this.drawnFraction < 1.0F && start + length > 1.0F) {
         this.drawSegment(canvas, paint, start, 1.0F, color, startGap, 0);
         this.drawSegment(canvas, paint, 1.0F, start + length, color, 0, endGap);
      } else {
         // Cap radius as an arc angle, arc length over radius converted to degrees; cap 2 on
         // radius 18 is about 6.4 degrees.
         float capDegrees = (float)Math.toDegrees(this.capRadiusPx / this.trackRadiusPx);
         float adjustedLength = length;
         if (start == 0.0F) {
            // Rings starting at 0 with length from 0.99 to 1 are stretched by up to two cap angles
            // so the ends overlap and the ring closes. Example: capDegrees 6 at length 1 adds 2 *
            // 6 / 360 = 0.033.
            if (length >= 0.99F) {
               adjustedLength = length + 2.0F * capDegrees / 360.0F * (length - 0.99F) / 0.01F;
            }
         }

         float startFraction = FloatInterpolator.interpolate(1.0F - this.drawnFraction, 1.0F, start);
         float endFraction = FloatInterpolator.interpolate(0.0F, this.drawnFraction, adjustedLength);
         float startGapDegrees = (float)Math.toDegrees(startGap / this.trackRadiusPx);
         float sweepDegrees = endFraction * 360.0F - startGapDegrees - (float)Math.toDegrees(endGap / this.trackRadiusPx);
         float startDegrees = 360.0F * startFraction + startGapDegrees;
         if (sweepDegrees <= 0.0F) {
            return;
         }

         paint.setAntiAlias(true);
         paint.setColor(color);
         paint.setStrokeWidth(this.strokeWidthPx);
         // capDegrees * shrink equals half the sweep, so the shrunken cap is centered on the
         // sweep's midpoint.
         if (sweepDegrees < capDegrees * 2.0F) {
            float shrink = sweepDegrees / (capDegrees * 2.0F);
            paint.setStyle(Paint.Style.FILL);
            this.drawCapShape(canvas, paint, startDegrees + capDegrees * shrink, this.capRadiusPx * 2.0F, this.strokeWidthPx, shrink);
         } else {
            RectF arcBounds = new RectF(-this.trackRadiusPx, -this.trackRadiusPx, this.trackRadiusPx, this.trackRadiusPx);
            paint.setStyle(Paint.Style.STROKE);
            Paint.Cap cap;
            if (this.roundCaps) {
               cap = Paint.Cap.ROUND;
            } else {
               cap = Paint.Cap.BUTT;
            }

            paint.setStrokeCap(cap);
            // With ROUND caps the half-stroke ends equal capRadiusPx, so they refill the cap angle
            // trimmed from each side.
            float arcStart = startDegrees + capDegrees;
            canvas.drawArc(arcBounds, arcStart, sweepDegrees - capDegrees * 2.0F, false, paint);
            if (!this.roundCaps && this.capRadiusPx > 0.0F) {
               paint.setStyle(Paint.Style.FILL);
               this.drawRoundCap(canvas, paint, arcStart, this.capRadiusPx * 2.0F, this.strokeWidthPx);
               this.drawRoundCap(canvas, paint, startDegrees + sweepDegrees - capDegrees, this.capRadiusPx * 2.0F, this.strokeWidthPx);
            }
         }

      }
   }

   public final void drawRoundCap(@NonNull Canvas canvas, @NonNull Paint paint, float angleDegrees, float length, float thickness) {
      this.drawCapShape(canvas, paint, angleDegrees, length, thickness, 1.0F);
   }

   public final void drawCapShape(@NonNull Canvas canvas, @NonNull Paint paint, float angleDegrees, float length, float thickness, float scale) {
      // Thickness is clamped to the stroke width and truncated to whole pixels, and the corner
      // radius scales with it.
      thickness = (float)((int)Math.min(thickness, this.strokeWidthPx));
      float cornerRadius = this.capRadiusPx * thickness / this.strokeWidthPx;
      float halfLength = length / 2.0F;
      float radius = Math.min(halfLength, cornerRadius);
      // After the rotation below, x points outward from the center, so thickness lies across the
      // ring and length runs along it.
      RectF capBounds = new RectF(-thickness / 2.0F, -length / 2.0F, thickness / 2.0F, halfLength);
      canvas.save();
      // Moves to the point on the track at angleDegrees and turns to face outward; the scale then
      // shrinks the cap about that point.
      canvas.translate((float)(Math.cos(Math.toRadians((double)angleDegrees)) * (double)this.trackRadiusPx), (float)(Math.sin(Math.toRadians((double)angleDegrees)) * (double)this.trackRadiusPx));
      canvas.rotate(angleDegrees);
      canvas.scale(scale, scale);
      canvas.drawRoundRect(capBounds, radius, radius, paint);
      canvas.restore();
   }

   /**
    * Full width of the indicator: indicatorSize plus the track thickness on both sides, e.g. 40 +
    * 2 * 4 = 48. It also serves as the intrinsic width and height.
    */
   public final int getDiameter() {
      return ((CircularProgressView)super.spec).indicatorSize + ((CircularProgressView)super.spec).trackThickness * 2;
   }

   /**
    * Takes the general ProgressSpec; the drawing methods cast spec to CircularProgressView.
    */
   public CircularDrawingDelegate(ProgressSpec spec) {
      super(spec);
   }
}
