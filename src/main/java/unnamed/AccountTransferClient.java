package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AccountTransferClient extends RemoteServiceClient {
    public final Bundle extras;

    public AccountTransferClient(final Context context, final Looper looper, final ClientConfig settings, final TransferOptions options,
                                 final GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                 final GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The listeners are cast to the base class types; one that does not implement them throws
        // ClassCastException.
        super(context, looper, 128, settings, (ConnectionCallback) connectionCallbacks, (ConnectionFailedListener) failedListener);
        // Null options give an empty Bundle, so getExtras never returns null.
        if (options == null) {
            this.extras = new Bundle();
        }
        else {
            this.extras = options.toBundle();
        }
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    @Override
    public final String getServiceInterfaceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService";
    }

    @Override
    public final String getServiceAction() {
        return "com.google.android.gms.auth.api.accounttransfer.service.START";
    }

    @Override
    public final boolean requiresAccount() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder in this process yields its local AuthService directly; otherwise the binder is
        // wrapped in a new AuthService.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
        if (queryLocalInterface instanceof AuthService) {
            return (AuthService)queryLocalInterface;
        }
        return new AuthService(binder);
    }
}
