/*
 * Declares building a RoundedRectPath from six radii and an alpha, applying one radius over a
 * rectangle, and checking a path.
 */
package unnamed;

import android.graphics.RectF;

@MinSdk(21)
public interface RoundedRectPathBuilder {

  RoundedRectPath createRoundRectPath(
      float radius1, float radius2, float radius3, float radius4, float radius5, float radius6,
      float alpha
  );

  void applyRadii(RectF rect, float radius, RoundedRectPath path);

  boolean isValidPath(RoundedRectPath path);
}
