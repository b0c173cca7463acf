/*
 * Holds attribute arrays for transition styling, each listing framework attribute ids, plus
 * interfaces of index constants for reading values out of a TypedArray obtained with one of those
 * arrays. Each index interface has as many constants as the array with the matching name, numbered
 * from 0 in array order.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.StyleableRes;

/**
 * Lint's InlinedApi check flags framework constants newer than the minimum API level, and it is
 * silenced for the whole class.
 */
@SuppressLint({"InlinedApi"})
public class TransitionStyleable {
    @StyleableRes
    public static final int[] FADING_MODE = {android.R.attr.fadingMode};

    @StyleableRes
    public static final int[] ORDERING = {android.R.attr.transitionOrdering};
    // Three entries, so PathMotionIds runs from INDEX_0 to INDEX_2 in this order.
    @StyleableRes
    public static final int[] PATH_MOTION = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle};

    @StyleableRes
    public static final int[] PATTERN_PATH = {android.R.attr.patternPathData};

    @StyleableRes
    public static final int[] REPARENT = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};

    @StyleableRes
    public static final int[] RESIZE_CLIP = {android.R.attr.resizeClip};

    // Scene attributes in the order fromScene, toScene, transition, matching SceneIds 0 to 2.
    @StyleableRes
    public static final int[] SCENE_TRANSITION = {android.R.attr.fromScene, android.R.attr.toScene,
            android.R.attr.transition};

    @StyleableRes
    public static final int[] SLIDE_EDGE = {android.R.attr.slideEdge};

    // Six entries; the order matters, since TargetsIds.INDEX_3 selects excludeClass because it is
    // the fourth element.
    @StyleableRes
    public static final int[] TARGETS = {android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId,
            android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};

    // Four entries, so TransitionMotionIds.INDEX_1 reads duration and INDEX_3 reads matchOrder.
    @StyleableRes
    public static final int[] TRANSITION_MOTION = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startDelay, android.R.attr.matchOrder};

    @StyleableRes
    public static final int[] VISIBILITY_MODE = {android.R.attr.transitionVisibilityMode};

    public interface FadingModeIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }

    public interface OrderingIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }

    // These indices are positions inside TARGETS, not attribute ids.
    public interface TargetsIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
        @StyleableRes
        public static final int INDEX_1 = 1;
        @StyleableRes
        public static final int INDEX_2 = 2;
        @StyleableRes
        public static final int INDEX_3 = 3;
        @StyleableRes
        public static final int INDEX_4 = 4;
        @StyleableRes
        public static final int INDEX_5 = 5;
    }

    public interface PatternPathIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }

    // Positions inside TRANSITION_MOTION.
    public interface TransitionMotionIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
        @StyleableRes
        public static final int INDEX_1 = 1;
        @StyleableRes
        public static final int INDEX_2 = 2;
        @StyleableRes
        public static final int INDEX_3 = 3;
    }

    public interface ResizeClipIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }

    public interface SceneIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
        @StyleableRes
        public static final int INDEX_1 = 1;
        @StyleableRes
        public static final int INDEX_2 = 2;
    }

    public interface SlideEdgeIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }

    // Positions inside PATH_MOTION.
    public interface PathMotionIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
        @StyleableRes
        public static final int INDEX_1 = 1;
        @StyleableRes
        public static final int INDEX_2 = 2;
    }

    // Positions inside REPARENT: INDEX_0 is reparent and INDEX_1 is reparentWithOverlay.
    public interface ReparentIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
        @StyleableRes
        public static final int INDEX_1 = 1;
    }

    // The only index of the one-element VISIBILITY_MODE array.
    public interface VisibilityModeIds {
        @StyleableRes
        public static final int INDEX_0 = 0;
    }
}
