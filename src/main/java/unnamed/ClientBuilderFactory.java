/*
 * Gives Google Play services a client builder. Its buildClient creates a zzam from the context,
 * the looper, the client settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.internal.auth.zzam;

/**
 * 客户端构造器工厂类 （Builder Pattern 和 Factory Pattern）
 */
public final class ClientBuilderFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

	public ClientBuilderFactory() {}
	
	@Override
	public final com.google.android.gms.common.api.Api.Client buildClient(final Context context, final Looper looper,final com.google.android.gms.common.internal.ClientSettings settings, final Object obj, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks listener, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener exception) {
		// The options argument obj is not passed on, so options a caller supplies have no effect
		// on the client.
		return new zzam(context, looper, settings, listener, exception);
	}

	public ClientBuilderFactory(int i) {}

}
