package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.Feature;

/**
 * Client for the SMS code browser API. Both constructors use the same API and options.
 */
public final class ServiceBridge extends com.google.android.gms.common.api.GoogleApi implements SmsCodeBrowserApi {
    public static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder BUILDER;
    public static final com.google.android.gms.common.api.Api API;

    public ServiceBridge(Activity activity) {
        super(activity, API, com.google.android.gms.common.api.a.d.j4, com.google.android.gms.common.api.b.a.c);
    }

    public ServiceBridge(Context context) {
        super(context, API, com.google.android.gms.common.api.a.d.j4, com.google.android.gms.common.api.b.a.c);
    }

    @Override
    public final PendingTask<Void> startSmsCodeBrowser() {
        TaskCall.Builder builder = TaskCall.builder();
        // Declares the feature this call needs. The method key is passed through as given.
        builder.features = new Feature[]{SmsFeatures.CODE_BROWSER};
        builder.call = new RemoteCallbackAdapter(this);
        builder.methodKey = 1566;
        return d0(1, builder.build());
    }

    static {
        // BUILDER must be assigned before API is built. One key object backs both CLIENT_KEY and
        // API.
        com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        BUILDER = new SmsClientBuilder(0);
        API = new com.google.android.gms.common.api.Api<>("SmsCodeBrowser.API", BUILDER, clientKey);
    }
}
