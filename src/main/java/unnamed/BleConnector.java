/*
 * Opens a GATT connection to a Bluetooth LE device using the Context given at construction,
 * passing autoConnect false so Android attempts a direct connection instead of waiting for the
 * device in the background.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 18)
public class BleConnector extends BluetoothConnector2 {
    public Context context;

    public BleConnector(Context context) {
        this.context = context;
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device, int transport, @NonNull BluetoothGattCallback callback) {
        return device.connectGatt(getContext(), false, callback);
    }

    public Context getContext() {
        return context;
    }
}
