/*
 * Gives access to WebView settings that only some devices support. Most methods ask a
 * WebFeatureFlags feature whether the installed WebView supports it. If not, they throw the
 * exception that WebFeatureFlags.unsupported() builds; otherwise they pass the call to the adapter
 * that getProviderInstance makes from the WebSettings. Force dark and safe browsing try the
 * framework WebSettings method first. The menu-item and pre-raster methods call the framework
 * directly, with no check.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.Set;
import androidx.annotation.RestrictTo;

public class WebSettingsCompat {
    /**
     * The dark strategy values run from 0 to 3. They are plain ints, and nothing in this class
     * checks a passed value against them.
     */
    public static final int DARK_STRATEGY_PREFER_WEB_THEME = 0;
    public static final int DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT = 2;
    public static final int DARK_STRATEGY_USER_AGENT = 1;
    public static final int DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 3;

    @Deprecated
    public static final int FORCE_DARK_AUTO = 1;

    @Deprecated
    public static final int FORCE_DARK_AUTO_LEGACY = 1;

    @Deprecated
    public static final int FORCE_DARK_OFF = 0;

    @Deprecated
    public static final int FORCE_DARK_OFF_LEGACY = 0;

    @Deprecated
    public static final int FORCE_DARK_ON = 2;

    @Deprecated
    public static final int FORCE_DARK_ON_LEGACY = 2;
    /**
     * NONE is 0, and SHARE and WEB_SEARCH take separate bits, so disabling both means passing 1 |
     * 2 = 3.
     */
    public static final int MENU_ITEM_NONE = 0;
    public static final int MENU_ITEM_SHARE = 1;
    public static final int MENU_ITEM_WEB_SEARCH = 2;
    @UnstableFeature
    public static final int PROXY_OVERRIDE_ENABLED = 0;
    @UnstableFeature
    public static final int PROXY_OVERRIDE_REVERSE = 1;
    /**
     * Tag for the error log written by getProviderInstance.
     */
    public static final String TAG = "WebSettingsCompat";

    /**
     * CLASS retention keeps this marker in compiled class files.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
    @OptInLevelMarker(level = OptInLevelMarker.Level.ERROR)
    public @interface ExperimentalFeature {
    }

    /**
     * SOURCE retention: compilers see these markers, but they are absent from class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProxyParam {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProxyRequirement {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface SafeBrowsingParam {
    }

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
    @OptInLevelMarker(level = OptInLevelMarker.Level.ERROR)
    public @interface UnstableFeature {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface DarkStrategyFlags {
        // Members of an annotation type are implicitly public static final, so these act as int
        // constants. The value 4 uses a bit that the 0 to 2 modes never set.
        int MODE_OFF = 0;
        int MODE_AUTO = 1;
        int MODE_ON = 2;
        int MODE_PREFER_WEB = 4;
    }

    @Deprecated
    public static void setForceDarkMode(WebSettings webSettings, int value) {
        // The framework path is tried first. When the platform has the feature, no adapter is
        // created and the WebView check is skipped.
        FeatureKinds.ForceDarkFeature feature = WebFeatureFlags.FORCE_DARK;
        if (feature.isSupportedByFramework()) {
            webSettings.setForceDark(value);
        } else {
            if (!feature.isSupportedByWebView()) {
                // Neither the framework nor the WebView has the feature, so the call fails here
                // rather than doing nothing.
                throw WebFeatureFlags.unsupported();
            }
            getProviderInstance(webSettings).z(value);
        }
    }

    @Deprecated
    public static void setForceDarkStrategy(WebSettings webSettings, int value) {
        if (!WebFeatureFlags.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // Only the WebView path exists here, so a WebView without the feature always throws.
        getProviderInstance(webSettings).A(value);
    }

    @Deprecated(forRemoval = true)
    public static void setAllowlistOrigins(WebSettings webSettings, Set<String> set) {
    }

    public static void setSafeBrowsingEnabled(WebSettings webSettings, boolean enabled) {
        FeatureKinds.SafeBrowsingFeature feature = WebFeatureFlags.SAFE_BROWSING_ENABLE;
        // Same order as setForceDarkMode: framework first, then WebView, then the unsupported
        // exception.
        if (feature.isSupportedByFramework()) {
            webSettings.setSafeBrowsingEnabled(enabled);
        } else {
            if (!feature.isSupportedByWebView()) {
                throw WebFeatureFlags.unsupported();
            }
            // Reached only when the framework lacks safe browsing but the WebView has it.
            getProviderInstance(webSettings).F(enabled);
        }
    }

    @UnstableFeature
    public static void setAlgorithmicDarkeningMode(WebSettings webSettings, int value) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_MODE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // The int is passed on unchanged, with no range check against any constant in this class.
        getProviderInstance(webSettings).G(value);
    }

    public static void setWebAuthnSupport(WebSettings webSettings, muc metadata) {
        if (!WebFeatureFlags.WEB_AUTHN_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // The object is handed over as given; this class does not check it for null.
        getProviderInstance(webSettings).H(metadata);
    }

    @ExperimentalApi
    public static void setRequestedWithHeaderMode(WebSettings webSettings, int value) {
        if (!WebFeatureFlags.REQUESTED_WITH_HEADER_MODE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).I(value);
    }

    public static void setProfileName(WebSettings webSettings, WebViewMediaIntegrityStatus webViewMediaIntegrityStatus) {
        if (!WebFeatureFlags.PROFILE_NAME.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).J(webViewMediaIntegrityStatus);
    }

    public static boolean isAlgorithmicDarkeningAllowed(WebSettings webSettings) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // On a wrapped API 30 instance, the answer comes from NoOpSettingsAdapter rather than from
        // the WebView.
        return getProviderInstance(webSettings).e();
    }

    // Some API 30 devices wrap WebSettings; such instances fall back to a no-op adapter.
    public static h8d getProviderInstance(WebSettings webSettings) {
        try {
            // The result is not kept, so every call converts again. On a wrapped API 30 instance,
            // every call also logs the error again.
            return WebViewGlue.Holder.INSTANCE.convertSettings(webSettings);
        } catch (ClassCastException e) {
            // Any other ClassCastException is rethrown. A class with no canonical name, such as an
            // anonymous subclass, yields null and is rethrown too.
            if (Build.VERSION.SDK_INT != 30 || !"android.webkit.WebSettingsWrapper".equals(webSettings.getClass().getCanonicalName())) {
                throw e;
            }
            Log.e(TAG, "Error converting WebSettings to Chrome implementation. All AndroidX method calls on this WebSettings instance will be no-op calls. See https://crbug.com/388824130 for more info.", e);
            // Returning this adapter instead of throwing lets every getter and setter here proceed
            // without an exception.
            return new NoOpSettingsAdapter();
        }
    }

    public static int getDarkStrategy(WebSettings webSettings) {
        if (!WebFeatureFlags.DARK_STRATEGY.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // The adapter's int comes back unchanged, without being mapped to the DARK_STRATEGY
        // constants.
        return getProviderInstance(webSettings).b();
    }

    public static boolean isSpeculativeLoadingAllowed(WebSettings webSettings) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).c();
    }

    @ExperimentalFeature
    public static RetryPolicy2 getWebAuthnInstance(WebSettings webSettings) {
        if (!WebFeatureFlags.WEB_AUTHN_INSTANCE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).d();
    }

    public static int getDisabledActionModeMenuItemsFlags(WebSettings webSettings) {
        // With no feature check, this reads the framework value directly and never throws the
        // unsupported exception itself.
        return webSettings.getDisabledActionModeMenuItems();
    }

    public static boolean isPaymentRequestAllowed(WebSettings webSettings) {
        if (!WebFeatureFlags.PAYMENT_REQUEST_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).g();
    }

    @Deprecated
    public static int getForceDarkMode(WebSettings webSettings) {
        FeatureKinds.ForceDarkFeature feature = WebFeatureFlags.FORCE_DARK;
        if (feature.isSupportedByFramework()) {
            // With framework support, the value comes from getForceDark and the adapter is never
            // consulted.
            return webSettings.getForceDark();
        }
        if (!feature.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // Reached only when the framework lacks the feature and the WebView has it.
        return getProviderInstance(webSettings).h();
    }

    @Deprecated
    public static int getAlgorithmicDarkeningMode(WebSettings webSettings) {
        if (!WebFeatureFlags.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).h();
    }

    @Deprecated(forRemoval = true)
    public static Set<String> getAllowlistOrigins(WebSettings webSettings) {
        // Returns the shared immutable empty set whatever the settings are, so adding to it
        // throws.
        return Collections.EMPTY_SET;
    }

    public static boolean getSafeBrowsingEnabled(WebSettings webSettings) {
        FeatureKinds.SafeBrowsingFeature feature = WebFeatureFlags.SAFE_BROWSING_ENABLE;
        if (feature.isSupportedByFramework()) {
            return webSettings.getSafeBrowsingEnabled();
        }
        // Unlike the setter, the supported case returns early and the throw comes last; the result
        // in each case is the same.
        if (feature.isSupportedByWebView()) {
            return getProviderInstance(webSettings).m();
        }
        throw WebFeatureFlags.unsupported();
    }

    @UnstableFeature
    public static int getAlgorithmicDarkeningModeValue(WebSettings webSettings) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_MODE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).n();
    }

    public static muc getRequestedWithHeaderMode(WebSettings webSettings) {
        if (!WebFeatureFlags.WEB_AUTHN_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).o();
    }

    @ExperimentalApi
    public static int getProfileNameValue(WebSettings webSettings) {
        if (!WebFeatureFlags.REQUESTED_WITH_HEADER_MODE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).p();
    }

    public static WebViewMediaIntegrityStatus isReadingFromCanvasEnabled(WebSettings webSettings) {
        if (!WebFeatureFlags.PROFILE_NAME.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).q();
    }

    public static boolean isAlgorithmicDarkeningAllowedFlag(WebSettings webSettings) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_FLAG.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).r();
    }

    public static void setDisabledMenuFlags(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_FLAG.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).s(enabled);
    }

    public static void setPaymentRequestAllowed(WebSettings webSettings, int value) {
        if (!WebFeatureFlags.DARK_STRATEGY.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).t(value);
    }

    public static void setExperimentalFeatures(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).u(enabled);
    }

    @ExperimentalFeature
    public static void setWebViewFeatureEnabled(WebSettings webSettings, RetryPolicy2 retryPolicy2) {
        if (!WebFeatureFlags.WEB_AUTHN_INSTANCE.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).v(retryPolicy2);
    }

    public static boolean getOffscreenPreRaster(WebSettings webSettings) {
        // A framework call with no feature check, as is its setter setOffscreenPreRaster.
        return webSettings.getOffscreenPreRaster();
    }

    public static boolean isSpeculativeLoadingSupported(WebSettings webSettings) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).l();
    }

    public static boolean isWebAuthnSupported(WebSettings webSettings) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        return getProviderInstance(webSettings).j();
    }

    public static void setAlgorithmicDarkeningAllowedFlag(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.ALGORITHMIC_DARKENING_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).w(enabled);
    }

    public static void setDisabledActionModeMenuItemsFlags(WebSettings webSettings, int value) {
        if (!WebFeatureFlags.MENU_ITEM_FLAGS.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).C(value);
    }

    public static void setDisabledActionModeMenuItems(WebSettings webSettings, int value) {
        // Writes the framework setting directly, without the MENU_ITEM_FLAGS check that
        // setDisabledActionModeMenuItemsFlags applies.
        webSettings.setDisabledActionModeMenuItems(value);
    }

    public static void setForceDarkFlag(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.PAYMENT_REQUEST_ALLOWED.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).y(enabled);
    }

    public static void setOffscreenPreRaster(WebSettings webSettings, boolean enabled) {
        webSettings.setOffscreenPreRaster(enabled);
    }

    public static void setSpeculativeLoadingAllowed(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        // This method and setWebAuthnSupported share the SPECULATIVE_LOADING_SUPPORT check, so on
        // a given WebView either both run or both throw.
        getProviderInstance(webSettings).E(enabled);
    }

    public static void setWebAuthnSupported(WebSettings webSettings, boolean enabled) {
        if (!WebFeatureFlags.SPECULATIVE_LOADING_SUPPORT.isSupportedByWebView()) {
            throw WebFeatureFlags.unsupported();
        }
        getProviderInstance(webSettings).B(enabled);
    }
}
