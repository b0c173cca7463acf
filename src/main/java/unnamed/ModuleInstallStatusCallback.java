package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/**
 * Delivers one ModuleInstallStatusUpdate to an InstallStatusListener. The stub argument
 * is not kept.
 */
public final class ModuleInstallStatusCallback implements ListenerHolder.Notifier {
    public final ModuleInstallStatusUpdate moduleInstallStatus;

    public ModuleInstallStatusCallback(com.google.android.gms.common.moduleinstall.internal.zag stub, ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
        moduleInstallStatus = moduleInstallStatusUpdate;
    }

    /**
     * The listener must be an InstallStatusListener, or the cast throws.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((InstallStatusListener) listener).onInstallStatusUpdated(moduleInstallStatus);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
