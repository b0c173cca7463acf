/*
 * Hostname verifier bound to one host. verify ignores the hostname it is given and asks the
 * platform default verifier whether the session matches the stored host.
 */
package unnamed;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PinnedHostnameVerifier implements HostnameVerifier {
    public String host;

    public PinnedHostnameVerifier(String hostname) {
        host = hostname;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both hosts are non-empty and identical. An empty or null host makes an
        // instance unequal even to itself.
        if (TextUtils.isEmpty(host) || !(o instanceof PinnedHostnameVerifier)) {
            return false;
        }
        String email = ((PinnedHostnameVerifier) o).host;
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        return host.equals(email);
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(host, session);
    }
}
