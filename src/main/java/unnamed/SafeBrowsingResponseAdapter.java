package unnamed;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;
import androidx.annotation.RequiresApi;

/**
 * Holds either a framework response or a support boundary object. After construction exactly one
 * is set, and the other is built lazily on first use.
 */
public class SafeBrowsingResponseAdapter extends SafeBrowsingResponseBase {
    public SafeBrowsingResponse mFrameworkResponse;
    public SafeBrowsingResponseBoundaryInterface mSupportResponse;

    public SafeBrowsingResponseAdapter(SafeBrowsingResponse frameworkResponse) {
        mFrameworkResponse = frameworkResponse;
    }

    public SafeBrowsingResponseAdapter(InvocationHandler invocationHandler) {
        mSupportResponse = BoundaryBridge.createProxy(SafeBrowsingResponseBoundaryInterface.class,
                invocationHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void backToSafety2(boolean report) {
        // The framework API is preferred. The WebView boundary is used only when the platform
        // lacks the feature. With neither, UnsupportedOperationException is thrown.
        ApiFeature.O_MR1 feature_backToSafety = WebViewFeatureInternal.BACK_TO_SAFETY;
        if (feature_backToSafety.isFrameworkSupported()) {
            getFrameworkResponse().backToSafety(report);
        } else if (feature_backToSafety.isWebViewSupported()) {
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
    public void proceed2(boolean report) {
        // Same dispatch order as backToSafety2.
        ApiFeature.O_MR1 feature_proceed = WebViewFeatureInternal.PROCEED;
        if (feature_proceed.isFrameworkSupported()) {
            getFrameworkResponse().proceed(report);
        } else if (feature_proceed.isWebViewSupported()) {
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
    public void showInterstitial2(boolean allowReporting) {
        // Same dispatch order as backToSafety2.
        ApiFeature.O_MR1 feature_showInterstitial = WebViewFeatureInternal.SHOW_INTERSTITIAL;
        if (feature_showInterstitial.isFrameworkSupported()) {
            getFrameworkResponse().showInterstitial(allowReporting);
        } else if (feature_showInterstitial.isWebViewSupported()) {
            getSupportResponse().showInterstitial(allowReporting);
        } else {
            // Throw unsupported.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }


    /**
     * When absent, this is built from mFrameworkResponse, which is set whenever the framework
     * constructor was used.
     */
    public final SafeBrowsingResponseBoundaryInterface getSupportResponse() {
        if (mSupportResponse == null) {
            mSupportResponse = BoundaryBridge.createProxy(
                    SafeBrowsingResponseBoundaryInterface.class,
                    ProviderHolder.provider.factory.createSupportProxy(mFrameworkResponse));
        }

        return mSupportResponse;
    }

    /**
     * Proxy.getInvocationHandler throws IllegalArgumentException unless mSupportResponse is a
     * java.lang.reflect.Proxy instance.
     */
    @RequiresApi(27)
    public final SafeBrowsingResponse getFrameworkResponse() {
        if (mFrameworkResponse == null) {
            mFrameworkResponse = ProviderHolder.provider.factory.createFrameworkResponse(
                    Proxy.getInvocationHandler(mSupportResponse));
        }

        return mFrameworkResponse;
    }
}
