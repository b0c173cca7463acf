/*
 * Opens GATT connections with the four-argument BluetoothDevice.connectGatt, passing autoConnect
 * false and the requested transport, using the context held by the BluetoothConnectorCompatV21
 * base.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 23)
public class LegacyBluetoothConnector extends BluetoothConnectorCompatV21 {

    public LegacyBluetoothConnector(Context context) {
        super(context, 0);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device, int transport, @NonNull BluetoothGattCallback callback) {
        return device.connectGatt(getContext(), false, callback, transport);
    }

    /**
     * The int argument is ignored; the base class always receives 0.
     */
    public LegacyBluetoothConnector(Context context, int ignored) {
        super(context, 0);
    }
}
