package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * One device a BLE scan saw (JbBleScanner keeps the latest per device): the device, its rssi, the
 * raw advertisement and when. Records are equal when their devices are.
 */
public final class ScanRecord2 {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    public final long time;

    public ScanRecord2(BluetoothDevice device, int rssi, byte[] scanRecord, long time) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.time = time;
    }

    public static ScanRecord2 of(BluetoothDevice device, int rssi, byte[] scanRecord) {
        return new ScanRecord2(device, rssi, scanRecord, System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScanRecord2 && device.equals(((ScanRecord2) other).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
