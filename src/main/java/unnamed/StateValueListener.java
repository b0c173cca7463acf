package unnamed;

/** Hears a new value of a watched state (BleStatusMonitor: the Bluetooth adapter state). */
public interface StateValueListener<T> {
    void onValue(T value);
}
