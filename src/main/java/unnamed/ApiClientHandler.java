/*
 * Dispatches messages on the given looper to static methods of q, passing the stored instance:
 * what 1 calls Q, what 2 calls P, and any other value only logs a warning.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiClientHandler extends BaseHandler {

    public final com.google.android.gms.common.api.internal.q apiClient;

    public ApiClientHandler(com.google.android.gms.common.api.internal.q apiClient, Looper looper) {
        super(looper);
        this.apiClient = apiClient;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if(i == 1) {
            com.google.android.gms.common.api.internal.q.Q(apiClient);
        } else if(i != 2) {
            // 31 is only the initial capacity; the builder grows if the text is longer.
            StringBuilder sb = new StringBuilder(31);
            sb.append("Unknown message id: ");
            sb.append(i);
            Log.w("GoogleApiClientImpl", sb.toString());
        } else {
            com.google.android.gms.common.api.internal.q.P(apiClient);
        }
    }
}
