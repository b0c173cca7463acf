package unnamed;

/** Gives the platform object behind a piece of the Bluetooth SDK's GATT server. */
public interface GattServerProvider<T> {
    T get();
}
