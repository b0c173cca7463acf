package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.atomic.AtomicReference;

/**
 * After the listener's registration: the install response that RegisterListenerCall kept, else the
 * registration's failure, else an internal error.
 */
public final class InstallResponseContinuation implements Continuation<Void, ModuleInstallResponse> {
    public final AtomicReference responseRef;

    public InstallResponseContinuation(AtomicReference responseRef) {
        this.responseRef = responseRef;
    }

    @Override
    public final ModuleInstallResponse then(Task<Void> task) throws Exception {
        if (task.isSuccessful() && responseRef.get() != null) {
            return (ModuleInstallResponse) responseRef.get();
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        throw new ApiException(Status.RESULT_INTERNAL_ERROR);
    }
}
