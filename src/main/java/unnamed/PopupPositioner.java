/*
 * Builds and places a popup next to an anchor view. The constructor converts fixed dp sizes to
 * pixels, nests the caller's content in a rounded clipping FrameLayout inside a padded
 * PopupContainer, wraps that in a focusable PopupWindow, and rejects invalid widths. show and
 * update both call computePosition, which measures the container at the chosen width, aligns the
 * content box with the anchor by placement and offsets, then clamps the padded box into the root
 * view's visible display frame. Width, placement, offsets and density are fixed at construction;
 * the anchor's location and the frame are read again on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class PopupPositioner {
   @NotNull
   public final View anchorView;
   /**
    * Padding fields are pixels set once from dp in the constructor, and computePosition uses them
    * to turn the content box into the whole window box.
    */
   public final int paddingLeft;
   public final int paddingTop;
   public final int paddingRight;
   public final int paddingBottom;
   /**
    * Pixel margin kept on each side of the frame when the width is MATCH_PARENT; it is the largest
    * of 16 dp and the two side paddings.
    */
   public final int maxContentWidth;
   /**
    * Clips the caller's content to a rounded outline and sits inside popupContainer.
    */
   @NotNull
   public final FrameLayout frameLayout;
   /**
    * Root view of the popup window; it carries the padding and background and is the view measured
    * in computePosition.
    */
   @NotNull
   public final PopupContainer popupContainer;
   @NotNull
   public final PopupWindow popupWindow;
   @NotNull
   public final PopupAlignment placement;
   public final int offsetX;
   public final int offsetY;
   /**
    * Display density of the anchor's resources, read once; every dp-to-pixel conversion here uses
    * it.
    */
   public final float density;
   @Deprecated
   public static final int SHADOW_ELEVATION_DP = 34;
   @Deprecated
   public static final int CORNER_RADIUS_DP = 12;
   @Deprecated
   public static final int ARROW_SIZE_DP = 8;
   @Deprecated
   public static final int ARROW_HALF_DP = 16;
   @Deprecated
   public static final float SHADOW_ALPHA = 0.5F;
   @Deprecated
   public static final int SHADOW_COLOR = 385875968;
   @NotNull
   public static final Companion Companion = new Companion(null);
   /**
    * Either a positive pixel width for the content or -1, which is
    * ViewGroup.LayoutParams.MATCH_PARENT; the constructor throws for anything else.
    */
   public final int popupWidth;

   /**
    * Fields are assigned first because toPixels, used below, needs density.
    */
   public PopupPositioner(@NotNull final View anchor, @NotNull View contentView, int popupWidth, @NotNull PopupAlignment placement, int offsetX, int offsetY) {
      this.anchorView = anchor;
      this.popupWidth = popupWidth;
      this.placement = placement;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.density = anchor.getResources().getDisplayMetrics().density;
      this.paddingLeft = this.toPixels(12);
      this.paddingTop = this.toPixels(4);
      this.paddingRight = this.toPixels(12);
      this.paddingBottom = this.toPixels(20);
      // At density 2 the paddings become 24, 8, 24 and 40 pixels and this margin becomes 32, so
      // maxContentWidth is 32.
      int minMargin = this.toPixels(16);
      this.maxContentWidth = Math.max(minMargin, Math.max(this.paddingLeft, this.paddingRight));
      Context context = anchor.getContext();
      FrameLayout layout = new FrameLayout(context);
      // The outline is asked for each time the view's size changes, so it tracks the current width
      // and height; the corner radius is 34 dp in pixels.
      layout.setOutlineProvider(new ViewOutlineProvider() {
         @Override
         public void getOutline(@NotNull View view, @NotNull Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), PopupPositioner.accessToPixels(PopupPositioner.this, 34));
         }
      });
      layout.setClipToOutline(true);
      // The content fills the frame's width and wraps its own height, so its height comes from
      // measuring at a known width.
      layout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.frameLayout = layout;
      context = anchor.getContext();
      PopupContainer container = new PopupContainer(context);
      // Passes pixel sizes, an integer color constant, two theme colors resolved from the anchor's
      // context and a width scaled by density to the container's background.
      container.setBackgroundStyle(
         this.toPixels(34),
         this.toPixels(12),
         this.toPixels(8),
         385875968,
         ColorResolver.Companion.resolveColor(anchor.getContext(), R.Ids.popupFill),
         0.5F * this.density,
         ColorResolver.Companion.resolveColor(anchor.getContext(), R.Ids.popupStroke)
      );
      container.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
      container.addView(this.frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.popupContainer = container;
      // -2 is WRAP_CONTENT for both sizes; show later sets the width explicitly. The final true
      // makes the window focusable.
      PopupWindow window = new PopupWindow(this.popupContainer, -2, -2, true);
      // A transparent background drawable is set so that, with outside touch enabled, a touch
      // outside the popup can dismiss it.
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setOutsideTouchable(true);
      window.setElevation(0.0F);
      window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
      this.popupWindow = window;
      boolean validWidth;
      // Accepts a positive width or exactly -1; zero and other negative values fail. For example,
      // 0 and -2 throw, while 1 and -1 pass.
      if (this.popupWidth <= 0 && this.popupWidth != -1) {
         validWidth = false;
      } else {
         validWidth = true;
      }

      if (validWidth) {
         PopupContainer target = this.popupContainer;
         PopupWindow popup = this.popupWindow;
         // Gives the container a function that dismisses this window.
         target.dismissAction = new DismissAction(popup);
      } else {
         String message = "Popup width must be greater than zero or MATCH_PARENT.";
         // Thrown after the views and window are already built, so an instance with a bad width is
         // never returned.
         throw new IllegalArgumentException(message.toString());
      }
   }

   // Bits 16 and 32 of mask reset the horizontal and vertical offsets to zero.
   public PopupPositioner(View anchor, View contentView, int popupWidth, PopupAlignment placement, int offsetX, int offsetY, int mask, DefaultConstructorMarker marker) {
      this(anchor, contentView, popupWidth, placement, (mask & 16) != 0 ? 0 : offsetX, (mask & 32) != 0 ? 0 : offsetY);
   }

   /**
    * Multiplies by density without rounding, unlike toPixels.
    */
   public final float scaleDensity(float value) {
      return this.density * value;
   }

   public final boolean isShowing() {
      return this.popupWindow.isShowing();
   }

   /**
    * The position is recomputed at each call, so anchor moves and frame changes since construction
    * are taken into account.
    */
   public final void show() {
      PopupPositioner.PopupPosition position = this.computePosition();
      // Only the width is set before showing; the window height stays wrap-content and follows the
      // container's own measurement.
      this.popupWindow.setWidth(position.getWidth());
      PopupWindow window = this.popupWindow;
      View rootView = this.anchorView.getRootView();
      // x and y measure from the top-left corner.
      window.showAtLocation(rootView, Gravity.TOP | Gravity.START, position.getX(), position.getY());
   }

   /**
    * Does nothing while the popup is hidden; otherwise it moves and resizes the shown window to a
    * freshly computed position, including the measured height.
    */
   public final void update() {
      if (!this.popupWindow.isShowing()) {
         return;
      }

      PopupPositioner.PopupPosition position = this.computePosition();
      this.popupWindow.update(position.getX(), position.getY(), position.getWidth(), position.getHeight());
   }

   public final void dismiss() {
      this.popupWindow.dismiss();
   }

   /**
    * Replaces the window's dismiss listener with one that calls the given function and discards
    * its Unit result.
    */
   public final void setOnDismissListener(@NotNull Function0<Unit> listener) {
      PopupWindow window = this.popupWindow;
      window.setOnDismissListener(() -> invokeListener(listener));
   }

   /**
    * Rounds to the nearest pixel, ties upward: 12 dp at density 2.625 is 31.5 and becomes 32.
    */
   public final int toPixels(int value) {
      return MathKt.roundToInt((float)value * this.density);
   }

   /**
    * Static bridge so the anonymous outline provider can call toPixels on its enclosing instance.
    */
   public static final int accessToPixels(PopupPositioner positioner, int value) {
      return positioner.toPixels(value);
   }

   /**
    * Example, density 2, frame 0..1080 by 0..2000, popupWidth 400, BELOW_END, no offsets, anchor
    * at (600, 300) sized 100 by 50, container measuring 200 tall. totalWidth is 24+400+24=448 and
    * contentHeight 200-8-40=152. anchorX=600+100-400=300 and anchorY=300+50=350, so the window
    * goes to (276, 342). That lies within x 0..632 and y 0..1800, so it is returned unchanged with
    * height 200 and width 448.
    */
   public final PopupPositioner.PopupPosition computePosition() {
      Rect frame = new Rect();
      // The visible display frame excludes system bars and similar decor, which keeps the clamp
      // below off them.
      this.anchorView.getRootView().getWindowVisibleDisplayFrame(frame);
      int contentWidth = this.computeWidth(frame);
      int totalWidth = this.paddingLeft + contentWidth + this.paddingRight;
      PopupContainer container = this.popupContainer;
      int widthSpec = View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY);
      // The width is exact and the height unlimited, so the measured height is what the content
      // needs at that width.
      container.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int measuredHeight = container.getMeasuredHeight();
      // Height of the content alone, used to line up the content's bottom edge with the anchor in
      // the ABOVE placements.
      int contentHeight = measuredHeight - this.paddingTop - this.paddingBottom;
      int[] location = new int[]{0, 0};
      this.anchorView.getLocationInWindow(location);
      int anchorX;
      // With MATCH_PARENT the content starts one margin in from the frame's left edge whatever the
      // placement, and the anchor's x position is ignored.
      if (this.popupWidth == -1) {
         anchorX = frame.left + this.maxContentWidth + this.offsetX;
      } else {
         // BELOW_CENTER centres the content under the anchor, so a 100-pixel anchor at x 600 with
         // 400 of content gives 600+(100-400)/2=450. Every other placement lines up the content's
         // right edge with the anchor's right edge.
         anchorX = this.placement == PopupAlignment.BELOW_CENTER
            ? location[0] + (this.anchorView.getWidth() - contentWidth) / 2 + this.offsetX
            : location[0] + this.anchorView.getWidth() - contentWidth + this.offsetX;
      }

      int anchorY;
      // ALIGN_TOP_END lines up the tops, ABOVE_END the bottom edges, ABOVE_END_OUTSIDE puts the
      // content's bottom on the anchor's top, and both BELOW placements put the content's top on
      // the anchor's bottom.
      switch (this.placement) {
         case ALIGN_TOP_END:
            anchorY = location[1] + this.offsetY;
            break;
         case ABOVE_END:
            anchorY = location[1] + this.anchorView.getHeight() - contentHeight + this.offsetY;
            break;
         case ABOVE_END_OUTSIDE:
            anchorY = location[1] - contentHeight + this.offsetY;
            break;
         case BELOW_END:
         case BELOW_CENTER:
            anchorY = location[1] + this.anchorView.getHeight() + this.offsetY;
            break;
         // Thrown for any PopupAlignment value not listed above.
         default:
            throw new NoWhenBranchMatchedException();
      }

      // The anchor maths place the content box, and the window starts one padding further up and
      // left.
      int popupX = anchorX - this.paddingLeft;
      int popupY = anchorY - this.paddingTop;
      int minX = frame.left;
      int maxX = frame.right - totalWidth;
      // When the popup is wider than the frame the range collapses to the frame's left edge, so
      // coerceIn gets a valid range and pins the popup there.
      if (maxX < minX) {
         maxX = minX;
      }

      int clampedX = RangesKt.coerceIn(popupX, minX, maxX);
      int minY = frame.top;
      int maxY = frame.bottom - measuredHeight;
      // Likewise a popup taller than the frame is pinned to the frame's top.
      if (maxY < minY) {
         maxY = minY;
      }

      // Arguments go in the order x, y, height, width; the height is the whole measured container
      // and the width includes both paddings.
      return new PopupPositioner.PopupPosition(clampedX, RangesKt.coerceIn(popupY, minY, maxY), measuredHeight, totalWidth);
   }

   /**
    * Returns the content width without padding. A fixed width is used as given; MATCH_PARENT gives
    * the frame width minus a margin on each side, for example 1080-2*32=1016.
    */
   public final int computeWidth(Rect frame) {
      if (this.popupWidth != -1) {
         return this.popupWidth;
      } else {
         int width = frame.width() - this.maxContentWidth * 2;
         // Floors the result at 1 when the margins take up the whole frame.
         if (width < 1) {
            width = 1;
         }

         return width;
      }
   }

   public static final void invokeListener(Function0 listener) {
      listener.invoke();
   }

   /**
    * Immutable result of computePosition in window pixels, with value-based equals and hashCode
    * over all four fields.
    */
   public static final class PopupPosition {
      public final int x;
      public final int y;
      public final int height;
      public final int width;

      public PopupPosition(int x, int y, int height, int width) {
         this.x = x;
         this.y = y;
         this.height = height;
         this.width = width;
      }

      public final int getX() {
         return this.x;
      }

      public final int getY() {
         return this.y;
      }

      public final int getHeight() {
         return this.height;
      }

      public final int getWidth() {
         return this.width;
      }

      public final int component1() {
         return this.x;
      }

      public final int component2() {
         return this.y;
      }

      public final int component3() {
         return this.height;
      }

      public final int component4() {
         return this.width;
      }

      @NotNull
      public final PopupPositioner.PopupPosition copy(int x, int y, int height, int width) {
         return new PopupPositioner.PopupPosition(x, y, height, width);
      }

      // Each set bit of mask keeps the matching value of position instead of the given one.
      public static PopupPositioner.PopupPosition copy$default(
         PopupPositioner.PopupPosition position, int x, int y, int height, int width, int mask, Object marker
      ) {
         if ((mask & 1) != 0) {
            x = position.x;
         }

         if ((mask & 2) != 0) {
            y = position.y;
         }

         if ((mask & 4) != 0) {
            height = position.height;
         }

         if ((mask & 8) != 0) {
            width = position.width;
         }

         return new PopupPositioner.PopupPosition(x, y, height, width);
      }

      @Override
      @NotNull
      public String toString() {
         return StringBuilders.finish(
            new StringBuilder("PopupPosition(x=").append(this.x).append(", y=").append(this.y).append(", height=").append(this.height).append(", width="),
            this.width,
            ')'
         );
      }

      @Override
      public int hashCode() {
         int result = Integer.hashCode(this.x);
         result *= 31;
         int y = this.y;
         result = HashCombiner.combineHash(y, result, 31);
         result = HashCombiner.combineHash(this.height, result, 31);
         return result + Integer.hashCode(this.width);
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PopupPositioner.PopupPosition)) {
            return false;
         } else {
            PopupPositioner.PopupPosition position = (PopupPositioner.PopupPosition)other;
            if (this.x != position.x) {
               return false;
            } else if (this.y != position.y) {
               return false;
            } else if (this.height != position.height) {
               return false;
            } else {
               return this.width == position.width;
            }
         }
      }
   }

   /**
    * Holds no members; it is the static Companion instance.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
