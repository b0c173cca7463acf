/*
 * Handles each result in a fixed order. It clears the SignInStore found through the client, and
 * calls the client's i() then g() only when status.l0() and apiClient.u() both return true. It
 * then delivers the status to resultCallback, and calls successListener.i() last when
 * releaseOnResult is set.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import androidx.annotation.NonNull;

/**
 * Clears the stored sign-in state, reconnects the client on success, passes the status on
 * and optionally disconnects the second client.
 */
public final class StatusResultCallback implements ResultListener {
  public final com.google.android.gms.common.api.internal.q apiClient;
  public final PendingStatusResult resultCallback;
  public final boolean releaseOnResult;
  public final com.google.android.gms.common.api.GoogleApiClient successListener;

  public StatusResultCallback(
      com.google.android.gms.common.api.internal.q apiClient,
      PendingStatusResult resultCallback,
      boolean releaseOnResult,
      com.google.android.gms.common.api.GoogleApiClient successListener) {
    this.apiClient = apiClient;
    this.resultCallback = resultCallback;
    this.releaseOnResult = releaseOnResult;
    this.successListener = successListener;
  }

  @Override
  public final void onResult(@NonNull ApiResult result) {
    // Any result that is not a Status fails here with ClassCastException.
    Status status = (Status) result;
    SignInStore store = SignInStore.getInstance(com.google.android.gms.common.api.internal.q.L(this.apiClient));
    store.clear();
    if (status.l0() && this.apiClient.u()) {
      com.google.android.gms.common.api.internal.q client = this.apiClient;
      client.i();
      client.g();
    }
    // The status is delivered whatever its outcome, and the store has always been cleared by this
    // point.
    this.resultCallback.setResult(status);

    if (this.releaseOnResult) {
      this.successListener.i();
    }
  }
}
