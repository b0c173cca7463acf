package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The connector BluetoothConnectorDelegate.getInstance makes: a GATT connection over the asked
 * transport through the platform (BluetoothDevice.connectGatt), never auto-connecting. The flags
 * are the platform's connectGatt PHY mask (0: its default, 1M).
 */
public final class BluetoothConnectorImpl extends BluetoothConnectorDelegate {
    public final Context context;
    public final int phy;

    public BluetoothConnectorImpl(Context context, int phy) {
        this.context = context.getApplicationContext();
        this.phy = phy;
    }

    @Override
    public BluetoothGatt connectGattWithTransport(BluetoothDevice device, int transport, BluetoothGattCallback callback) {
        return phy == 0 ? device.connectGatt(context, false, callback, transport)
                : device.connectGatt(context, false, callback, transport, phy);
    }
}
