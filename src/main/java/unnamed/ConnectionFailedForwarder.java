/*
 * Forwards each connection failure, with its ConnectionResult unchanged, from a RemoteConnection
 * failure listener to the stored ConnectionFailedCallback.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import androidx.annotation.NonNull;

public final class ConnectionFailedForwarder implements RemoteConnection.ConnectionFailedListener {
  public final ConnectionFailedCallback callback;

  public ConnectionFailedForwarder(final ConnectionFailedCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onConnectionFailed(@NonNull final ConnectionResult p0) {
    this.callback.onConnectionFailed(p0);
  }
}
