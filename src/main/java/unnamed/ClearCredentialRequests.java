/*
 * Static helper that wraps a Bundle in a new platform ClearCredentialStateRequest on each call.
 */
package unnamed;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public final class ClearCredentialRequests {

    public static ClearCredentialStateRequest newClearCredentialStateRequest(
            Bundle requestData
    ) {
        return new ClearCredentialStateRequest(requestData);
    }
}
