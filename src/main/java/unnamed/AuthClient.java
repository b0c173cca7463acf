package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthClient
  extends pq4
{
  public final Bundle extras;
  
  public AuthClient(Context paramContext, Looper paramLooper, a41 paramClientSettings, ClientOptions paramClientOptions, PlaybackCallback2 paramPlaybackCallback2, ConnectionFailedListener paramConnectionFailedListener)
  {
    super(paramContext, paramLooper, 16, paramClientSettings, paramPlaybackCallback2, paramConnectionFailedListener);
    // Null options fall back to an empty Bundle, so H() never returns null.
    this.extras = paramClientOptions == null ? new Bundle() : paramClientOptions.toBundle();
  }
  
  @Override
  public final Bundle H()
  {
    return this.extras;
  }
  
  @Override
  public final String M()
  {
    // Must match the descriptor queried in z(), or local lookups never match.
    return "com.google.android.gms.auth.api.internal.IAuthService";
  }
  
  @Override
  public final String N()
  {
    return "com.google.android.gms.auth.service.START";
  }
  
  @Override
  public final boolean Z()
  {
    return true;
  }
  
  @Override
  public final boolean l()
  {
    a41 localClientSettings = K;
    // True only when c() is non-empty and f(y10.a) gives a non-empty result.
    return (!TextUtils.isEmpty(localClientSettings.c())) && (!localClientSettings.f(y10.a).isEmpty());
  }
  
  @Override
  public final int s()
  {
    return 12451000;
  }
  
  @Override
  public final IInterface z(IBinder paramIBinder)
  {
    // A null binder yields null, not a proxy.
    if (paramIBinder == null) {
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
    // A same-process local object of another type is ignored and wrapped like a remote binder.
    if ((localIInterface instanceof AuthServiceProxy)) {
      return (AuthServiceProxy)localIInterface;
    }
    return new AuthServiceProxy(paramIBinder);
  }
}
