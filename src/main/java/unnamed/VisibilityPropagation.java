package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

/**
 * Transition propagation that records the visibility and the on-screen location of the
 * center of a view in its {@link TransitionValues} while values are captured.
 */
public abstract class VisibilityPropagation extends TransitionPropagation {

    public static final String PROPNAME_VISIBILITY =
            "android:visibilityPropagation:visibility";
    public static final String PROPNAME_CENTER =
            "android:visibilityPropagation:center";

    public static final String[] PROPERTIES = {
            PROPNAME_VISIBILITY,
            PROPNAME_CENTER
    };

    /**
     * Copies the visibility of the view and the screen location of its center into
     * <code>transitionValues</code>.
     * @param transitionValues The holder for the captured values.
     */
    @Override
    public void captureValues(@NonNull TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Reuse a visibility already stored under the visibility key by another capture; the live
        // view is read only when that entry is missing.
        Integer visibility = (Integer) transitionValues.values.get(
                "android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        // Start from the top-left corner on screen, add the rounded translation and half the size
        // to reach the center. Example: left 100, translationX 2.6 rounds to 3, width 51 halves to
        // 25 by integer division, so center x is 128.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        loc[0] += Math.round(view.getTranslationX());
        loc[0] += view.getWidth() / 2;
        loc[1] += Math.round(view.getTranslationY());
        loc[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_CENTER, loc);
    }

    /**
     * @return the keys under which this propagation stores its values.
     */
    @Override
    @Nullable
    public String[] getPropagationProperties() {
        return PROPERTIES;
    }

    /**
     * Returns the captured visibility of the view.
     * @param values The TransitionValues object being queried.
     * @return the captured visibility, or <code>View.GONE</code> if none was captured
     */
    public int getViewVisibility(@Nullable TransitionValues values) {
        // A null holder and a missing entry both yield GONE.
        int visibility = View.GONE;
        if (values == null) {
            return visibility;
        }
        Integer startVisibility = (Integer) values.values.get(PROPNAME_VISIBILITY);
        if (startVisibility == null) {
            return visibility;
        }
        return startVisibility;
    }

    /**
     * Returns the captured horizontal screen coordinate of the center of a view,
     * including its translation.
     *
     * @param values The TransitionValues for the view being queried.
     * @return The horizontal coordinate, or -1 if none was captured.
     */
    public int getViewCenterX(@Nullable TransitionValues values) {
        return getViewCoordinate(values, 0);
    }

    /**
     * Returns the captured vertical screen coordinate of the center of a view,
     * including its translation.
     *
     * @param values The TransitionValues for the view being queried.
     * @return The vertical coordinate, or -1 if none was captured.
     */
    public int getViewCenterY(@Nullable TransitionValues values) {
        return getViewCoordinate(values, 1);
    }

    /**
     * Index 0 is x and 1 is y. Returns -1 for a null holder or a missing center, which cannot be
     * told apart from a real center at -1.
     */
    public static int getViewCoordinate(@Nullable TransitionValues values, int index) {
        if (values == null) {
            return -1;
        }
        int[] loc = (int[]) values.values.get(PROPNAME_CENTER);
        if (loc == null) {
            return -1;
        }
        return loc[index];
    }

}
