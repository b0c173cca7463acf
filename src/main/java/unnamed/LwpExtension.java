package unnamed;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The long link's extension, the app's side of the link (its tokens, headers,
 * endpoints and the callbacks the link reports to). LwpManager builds the class that the
 * "lwp.extension" metadata names through its public Context constructor (AuthRequestConfig is the
 * app's); the engine's connections, Gaea and Aladdin read it. Not infra's AppContext, the IPC
 * layer's application-context singleton, which the first commit names the same.
 */
public abstract class LwpExtension {

    // What the app's extension (AuthRequestConfig) implements.

    public abstract String getTraceKey();

    public abstract long getRetryDelay();

    public abstract void onTokenInvalid();

    public abstract Map<String, String> getRequestParams();

    public abstract String getUnionId();

    public abstract String getAppTag();

    /** The link's heartbeat went out. */
    public abstract void sendHeartbeat();

    public abstract void refreshSession(ConnectionState result);

    /** Hands a stored token to the link; false when there is none. */
    public abstract boolean restoreToken();

    /** Hands the current token to the link, whatever it is. */
    public abstract void syncToken();

    public abstract String getAccessToken2();

    public abstract List<String> getWhitelistPaths();

    public abstract Map<String, String> getExtraHeaders();

    public abstract byte[] getSyncPayload();

    public abstract Map<String, String> getHeaders();

    public abstract Map<String, String> getHeadersWithUa(int appendMode);

    /** Sees a response of the link (AuthRequestConfig's takes none); the engine names no caller. */
    public void handleResult(ZipRequest response) {
    }

    // What the engine reads with nothing for an extension to change: no endpoint of its own (the
    // route selector's hold), no proxy, no push routes, no flags.

    public String getSessionKey() {
        return getTraceKey();
    }

    public URI getMainUri() {
        return null;
    }

    public URI getUploadUri() {
        return null;
    }

    public URI getSlaverUri() {
        return null;
    }

    public URI getQuicUri() {
        return null;
    }

    /** The route lookup's base url (AladdinClient); none by default. */
    public URI getBaseUrl() {
        return null;
    }

    /** Extra values the app gives the link, such as the route lookup's "app-key"; none by default. */
    public Map<String, String> getExtras() {
        return null;
    }

    /** Process-wide link options the app gives (ConnectionManager hands them to GlobalOptions); none by default. */
    public Map<String, String> getOptions() {
        return null;
    }

    /** The route lookup's HTTP address (RouterManager.lookupOverHttp); the base url by default. */
    public URI getLookupUri(boolean ipv6) {
        return getBaseUrl();
    }

    public ProxySetting getProxySetting() {
        return null;
    }

    public String getHost() {
        return null;
    }

    public Map<Integer, String> getPushPathMap() {
        return null;
    }

    public Map<String, Integer> getPushRouteMap() {
        return null;
    }

    public int getXpnFlag() {
        return 0;
    }

    public String getRegion() {
        return null;
    }

    public String getLatestCertId() {
        return null;
    }

    /** The server environment a debug build names for the route lookup; none by default. */
    public String getEnv() {
        return null;
    }

    public long getOrgId() {
        return 0L;
    }

    // What the link reports; an extension that acts on it overrides these.

    public void reportDeviceInvalid() {
    }

    public void reportAccountInvalid() {
    }

    public void reportBackground() {
    }

    public void onAliasInvalid() {
    }

    public void invalidateDevToken() {
    }

    public void invalidateAccountToken() {
    }

    public void refresh() {
    }

    public void reportTimeout() {
    }

    public void onConnectTimeout() {
    }

    public void reportStatus(RegisterStatus.StatusCode code) {
    }

    public void reportState(AccountState.Code code) {
    }
}
