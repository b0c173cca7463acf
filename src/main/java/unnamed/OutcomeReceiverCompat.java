package unnamed;

import android.os.OutcomeReceiver;

public final class OutcomeReceiverCompat {

    /** Casts the given object to an {@link OutcomeReceiver}. */
    public static OutcomeReceiver toOutcomeReceiver(Object receiver) {
        // Unchecked cast; a non-receiver argument throws ClassCastException, and null passes
        // through as null.
        return (OutcomeReceiver) receiver;
    }
}
