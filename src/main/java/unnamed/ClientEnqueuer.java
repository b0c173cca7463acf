/*
 * Hands the client's m call a new ClientCallback for the same client and returns whatever that
 * call returns.
 */
package unnamed;

public final class ClientEnqueuer {
    public final PendingApiResult enqueue(com.google.android.gms.common.api.GoogleApiClient client) {
        return client.m(new ClientCallback(client));
    }
}
