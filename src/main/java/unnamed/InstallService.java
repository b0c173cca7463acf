package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zae;
import com.google.android.gms.common.moduleinstall.internal.zah;

/**
 * Client-side binder proxy of the module-install service, with the calls that ModuleInstallClient's
 * remote calls make (one-way transactions 1, 2, 3, 4 and 6).
 */
public final class InstallService extends RemoteServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";

    public InstallService(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** Asks whether the requested modules are available; answered on the callback's availability method. */
    public final void sendRequest(zae callback, ApiFeatureRequest request) throws RemoteException {
        send(1, callback, request, null);
    }

    /** Installs the requested modules; progress goes to listener when it is not null. */
    public final void submitFeatureRequest(zae callback, ApiFeatureRequest request, zah listener) throws RemoteException {
        send(2, callback, request, listener);
    }

    public final void getInstallIntent(zae callback, ApiFeatureRequest request) throws RemoteException {
        send(3, callback, request, null);
    }

    public final void releaseModules(IStatusCallback callback, ApiFeatureRequest request) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callback);
        ParcelUtils.writeParcelable(parcel, request);
        transactVoid(4, parcel);
    }

    public final void unregisterListener(IStatusCallback callback, zah listener) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callback);
        ParcelUtils.writeStrongInterface(parcel, listener);
        transactVoid(6, parcel);
    }

    private void send(int code, zae callback, ApiFeatureRequest request, zah listener) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callback);
        ParcelUtils.writeParcelable(parcel, request);
        if (code == 2) {
            ParcelUtils.writeStrongInterface(parcel, listener);
        }
        transactVoid(code, parcel);
    }
}
