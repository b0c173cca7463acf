/*
 * Each get call returns a new StateProviders.StateHolder built with false; nothing is shared
 * between calls.
 */
package unnamed;

public final class StateProviderFactory implements Supplier2 {
    public StateProviderFactory() {
    }

    @Override
    public final Object get() {
        return new StateProviders.StateHolder(false);
    }

    public StateProviderFactory(int marker) {
    }
}
