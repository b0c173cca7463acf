/*
 * Wrappers around Bluetooth bonding calls that log each outcome under one tag. Cancelling and
 * removing a bond go through reflection, while creating a bond and setting a PIN use public
 * BluetoothDevice methods.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothBondUtils {
    public static final String TAG = "Bluetooth#BondUtils";

    public static boolean cancelBond(BluetoothDevice bluetoothDevice) {
        try {
            // cancelBondProcess is not in the public SDK, so it is looked up by name; any
            // reflection failure is logged with its stack trace and returns false.
            Method method = BluetoothDevice.class.getMethod("cancelBondProcess");
            method.setAccessible(true);
            boolean b = (Boolean) method.invoke(bluetoothDevice);
            DtLogger.trace2(TAG, "createBond:" + b);
            return b;
        } catch (Exception e) {
            DtLogger.trace2(TAG, "cancelBondProcess", Log.getStackTraceString(e));
            return false;
        }
    }

    public static boolean createBond(BluetoothDevice btDevice) {
        boolean b = btDevice.createBond();
        DtLogger.trace2(TAG, "createBond:" + b);
        return b;
    }

    public static boolean removeBond(BluetoothDevice btDevice) {
        Method removeBondMethod;
        try {
            removeBondMethod =
                    BluetoothDevice.class.getMethod("removeBond");
            removeBondMethod.setAccessible(true);
            boolean b = (Boolean) removeBondMethod.invoke(btDevice);
            DtLogger.trace2(TAG, "removeBond:" + b);
            return b;
        } catch (Exception e) {
            DtLogger.trace2(TAG, "removeBond", Log.getStackTraceString(e));
            return false;
        }
    }

    public static boolean setPin(BluetoothDevice bluetoothDevice, byte[] pinCodeByte) {
        boolean b = bluetoothDevice.setPin(pinCodeByte);
        DtLogger.trace2(TAG, "setPin:" + b);
        return b;
    }
}
