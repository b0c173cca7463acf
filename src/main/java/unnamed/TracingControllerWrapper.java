/*
 * Drives WebView tracing through one of two backends: the platform TracingController when the
 * framework supports basic tracing, otherwise the WebView support-library boundary interface. When
 * neither supports it, UnsupportedOperationException is thrown. The constructor fetches one
 * backend up front, and each method repeats the same feature check in the same order before
 * calling it. setListener starts tracing with the given options, isReady reports whether tracing
 * is running, and writeTo stops tracing and streams the trace to the given OutputStream on the
 * executor.
 */
package unnamed;

import android.webkit.TracingController;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.annotation.RequiresApi;

public class TracingControllerWrapper extends StreamDumper {
    public TracingControllerBoundaryInterface boundaryController;
    public TracingController platformController;

    /**
     * Exactly one controller field is set and the other is left null; devices without either
     * backend fail here.
     */
    public TracingControllerWrapper() {
        ApiFeature state = WebViewFeatureInternal.TRACING_CONTROLLER_BASIC_USAGE;
        if (state.isSupportedByFramework()) {
            this.platformController = TracingController.getInstance();
            this.boundaryController = null;
            return;
        } else if (state.isSupportedByWebView()) {
            this.platformController = null;
            this.boundaryController = WebViewGlueCommunicator.getFactory().getTracingController();
            return;
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override
    public boolean isReady() {
        ApiFeature state = WebViewFeatureInternal.TRACING_CONTROLLER_BASIC_USAGE;
        if (state.isSupportedByFramework()) {
            return getPlatformController().isTracing();
        } else if (state.isSupportedByWebView()) {
            return getBoundaryController().isTracing();
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override
    public void setListener(RequestOptions options) {
        // The null check runs before the feature check, so null options throw
        // IllegalArgumentException even where tracing is unsupported.
        if (options == null) {
            throw new IllegalArgumentException("Tracing config must be non null");
        }
        ApiFeature state = WebViewFeatureInternal.TRACING_CONTROLLER_BASIC_USAGE;
        if (state.isSupportedByFramework()) {
            // The platform controller takes the same flags, names and mode as a TracingConfig.
            getPlatformController().start(new android.webkit.TracingConfig.Builder()
                    .addCategories(options.getFlags()).addCategories(options.getNames())
                    .setTracingMode(options.getMode()).build());
        } else if (state.isSupportedByWebView()) {
            // The boundary interface takes the flags, names and mode as separate arguments instead
            // of a TracingConfig.
            getBoundaryController().start(options.getFlags(), options.getNames(), options.getMode());
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override
    public boolean writeTo(OutputStream streamWrapper, Executor executor) {
        ApiFeature state = WebViewFeatureInternal.TRACING_CONTROLLER_BASIC_USAGE;
        if (state.isSupportedByFramework()) {
            // The boolean from stop is returned unchanged.
            return getPlatformController().stop(streamWrapper, executor);
        }
        if (state.isSupportedByWebView()) {
            return getBoundaryController().stop(streamWrapper, executor);
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    @RequiresApi(28)
    public final TracingController getPlatformController() {
        // When the field is null, the instance is fetched again and cached; the constructor
        // already fills it on the framework path.
        if (this.platformController == null) {
            this.platformController = TracingController.getInstance();
        }
        return this.platformController;
    }

    public final TracingControllerBoundaryInterface getBoundaryController() {
        // Fetched and cached on first use whenever the field is null.
        if (this.boundaryController == null) {
            this.boundaryController = WebViewGlueCommunicator.getFactory().getTracingController();
        }
        return this.boundaryController;
    }

}
