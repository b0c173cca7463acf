package unnamed;

/** Told when a classic Bluetooth device's link (ACL) comes up or goes down (BluetoothConnectionReceiver). */
public interface ServiceListener {
    void onConnectionChanged(String address, boolean connected);
}
