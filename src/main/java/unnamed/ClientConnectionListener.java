/*
 * Relays connection callbacks to the client object it wraps. Each callback does its work between
 * lock() and unlock() on the client's z field, and the unlock sits in a finally block so it runs
 * even when a call throws. Success and failure both store a result in w before calling C, so C
 * sees the new value.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ClientConnectionListener implements ConnectionCallbacks2 {

    public final com.google.android.gms.common.api.internal.l client;

    /**
     * The marker argument is neither stored nor read.
     */
    public ClientConnectionListener(com.google.android.gms.common.api.internal.l client, AccessMarker marker) {
        this.client = client;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        this.client.z.lock();

        try {
            com.google.android.gms.common.api.internal.l.B(this.client, connectionHint);
            this.client.w = ConnectionResult.D;
            com.google.android.gms.common.api.internal.l.C(this.client);
        } finally {
            this.client.z.unlock();
        }

    }

    @Override
    public final void onConnectionSuspended(int cause, boolean internal) {
        this.client.z.lock();

        try {
            // y works as a toggle. The first suspension with a non-null x whose N() is true sets y
            // and calls r.M. The next suspension clears y and goes to A.
            if (this.client.y || this.client.x == null || !this.client.x.N()) {
                this.client.y = false;
                com.google.android.gms.common.api.internal.l.A(this.client, cause, internal);
                return;
            }

            this.client.y = true;
            this.client.r.M(cause);
        } finally {
            this.client.z.unlock();
        }

    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        this.client.z.lock();

        try {
            this.client.w = result;
            com.google.android.gms.common.api.internal.l.C(this.client);
        } finally {
            this.client.z.unlock();
        }

    }
}
