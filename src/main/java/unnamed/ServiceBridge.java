/*
 * Google Play services API client for the SMS code browser service. The static block creates the
 * client key and the builder first, then builds the Api from them. Both constructors bind that Api
 * with no options and the default settings. startSmsCodeRetriever sends one write call that runs
 * RemoteCallbackAdapter against the remote service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsCodeBrowserClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class ServiceBridge extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> implements SmsCodeBrowserClient {
    public static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder BUILDER;
    public static final com.google.android.gms.common.api.Api API;

    public ServiceBridge(Activity activity) {
        super(activity, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public ServiceBridge(Context context) {
        super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> startSmsCodeRetriever() {
        TaskApiCall.Builder<RemoteService, Void> builder = TaskApiCall.builder();
        // The call is tied to this feature, which the connected service must offer.
        builder.setFeatures(new Feature[]{SmsFeatures.CODE_BROWSER});
        builder.run(new RemoteCallbackAdapter(this));
        builder.setMethodKey(1566);
        return doWrite(builder.build());
    }

    static {
        // CLIENT_KEY and BUILDER must be assigned before the Api below is built from them.
        com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        BUILDER = new SmsClientBuilder(0);
        API = new com.google.android.gms.common.api.Api<>("SmsCodeBrowser.API", BUILDER, clientKey);
    }
}
