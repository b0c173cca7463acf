/*
 * Exposes the platform ServiceWorkerController through the androidx compat API. Construction
 * fetches the framework controller and builds its settings wrapper once, and
 * setServiceWorkerClient forwards to that controller. The support-library boundary controller is
 * looked up from the WebView glue factory only on the first getSupportController call. Both
 * getters cache what they fetch in their fields.
 */
package unnamed;

import android.webkit.ServiceWorkerController;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import androidx.annotation.RequiresApi;
import androidx.webkit.ServiceWorkerClientCompat;
import androidx.webkit.ServiceWorkerControllerCompat;
import androidx.webkit.ServiceWorkerWebSettingsCompat;
import androidx.webkit.internal.ApiHelperForN;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class ServiceWorkerControllerWrapper extends ServiceWorkerControllerCompat {
    public ServiceWorkerController frameworkController;
    public ServiceWorkerControllerBoundaryInterface supportController;
    public final ServiceWorkerWebSettingsCompat webSettings;

    public ServiceWorkerControllerWrapper() {
        WebViewFeatureInternal.SERVICE_WORKER_BASIC_USAGE.getClass();
        this.frameworkController = ServiceWorkerController.getInstance();
        this.supportController = null;
        // Built after frameworkController is assigned, so the getter returns the instance already
        // fetched.
        this.webSettings = ApiHelperForN.getServiceWorkerWebSettingsImpl(getFrameworkController());
    }

    @Override
    public ServiceWorkerWebSettingsCompat getServiceWorkerWebSettings() {
        return this.webSettings;
    }

    @Override
    public void setServiceWorkerClient(ServiceWorkerClientCompat client) {
        WebViewFeatureInternal.SERVICE_WORKER_BASIC_USAGE.getClass();
        if (client == null) {
            // A null client goes straight to the framework to clear it, while a non-null one
            // passes through ApiHelperForN, which accepts a compat client.
            getFrameworkController().setServiceWorkerClient(null);
        } else {
            ApiHelperForN.setServiceWorkerClientCompat(getFrameworkController(), client);
        }
    }

    public final ServiceWorkerControllerBoundaryInterface getSupportController() {
        if (this.supportController == null) {
            this.supportController = WebViewGlueCommunicator.getFactory().getServiceWorkerController();
        }
        return this.supportController;
    }

    /**
     * The framework ServiceWorkerController exists from API 24, hence the annotation.
     */
    @RequiresApi(24)
    public final ServiceWorkerController getFrameworkController() {
        if (this.frameworkController == null) {
            this.frameworkController = ServiceWorkerController.getInstance();
        }
        return this.frameworkController;
    }
}
