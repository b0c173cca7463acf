/*
 * Bridges a Play services status callback to a Task. When the remote side reports a Status,
 * TaskUtil completes the held TaskCompletionSource with a null result on success or with an API
 * exception otherwise. The client argument is not stored.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;

public final class ResultCallback27 extends IStatusCallback.Stub {

  public final TaskCompletionSource callback;

  public ResultCallback27(GoogleApi client, TaskCompletionSource callback) {
    this.callback = callback;
  }

  @Override
  public final void onResult(Status status) throws RemoteException {
    TaskUtil.setResultOrApiException(status, (Object) null, this.callback);
  }
}
