/*
 * Abstract entry point for opening a GATT connection to a Bluetooth device, held as a lazily
 * created shared instance whose concrete type is LegacyBluetoothConnector. Callers go through
 * connectGattSafely, which fixes the transport to LE and turns any thrown failure into a null
 * result.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RequiresApi(
        api = 18
)
public abstract class BluetoothConnector2 {
    public static final String TAG = "Bluetooth#ConnectorCompatDelegate";

    public static final int TRANSPORT_AUTO = 0;
    public static final int TRANSPORT_BREDR = 1;
    public static final int TRANSPORT_LE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransportMode {
    }

    public static BluetoothConnector2 instance;

    /**
     * Only the first call's context is used. Later calls return the stored instance and ignore
     * their argument.
     */
    public static BluetoothConnector2 getInstance(Context context) {
        if (null != instance) {
            return instance;
        }
        instance = new LegacyBluetoothConnector(context, 0);
        return instance;
    }

    public BluetoothGatt connectGattSafely(final BluetoothDevice device,
                                           final BluetoothGattCallback callback) {
        // Any Throwable, errors included, is logged with its stack trace and swallowed, so a null
        // return can mean the attempt failed.
        try {
            return connectGatt(device, TRANSPORT_LE, callback);
        } catch (Throwable t) {
            DtLogger.trace2(TAG, "connectGatt error:" + Log.getStackTraceString(t));
        }
        return null;
    }

    public abstract BluetoothGatt connectGatt(final BluetoothDevice device,
                                              final int transPortMode,
                                              final BluetoothGattCallback callback);
}
