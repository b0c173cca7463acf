/*
 * Restarts the Lwp component when reset is called. Outside debug mode, reset re-runs
 * initialisation on the main thread. In debug mode, it requests a Gaea reset when checkGaeaReset
 * reports false, then exits the process after RESTART_DELAY_MS.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LwpController implements Resettable {

    public final static int RESTART_DELAY_MS = 500;

    public Context context;

    public boolean initializing = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LwpController(Context context) {
        this.context = context;
    }

    @Override
    public void reset() {
        LwpLogger.logInfoMessage("Lwp will reset cause of gaea problem");
        if (!IpcPushManager.getInstance().isDebugMode()) {
            initialize();
            return;
        }
        if (!IpcPushManager.getInstance().checkGaeaReset()) {
            GaeaResetHelper.requestReset();
        }
        // The exit is posted to the main looper with a delay rather than called at once, so reset
        // returns before the process ends.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, RESTART_DELAY_MS);
    }

    public final void initialize() {
        // While an earlier posted initialisation is still pending, another call only logs and
        // returns, so at most one run is queued; the flag clears only after that run completes on
        // the main thread.
        if (initializing) {
            LwpLogger.logInfoMessage("Lwp init cause of gaea");
            return;
        }
        initializing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GaeaResetHelper.requestReset();
                LwpManager2.initialize(context, null);
                initializing = false;
            }
        });
    }
}
