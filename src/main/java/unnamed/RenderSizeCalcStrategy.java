package unnamed;

import android.graphics.Point;

/**
 * How a renderer sizes a video in its view: from the video's size and the frame's (view's) size,
 * the size to draw (McsRenderImpl hands a member view's size calculator to its renderer).
 */
public interface RenderSizeCalcStrategy {
    Point calculate(int videoWidth, int videoHeight, int frameWidth, int frameHeight);
}
