package org.webrtc.mozi;

import android.graphics.Matrix;
import android.graphics.Point;

/**
 * Stand-in for the native WebRTC/MCS engine's renderer helpers: the renderer's event
 * callbacks, the scaling types, the layout measure that fits a frame into a view, and the
 * conversion between the 4x4 texture matrices the engine uses and android.graphics.Matrix.
 * No frames are drawn here.
 */
public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int width, int height, int rotation);
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Balanced: the frame may be cropped until it shows at least this share of its area. */
    private static final float BALANCED_VISIBLE_FRACTION = 0.5625f;

    /**
     * Sizes a frame's view in a layout: the first scaling type applies when the frame and the
     * layout have the same orientation, the second when they differ.
     */
    public static class VideoLayoutMeasure {
        private ScalingType matchingOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType mismatchingOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType crop = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType display = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType matchingOrientation, ScalingType mismatchingOrientation,
                                   ScalingType crop, ScalingType display) {
            this.matchingOrientation = matchingOrientation;
            this.mismatchingOrientation = mismatchingOrientation;
            this.crop = crop;
            this.display = display;
        }

        /** The view size for the frame; the whole layout when the frame size is not known yet. */
        public Point measure(int layoutWidth, int layoutHeight, int frameWidth, int frameHeight) {
            if (frameWidth <= 0 || frameHeight <= 0 || layoutWidth <= 0 || layoutHeight <= 0) {
                return new Point(Math.max(layoutWidth, 0), Math.max(layoutHeight, 0));
            }
            float frameAspect = frameWidth / (float) frameHeight;
            boolean sameOrientation = (frameWidth > frameHeight) == (layoutWidth > layoutHeight);
            ScalingType type = sameOrientation ? matchingOrientation : mismatchingOrientation;
            return getDisplaySize(type, frameAspect, layoutWidth, layoutHeight);
        }
    }

    /** The largest size of the frame's aspect that fits (FIT), covers (FILL) or half covers (BALANCED) the view. */
    public static Point getDisplaySize(ScalingType scalingType, float frameAspect, int maxWidth, int maxHeight) {
        float minVisibleFraction;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                minVisibleFraction = 1.0f;
                break;
            case SCALE_ASPECT_FILL:
                minVisibleFraction = 0.0f;
                break;
            default:
                minVisibleFraction = BALANCED_VISIBLE_FRACTION;
                break;
        }
        if (minVisibleFraction == 0.0f || frameAspect == 0.0f) {
            return new Point(maxWidth, maxHeight);
        }
        int width = Math.min(maxWidth, Math.round(maxHeight / minVisibleFraction * frameAspect));
        int height = Math.min(maxHeight, Math.round(maxWidth / minVisibleFraction / frameAspect));
        return new Point(width, height);
    }

    /** A column-major 4x4 texture matrix from an Android 3x3 matrix (x, y and translation kept). */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[] {
                values[0 * 3 + 0], values[1 * 3 + 0], 0, values[2 * 3 + 0],
                values[0 * 3 + 1], values[1 * 3 + 1], 0, values[2 * 3 + 1],
                0, 0, 1, 0,
                values[0 * 3 + 2], values[1 * 3 + 2], 0, values[2 * 3 + 2],
        };
    }

    /** The Android 3x3 matrix of a column-major 4x4 texture matrix (its z row and column dropped). */
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] matrix4x4) {
        float[] values = {
                matrix4x4[0 * 4 + 0], matrix4x4[1 * 4 + 0], matrix4x4[3 * 4 + 0],
                matrix4x4[0 * 4 + 1], matrix4x4[1 * 4 + 1], matrix4x4[3 * 4 + 1],
                matrix4x4[0 * 4 + 3], matrix4x4[1 * 4 + 3], matrix4x4[3 * 4 + 3],
        };
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
