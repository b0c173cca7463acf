/*
 * Client for the auth proxy service built on the Google Play services GmsClient base, which calls
 * these overrides to get the service descriptor, the start action, the sign-in rule and the binder
 * wrapper. The options bundle captured at construction is returned as the extra args of each
 * service request. createServiceInterface turns the bound binder into an AuthServiceProxy and
 * reuses an existing same-process instance when it finds one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class AuthClient
  extends GmsClient
{
  /**
   * Built once in the constructor, and the same Bundle object is returned on every
   * getGetServiceRequestExtraArgs call, so later edits to it show up in later requests.
   */
  public final Bundle extras;
  
  public AuthClient(Context paramContext, Looper paramLooper, ClientSettings paramClientSettings, AuthProxyOptions paramClientOptions, ConnectionCallbacks paramPlaybackCallback2, OnConnectionFailedListener paramConnectionFailedListener)
  {
    super(paramContext, paramLooper, 16, paramClientSettings, paramPlaybackCallback2, paramConnectionFailedListener);
    // Null options fall back to an empty Bundle, so the extra args are never null.
    this.extras = paramClientOptions == null ? new Bundle() : paramClientOptions.zza();
  }
  
  @Override
  public final Bundle getGetServiceRequestExtraArgs()
  {
    return this.extras;
  }
  
  @Override
  public final String getServiceDescriptor()
  {
    // Must match the descriptor queried in createServiceInterface, or local lookups never match.
    return "com.google.android.gms.auth.api.internal.IAuthService";
  }
  
  @Override
  public final String getStartServiceAction()
  {
    return "com.google.android.gms.auth.service.START";
  }
  
  @Override
  public final boolean usesClientTelemetry()
  {
    return true;
  }
  
  @Override
  public final boolean requiresSignIn()
  {
    ClientSettings localClientSettings = getClientSettings();
    // True only when an account is named and the proxy API has scopes.
    return (!TextUtils.isEmpty(localClientSettings.getAccountName())) && (!localClientSettings.getApplicableScopes(AuthProxy.API).isEmpty());
  }
  
  @Override
  public final int getMinApkVersion()
  {
    return 12451000;
  }
  
  @Override
  public final IInterface createServiceInterface(IBinder paramIBinder)
  {
    // A null binder gives a null interface instead of a proxy wrapping nothing.
    if (paramIBinder == null) {
      return null;
    }
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
    // queryLocalInterface returns an object only when the service lives in this process; that
    // object is reused only if it already is an AuthServiceProxy, and otherwise the binder is
    // wrapped in a new proxy.
    if ((localIInterface instanceof AuthServiceProxy)) {
      return (AuthServiceProxy)localIInterface;
    }
    return new AuthServiceProxy(paramIBinder);
  }
}
