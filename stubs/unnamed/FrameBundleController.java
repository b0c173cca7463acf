// Stand-in for the frame-bundle renderer's controller (a renderer is not rebuilt): a render view
// with frame bundling asks it whether a frame is ready to show; the stand-in renders none, so no
// frame is ever ready.
package unnamed;

import android.view.View;

public class FrameBundleController {
    public final View view;
    public boolean surfaceAlive = true;

    public FrameBundleController(View view) {
        this.view = view;
    }

    public boolean isFrameReady() {
        return false;
    }

    public void onSurfaceDestroyed() {
        surfaceAlive = false;
    }

    public void release() {
        surfaceAlive = false;
    }
}
