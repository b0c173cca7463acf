package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * The developer credentials screen's model: reads the signed-in session's account id and LiteRPC
 * endpoint, and saves typed ones into the session (the account service keeps its token), which the
 * next start connects with.
 */
public final class LoginCredentialsViewModel extends ViewModel {
    public LoginCredentials getCredentials() {
        AccountService2 service = AccountService2.COMPANION.getInstance();
        String endpoint = service.getMetaLinkEndpoint();
        return new LoginCredentials(service.getAccountId(), endpoint == null ? "" : endpoint);
    }

    /** Blank account ids and endpoints that are not wss URLs are refused; the rest goes to the account service. */
    public void saveCredentials(String accountId, String metaLinkEndpoint, ResultCallback20<Unit> callback) {
        String id = StringsKt.trim((CharSequence) accountId).toString();
        String endpoint = StringsKt.trim((CharSequence) metaLinkEndpoint).toString();
        if (id.isEmpty()) {
            callback.onError(new ServiceError("invalid_account_id", "account id must not be blank"));
            return;
        }
        if (!WebSocketUrls.isValidWssUrl(endpoint)) {
            callback.onError(new ServiceError("invalid_endpoint", "meta link endpoint must be a wss:// URL"));
            return;
        }
        AccountService2 service = AccountService2.COMPANION.getInstance();
        service.updateCredentials(id, service.getAccessToken(), endpoint, callback);
    }
}
