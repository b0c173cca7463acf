package unnamed;

import com.google.android.gms.tasks.Task;


import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProxyClient extends com.google.android.gms.common.api.GoogleApi<ProxyOptions> implements ProxyClient2 {

    /**
     * A null options is replaced by ProxyOptions.DEFAULT, so the superclass never receives null.
     */
    public ProxyClient(@NonNull Activity activity, @Nullable ProxyOptions options) {
        super(activity, ProxyApi.API, options == null ? ProxyOptions.DEFAULT : options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public ProxyClient(@NonNull Context context, @Nullable ProxyOptions options) {
        super(context, ProxyApi.API, options == null ? ProxyOptions.DEFAULT : options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Wraps a GetTokenCall on this client in a task call with its own method key.
     */
    @Override
    public final Task<String> getToken() {
        TaskCall.Builder builder = TaskCall.builder();
        builder.executor = new GetTokenCall(this);
        builder.methodKey = 1520;
        return d0(0, builder.build());
    }

    /**
     * proxyRequest is handed unchanged to PerformRequestCall. The method key differs from
     * getToken's.
     */
    @Override
    public final Task<ProxyResponse> performRequest(@NonNull ProxyRequest proxyRequest) {
        TaskCall.Builder builder = TaskCall.builder();
        builder.executor = new PerformRequestCall(this, proxyRequest);
        builder.methodKey = 1518;
        return d0(1, builder.build());
    }
}
