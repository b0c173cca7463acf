/*
 * Implements the androidx ProxyController on top of the WebView glue layer. setProxyOverride
 * flattens a ProxyConfig into string arrays and picks the boundary call the installed WebView
 * supports. clearProxyOverride removes the override. Both throw UnsupportedOperationException when
 * a needed feature is missing. The boundary controller is fetched from the glue factory on first
 * use and then kept.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import androidx.annotation.VisibleForTesting;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class WebViewProxyController extends ProxyController {

    @VisibleForTesting
    public static String[][] toRulePairs(List<ProxyConfig.ProxyRule> rules) {
        String[][] rulePairs = new String[rules.size()][2];
        for (int i = 0; i < rules.size(); ++i) {
            rulePairs[i][0] = rules.get(i).getSchemeFilter();
            rulePairs[i][1] = rules.get(i).getUrl();
        }
        return rulePairs;
    }

    @Override
    public void setProxyOverride(ProxyConfig config, Executor executor,
                                  Runnable listener) {
        final ApiFeature apiCallMode =
                WebViewFeatureInternal.PROXY_OVERRIDE;
        final ApiFeature apiSupportsBlockingMethod =
                WebViewFeatureInternal.PROXY_OVERRIDE_REVERSE_BYPASS;
        String[][] rulePairs = toRulePairs(
                Collections.unmodifiableList(config.getProxyRules()));
        String[] bypassRules = Collections.unmodifiableList(
                config.getBypassRules()).toArray(new String[0]);
        // Without reverse bypass, the four-argument call is used whenever proxy override is
        // supported.
        if (apiCallMode.isSupported()
                && !config.isReverseBypassEnabled()) {
            getProxyController().setProxyOverride(
                    rulePairs, bypassRules, listener, executor);
        } else { // reverse bypass requires the extended boundary call
            // Also reached when reverse bypass is off but proxy override is unsupported; that case
            // fails the first check here and throws.
            if (apiCallMode.isSupported()
                    && apiSupportsBlockingMethod.isSupported()) {
                getProxyController().setProxyOverride(rulePairs, bypassRules, listener, executor,
                        config.isReverseBypassEnabled());
            } else {
                throw WebViewFeatureInternal.getUnsupportedOperationException();
            }
        }
    }

    @Override
    public void clearProxyOverride(Executor executor,
                                    Runnable listener) {
        final ApiFeature apiCallMode =
                WebViewFeatureInternal.PROXY_OVERRIDE;
        if (apiCallMode.isSupported()) {
            getProxyController().clearProxyOverride(listener, executor);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    /**
     * Fetched lazily, so the glue factory is only contacted once a proxy method actually runs.
     */
    public final ProxyControllerBoundaryInterface getProxyController() {
        if (proxyController == null) {
            proxyController = WebViewGlueCommunicator.getFactory()
                    .getProxyController();
        }
        return proxyController;
    }

    public ProxyControllerBoundaryInterface proxyController;
}
