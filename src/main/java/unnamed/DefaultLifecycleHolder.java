package unnamed;

/**
 * All three constructors ignore their arguments and keep no state.
 */
public final class DefaultLifecycleHolder implements LifecycleHolder {
    public DefaultLifecycleHolder(LifecycleConfig config) {
    }

    public DefaultLifecycleHolder() {
    }

    public DefaultLifecycleHolder(int i) {
    }
}
