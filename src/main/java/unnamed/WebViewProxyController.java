package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;

public class WebViewProxyController extends AbstractProxyController {

    @ExposedForTesting
    public static String[][] toRulePairs(List<ProxySettings.Rule> rules) {
        String[][] rulePairs = new String[rules.size()][2];
        for (int i = 0; i < rules.size(); ++i) {
            rulePairs[i][0] = rules.get(i).schemeFilter;
            rulePairs[i][1] = rules.get(i).url;
        }
        return rulePairs;
    }

    @Override
    public void setProxyOverride2(ProxySettings config, Executor executor,
                                  Runnable listener) {
        final BoundaryFeature apiCallMode =
                WebViewFeatureSupport.PROXY_OVERRIDE;
        final BoundaryFeature apiSupportsBlockingMethod =
                WebViewFeatureSupport.PROXY_OVERRIDE_REVERSE_BYPASS;
        String[][] rulePairs = toRulePairs(
                Collections.unmodifiableList(config.proxyRules));
        String[] bypassRules = Collections.unmodifiableList(
                config.bypassRules).toArray(new String[0]);
        // The plain boundary call cannot carry reverseBypass, so it is used only when reverse
        // bypass is off.
        if (apiCallMode.isSupported()
                && !config.reverseBypass) {
            getProxyController().setProxyOverride(
                    rulePairs, bypassRules, listener, executor);
        } else { // reverse bypass requires the extended boundary call
            // Reverse bypass needs both features. This branch also throws when the basic proxy
            // override itself is unsupported.
            if (apiCallMode.isSupported()
                    && apiSupportsBlockingMethod.isSupported()) {
                getProxyController().setProxyOverride(rulePairs, bypassRules, listener, executor,
                        config.reverseBypass);
            } else {
                throw WebViewFeatureSupport.unsupportedOperationException();
            }
        }
    }

    @Override
    public void clearProxyOverride2(Executor executor,
                                    Runnable listener) {
        final BoundaryFeature apiCallMode =
                WebViewFeatureSupport.PROXY_OVERRIDE;
        if (apiCallMode.isSupported()) {
            // This throws UnsupportedOperationException from the helper if the override feature is
            // missing.
            getProxyController().clearProxyOverride(listener, executor);
        } else {
            throw WebViewFeatureSupport.unsupportedOperationException();
        }
    }

    /**
     * The boundary controller is fetched on first use and cached in the field.
     */
    public final ProxyControllerBoundaryInterface getProxyController() {
        if (proxyController == null) {
            proxyController = WebViewGlue.LazyFactory.INSTANCE
                    .getProxyController();
        }
        return proxyController;
    }

    public ProxyControllerBoundaryInterface proxyController;
}
