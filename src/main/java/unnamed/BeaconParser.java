/*
 * Reads iBeacon fields from a BLE advertisement byte array into a BeaconDevice. parseBeaconSafely
 * wraps the parser, logs any Throwable and returns null instead.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.UUID;

public class BeaconParser {
    public static final String TAG = "Bluetooth#BeaconParser";

    /**
     * 解析 iBeacon 广播数据
     * @param globalName 蓝牙设备
     * @param rssi 信号强度
     * @param bytes 广播数据
     * @return 解析结果，如果不是 iBeacon 则返回 null
     */
    public static BeaconDevice parseBeacon(BluetoothDevice globalName, int rssi, byte[] bytes) {
        if (bytes == null || bytes.length == 0)return null;

        // 查找制造商数据
        for (int i = 2; i <= 5; i++) {
            int length = (int) bytes[i + 2] & 0xff;
            if (length == 2) {
                int type = (int) bytes[i + 3] & 0xff;
                if (type == 0x15) {
                    BeaconDevice device = new BeaconDevice();
                    device.name = globalName.getName();
                    device.address = globalName.getAddress();
                    device.rssi = rssi;

                    // UUID
                    byte[] uuidBytes = new byte[16];
                    System.arraycopy(bytes, i + 4, uuidBytes, 0, 16);
                    device.uuid = uuidFromHex(BluetoothUtils3.bytesToHex(uuidBytes));

                    // Major & Minor
                    device.major = ((int) bytes[i + 20] & 0xff) * 0x100 + ((int) bytes[i + 21] & 0xff);
                    device.minor = ((int) bytes[i + 22] & 0xff) * 0x100 + ((int) bytes[i + 23] & 0xff);

                    // TX Power
                    device.txPower = (int) bytes[i + 24];

                    return device;
                }
            }
        }
        return null;
    }

    public static BeaconDevice parseBeaconSafely(BluetoothDevice device, int rssi, byte[] bytes) {
        try {
            return parseBeacon(device, rssi, bytes);
        } catch (Throwable t) {
            DtLogger.trace2(TAG, "parse ", Log.getStackTraceString(t));
        }
        return null;
    }


    public static UUID uuidFromHex(String hex) {
        // A 32-character hex string gets dashes in the 8-4-4-4-12 layout; any other length passes
        // an empty string to parseUuid.
        String uuidString = hex.length() == 32 ?
                hex.substring(0, 8) + "-" +
                        hex.substring(8, 12) + "-" +
                        hex.substring(12, 16) + "-" +
                        hex.substring(16, 20) + "-" +
                        hex.substring(20) : "";
        return BluetoothUtils3.parseUuid(uuidString);
    }
}
