/*
 * Immutable pairing of a Google Play services ConnectionResult with an integer error code, exposed
 * both as public final fields and through getters.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailure {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionFailure(ConnectionResult connectionResult, int errorCode) {
        // A null result fails here, before any field is assigned.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
