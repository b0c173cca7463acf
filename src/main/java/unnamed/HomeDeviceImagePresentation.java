/*
 * Holds six display settings for one image: a drawable resource id, a remote-load flag, a crop
 * flag, and a width, height and top margin in dp. All fields are final and set by the six-argument
 * constructor, and copy and copyDefault return new instances rather than changing one. The mask
 * constructor supplies defaults only for the three sizes. equals and hashCode cover all six fields
 * and use the same float handling.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class HomeDeviceImagePresentation {
   public final int fallbackRes;
   public final boolean loadRemoteImage;
   public final boolean cropToFrame;
   /**
    * None of the three dp sizes is range-checked, so zero or negative values are stored as given.
    */
   public final float widthDp;
   public final float heightDp;
   public final float topMarginInsideClipDp;

   public final int getFallbackRes() {
      return this.fallbackRes;
   }

   public final boolean getLoadRemoteImage() {
      return this.loadRemoteImage;
   }

   public final boolean getCropToFrame() {
      return this.cropToFrame;
   }

   public final float getWidthDp() {
      return this.widthDp;
   }

   public final float getHeightDp() {
      return this.heightDp;
   }

   public final float getTopMarginInsideClipDp() {
      return this.topMarginInsideClipDp;
   }

   public HomeDeviceImagePresentation(@DrawableRes int fallbackRes, boolean loadRemoteImage, boolean cropToFrame, float widthDp, float heightDp, float topMarginInsideClipDp) {
      super();
      this.fallbackRes = fallbackRes;
      this.loadRemoteImage = loadRemoteImage;
      this.cropToFrame = cropToFrame;
      this.widthDp = widthDp;
      this.heightDp = heightDp;
      this.topMarginInsideClipDp = topMarginInsideClipDp;
   }

   // Each bit set in mask replaces the matching size argument with its default value.
   public HomeDeviceImagePresentation(int fallbackRes, boolean loadRemoteImage, boolean cropToFrame, float widthDp, float heightDp, float topMarginInsideClipDp, int mask, DefaultConstructorMarker marker) {
      // Only bits 8, 16 and 32 are read. The first three arguments always pass through, so bits 1,
      // 2 and 4 change nothing here. For example, mask 24 (8 + 16) yields widthDp 31 and heightDp
      // 42, while topMarginInsideClipDp keeps the given value.
      this(
         fallbackRes,
         loadRemoteImage,
         cropToFrame,
         (mask & 8) != 0 ? 31.0F : widthDp,
         (mask & 16) != 0 ? 42.0F : heightDp,
         (mask & 32) != 0 ? 2.0F : topMarginInsideClipDp);
   }

   /**
    * componentN returns the Nth constructor argument, which supports positional destructuring in
    * Kotlin.
    */
   public final int component1() {
      return this.fallbackRes;
   }

   public final float component6() {
      return this.topMarginInsideClipDp;
   }

   public final boolean component2() {
      return this.loadRemoteImage;
   }

   public final boolean component3() {
      return this.cropToFrame;
   }

   public final float component4() {
      return this.widthDp;
   }

   public final float component5() {
      return this.heightDp;
   }

   @NonNull
   public final HomeDeviceImagePresentation copy(@DrawableRes int fallbackRes, boolean loadRemoteImage, boolean cropToFrame, float widthDp, float heightDp, float topMarginInsideClipDp) {
      // Builds a fresh instance from exactly the given values. The receiver is left unchanged.
      return new HomeDeviceImagePresentation(fallbackRes, loadRemoteImage, cropToFrame, widthDp, heightDp, topMarginInsideClipDp);
   }

   // Each bit set in mask keeps the value from presentation instead of the given argument.
   public static HomeDeviceImagePresentation copyDefault(HomeDeviceImagePresentation presentation, int fallbackRes, boolean loadRemoteImage, boolean cropToFrame, float widthDp, float heightDp, float topMarginInsideClipDp, int mask, Object val) {
      // For example, mask 62 (all bits but 1) keeps every value from presentation and swaps in
      // only the given fallbackRes. Mask 0 behaves like copy.
      if ((mask & 1) != 0) {
         fallbackRes = presentation.fallbackRes;
      }

      if ((mask & 2) != 0) {
         loadRemoteImage = presentation.loadRemoteImage;
      }

      if ((mask & 4) != 0) {
         cropToFrame = presentation.cropToFrame;
      }

      if ((mask & 8) != 0) {
         widthDp = presentation.widthDp;
      }

      if ((mask & 16) != 0) {
         heightDp = presentation.heightDp;
      }

      if ((mask & 32) != 0) {
         topMarginInsideClipDp = presentation.topMarginInsideClipDp;
      }

      return presentation.copy(fallbackRes, loadRemoteImage, cropToFrame, widthDp, heightDp, topMarginInsideClipDp);
   }

   @NonNull
   @Override
   public java.lang.String toString() {
      return "HomeDeviceImagePresentation(fallbackRes="
         + this.fallbackRes
         + ", loadRemoteImage="
         + this.loadRemoteImage
         + ", cropToFrame="
         + this.cropToFrame
         + ", widthDp="
         + this.widthDp
         + ", heightDp="
         + this.heightDp
         + ", topMarginInsideClipDp="
         + this.topMarginInsideClipDp
         + ")";
   }

   @Override
   public int hashCode() {
      // Each step multiplies by 31, with booleans adding 1 or 0. Float.hashCode works on the
      // float's bit pattern, which matches Float.compare in equals. As a result, 0.0f and -0.0f
      // differ in both, while NaN equals NaN.
      int result = Integer.hashCode(this.fallbackRes) * 31;
      result = (result + (this.loadRemoteImage ? 1 : 0)) * 31;
      result = (result + (this.cropToFrame ? 1 : 0)) * 31;
      result = (Float.hashCode(this.widthDp) + result) * 31;
      result = (Float.hashCode(this.heightDp) + result) * 31;
      return Float.hashCode(this.topMarginInsideClipDp) + result;
   }

   @Override
   public boolean equals(@androidx.annotation.Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HomeDeviceImagePresentation)) {
         return false;
      } else {
         HomeDeviceImagePresentation presentation = (HomeDeviceImagePresentation) other;
         if (this.fallbackRes != presentation.fallbackRes) {
            return false;
         } else if (this.loadRemoteImage != presentation.loadRemoteImage) {
            return false;
         } else if (this.cropToFrame != presentation.cropToFrame) {
            return false;
         } else if (java.lang.Float.compare(this.widthDp, presentation.widthDp) != 0) {
            return false;
         } else if (java.lang.Float.compare(this.heightDp, presentation.heightDp) != 0) {
            return false;
         } else {
            return java.lang.Float.compare(this.topMarginInsideClipDp, presentation.topMarginInsideClipDp) == 0;
         }
      }
   }
}
