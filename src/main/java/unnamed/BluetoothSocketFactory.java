/*
 * Builds an unconnected RFCOMM client socket for a device from SocketParam's UUID and secure flag.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

/** Creates a task's RFCOMM socket from its SocketParam (no UUID: none). */
public final class BluetoothSocketFactory {
    private BluetoothSocketFactory() {
    }

    public static BluetoothSocket createSocket(BluetoothDevice device, SocketParam param) throws IOException {
        // A missing device, param or UUID returns null rather than throwing; a malformed UUID
        // string makes UUID.fromString throw IllegalArgumentException.
        if (device == null || param == null || TextUtils.isEmpty(param.uuid)) {
            return null;
        }
        UUID uuid = UUID.fromString(param.uuid);
        return param.secure ? device.createRfcommSocketToServiceRecord(uuid)
                : device.createInsecureRfcommSocketToServiceRecord(uuid);
    }
}
