/*
 * Opens a GATT connection by looking up the four-argument connectGatt on the device's runtime
 * class and invoking it through reflection, with autoConnect off. If the lookup or the call
 * throws, it logs the stack trace and falls back to the BleConnector implementation.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 21)
public class ConnectorCompatImplV21 extends BleConnector {
    public ConnectorCompatImplV21(Context context) {
        super(context);
    }

    public static final String TAG = "Bluetooth#ConnectorCompatImplV21";

    @Override // unnamed.BleConnector
    public BluetoothGatt connectGatt(@Nullable BluetoothDevice bluetoothDevice, int i, @Nullable BluetoothGattCallback bluetoothGattCallback) {
        try {
            Method method = bluetoothDevice.getClass().getMethod("connectGatt", Context.class, Boolean.TYPE, BluetoothGattCallback.class, Integer.TYPE);
            // Arguments must match the looked-up signature: context, false, callback, then i boxed
            // for the int parameter.
            return (BluetoothGatt) method.invoke(bluetoothDevice, getContext(), false, bluetoothGattCallback, Integer.valueOf(i));
        } catch (Exception e) {
            DtLogger.trace2(TAG, "Failed to reflect connectGatt method", Log.getStackTraceString(e));
            return super.connectGatt(bluetoothDevice, i, bluetoothGattCallback);
        }
    }

    public ConnectorCompatImplV21(Context context, int i) {
        super(context);
    }
}
