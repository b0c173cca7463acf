package unnamed;

/**
 * The scan result callback of {@link ScanListenerRegistry} (startScan hands it a list of
 * satellites, stopScan takes the same instance back). No file of the app shows its members, so
 * none are declared.
 */
public interface ConsumerCallback<T> {
}
