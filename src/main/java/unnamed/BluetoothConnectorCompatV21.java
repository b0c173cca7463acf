/*
 * Opens a GATT connection with an explicit transport on API 21 and up by calling the four-argument
 * BluetoothDevice.connectGatt through reflection. If that lookup or call throws, it falls back to
 * BleConnector's own connectGatt.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 21)
public class BluetoothConnectorCompatV21 extends BleConnector {
    public static final String TAG = "Bluetooth#ConnectorCompatImplV21";

    public BluetoothConnectorCompatV21(Context context) {
        super(context);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice dev, int transport, @NonNull BluetoothGattCallback callback) {
        try {
            // Resolves connectGatt(Context, boolean, BluetoothGattCallback, int) at runtime and
            // passes false as the boolean argument.
            Method method = dev.getClass().getMethod("connectGatt", Context.class, Boolean.TYPE, BluetoothGattCallback.class, Integer.TYPE);
            return (BluetoothGatt) method.invoke(dev, getContext(), false, callback, Integer.valueOf(transport));
        } catch (Exception e) {
            // Any reflective failure, including an exception thrown inside the invoked method, is
            // logged with its stack trace before delegating.
            DtLogger.trace2(TAG, "Failed to reflect connectGatt method:", Log.getStackTraceString(e));
            return super.connectGatt(dev, transport, callback);
        }
    }

    public BluetoothConnectorCompatV21(Context context, int i) {
        super(context);
    }
}
