/*
 * A Runnable that, when run, sets the captured SurfaceHolder's fixed buffer size to 1 by 1.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class SurfaceSizeResetter implements Runnable {
    public final SurfaceHolder holder;

    public SurfaceSizeResetter(SurfaceHolder surfaceHolder) {
        this.holder = surfaceHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.setFixedSize(1, 1);
    }
}
