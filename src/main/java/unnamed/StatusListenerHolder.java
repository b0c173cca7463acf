package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/** The binder that the module-install service sends status updates to; each goes to the held listener. */
public final class StatusListenerHolder extends com.google.android.gms.common.moduleinstall.internal.zag {
    private final ListenerHolder holder;

    public StatusListenerHolder(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void zab(ModuleInstallStatusUpdate update) {
        holder.notifyListener(new ModuleInstallStatusCallback(this, update));
    }
}
