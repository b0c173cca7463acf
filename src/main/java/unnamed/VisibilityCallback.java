package unnamed;

/**
 * Told when the configs behind a bound visibility changed (ExtensionRegistry relays each change).
 */
public interface VisibilityCallback {
    void onChanged();
}
