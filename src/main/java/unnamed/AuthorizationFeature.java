package unnamed;

import com.google.android.gms.common.Feature;

/**
 * The service feature that AuthorizationClient.authorize asks for (play-services-auth keeps its
 * feature table internal).
 */
public final class AuthorizationFeature {
    public static final Feature AUTHORIZATION = new Feature("auth_api_credentials_authorize", 1L);

    private AuthorizationFeature() {
    }
}
