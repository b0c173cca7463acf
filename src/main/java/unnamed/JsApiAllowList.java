package unnamed;

import android.net.Uri;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hosts whose pages may call the JS bridge: the app's own web hosts (QNWebUrls) and the host
 * of the backend the app is pointed at (the account base URL setting, e.g. the local stand-in).
 */
public final class JsApiAllowList {
    public static final Set<String> ALLOWED_HOSTS = ConcurrentHashMap.newKeySet();

    static {
        ALLOWED_HOSTS.addAll(QNWebUrls.INSTANCE.getALLOWED_HOSTS());
        String backendHost = Uri.parse(AppContextHolder.INSTANCE.getBaseUrl()).getHost();
        if (backendHost != null && !backendHost.isEmpty()) {
            ALLOWED_HOSTS.add(backendHost);
        }
    }

    private JsApiAllowList() {
    }
}
