package unnamed;

import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Hands the account data service's answer to the call's task: the bundle when the status is a
 * success, else the status as an ApiException.
 */
public final class RemoteResultHolder extends BundleCallbackStub {
    public final RemoteClient client;
    public final TaskCompletionSource<Bundle> source;

    public RemoteResultHolder(RemoteClient client, TaskCompletionSource<Bundle> source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onBundleResult(Status status, Bundle bundle) {
        if (!TaskUtil.trySetResultOrApiException(status, bundle, source)) {
            Log.w("RemoteResultHolder", "The task is already complete.");
        }
    }
}
