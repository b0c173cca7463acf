package unnamed;

import android.net.Uri;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The hosts whose pages may call the JS bridge: the app's own web hosts (QNWebUrls) and the host
 * of the backend the app is pointed at (the account base URL setting),
 * read at each check, as the setting can change while the app runs.
 */
public final class JsApiAllowList {
    public static final Set<String> ALLOWED_HOSTS = new AbstractSet<String>() {
        private final Set<String> appHosts = new LinkedHashSet<>(QNWebUrls.INSTANCE.getALLOWED_HOSTS());

        private Set<String> current() {
            Set<String> hosts = new LinkedHashSet<>(appHosts);
            String backendHost = Uri.parse(AppContextHolder.INSTANCE.getBaseUrl()).getHost();
            if (backendHost != null && !backendHost.isEmpty()) {
                hosts.add(backendHost);
            }
            return hosts;
        }

        @Override
        public boolean contains(Object host) {
            return appHosts.contains(host) || current().contains(host);
        }

        @Override
        public Iterator<String> iterator() {
            return current().iterator();
        }

        @Override
        public int size() {
            return current().size();
        }
    };

    private JsApiAllowList() {
    }
}
