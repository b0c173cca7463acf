package unnamed;

import java.util.Map;

/**
 * What another process answers about the long link's session when IpcPushManager asks (the
 * provider, or the first registered client's DeviceCallback): tokens, auth headers and bytes,
 * the cached headers of a connection kind, extras, the org id and the xpn value.
 */
public interface IpcDataSource {
    String getAccessToken();

    Map<String, String> getAuthHeaders();

    byte[] getAuthBytes();

    Map<String, String> getCacheHeaders(int type);

    Map<String, String> getExtras();

    long getOrgId();

    String getRefreshToken();

    int getXpn(int defaultValue);
}
