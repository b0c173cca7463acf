/*
 * Supplies the Play services GmsClient base with what it needs to reach the account-transfer
 * service: the start action, the service descriptor, the extras Bundle sent with each service
 * request, and a conversion from the bound binder to an AuthService in createServiceInterface. The
 * options are read once, in the constructor, into the extras Bundle. The client also asks for an
 * account and sets a minimum service APK version.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class AccountTransferClient extends GmsClient {
    /**
     * Set once in the constructor and returned as this same instance by every
     * getGetServiceRequestExtraArgs call.
     */
    public final Bundle extras;

    public AccountTransferClient(final Context context, final Looper looper, final ClientSettings settings, final zzr options,
                                 final GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                 final GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The listeners are handed on as the base client's listener types.
        super(context, looper, 128, settings, (ConnectionCallbacks) connectionCallbacks, (OnConnectionFailedListener) failedListener);
        // Null options give an empty Bundle, so the extra args are never null.
        if (options == null) {
            this.extras = new Bundle();
        }
        else {
            // The Bundle returned by zza is stored as given.
            this.extras = options.zza();
        }
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        // createServiceInterface queries the binder with this same string, so the two values must
        // stay equal.
        return "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.accounttransfer.service.START";
    }

    @Override
    public final boolean requiresAccount() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // The lowest service APK version this client accepts.
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        // A null binder yields null and no wrapper.
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when one is registered on the binder under
        // this descriptor, for example in the same process; otherwise it returns null, which fails
        // the instanceof check.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
        if (queryLocalInterface instanceof AuthService) {
            return (AuthService)queryLocalInterface;
        }
        // Any other binder, including one whose local interface has some other type, is wrapped in
        // a new AuthService.
        return new AuthService(binder);
    }
}
