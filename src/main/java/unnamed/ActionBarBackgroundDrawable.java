/*
 * Draws the backgrounds held by an ActionBarContainer and reports their outline, reading the
 * container's fields on every call rather than keeping copies. In split mode only the split
 * background is used. Otherwise the main background is drawn first, and the stacked background is
 * drawn over it when the container is stacked. Alpha and color filter calls are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        // The flags are read at draw time, so changing mIsSplit or mIsStacked on the container
        // changes what the next draw paints, without rebuilding this drawable.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                actionBarContainer.mSplitBackground.draw(canvas);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                actionBarContainer.mBackground.draw(canvas);
            }
            // Drawn after the main background so it paints over it; skipped when the stacked
            // drawable exists but mIsStacked is false.
            if (actionBarContainer.mStackedBackground != null && actionBarContainer.mIsStacked) {
                actionBarContainer.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Empty implementation
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Empty implementation
    }

    @Override
    public int getOpacity() {
        // 0 is the value of PixelFormat.UNKNOWN.
        return 0;
    }

    @RequiresApi(21)
    @Override
    public void getOutline(@NonNull Outline outline) {
        // Only the split or main background supplies the outline; the stacked background never
        // does, and with no matching background the outline is left untouched.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                OutlineApi21.getOutline2(actionBarContainer.mSplitBackground, outline);
            }
        } else {
            if (actionBarContainer.mBackground != null) {
                OutlineApi21.getOutline2(actionBarContainer.mBackground, outline);
            }
        }
    }

    @RequiresApi(21)
    public static class OutlineApi21 {
        public static void getOutline2(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
