package unnamed;

/** The common base of the Bluetooth SDK's listeners (BluetoothDeviceListener); it declares nothing. */
public interface BaseListener {
}
