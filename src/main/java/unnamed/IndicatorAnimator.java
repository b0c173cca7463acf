/*
 * Base for indicator animations: it holds a listener and a fixed list of keyframe segments created
 * up front, and leaves starting, stopping, progress and cleanup to subclasses.
 */
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

public abstract class IndicatorAnimator<T extends Animator> {
    public IndicatorListener listener;
    public final List<IndicatorValues.IndicatorSegment> keyframes = new ArrayList<>();

    /**
     * A count of zero or less leaves keyframes empty; each created segment starts as
     * IndicatorSegment(0).
     */
    public IndicatorAnimator(int keyframeCount) {
        for (int i = 0; i < keyframeCount; i++) {
            keyframes.add(new IndicatorValues.IndicatorSegment(0));
        }
    }

    public float computeFraction(int currentTime, int startTime, int duration) {
        // Not clamped: with startTime 100 and duration 200, currentTime 150 gives 0.25, 350 gives
        // 1.25 and 50 gives -0.25; a duration of 0 gives infinity or NaN.
        return (float) (currentTime - startTime) / duration;
    }

    public void setListener(@NonNull IndicatorListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void reset();

    public abstract void addAnimatorListener(@NonNull AnimationEvents.AnimationCallback listener);

    @Priority2
    public abstract void setProgress(float progress);

    public abstract void update();

    @Priority2
    public abstract void end();

    public abstract void stop();

    public abstract void release();
}
