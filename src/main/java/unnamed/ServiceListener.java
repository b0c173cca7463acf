package unnamed;

/**
 * Told when a classic Bluetooth device's link (ACL) comes up or goes down
 * (BluetoothConnectionReceiver); a dropped link ends that device's socket task (DelegatingCallback).
 */
public interface ServiceListener {
    void onBondStateChanged(String address, boolean connected);
}
