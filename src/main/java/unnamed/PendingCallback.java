package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The caller's handler for one purchase flow; once cancelled (a newer flow started), its results
 * and retries are dropped.
 */
public final class PendingCallback implements ResultCallback25 {
    public final ResultCallback25 handler;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public PendingCallback(ResultCallback25 handler) {
        this.handler = handler;
    }

    public final void cancel() {
        cancelled.set(true);
    }

    @Override
    public void onSuccess(String orderId) {
        if (!cancelled.get()) {
            handler.onSuccess(orderId);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (!cancelled.get()) {
            handler.onFailure(errorCode, errorMessage);
        }
    }
}
