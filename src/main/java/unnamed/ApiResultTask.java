package unnamed;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * The base of the sign-in API's status calls (sign out, revoke access): a call on
 * Auth.GOOGLE_SIGN_IN_API run on the connected SignInServiceClient (play-services-auth keeps its own
 * base package-private).
 */
public abstract class ApiResultTask extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {
    public ApiResultTask(GoogleApiClient client) {
        super(Auth.GOOGLE_SIGN_IN_API, client);
    }
}
