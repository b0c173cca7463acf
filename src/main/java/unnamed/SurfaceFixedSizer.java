/*
 * Runnable that, when run, fixes the holder's surface buffer size at 1 by 1 pixel.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class SurfaceFixedSizer implements Runnable {
    public final SurfaceHolder holder;

    public SurfaceFixedSizer(SurfaceHolder surfaceHolder) {
        this.holder = surfaceHolder;
    }

    @Override
    public final void run() {
        this.holder.setFixedSize(1, 1);
    }
}
