/*
 * Implements each ViewBindingRegistry listener method by passing the visibility callback unchanged
 * to the shared ExtensionRegistry.instance. Adding, weak adding, removing and unregistering all
 * act on that one registry; this class keeps no listener state of its own.
 */
package unnamed;

public class DebugLogObserver extends ViewBindingRegistry {
    @Override
    public void addListener(final VisibilityCallback visibilityListener) {
        ExtensionRegistry.instance.addListener(visibilityListener);
    }

    @Override
    public void addWeakListener(final VisibilityCallback visibilityListener) {
        ExtensionRegistry.instance.addWeakListener(visibilityListener);
    }

    @Override
    public void removeListener(final VisibilityCallback visibilityListener) {
        ExtensionRegistry.instance.removeListener(visibilityListener);
    }

    @Override
    public void unregisterListener(final VisibilityCallback visibilityListener) {
        ExtensionRegistry.instance.unregisterListener(visibilityListener);
    }
}
