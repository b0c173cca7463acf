package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The module-install service's connection, which ModuleInstallClientBuilder builds for
 * ModuleInstallClient's API. Its service is InstallService.
 */
public final class InstallServiceClient extends GmsClient<InstallService> {
    public InstallServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        super(context, looper, 308, settings, callbacks, failedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return InstallService.DESCRIPTOR;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ModuleInstallFeatures.FEATURES;
    }

    @Override
    public final InstallService createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(InstallService.DESCRIPTOR);
        return local instanceof InstallService ? (InstallService) local : new InstallService(binder);
    }
}
