/*
 * Builds a new RemoteRequest client for a Google Play services API from the given context, looper,
 * client settings and connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  public ClientFactory() {
  }

  @Override
  public final com.google.android.gms.common.api.Api.Client buildClient(
      Context context,
      Looper looper,
      com.google.android.gms.common.internal.ClientSettings clientSettings,
      Object options,
      com.google.android.gms.common.api.internal.ConnectionCallbacks connectedListener,
      com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener) {
    // The cast accepts only NoOptions or null, so any other options type throws ClassCastException
    // here.
    com.google.android.gms.common.api.Api.ApiOptions.NoOptions noOptions =
        (com.google.android.gms.common.api.Api.ApiOptions.NoOptions) options;
    return new RemoteRequest(
        context,
        looper,
        clientSettings,
        connectedListener,
        connectionFailedListener);
  }

  /**
   * The int argument is ignored, giving the same factory as the no-argument constructor.
   */
  public ClientFactory(int i) {
  }
}
