package unnamed;

import com.google.android.gms.common.api.internal.f;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/**
 * Delivers one ModuleInstallStatusUpdate to an InstallStatusObserver listener. The stub argument
 * is not kept.
 */
public final class ModuleInstallStatusCallback implements f.b {
    public final ModuleInstallStatusUpdate moduleInstallStatus;

    public ModuleInstallStatusCallback(StatusListenerStub stub, ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
        moduleInstallStatus = moduleInstallStatusUpdate;
    }

    /**
     * The listener must be an InstallStatusObserver, or the cast throws.
     */
    @Override
    public final void a(Object listener) {
        ((InstallStatusObserver) listener).onStatusUpdated(moduleInstallStatus);
    }

    @Override
    public final void b() {
    }
}
