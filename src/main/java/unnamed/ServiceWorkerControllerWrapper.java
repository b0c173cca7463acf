package unnamed;

import android.webkit.ServiceWorkerController;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import androidx.annotation.RequiresApi;

public class ServiceWorkerControllerWrapper extends ServiceWorkerControllerBase {
    public ServiceWorkerController frameworkController;
    public ServiceWorkerControllerBoundaryInterface supportController;
    public final ServiceWorkerSettings webSettings;

    public ServiceWorkerControllerWrapper() {
        WebViewFeatureFlags.SERVICE_WORKER_BASIC_USAGE.getClass();
        this.frameworkController = ServiceWorkerController.getInstance();
        this.supportController = null;
        // Settings are built once from the framework controller, and getWebSettings always returns
        // this same instance.
        this.webSettings = ServiceWorkerApiHelper.createServiceWorkerWebSettings(getFrameworkController());
    }

    @Override
    public ServiceWorkerSettings getWebSettings() {
        return this.webSettings;
    }

    @Override
    public void setServiceWorkerClient(ServiceWorkerClientCallback client) {
        WebViewFeatureFlags.SERVICE_WORKER_BASIC_USAGE.getClass();
        // A null client goes straight to the framework controller instead of through the helper.
        if (client == null) {
            getFrameworkController().setServiceWorkerClient(null);
        } else {
            ServiceWorkerApiHelper.setServiceWorkerClient(getFrameworkController(), client);
        }
    }

    public final ServiceWorkerControllerBoundaryInterface getSupportController() {
        // Fetched on first use and cached, so later calls return the same instance.
        if (this.supportController == null) {
            this.supportController = WebViewGlue.LazyFactoryHolder.INSTANCE.getServiceWorkerController();
        }
        return this.supportController;
    }

    @RequiresApi(24)
    public final ServiceWorkerController getFrameworkController() {
        // The constructor already sets this, so this branch runs only if the public field was
        // cleared afterwards.
        if (this.frameworkController == null) {
            this.frameworkController = ServiceWorkerController.getInstance();
        }
        return this.frameworkController;
    }
}
