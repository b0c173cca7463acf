/*
 * Implements the androidx.webkit Profile API on top of the ProfileBoundaryInterface passed in at
 * construction, forwarding each call once its feature check passes. Custom header and
 * origin-matched header operations both map onto the boundary's origin-matched header methods, and
 * header queries come back as InvocationHandler objects that collectOriginMatchedHeaders turns
 * into CustomHeader values. Prefetch and speculative loading calls wrap their parameters and
 * callbacks in adapters so the boundary receives invocation handlers. The wrapper holds no state
 * besides the boundary reference, so every result reflects the boundary at the time of the call.
 */
package unnamed;

import android.os.CancellationSignal;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.webkit.PrefetchException;
import androidx.webkit.CustomHeader;
import androidx.webkit.OutcomeReceiverCompat;
import androidx.webkit.Profile;
import androidx.webkit.SpeculativeLoadingConfig;
import androidx.webkit.SpeculativeLoadingParameters;
import androidx.webkit.internal.PrefetchOperationCallbackAdapter;
import androidx.webkit.internal.SpeculativeLoadingConfigAdapter;
import androidx.webkit.internal.SpeculativeLoadingParametersAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.reflect.InvocationHandler;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.OriginMatchedHeaderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.annotation.RequiresApi;

/**
 * Every operation first checks its WebViewFeatureInternal entry and throws
 * getUnsupportedOperationException() when the feature is unsupported, before touching the profile.
 * Different groups use different entries.
 */
public class ProfileWrapper implements Profile {
    /**
     * Target of every delegated call; assigned once and never replaced.
     */
    public final ProfileBoundaryInterface profile;

    /**
     * profile must not be null: every operation dereferences it once its feature check passes.
     */
    public ProfileWrapper(ProfileBoundaryInterface profile) {
        this.profile = profile;
    }

