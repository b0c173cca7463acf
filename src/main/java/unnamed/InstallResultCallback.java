package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The module-install service's answer to one call of ModuleInstallClient: whichever reply comes,
 * it completes the call's task with the response, or with an ApiException when the status failed.
 */
public final class InstallResultCallback extends ModuleInstallStub {
    public final ModuleInstallClient client;
    public final TaskCompletionSource completionSource;

    public InstallResultCallback(ModuleInstallClient client, TaskCompletionSource completionSource) {
        this.client = client;
        this.completionSource = completionSource;
    }

    @Override
    public void zad(Status status, ModuleInstallResponse response) {
        TaskUtil.setResultOrApiException(status, response, completionSource);
    }

    @Override
    public void zae(Status status, ModuleAvailabilityResponse response) {
        TaskUtil.setResultOrApiException(status, response, completionSource);
    }

    @Override
    public void zac(Status status, ModuleInstallIntentResponse response) {
        TaskUtil.setResultOrApiException(status, response, completionSource);
    }

    @Override
    public void zab(Status status) {
        TaskUtil.setResultOrApiException(status, null, completionSource);
    }
}
