/*
 * Wraps a WebSettingsBoundaryInterface and passes each WebView setting getter and setter through
 * to it. Plain boolean and int values pass unchanged. Richer types are converted at the boundary:
 * the media integrity config is split into a default status and override rules, back-forward cache
 * settings leave as an invocation handler and return through a peer object, and user agent
 * metadata goes through the library's own adapter. The boundary reference is the only state an
 * instance holds.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewBackForwardCacheSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.BackForwardCacheSettings;
import androidx.webkit.UserAgentMetadata;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewMediaIntegrityApiStatusConfig;
import androidx.webkit.internal.BackForwardCacheSettingsImpl;

public class WebSettingsAdapter {
    /**
     * Every call forwards to this reference; the constructor does not check it, so a null only
     * fails on the first use.
     */
    public final WebSettingsBoundaryInterface mBoundaryInterface;

    public WebSettingsAdapter(WebSettingsBoundaryInterface boundaryInterface) {
        this.mBoundaryInterface = boundaryInterface;
    }

    /**
     * Peer factory that copies the maximum page count and timeout from the boundary object into a
     * new BackForwardCacheSettings.
     */
    public static Object createSettingsPeer(WebViewBackForwardCacheSettingsBoundaryInterface bci) {
        BackForwardCacheSettings.Builder builder = new BackForwardCacheSettings.Builder();
        builder.setMaxPagesInCache(bci.getMaxPagesInCache());
        builder.setTimeoutSeconds(bci.getTimeoutInSeconds());
        return builder.build();
    }

    public boolean getOffscreenPreRaster() {
        return this.mBoundaryInterface.getOffscreenPreRaster();
    }

    public boolean getSafeBrowsingEnabled() {
        return this.mBoundaryInterface.getSafeBrowsingEnabled();
    }

    /**
     * Returns the boundary's int unchanged; its bit meanings are not interpreted here.
     */
    public int getDisabledActionModeMenuItems() {
        return this.mBoundaryInterface.getDisabledActionModeMenuItems();
    }

    public boolean getEnterpriseAuthenticationAppLinkPolicyEnabled() {
        return this.mBoundaryInterface.getEnterpriseAuthenticationAppLinkPolicyEnabled();
    }

    public boolean getPaymentRequestEnabled() {
        return this.mBoundaryInterface.getPaymentRequestEnabled();
    }

    /**
     * Returned as a raw int with no range check; the matching setter passes its argument through
     * the same way.
     */
    public int getForceDark() {
        return this.mBoundaryInterface.getForceDark();
    }

    public boolean getHasEnrolledInstrumentEnabled() {
        return this.mBoundaryInterface.getHasEnrolledInstrumentEnabled();
    }

    public boolean isAlgorithmicDarkeningAllowed() {
        return this.mBoundaryInterface.isAlgorithmicDarkeningAllowed();
    }

    public int getSpeculativeLoadingStatus() {
        return this.mBoundaryInterface.getSpeculativeLoadingStatus();
    }

    public int getWebauthnSupport() {
        return this.mBoundaryInterface.getWebauthnSupport();
    }

    public int getForceDarkBehavior() {
        return this.mBoundaryInterface.getForceDarkBehavior();
    }

    public WebViewMediaIntegrityApiStatusConfig getWebViewMediaIntegrityApiStatus() {
        // The default status goes into the Builder's constructor, and the override rules are
        // applied afterwards.
        WebViewMediaIntegrityApiStatusConfig.Builder builder = new WebViewMediaIntegrityApiStatusConfig.Builder(this.mBoundaryInterface.getWebViewMediaIntegrityApiDefaultStatus());
        builder.setOverrideRules(this.mBoundaryInterface.getWebViewMediaIntegrityApiOverrideRules());
        // The config is created from the builder directly rather than through a build call.
        return new WebViewMediaIntegrityApiStatusConfig(builder);
    }

    public int getAttributionBehavior() {
        return this.mBoundaryInterface.getAttributionBehavior();
    }

    public boolean getBackForwardCacheEnabled() {
        return this.mBoundaryInterface.getBackForwardCacheEnabled();
    }

    public UserAgentMetadata getUserAgentMetadata() {
        // Metadata crosses the boundary as a map; the library's own adapter converts both
        // directions, see setUserAgentMetadata.
        return new androidx.webkit.internal.WebSettingsAdapter(this.mBoundaryInterface).getUserAgentMetadata();
    }

    public boolean getIncludeCookiesOnIntercept() {
        return this.mBoundaryInterface.getIncludeCookiesOnIntercept();
    }

    @WebSettingsCompat.ExperimentalBackForwardCacheSettings
    public BackForwardCacheSettings getBackForwardCacheSettings() {
        BackForwardCacheSettings retValue;
        // Wraps the object returned by the boundary so that it can be used as the back-forward
        // cache settings interface.
        WebViewBackForwardCacheSettingsBoundaryInterface boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewBackForwardCacheSettingsBoundaryInterface.class, this.mBoundaryInterface.getBackForwardCacheSettings());
        // Asks the boundary object for its peer, passing createSettingsPeer as the factory that
        // builds one from the boundary's values.
        BackForwardCacheSettings implParent = (BackForwardCacheSettings) boundaryInterface.getOrCreatePeer(() -> createSettingsPeer(boundaryInterface));
        if (implParent != null) {
            retValue = implParent;
        } else {
            // With no peer, a builder with no values set supplies the returned settings.
            retValue = new BackForwardCacheSettings.Builder().build();
        }
        return retValue;
    }

    public void setOffscreenPreRaster(boolean enabled) {
        this.mBoundaryInterface.setOffscreenPreRaster(enabled);
    }

    public void setSafeBrowsingEnabled(boolean enabled) {
        this.mBoundaryInterface.setSafeBrowsingEnabled(enabled);
    }

    public void setDisabledActionModeMenuItems(int menuItems) {
        this.mBoundaryInterface.setDisabledActionModeMenuItems(menuItems);
    }

    public void setEnterpriseAuthenticationAppLinkPolicyEnabled(boolean enabled) {
        this.mBoundaryInterface.setEnterpriseAuthenticationAppLinkPolicyEnabled(enabled);
    }

    public void setPaymentRequestEnabled(boolean enabled) {
        this.mBoundaryInterface.setPaymentRequestEnabled(enabled);
    }

    public void setForceDark(int forceDark) {
        this.mBoundaryInterface.setForceDark(forceDark);
    }

    public void setHasEnrolledInstrumentEnabled(boolean enabled) {
        this.mBoundaryInterface.setHasEnrolledInstrumentEnabled(enabled);
    }

    public void setAlgorithmicDarkeningAllowed(boolean allow) {
        this.mBoundaryInterface.setAlgorithmicDarkeningAllowed(allow);
    }

    public void setSpeculativeLoadingStatus(int speculativeLoadingStatus) {
        this.mBoundaryInterface.setSpeculativeLoadingStatus(speculativeLoadingStatus);
    }

    public void setWebauthnSupport(int support) {
        this.mBoundaryInterface.setWebauthnSupport(support);
    }

    public void setForceDarkBehavior(int forceDarkBehavior) {
        this.mBoundaryInterface.setForceDarkBehavior(forceDarkBehavior);
    }

    public void setWebViewMediaIntegrityApiStatus(WebViewMediaIntegrityApiStatusConfig webViewMediaIntegrityApiStatus) {
        // Sends the config as its two parts, so a null config throws before anything reaches the
        // boundary.
        this.mBoundaryInterface.setWebViewMediaIntegrityApiStatus(webViewMediaIntegrityApiStatus.getDefaultStatus(), webViewMediaIntegrityApiStatus.getOverrideRules());
    }

    public void setAttributionBehavior(int attributionBehavior) {
        this.mBoundaryInterface.setAttributionBehavior(attributionBehavior);
    }

    public void setBackForwardCacheEnabled(boolean enabled) {
        this.mBoundaryInterface.setBackForwardCacheEnabled(enabled);
    }

    @WebSettingsCompat.ExperimentalBackForwardCacheSettings
    public void setBackForwardCacheSettings(BackForwardCacheSettings settings) {
        // The settings are wrapped in the library's implementation and then in an invocation
        // handler before crossing the boundary.
        this.mBoundaryInterface.setBackForwardCacheSettings(BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new BackForwardCacheSettingsImpl(settings)));
    }

    public void setUserAgentMetadata(UserAgentMetadata metadata) {
        // A new library adapter is created for each call; it keeps no state between calls.
        new androidx.webkit.internal.WebSettingsAdapter(this.mBoundaryInterface).setUserAgentMetadata(metadata);
    }

    public void setHyperlinkContextMenuItems(int items) {
        // This class has a setter for this value but no getter.
        this.mBoundaryInterface.setHyperlinkContextMenuItems(items);
    }

    public void setIncludeCookiesOnIntercept(boolean enabled) {
        // Decides whether cookies are included when requests are intercepted, forwarded unchanged
        // like the other boolean settings.
        this.mBoundaryInterface.setIncludeCookiesOnIntercept(enabled);
    }
}
