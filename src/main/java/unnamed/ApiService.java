package unnamed;

import android.os.IBinder;

/**
 * Client-side binder proxy of the sign-in service (ISignInService), as SignInServiceClient creates
 * it; the served one (auth's zbs) has a package-private constructor.
 */
public final class ApiService extends RemoteServiceProxy {
    public ApiService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }
}
