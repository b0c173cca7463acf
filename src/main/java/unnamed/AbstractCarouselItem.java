/*
 * Defines the contract that carousel item effects fill in as MotionKey subclasses. Implementations
 * give a minimum and maximum scale and decide whether an item shows from the layout size, the
 * start and end rects and an x, y position. They then transform either a single view or the layout
 * as a whole.
 */
package unnamed;
import androidx.constraintlayout.core.motion.key.MotionKey;

import android.graphics.RectF;
import android.view.View;

import java.util.HashSet;

/**
 * getAttributeNames adds nothing, so a subclass contributes attribute names only if it overrides it.
 * transitionMode starts as UNSET.
 */
public abstract class AbstractCarouselItem extends MotionKey {
    public static final float DEFAULT_SPACING = 20.0f;

    public int transitionMode = MotionKey.UNSET;

    public abstract void applyItemTransform(int layoutWidth, int layoutHeight, float startX, float startY, float endX, float endY);

    @Override
    public void getAttributeNames(HashSet<String> names) {
    }

    public abstract float getMaxScale();

    public abstract float getMinScale();

    public abstract boolean isItemVisible(int layoutWidth, int layoutHeight, RectF start, RectF end, float x, float y);

    public abstract void transformItem(View view, RectF start, RectF end, float x, float y, String[] attributes, float[] values);
}
