/*
 * Forwards each connection failure, with its ConnectionResult unchanged, from a RemoteConnection
 * failure listener to the stored ConnectionFailedCallback.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import androidx.annotation.NonNull;

public final class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
  public final OnConnectionFailedListener callback;

  public ConnectionFailedForwarder(final OnConnectionFailedListener callback) {
    this.callback = callback;
  }

  @Override
  public final void onConnectionFailed(@NonNull final ConnectionResult p0) {
    this.callback.onConnectionFailed(p0);
  }
}
