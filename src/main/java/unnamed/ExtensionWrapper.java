/*
 * Null-object delegate over an LwpExtension. Each override checks inner on every call and either
 * passes the call and its argument straight through or returns a neutral value. Object getters
 * (trace key, union id, app tag, access token, sync payload) give null, map and list getters give
 * empty ones, the retry delay gives 0 and restoreToken gives false, and the void callbacks do
 * nothing. The wrapper holds no state beyond inner, so its methods can be called in any order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The extension that LwpManager gives the long link outside the main process: it forwards to the
 * extension it wraps and, when there is none, answers as an extension without tokens or headers.
 */
public class ExtensionWrapper extends LwpExtension {

    /**
     * May be null, and it is fixed at construction, so a wrapper built over null stays inert for
     * its whole life.
     */
    public final LwpExtension inner;

    public ExtensionWrapper(LwpExtension inner) {
        this.inner = inner;
    }

    @Override
    public String getTraceKey() {
        return inner == null ? null : inner.getTraceKey();
    }

    @Override
    public long getRetryDelay() {
        return inner == null ? 0L : inner.getRetryDelay();
    }

    @Override
    public void onTokenInvalid() {
        if (inner != null) {
            inner.onTokenInvalid();
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Collections.emptyMap is immutable, so a caller that tries to add parameters to the
        // unwrapped answer gets UnsupportedOperationException. With an inner extension, the caller
        // gets whatever map that extension returns.
        return inner == null ? Collections.<String, String>emptyMap() : inner.getRequestParams();
    }

    @Override
    public String getUnionId() {
        return inner == null ? null : inner.getUnionId();
    }

    @Override
    public String getAppTag() {
        return inner == null ? null : inner.getAppTag();
    }

    @Override
    public void sendHeartbeat() {
        if (inner != null) {
            inner.sendHeartbeat();
        }
    }

    @Override
    public void refreshSession(ConnectionState result) {
        if (inner != null) {
            inner.refreshSession(result);
        }
    }

    @Override
    public boolean restoreToken() {
        // Short-circuits, so without inner the restore reports false and nothing is called.
        return inner != null && inner.restoreToken();
    }

    @Override
    public void syncToken() {
        if (inner != null) {
            inner.syncToken();
        }
    }

    @Override
    public String getAccessToken2() {
        return inner == null ? null : inner.getAccessToken2();
    }

    @Override
    public List<String> getWhitelistPaths() {
        return inner == null ? Collections.<String>emptyList() : inner.getWhitelistPaths();
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        return inner == null ? Collections.<String, String>emptyMap() : inner.getExtraHeaders();
    }

    @Override
    public byte[] getSyncPayload() {
        return inner == null ? null : inner.getSyncPayload();
    }

    @Override
    public Map<String, String> getHeaders() {
        return inner == null ? Collections.<String, String>emptyMap() : inner.getHeaders();
    }

    @Override
    public Map<String, String> getHeadersWithUa(int appendMode) {
        // appendMode is passed on unchanged; the wrapper does not read it.
        return inner == null ? Collections.<String, String>emptyMap() : inner.getHeadersWithUa(appendMode);
    }
}
