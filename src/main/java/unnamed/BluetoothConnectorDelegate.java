/*
 * Defines the compat entry point for opening a Bluetooth GATT connection. Subclasses supply
 * connectGattWithTransport, and connectGatt always calls it with the LE transport, turning any
 * Throwable into a logged null result. One shared instance is created on first request as a
 * BluetoothConnectorImpl.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * a connector compat interface
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BluetoothConnectorDelegate {

    private static final String TAG = "Bluetooth#ConnectorCompatDelegate";

    /**
     * The transport argument takes one of the TRANSPORT_ constants declared below.
     */
    public abstract BluetoothGatt connectGattWithTransport(BluetoothDevice device, int transport, BluetoothGattCallback callback);

    public BluetoothGatt connectGatt(BluetoothDevice device, BluetoothGattCallback callback) {
        try {
            // The literal 2 has the same value as TRANSPORT_LE.
            return connectGattWithTransport(device, 2, callback);
        } catch (Throwable throwable) {
            // Errors, including ones that are not Exceptions, become null here, so callers must
            // check for null.
            DtLogger.trace2(TAG, "connectGatt error");
            return null;
        }
    }

    public static final int TRANSPORT_AUTO = 0;

    public static final int TRANSPORT_BREDR = 1;

    public static final int TRANSPORT_LE = 2;

    private static BluetoothConnectorDelegate instance = null;

    /**
     * The context is used only on the first call; later calls return the cached instance and
     * ignore their argument.
     */
    public static BluetoothConnectorDelegate getInstance(Context context) {
        BluetoothConnectorDelegate delegate = instance;
        if (delegate != null)
            return delegate;
        instance = new BluetoothConnectorImpl(context, 0);
        return instance;
    }

}
