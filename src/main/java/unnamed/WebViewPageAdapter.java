package unnamed;

import androidx.webkit.Page;
import androidx.webkit.WebNavigationClient;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * The WebView-provided implementation of {@link Page}.
 */
@WebNavigationClient.ExperimentalNavigationCallback
public class WebViewPageAdapter implements Page {

    private final WebViewPageBoundaryInterface mPageBoundaryInterface;

    public WebViewPageAdapter(WebViewPageBoundaryInterface pageBoundaryInterface) {
        mPageBoundaryInterface = pageBoundaryInterface;
    }

    /**
     * Creates a new instance that delegates API calls to the provided {@link WebViewPageBoundaryInterface}
     * impl.
     */
    public static Object create(WebViewPageBoundaryInterface pageBoundaryInterface) {
        return new WebViewPageAdapter(pageBoundaryInterface);
    }

    /**
     * Creates instance that delegates API calls to the provided {@link InvocationHandler} impl.
     */
    public static Page createFromHandler(InvocationHandler pageBoundaryInterfaceHandler) {
        // Wraps the handler as the boundary interface the adapter delegates to.
        final WebViewPageBoundaryInterface pageBoundaryInterfaceImpl =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewPageBoundaryInterface.class,
                        pageBoundaryInterfaceHandler);
        // getOrCreatePeer returns the adapter already attached to this boundary object if there is
        // one. The lambda runs only when none exists, so repeated calls give the same instance.
        return Objects.requireNonNull((Page) pageBoundaryInterfaceImpl.getOrCreatePeer(()
                ->new WebViewPageAdapter(pageBoundaryInterfaceImpl)));
    }


}
