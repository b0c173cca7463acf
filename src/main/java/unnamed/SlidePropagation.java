/*
 * Computes per-view start delays so a transition runs as a wave from one edge of the scene root.
 * getStartDelay takes the view center and measures its distance from slideEdge plus its offset
 * from the epicenter. It divides that by the root's width or height and scales the duration by the
 * fraction over propagationSpeed. Views not visible at the start get positive delays, the rest
 * negative.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class SlidePropagation extends VisibilityPropagation {

    public float propagationSpeed = 3.0f;
    public int slideEdge = Gravity.BOTTOM;

    public SlidePropagation() {
    }

    @Override
    public long getStartDelay(@NonNull ViewGroup sceneRoot, @NonNull Transition transition,
                             @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // With neither start nor end values there is no position to measure, so the delay is 0.
        if (startValues == null && endValues == null) {
            return 0;
        }

        int directionMultiplier = -1;
        TransitionValues positionValues = startValues;
        // By default the start position and a negative sign are used; if end values exist and the
        // view was not visible at the start, the end position and a positive sign are used.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            directionMultiplier = 1;
            positionValues = endValues;
        }
        int viewCenterX = getViewCenterX(positionValues);
        int viewCenterY = getViewCenterY(positionValues);

        Rect epicenter = transition.getEpicenter();
        int left;
        int top;
        int right;
        int bottom;
        int epicenterX;
        int epicenterY;

        int[] loc = new int[2];
        // The root's bounds are its on-screen location shifted by its translation, sized by its
        // width and height; without a transition epicenter, their center stands in.
        sceneRoot.getLocationOnScreen(loc);
        left = loc[0] + Math.round(sceneRoot.getTranslationX());
        top = loc[1] + Math.round(sceneRoot.getTranslationY());
        right = left + sceneRoot.getWidth();
        bottom = top + sceneRoot.getHeight();
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        // Example: edge BOTTOM, root top 0, height 1000, view center (100, 600), epicenter x 250
        // gives distance 600 + 150 = 750 and fraction 0.75.
        float distance = (float) distance(sceneRoot, viewCenterX, viewCenterY, epicenterX, epicenterY,
                left, top, right, bottom) / maxDistance(sceneRoot);
        long duration = transition.getDuration();
        // A negative duration is replaced by 300 ms before scaling.
        if (duration < 0) {
            duration = 300;
        }
        // Continuing the example with duration 300, speed 3 and a positive sign, the delay is 300
        // / 3 * 0.75 = 75 ms.
        return (long) Math.round(directionMultiplier * duration / propagationSpeed * distance);
    }

    public final int distance(View sceneRoot, int viewX, int viewY, int epicenterX, int epicenterY,
                         int left, int top, int right, int bottom) {
        int distance = 0;
        int edge = slideEdge;
        // START and END resolve to LEFT or RIGHT by the root's layout direction, so right-to-left
        // layouts swap them.
        if (edge == Gravity.START) {
            if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                edge = Gravity.RIGHT;
            } else {
                edge = Gravity.LEFT;
            }
        } else if (edge == Gravity.END) {
            if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                edge = Gravity.LEFT;
            } else {
                edge = Gravity.RIGHT;
            }
        }
        // Each case measures from the boundary opposite the edge (for LEFT, right - viewX) and
        // adds the epicenter offset on the other axis; any other edge value leaves 0.
        switch (edge) {
            case Gravity.LEFT:
                distance = right - viewX + Math.abs(epicenterY - viewY);
                break;
            case Gravity.TOP:
                distance = bottom - viewY + Math.abs(epicenterX - viewX);
                break;
            case Gravity.RIGHT:
                distance = viewX - left + Math.abs(epicenterY - viewY);
                break;
            case Gravity.BOTTOM:
                distance = viewY - top + Math.abs(epicenterX - viewX);
                break;
        }
        return distance;
    }

    public final int maxDistance(ViewGroup sceneRoot) {
        // Horizontal edges, START and END included, divide by the width; every other value divides
        // by the height.
        switch (slideEdge) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
            default:
                return sceneRoot.getHeight();
        }
    }

    public void setPropagationSpeed(float propagationSpeed) {
        // Zero is rejected because it is the divisor in getStartDelay.
        if (propagationSpeed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        this.propagationSpeed = propagationSpeed;
    }

    public void setSlideEdge(int slideEdge) {
        this.slideEdge = slideEdge;
    }

}
