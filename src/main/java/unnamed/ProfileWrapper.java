package unnamed;

import android.os.CancellationSignal;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.webkit.PrefetchException;
import androidx.webkit.f;
import androidx.webkit.i;

import java.lang.reflect.InvocationHandler;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.OriginMatchedHeaderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import androidx.annotation.RequiresApi;

/**
 * Every operation first checks its f9d feature entry and throws the result of f9d.a() when the
 * feature is unsupported, before touching the profile. Different groups use different entries: C0,
 * B0, e0, H0, G0, A0, n0 and s0.
 */
public class ProfileWrapper implements f {
    public final ProfileBoundaryInterface profile;

    public ProfileWrapper(ProfileBoundaryInterface profile) {
        this.profile = profile;
    }

    /**
     * This setter and the set queries below it are gated by C0, unlike the B0-gated header methods
     * further down.
     */
    @Override // androidx.webkit.f
    @RequiresApi(api = 24)
    public void c(i92 header) {
        if (f9d.C0.e()) {
            this.profile.addOriginMatchedHeader(header.a(), header.c(), header.b());
            return;
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    @RequiresApi(api = 24)
    public Set<i92> k(String origin) {
        if (f9d.C0.e()) {
            return collectOriginMatchedHeaders(origin, null);
        }
        throw f9d.a();
    }

    /**
     * Passing null for both origin and header name asks for all origin-matched headers.
     */
    @Override // androidx.webkit.f
    @RequiresApi(api = 24)
    public Set<i92> a() {
        if (f9d.C0.e()) {
            return collectOriginMatchedHeaders(null, null);
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    @RequiresApi(api = 24)
    public Set<i92> g(String origin, String headerName) {
        if (f9d.C0.e()) {
            return collectOriginMatchedHeaders(origin, headerName);
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    public void b(String origin, String headerName) {
        if (f9d.C0.e()) {
            this.profile.clearOriginMatchedHeader(origin, headerName);
            return;
        }
        throw f9d.a();
    }

    /**
     * A null header name clears every header for this origin.
     */
    @Override // androidx.webkit.f
    public void j(String origin) {
        if (f9d.C0.e()) {
            this.profile.clearOriginMatchedHeader(origin, null);
            return;
        }
        throw f9d.a();
    }

    /**
     * This reaches the same profile call as clearAllOriginMatchedHeaders but is gated by C0
     * instead of B0.
     */
    @Override // androidx.webkit.f
    public void i() {
        if (f9d.C0.e()) {
            this.profile.clearAllOriginMatchedHeaders();
            return;
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    public boolean l(String origin) {
        if (f9d.C0.e()) {
            return this.profile.hasOriginMatchedHeader(origin);
        }
        throw f9d.a();
    }

    /**
     * Null arguments widen the query. Each boundary handler is converted with um0.a and copied
     * into an i92. A new set is built on every call, so callers may modify it.
     */
    @RequiresApi(api = 24)
    public final Set<i92> collectOriginMatchedHeaders(String origin, String headerName) {
        HashSet hashSet = new HashSet();
        Iterator<InvocationHandler> it = this.profile.getOriginMatchedHeaders(origin, headerName).iterator();
        while (it.hasNext()) {
            OriginMatchedHeaderBoundaryInterface originMatchedHeaderBoundaryInterface = (OriginMatchedHeaderBoundaryInterface) um0.a(OriginMatchedHeaderBoundaryInterface.class, it.next());
            hashSet.add(new i92(originMatchedHeaderBoundaryInterface.getName(), originMatchedHeaderBoundaryInterface.getValue(), originMatchedHeaderBoundaryInterface.getRules()));
        }
        return hashSet;
    }

    @Override // androidx.webkit.f
    public GeolocationPermissions m() throws IllegalStateException {
        if (f9d.e0.e()) {
            return this.profile.getGeoLocationPermissions();
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    public WebStorage getWebStorage() throws IllegalStateException {
        if (f9d.e0.e()) {
            return this.profile.getWebStorage();
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    public CookieManager getCookieManager() throws IllegalStateException {
        if (f9d.e0.e()) {
            return this.profile.getCookieManager();
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    @f.a
    public void addQuicHints(Set<String> origin) {
        if (f9d.H0.e()) {
            this.profile.addQuicHints(origin);
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    public ServiceWorkerController getServiceWorkerController() throws IllegalStateException {
        if (f9d.e0.e()) {
            return this.profile.getServiceWorkerController();
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    public String getName() {
        if (f9d.e0.e()) {
            return this.profile.getName();
        }
        throw f9d.a();
    }

    /**
     * The header methods from here down are gated by B0, not C0.
     */
    @Override // androidx.webkit.f
    @f.b
    public void setOriginMatchedHeader(String origin, String name, Set<String> values) {
        if (f9d.B0.e()) {
            this.profile.setOriginMatchedHeader(origin, name, values);
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.b
    public void clearOriginMatchedHeader(String origin) {
        if (f9d.B0.e()) {
            this.profile.clearOriginMatchedHeader(origin);
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.b
    public void clearAllOriginMatchedHeaders() {
        if (f9d.B0.e()) {
            this.profile.clearAllOriginMatchedHeaders();
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.b
    public boolean hasOriginMatchedHeader(String origin) {
        if (f9d.B0.e()) {
            return this.profile.hasOriginMatchedHeader(origin);
        }
        throw f9d.a();
    }

    @Override // androidx.webkit.f
    @f.c
    public void preconnect(String url) {
        if (f9d.G0.e()) {
            this.profile.preconnect(url);
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.e
    public void warmUpRendererProcess() {
        if (f9d.A0.e()) {
            this.profile.warmUpRendererProcess();
        } else {
            throw f9d.a();
        }
    }

    /**
     * This is the same as h, except that options are also wrapped and passed to the prefetch.
     */
    @Override // androidx.webkit.f
    @f.d
    public void e(String url, CancellationSignal signal, Executor executor, i options, androidx.webkit.d<Void, PrefetchException> callback) {
        if (f9d.n0.e()) {
            this.profile.prefetchUrl(url, signal, executor, um0.d(new lkb(options)), cg9.a(callback));
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.d
    public void h(String url, CancellationSignal signal, Executor executor, androidx.webkit.d<Void, PrefetchException> callback) {
        if (f9d.n0.e()) {
            this.profile.prefetchUrl(url, signal, executor, cg9.a(callback));
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.d
    public void d(String url, Executor executor, androidx.webkit.d<Void, PrefetchException> callback) {
        if (f9d.n0.e()) {
            this.profile.clearPrefetch(url, executor, cg9.a(callback));
        } else {
            throw f9d.a();
        }
    }

    @Override // androidx.webkit.f
    @f.d
    public void f(androidx.webkit.h config) {
        if (f9d.s0.e()) {
            this.profile.setSpeculativeLoadingConfig(um0.d(new kkb(config)));
        } else {
            throw f9d.a();
        }
    }
}
