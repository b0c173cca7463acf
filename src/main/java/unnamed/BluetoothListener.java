package unnamed;

/**
 * A classic Bluetooth socket's data events (BluetoothTask2): its receive loop started, and the
 * bytes that one read gave.
 */
public interface BluetoothListener {
    void onDataReceived(String socketId, byte[] data);

    void onListening(String socketId);
}
