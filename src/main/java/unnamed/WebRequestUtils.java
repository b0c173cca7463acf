package unnamed;

import android.webkit.WebResourceRequest;

public class WebRequestUtils {

    public static c8d wrapRequest(WebResourceRequest webResourceRequest) {
        return g9d.a.a.k(webResourceRequest);
    }

    public static boolean isRedirect(WebResourceRequest request) {
        // getClass() on f9d.u throws if that field is null.
        f9d.u.getClass();
        return request.isRedirect();
    }
}
