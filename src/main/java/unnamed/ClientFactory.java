package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.a.a_2 {
  public ClientFactory() {
  }

  @Override
  public final com.google.android.gms.common.api.Api.Client c(
      Context context,
      Looper looper,
      ClientConfig clientSettings,
      Object options,
      PlaybackCallback2 connectedListener,
      ConnectionFailedCallback connectionFailedListener) {
    // The cast throws ClassCastException for any other options type. The options are not passed to
    // RemoteRequest.
    com.google.android.gms.common.api.a.d.d_2 noOptions =
        (com.google.android.gms.common.api.a.d.d_2) options;
    return new RemoteRequest(
        context,
        looper,
        clientSettings,
        connectedListener,
        connectionFailedListener);
  }

  /**
   * The argument is ignored, and this constructor matches the no-argument one.
   */
  public ClientFactory(int i) {
  }
}
