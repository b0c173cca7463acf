/*
 * Adapts a safe-browsing response from either of two sources, the platform SafeBrowsingResponse or
 * the WebView provider's support-library boundary interface, to the SafeBrowsingResponseCompat
 * API. Each constructor fills one of the two fields, and the getters lazily convert from the other
 * one and cache the result. Each action uses the platform object when the framework supports the
 * feature, otherwise the boundary object when the installed WebView supports it, and otherwise
 * throws UnsupportedOperationException.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;
import androidx.annotation.RequiresApi;
import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class SafeBrowsingResponseAdapter extends SafeBrowsingResponseCompat {
    public SafeBrowsingResponse mFrameworkResponse;
    public SafeBrowsingResponseBoundaryInterface mSupportResponse;

    public SafeBrowsingResponseAdapter(SafeBrowsingResponse frameworkResponse) {
        mFrameworkResponse = frameworkResponse;
    }

    public SafeBrowsingResponseAdapter(InvocationHandler invocationHandler) {
        // Turns the provider's invocation handler into a proxy that implements the boundary
        // interface.
        mSupportResponse = BoundaryInterfaceReflectionUtil.castToSuppLibClass(SafeBrowsingResponseBoundaryInterface.class,
                invocationHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void backToSafety(boolean report) {
        ApiFeature.O_MR1 feature_backToSafety = WebViewFeatureInternal.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY;
        // The framework path is tried first; an adapter built from a handler is converted into a
        // platform object only when this branch is reached.
        if (feature_backToSafety.isSupportedByFramework()) {
            getFrameworkResponse().backToSafety(report);
        } else if (feature_backToSafety.isSupportedByWebView()) {
            getSupportResponse().backToSafety(report);
        } else {
            // Throw unsupported.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void proceed(boolean report) {
        ApiFeature.O_MR1 feature_proceed = WebViewFeatureInternal.SAFE_BROWSING_RESPONSE_PROCEED;
        if (feature_proceed.isSupportedByFramework()) {
            getFrameworkResponse().proceed(report);
        } else if (feature_proceed.isSupportedByWebView()) {
            getSupportResponse().proceed(report);
        } else {
            // Throw unsupported.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showInterstitial(boolean allowReporting) {
        ApiFeature.O_MR1 feature_showInterstitial = WebViewFeatureInternal.SAFE_BROWSING_RESPONSE_SHOW_INTERSTITIAL;
        // Same three-way choice as backToSafety; allowReporting is passed through unchanged.
        if (feature_showInterstitial.isSupportedByFramework()) {
            getFrameworkResponse().showInterstitial(allowReporting);
        } else if (feature_showInterstitial.isSupportedByWebView()) {
            getSupportResponse().showInterstitial(allowReporting);
        } else {
            // Throw unsupported.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }


    public final SafeBrowsingResponseBoundaryInterface getSupportResponse() {
        // On first use this is built from the platform response through the WebView provider's
        // converter and then cached, so mFrameworkResponse must be set whenever this field is
        // still null.
        if (mSupportResponse == null) {
            mSupportResponse = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    SafeBrowsingResponseBoundaryInterface.class,
                    WebViewGlueCommunicator.getCompatConverter().convertSafeBrowsingResponse(mFrameworkResponse));
        }

        return mSupportResponse;
    }

    @RequiresApi(27)
    public final SafeBrowsingResponse getFrameworkResponse() {
        if (mFrameworkResponse == null) {
            // Reached only for adapters built from an invocation handler:
            // Proxy.getInvocationHandler needs mSupportResponse to be a proxy instance and throws
            // IllegalArgumentException otherwise.
            mFrameworkResponse = WebViewGlueCommunicator.getCompatConverter().convertSafeBrowsingResponse(
                    Proxy.getInvocationHandler(mSupportResponse));
        }

        return mFrameworkResponse;
    }
}
