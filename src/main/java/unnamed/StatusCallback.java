package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * A callback that hands a returned status to an {@link ApiStatusTask}.
 */
public final class StatusCallback extends StubSignInCallback {

  public final ApiStatusTask callback;

  public StatusCallback(ApiStatusTask callback) {
    this.callback = callback;
  }

  @Override
  public final void onStatus(Status status) throws RemoteException {
    // The status is passed straight to the task, success or not. No check is made here.
    callback.setResult(status);
  }
}
