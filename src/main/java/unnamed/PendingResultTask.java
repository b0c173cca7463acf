package unnamed;

import com.google.android.gms.common.api.Result;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultTask implements Runnable {
    public final ApiClient holder;
    public final Result request;

    public PendingResultTask(ApiClient holder, Result request) {
        this.holder = holder;
        this.request = request;
    }

    @Override // java.lang.Runnable
    @Experimental2
    public final void run() {
        try {
            try {
                BasePendingResult.p.set(Boolean.TRUE);
                ApiCall apiCall = this.holder.apiCall;
                // A null apiCall fails here, inside the try block, before execute is reached.
                Preconditions2.checkNotNull(apiCall);
                PendingApiResult result = apiCall.execute(this.request);
                Handler handler = this.holder.handler;
                handler.sendMessage(handler.obtainMessage(0, result));
            } catch (RuntimeException e) {
                Handler handler2 = this.holder.handler;
                handler2.sendMessage(handler2.obtainMessage(1, e));
            }
        } finally {
            // Runs on every path, so the flag is reset whether or not the call threw.
            BasePendingResult.p.set(Boolean.FALSE);
            ApiClient.release(this.request);
            com.google.android.gms.common.api.GoogleApiClient client = (com.google.android.gms.common.api.GoogleApiClient) this.holder.clientRef.get();
            // Skipped when clientRef no longer yields a client.
            if (client != null) {
                client.I(this.holder);
            }
        }
    }
}
