/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import java.util.List;

/** A Bluetooth listener of the dispatcher: hears the devices of the types in its mask. */
public class BluetoothListenerWrapper extends ListenerWrapper<AmapBluetoothListener> {
    public BluetoothListenerWrapper(AmapBluetoothListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what == 1 && (getListener().getBluetoothType() & arg1) != 0) {
            getListener().onBluetoothChanged(arg1, obj instanceof List ? (List) obj : null);
        }
    }
}
