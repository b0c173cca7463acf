package unnamed;

import android.os.IBinder;

/**
 * Client-side binder proxy of the account-transfer service (IAccountTransferService), as
 * AccountTransferClient creates it; the served one (auth-base's zzau) has a package-private
 * constructor.
 */
public final class AuthService extends RemoteServiceProxy {
    public AuthService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
    }
}
