/*
 * Handles a GoogleApiClient connection failure by logging the ConnectionResult and passing it,
 * together with the client id this listener was built with, to the helper. The client and
 * failedListener are only stored here.
 */
package unnamed;

import androidx.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import androidx.annotation.NonNull;

public final class AutoManageConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    // the served AutoManageHelper (zak); its handleConnectionFailure is zah
    public final com.google.android.gms.common.api.internal.zak helper;
    public final int clientId;
    public final GoogleApiClient client;
    @Nullable
    public final GoogleApiClient.OnConnectionFailedListener failedListener;

    public AutoManageConnectionFailedListener(com.google.android.gms.common.api.internal.zak helper, int clientId, GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.helper = helper;
        this.clientId = clientId;
        this.client = client;
        this.failedListener = failedListener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // String.valueOf turns a null result into the text "null" instead of throwing.
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(connectionResult)));
        // Passing clientId lets the helper match the failure to the managed client that registered
        // this listener.
        this.helper.zah(connectionResult, this.clientId);
    }
}
