/*
 * A Handler on the given looper that runs queued LockedStatusTask messages against the
 * GacStateManager and rethrows posted exceptions on the looper's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.GacStateManager;

public final class StateManagerHandler extends LooperHandler {

    public final GacStateManager stateManager;

    public StateManagerHandler(GacStateManager stateManager, Looper looper) {
        super(looper);
        this.stateManager = stateManager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // For what 1, obj must be a LockedStatusTask, which is run against the stored state
            // manager.
            case 1:
                ((LockedStatusTask) message.obj).runIfMatching(stateManager);
                return;
            case 2:
                // For what 2, obj is a RuntimeException, rethrown here so that it surfaces on the
                // looper's thread and not the thread that posted it.
                throw (RuntimeException) message.obj;
            default:
                // Unknown ids are logged and dropped.
                Log.w("GACStateManager", "Unknown message id: " + message.what);
                return;
        }
    }
}
