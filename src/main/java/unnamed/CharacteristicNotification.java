package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * One client request to the Bluetooth SDK's GATT server, as CharacteristicCallback gets it: the
 * characteristic or descriptor asked, the client, the action ("readCharacteristic",
 * "writeCharacteristic", "notifyCharacteristic", "readDescriptor", "writeDescriptor"), the request
 * id, whether a response is needed, the offset and the value sent.
 */
public final class CharacteristicNotification {
    public final DescriptorWriteCallback target;
    public final BluetoothDevice device;
    public final String action;
    public final int requestId;
    public final boolean responseNeeded;
    public final int offset;
    public final byte[] value;

    public CharacteristicNotification(DescriptorWriteCallback target, BluetoothDevice device, String action, int requestId,
                                      boolean responseNeeded, int offset, byte[] value) {
        this.target = target;
        this.device = device;
        this.action = action;
        this.requestId = requestId;
        this.responseNeeded = responseNeeded;
        this.offset = offset;
        this.value = value;
    }
}
