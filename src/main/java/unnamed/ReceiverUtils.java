package unnamed;

import android.os.OutcomeReceiver;

/** Helpers to interact with {@link OutcomeReceiver}. */
public final class ReceiverUtils {

    /**
     * Invokes #onResult(R) on the given receiver.
     */
    public static <R> void deliverResult(OutcomeReceiver<R, ?> receiver, R result) {
        // OutcomeReceiver exists only from API level 31; callers must guard older devices.
        receiver.onResult(result);
    }
}
