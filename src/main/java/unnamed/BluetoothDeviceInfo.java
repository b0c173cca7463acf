/*
 * Holds a serializable snapshot of an Android BluetoothDevice: fromDevice copies the address and
 * name and maps the device type to a string. Equality and hashing depend only on the address, so
 * two snapshots of the same device collapse together in sets and maps.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BluetoothDeviceInfo implements Serializable {

    private static final long serialVersionUID = -4941062601005410513L;

    public String address;

    public String typeName;

    public int type;

    public List<String> uuids;

    public Map<String, String> extras;

    public String alias;

    public String deviceName;

    public String description;

    public String category;

    public String displayName;

    /**
     * Returns null for a null device; the name is copied into alias, displayName and deviceName,
     * while type, uuids and extras are left at their defaults (0 and null).
     */
    public static BluetoothDeviceInfo fromDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return null;
        }
        BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
        deviceInfo.address = bluetoothDevice.getAddress();
        deviceInfo.alias = bluetoothDevice.getName();
        deviceInfo.displayName = bluetoothDevice.getName();
        deviceInfo.deviceName = bluetoothDevice.getName();
        deviceInfo.description = "";
        deviceInfo.category = "";
        deviceInfo.typeName = typeOf(bluetoothDevice);
        return deviceInfo;
    }

    /**
     * Maps getType() 1 (classic) to "classic" and 2 (low energy) to "le"; any other value, such as
     * dual-mode or unknown, gives null.
     */
    public static String typeOf(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice.getType() == 1) {
            return "classic";
        }
        if (bluetoothDevice.getType() == 2) {
            return "le";
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // An instance whose address is null equals nothing, not even itself.
        return (obj instanceof BluetoothDeviceInfo) && (address != null) && address.equals(((BluetoothDeviceInfo) obj).address);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null address hashes to 0.
        return address != null ? address.hashCode() : 0;
    }
}
