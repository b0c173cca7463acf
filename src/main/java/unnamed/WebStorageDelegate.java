/*
 * The delegate is fixed at construction and not null-checked, so a null delegate throws
 * NullPointerException on the first call; arguments and the returned String pass through
 * unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebStorageBoundaryInterface;

/**
 * A wrapper around {@link WebStorageBoundaryInterface} that forwards every call to the wrapped instance.
 */
public class WebStorageDelegate implements WebStorageBoundaryInterface {
    public final WebStorageBoundaryInterface delegate;

    public WebStorageDelegate(WebStorageBoundaryInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public void deleteBrowsingData(Executor executor, Runnable callback) {
        delegate.deleteBrowsingData(executor, callback);
    }

    @Override
    public String deleteBrowsingDataForSite(String origin, Executor executor, Runnable callback) {
        return delegate.deleteBrowsingDataForSite(origin, executor, callback);
    }
}
