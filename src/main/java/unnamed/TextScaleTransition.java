/*
 * Animates a TextView's scale between two layout states. On each capture it records the view's
 * horizontal scale under PROP_TEXT_SCALE. createAnimator turns differing start and end values into
 * a ValueAnimator that sets both axes on the end view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextScaleTransition extends Transition {
    public static final String PROP_TEXT_SCALE = "android:textscale:scale";

    private void captureTextScale(@NonNull TransitionValues capturedValues) {
        View view = capturedValues.view;
        // Views that are not TextViews record nothing, and createAnimator returns null for them.
        if (view instanceof TextView) {
            View textView = (TextView) view;
            // Only scaleX is recorded, and the animation writes the same value to both axes, so a
            // differing scaleY is replaced.
            capturedValues.values.put(PROP_TEXT_SCALE, Float.valueOf(textView.getScaleX()));
        }
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues capturedValues) {
        captureTextScale(capturedValues);
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues capturedValues) {
        captureTextScale(capturedValues);
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup viewGroup, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // Both states must be TextViews; in any other case no animator is made for this view.
        if (startValues != null && endValues != null && (startValues.view instanceof TextView)) {
            View view = endValues.view;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Map<String, Object> startMap = startValues.values;
                Map<String, Object> endMap = endValues.values;
                float endScale = 1.0f;
                // A missing value counts as 1.0, so an end value of 1.5 with no start value
                // animates from 1.0 to 1.5.
                float startScale = startMap.get(PROP_TEXT_SCALE) != null ? ((Float) startMap.get(PROP_TEXT_SCALE)).floatValue() : 1.0f;
                if (endMap.get(PROP_TEXT_SCALE) != null) {
                    endScale = ((Float) endMap.get(PROP_TEXT_SCALE)).floatValue();
                }
                // Equal scales, such as 1.0 and 1.0, return null so that no animator runs.
                if (startScale == endScale) {
                    return null;
                }
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(startScale, endScale);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                        float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        textView.setScaleX(scale);
                        textView.setScaleY(scale);
                    }
                });
                return scaleAnimator;
            }
        }
        return null;
    }

}
