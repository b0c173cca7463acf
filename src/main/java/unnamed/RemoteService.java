/*
 * Tells the GmsClient base how to reach the SMS retriever service: the interface descriptor, the
 * action that starts the service, and the lowest service APK version it accepts.
 * createServiceInterface turns the bound binder into a RemoteStub for calls.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The SMS retriever service's connection, which SmsClientBuilder builds for ServiceBridge's API.
 * Its service is RemoteStub.
 */
public final class RemoteService extends GmsClient<RemoteStub> {
    /**
     * RemoteStub hands the same descriptor to its proxy base, and it is used here for the
     * local-interface lookup, so both refer to one service interface.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";

    public RemoteService(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        super(context, looper, 126, settings, callbacks, failedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final RemoteStub createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // An object already registered in this process under the descriptor is reused only if it
        // is a RemoteStub; any other binder is wrapped in a new proxy.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof RemoteStub ? (RemoteStub) local : new RemoteStub(binder);
    }
}
