/*
 * Completes a Play services task from a proxy response. The response's status code becomes a
 * Status, and TaskUtil sets the response as the task's result on success or fails the task with an
 * ApiException otherwise.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyResponseCallback extends ProxyCallbackStub {
    public final TaskCompletionSource callback;

    @Override
    public final void onProxyResponse(ProxyResponse response) throws RemoteException {
        Status status = new Status(response.googlePlayServicesStatusCode);
        TaskCompletionSource task = this.callback;
        TaskUtil.setResultOrApiException(status, response, task);
    }

    public ProxyResponseCallback(ProxyClient client, TaskCompletionSource callback) {
        this.callback = callback;
    }
}
