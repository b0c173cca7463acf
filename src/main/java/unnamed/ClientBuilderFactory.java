package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * 客户端构造器工厂类 （Builder Pattern 和 Factory Pattern）
 */
public final class ClientBuilderFactory extends com.google.android.gms.common.api.a.a_2 {

	public ClientBuilderFactory() {}
	
	/**
	 * obj is not passed to ServiceClient, and every call builds a new client.
	 */
	@Override
	public final com.google.android.gms.common.api.Api.Client d(final Context context, final Looper looper,final a41 settings, final Object obj, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks listener, com.google.android.gms.common.api.c.c_2 exception) {
		return new ServiceClient(context, looper, settings, listener, exception);
	}

	public ClientBuilderFactory(int i) {}

}
