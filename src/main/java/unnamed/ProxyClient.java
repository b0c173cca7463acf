/*
 * Google Play services client for the auth proxy API, built from an Activity or a Context with
 * default settings; null options are replaced by AuthProxyOptions.zza. getToken and performRequest
 * each wrap a call object in a TaskApiCall with a fixed method key and return the resulting Task.
 * The token call is submitted through doRead and the proxy request through doWrite, so each is a
 * single asynchronous call whose outcome arrives through the Task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;


import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProxyClient extends com.google.android.gms.common.api.GoogleApi<AuthProxyOptions> implements ProxyClient2 {

    public ProxyClient(@NonNull Activity activity, @Nullable AuthProxyOptions options) {
        super(activity, AuthProxy.API, options == null ? AuthProxyOptions.zza : options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public ProxyClient(@NonNull Context context, @Nullable AuthProxyOptions options) {
        super(context, AuthProxy.API, options == null ? AuthProxyOptions.zza : options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<String> getToken() {
        TaskApiCall.Builder<AuthClient, String> builder = TaskApiCall.builder();
        builder.run(new GetTokenCall(this));
        builder.setMethodKey(1520);
        return doRead(builder.build());
    }

    @Override
    public final Task<ProxyResponse> performRequest(@NonNull ProxyRequest proxyRequest) {
        TaskApiCall.Builder<AuthClient, ProxyResponse> builder = TaskApiCall.builder();
        builder.run(new PerformRequestCall(this, proxyRequest));
        builder.setMethodKey(1518);
        return doWrite(builder.build());
    }
}
