package unnamed;

/**
 * Holds the visibility callbacks of bound views; the one registry is DebugLogObserver, which
 * hands them to ExtensionRegistry.
 */
public abstract class ViewBindingRegistry {
    public static volatile ViewBindingRegistry instance;

    public static ViewBindingRegistry getInstance() {
        if (instance == null) {
            synchronized (ViewBindingRegistry.class) {
                if (instance == null) {
                    instance = new DebugLogObserver();
                }
            }
        }
        return instance;
    }

    public abstract void addListener(VisibilityCallback visibilityListener);

    public abstract void addWeakListener(VisibilityCallback visibilityListener);

    public abstract void removeListener(VisibilityCallback visibilityListener);

    public abstract void unregisterListener(VisibilityCallback visibilityListener);
}
