package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e;

public final class ResultCallback27 extends e.a {

  public final TaskCompletionSource callback;

  /**
   * The client argument is not stored.
   */
  public ResultCallback27(ApiClientImpl client, TaskCompletionSource callback) {
    this.callback = callback;
  }

  @Override
  public final void J1(Status status) throws RemoteException {
    // The status alone decides the outcome; the result value is null.
    TaskResults.completeFromStatus(status, (Object) null, this.callback);
  }
}
