package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler a renderer posts its view work to (EglRendererFactory): the main thread's by default. */
public class UiHandler extends Handler {
    public UiHandler() {
        super(Looper.getMainLooper());
    }

    public UiHandler(Looper looper) {
        super(looper);
    }
}