    /**
     * This setter and the set queries below it are gated by CUSTOM_REQUEST_HEADERS, unlike the ORIGIN_MATCHED_HEADERS-gated header methods
     * further down.
     */
    @Override // androidx.webkit.Profile
    @RequiresApi(api = 24)
    public void addCustomHeader(CustomHeader header) {
        // Name, value and rules are read from the header and passed as three separate arguments,
        // so the CustomHeader object itself never reaches the boundary.
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            this.profile.addOriginMatchedHeader(header.getName(), header.getValue(), header.getRules());
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * The three getCustomHeaders overloads differ only in what they hand to
     * collectOriginMatchedHeaders: origin only, neither, or origin and headerName; an argument not
     * supplied is passed as null.
     */
    @Override // androidx.webkit.Profile
    @RequiresApi(api = 24)
    public Set<CustomHeader> getCustomHeaders(String origin) {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            return collectOriginMatchedHeaders(origin, null);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override // androidx.webkit.Profile
    @RequiresApi(api = 24)
    public Set<CustomHeader> getCustomHeaders() {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            return collectOriginMatchedHeaders(null, null);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override // androidx.webkit.Profile
    @RequiresApi(api = 24)
    public Set<CustomHeader> getCustomHeaders(String origin, String headerName) {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            return collectOriginMatchedHeaders(origin, headerName);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Clears the named header for the origin through the boundary's two-argument clear.
     */
    @Override // androidx.webkit.Profile
    public void clearCustomHeader(String origin, String headerName) {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            this.profile.clearOriginMatchedHeader(origin, headerName);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Passes null as the header name to the same two-argument boundary clear, whereas
     * clearOriginMatchedHeader(origin) below uses a one-argument boundary method under a different
     * feature.
     */
    @Override // androidx.webkit.Profile
    public void clearCustomHeader(String origin) {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            this.profile.clearOriginMatchedHeader(origin, null);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * This reaches the same profile call as clearAllOriginMatchedHeaders but is gated by
     * CUSTOM_REQUEST_HEADERS instead of ORIGIN_MATCHED_HEADERS.
     */
    @Override // androidx.webkit.Profile
    public void clearAllCustomHeaders() {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            this.profile.clearAllOriginMatchedHeaders();
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Reaches the same boundary query as hasOriginMatchedHeader; only the feature that gates it
     * differs.
     */
    @Override // androidx.webkit.Profile
    public boolean hasCustomHeader(String origin) {
        if (WebViewFeatureInternal.CUSTOM_REQUEST_HEADERS.isSupportedByWebView()) {
            return this.profile.hasOriginMatchedHeader(origin);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * Null arguments widen the query. Each boundary handler is converted with castToSuppLibClass and copied
     * into a CustomHeader. A new set is built on every call, so callers may modify it.
     */
    @RequiresApi(api = 24)
    public final Set<CustomHeader> collectOriginMatchedHeaders(String origin, String headerName) {
        HashSet hashSet = new HashSet();
        // The boundary is queried once per call, and an empty result gives an empty set. HashSet
        // iteration order is unspecified, so callers must not rely on the order of the returned
        // headers.
        Iterator<InvocationHandler> it = this.profile.getOriginMatchedHeaders(origin, headerName).iterator();
        while (it.hasNext()) {
            OriginMatchedHeaderBoundaryInterface originMatchedHeaderBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(OriginMatchedHeaderBoundaryInterface.class, it.next());
            hashSet.add(new CustomHeader(originMatchedHeaderBoundaryInterface.getName(), originMatchedHeaderBoundaryInterface.getValue(), originMatchedHeaderBoundaryInterface.getRules()));
        }
        return hashSet;
    }

    /**
     * The geolocation, storage, cookie and service worker accessors and getName are all gated by
     * MULTI_PROFILE and return the boundary's object directly, without wrapping it.
     */
    @Override // androidx.webkit.Profile
    public GeolocationPermissions getGeolocationPermissions() throws IllegalStateException {
        if (WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
            return this.profile.getGeoLocationPermissions();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override // androidx.webkit.Profile
    public WebStorage getWebStorage() throws IllegalStateException {
        if (WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
            return this.profile.getWebStorage();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override // androidx.webkit.Profile
    public CookieManager getCookieManager() throws IllegalStateException {
        if (WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
            return this.profile.getCookieManager();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * The set named origin is passed straight through under ADD_QUIC_HINTS_V1, a feature separate
     * from the header and profile checks.
     */
    @Override // androidx.webkit.Profile
    @Profile.ExperimentalAddQuicHints
    public void addQuicHints(Set<String> origin) {
        if (WebViewFeatureInternal.ADD_QUIC_HINTS_V1.isSupportedByWebView()) {
            this.profile.addQuicHints(origin);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    public ServiceWorkerController getServiceWorkerController() throws IllegalStateException {
        if (WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
            return this.profile.getServiceWorkerController();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @Override // androidx.webkit.Profile
    public String getName() {
        if (WebViewFeatureInternal.MULTI_PROFILE.isSupportedByWebView()) {
            return this.profile.getName();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * The header methods from here down are gated by ORIGIN_MATCHED_HEADERS, not CUSTOM_REQUEST_HEADERS.
     */
    @Override // androidx.webkit.Profile
    @Profile.ExperimentalOriginMatchedHeader
    public void setOriginMatchedHeader(String origin, String name, Set<String> values) {
        // origin, name and values are passed through as given, with no conversion to CustomHeader.
        if (WebViewFeatureInternal.ORIGIN_MATCHED_HEADERS.isSupportedByWebView()) {
            this.profile.setOriginMatchedHeader(origin, name, values);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalOriginMatchedHeader
    public void clearOriginMatchedHeader(String origin) {
        if (WebViewFeatureInternal.ORIGIN_MATCHED_HEADERS.isSupportedByWebView()) {
            this.profile.clearOriginMatchedHeader(origin);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalOriginMatchedHeader
    public void clearAllOriginMatchedHeaders() {
        if (WebViewFeatureInternal.ORIGIN_MATCHED_HEADERS.isSupportedByWebView()) {
            this.profile.clearAllOriginMatchedHeaders();
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalOriginMatchedHeader
    public boolean hasOriginMatchedHeader(String origin) {
        if (WebViewFeatureInternal.ORIGIN_MATCHED_HEADERS.isSupportedByWebView()) {
            return this.profile.hasOriginMatchedHeader(origin);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    /**
     * preconnect and warmUpRendererProcess each have their own feature entry, so a WebView may
     * support one and throw for the other.
     */
    @Override // androidx.webkit.Profile
    @Profile.ExperimentalPreconnect
    public void preconnect(String url) {
        if (WebViewFeatureInternal.PRECONNECT.isSupportedByWebView()) {
            this.profile.preconnect(url);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalWarmUpRendererProcess
    public void warmUpRendererProcess() {
        if (WebViewFeatureInternal.WARM_UP_RENDERER_PROCESS.isSupportedByWebView()) {
            this.profile.warmUpRendererProcess();
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    /**
     * This is the same as the four-argument prefetchUrlAsync, except that options are also wrapped and passed to the prefetch.
     */
    @Override // androidx.webkit.Profile
    @Profile.ExperimentalUrlPrefetch
    public void prefetchUrlAsync(String url, CancellationSignal signal, Executor executor, SpeculativeLoadingParameters options, OutcomeReceiverCompat<Void, PrefetchException> callback) {
        if (WebViewFeatureInternal.PROFILE_URL_PREFETCH.isSupportedByWebView()) {
            // The options pass through SpeculativeLoadingParametersAdapter and
            // createInvocationHandlerFor, and the callback through
            // PrefetchOperationCallbackAdapter.buildInvocationHandler, so the boundary receives
            // only invocation handlers alongside the plain url, signal and executor.
            this.profile.prefetchUrl(url, signal, executor, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new SpeculativeLoadingParametersAdapter(options)), PrefetchOperationCallbackAdapter.buildInvocationHandler(callback));
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalUrlPrefetch
    public void prefetchUrlAsync(String url, CancellationSignal signal, Executor executor, OutcomeReceiverCompat<Void, PrefetchException> callback) {
        if (WebViewFeatureInternal.PROFILE_URL_PREFETCH.isSupportedByWebView()) {
            // Without options the boundary's shorter prefetchUrl overload is called, with the
            // callback wrapped the same way.
            this.profile.prefetchUrl(url, signal, executor, PrefetchOperationCallbackAdapter.buildInvocationHandler(callback));
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override // androidx.webkit.Profile
    @Profile.ExperimentalUrlPrefetch
    public void clearPrefetchAsync(String url, Executor executor, OutcomeReceiverCompat<Void, PrefetchException> callback) {
        if (WebViewFeatureInternal.PROFILE_URL_PREFETCH.isSupportedByWebView()) {
            // Takes no CancellationSignal; only url, executor and the wrapped callback are passed
            // to clearPrefetch.
            this.profile.clearPrefetch(url, executor, PrefetchOperationCallbackAdapter.buildInvocationHandler(callback));
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    /**
     * Gated by SPECULATIVE_LOADING_CONFIG rather than PROFILE_URL_PREFETCH, although it carries
     * the same ExperimentalUrlPrefetch annotation as the prefetch methods; the config reaches the
     * boundary wrapped in SpeculativeLoadingConfigAdapter.
     */
    @Override // androidx.webkit.Profile
    @Profile.ExperimentalUrlPrefetch
    public void setSpeculativeLoadingConfig(SpeculativeLoadingConfig config) {
        if (WebViewFeatureInternal.SPECULATIVE_LOADING_CONFIG.isSupportedByWebView()) {
            this.profile.setSpeculativeLoadingConfig(BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new SpeculativeLoadingConfigAdapter(config)));
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }
}
