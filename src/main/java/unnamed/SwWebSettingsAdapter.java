/*
 * Adapts service worker web settings to the compat API. The backing object is either the framework
 * ServiceWorkerWebSettings or a support-library boundary interface, depending on which constructor
 * was used. Each side is converted lazily from the other on first use through
 * WebViewGlueCommunicator's converter and then cached. Content, file, network and cache settings
 * go to the framework object. The cookie-intercept setting goes through the boundary interface and
 * is allowed only when COOKIE_INTERCEPT is supported, otherwise it throws. The requested-with
 * allow list is ignored on set and reported as empty.
 */
package unnamed;

import android.webkit.ServiceWorkerWebSettings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import org.chromium.support_lib_boundary.ServiceWorkerWebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.ServiceWorkerWebSettingsCompat;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class SwWebSettingsAdapter extends ServiceWorkerWebSettingsCompat {
    /**
     * Null when built from an InvocationHandler, until getFrameworkSettings fills it in.
     */
    public ServiceWorkerWebSettings frameworkSettings;
    /**
     * Null when built from framework settings, until the first boundary access.
     */
    public ServiceWorkerWebSettingsBoundaryInterface boundaryInterface;

    public SwWebSettingsAdapter(ServiceWorkerWebSettings frameworkSettings) {
        this.frameworkSettings = frameworkSettings;
    }

    @Override
    public boolean getAllowContentAccess() {
        return getFrameworkSettings().getAllowContentAccess();
    }

    @Override
    public boolean getAllowFileAccess() {
        return getFrameworkSettings().getAllowFileAccess();
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return getFrameworkSettings().getBlockNetworkLoads();
    }

    @Override
    public int getCacheMode() {
        return getFrameworkSettings().getCacheMode();
    }

    @Override
    @Deprecated(forRemoval = true)
    public Set<String> getRequestedWithHeaderOriginAllowList() {
        // Always empty, since the setter below discards its argument.
        return Collections.emptySet();
    }

    @Override
    public boolean isIncludeCookiesOnShouldInterceptRequestEnabled() {
        // The feature is checked before getBoundaryInterface, so an unsupported WebView throws
        // without any conversion being attempted.
        if (WebViewFeatureInternal.COOKIE_INTERCEPT.isSupported()) {
            return getBoundaryInterface().getIncludeCookiesOnIntercept();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override
    public void setAllowContentAccess(boolean z) {
        getFrameworkSettings().setAllowContentAccess(z);
    }

    @Override
    public void setAllowFileAccess(boolean z) {
        getFrameworkSettings().setAllowFileAccess(z);
    }

    @Override
    public void setBlockNetworkLoads(boolean z) {
        getFrameworkSettings().setBlockNetworkLoads(z);
    }

    @Override
    public void setCacheMode(int i) {
        getFrameworkSettings().setCacheMode(i);
    }

    @Override
    public void setIncludeCookiesOnShouldInterceptRequestEnabled(boolean z) {
        if (WebViewFeatureInternal.COOKIE_INTERCEPT.isSupported()) {
            getBoundaryInterface().setIncludeCookiesOnIntercept(z);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override
    @Deprecated(forRemoval = true)
    public void setRequestedWithHeaderOriginAllowList(Set<String> set) {
    }

    public final ServiceWorkerWebSettingsBoundaryInterface getBoundaryInterface() {
        if (this.boundaryInterface == null) {
            // Converts the framework object into an invocation handler, casts it to the boundary
            // interface and caches it. This relies on frameworkSettings being set, which the
            // framework constructor does.
            this.boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(ServiceWorkerWebSettingsBoundaryInterface.class, WebViewGlueCommunicator.getCompatConverter().convertServiceWorkerSettings(this.frameworkSettings));
        }
        return this.boundaryInterface;
    }

    @RequiresApi(24)
    public final ServiceWorkerWebSettings getFrameworkSettings() {
        if (this.frameworkSettings == null) {
            // The reverse path takes the handler behind the boundary proxy and converts it to
            // framework settings. Proxy.getInvocationHandler throws IllegalArgumentException if
            // boundaryInterface is not a proxy.
            this.frameworkSettings = WebViewGlueCommunicator.getCompatConverter().convertServiceWorkerSettings(Proxy.getInvocationHandler(this.boundaryInterface));
        }
        return this.frameworkSettings;
    }

    public SwWebSettingsAdapter(InvocationHandler handler) {
        // Only the boundary side is set here; the framework side is built on first use.
        this.boundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(ServiceWorkerWebSettingsBoundaryInterface.class, handler);
    }
}
