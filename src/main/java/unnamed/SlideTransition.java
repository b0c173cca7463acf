/*
 * The primary animator is picked from the axis and the direction. X slides toward END or START, Y
 * toward BOTTOM or TOP, and Z scales, while a fade serves as the secondary animator. onAppear and
 * onDisappear both hand off to createAnimator, passing true for appearing and false for
 * disappearing. The enter and return attribute ids are fixed and do not depend on the entering
 * flag.
 */
package unnamed;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Visibility transition that moves views along one of three axes, paired with a fade as the
 * secondary animation.
 */
public final class SlideTransition extends VisibilityAnimatorTransition<AnimatorProvider> {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupMarker {}

    /**
     * Marks x-axis as the slide axis.
     */
    public static final int AXIS_X = 0;

    /**
     * Marks y-axis as the slide axis.
     */
    public static final int AXIS_Y = 1;

    /**
     * Marks z-axis as the slide axis.
     */
    public static final int AXIS_Z = 2;

    /**
     * Holds AXIS_X, AXIS_Y or AXIS_Z; the constructor rejects any other value.
     */
    public final int axis;

    public final boolean forward;

    @AttrRes
    public static final int enterResId = SheetResourceIds.Attr.motionAttrPrimary;
    @AttrRes
    public static final int returnResId = SheetResourceIds.Attr.motionAttrSecondary;

    /**
     * An unknown axis makes createAxisMotion throw IllegalArgumentException before either field is
     * set.
     */
    public SlideTransition(int axis, boolean forward) {
        super(createAxisMotion(axis, forward), new FadeTransition3());
        this.axis = axis;
        this.forward = forward;
    }

    public static AnimatorProvider createAxisMotion(int axis, boolean forward) {
        switch (axis) {
            case AXIS_X:
                // END and START follow layout direction, so the sides swap in right-to-left
                // layouts.
                return new SlideAnimatorProvider(
                        forward
                                ? Gravity.END
                                : Gravity.START);
            case AXIS_Y:
                return new SlideAnimatorProvider(forward ? Gravity.BOTTOM : Gravity.TOP);
            case AXIS_Z:
                // The z-axis scales instead of sliding, and the forward flag is passed through to
                // the scale provider.
                return new ScaleAnimatorProvider(forward);
        }
        throw new IllegalArgumentException("Invalid axis: " + axis);
    }
    private static AnimatorProvider createDefaultMotion() {
        return new FadeTransition3();
    }


    @Override
    public Animator onAppear(
            ViewGroup sceneRoot,
            View view,
            ViewValues startValues,
            ViewValues endValues) {
        return createAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(
            ViewGroup sceneRoot,
            View view,
            ViewValues startValues,
            ViewValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    @AttrRes
    public int getEnterResId(boolean entering) {
        // The entering flag is ignored; the same attribute id is always returned.
        return enterResId;
    }

    @Override
    @AttrRes
    public int getReturnResId(boolean entering) {
        return returnResId;
    }

    /**
     * Returns the primary animator used for enter or return.
     */
    @Override
    @NonNull
    public AnimatorProvider getPrimaryAnimatorProvider() {
        return primaryAnimatorProvider;
    }

    /**
     * Returns secondary animator used for enter or return, or {@code null} if none is set.
     */
    @Override
    @Nullable
    public AnimatorProvider getSecondaryAnimatorProvider() {
        return secondaryAnimatorProvider;
    }

    @Override
    public boolean removeAdditionalAnimatorProvider(@NonNull AnimatorProvider primaryAnimatorProvider) {
        // Removes the provider only from the additional providers and reports whether it was
        // there. The primary and secondary providers are left as they are.
        return additionalAnimatorProviders.remove(primaryAnimatorProvider);
    }

    @Override
    public void setSecondaryAnimatorProvider(@Nullable AnimatorProvider secondaryAnimatorProvider) {
        // Passing null clears the secondary, leaving only the primary animator.
        this.secondaryAnimatorProvider = secondaryAnimatorProvider;
    }

    public int getAxis() {
        return axis;
    }

    public boolean isForward() {
        return forward;
    }

}
