package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;
import androidx.annotation.Nullable;

/**
 * Callbacks for connection events.
 */
@Experimental2
public interface ConnectionListener3 {
    /**
     * Called when the connection has been established.
     */
    void onConnected(@Nullable com.google.android.gms.common.internal.IAccountAccessor connectionHint, @Nullable Set capabilities);

    /**
     * Called when the connection has been suspended.
     *
     * @param cause Flag indicating the reason of suspension.
     */
    void onConnectionSuspended(int cause);

    /**
     * Called when connecting has failed.
     *
     * @param result Identifies the reason for the connection failure.
     */
    void onConnectionFailed(ConnectionResult result);
}
