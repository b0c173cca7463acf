package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * A callback that hands a returned status (signed out or access revoked) to its {@link ApiResultTask}.
 */
public final class StatusCallback extends StubSignInCallback {

  public final ApiResultTask callback;

  public StatusCallback(ApiResultTask callback) {
    this.callback = callback;
  }

  @Override
  public final void zbc(Status status) throws RemoteException {
    // The status is passed straight to the task, success or not. No check is made here.
    callback.setResult(status);
  }

  @Override
  public final void zbb(Status status) throws RemoteException {
    callback.setResult(status);
  }
}
