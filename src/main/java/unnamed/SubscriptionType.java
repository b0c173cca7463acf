/*
 * Two subscription kinds with int codes 0 and 1. all() builds a new array on each call, so a
 * caller can change it without affecting other callers.
 */
package unnamed;

public enum SubscriptionType {
    SubscriptionTypeRealtime(0),
    SubscriptionTypeRecorded(1);

    public final int value;

    SubscriptionType(int value) {
        this.value = value;
    }

    public static final SubscriptionType[] all() {
        return new SubscriptionType[]{SubscriptionTypeRealtime, SubscriptionTypeRecorded};
    }

    public final int getValue() {
        return value;
    }
}
