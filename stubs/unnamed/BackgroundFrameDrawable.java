// Stand-in for the OWT renderer's background frame (a renderer is not rebuilt): the drawable a
// render view shows behind its video, drawn at the surface's size when a canvas is given.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BackgroundFrameDrawable extends Drawable {
    public final Drawable drawable;
    public final FrameControl frameControl;
    public int surfaceWidth;
    public int surfaceHeight;

    public BackgroundFrameDrawable(Drawable drawable, FrameControl frameControl) {
        this.drawable = drawable;
        this.frameControl = frameControl;
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            drawable.setBounds(0, 0, surfaceWidth, surfaceHeight);
            drawable.draw(canvas);
        }
    }

    public void recycle() {
        drawable.setCallback(null);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
