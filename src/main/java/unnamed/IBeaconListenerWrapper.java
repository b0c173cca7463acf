/*
 * Delivers Bluetooth scan updates to a wrapped iBeacon listener on its looper. It passes on only
 * message type 1 whose type bits the listener accepts, and it throttles delivery by the listener's
 * interval.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;

import java.util.List;

public class IBeaconListenerWrapper extends ListenerWrapper<AmapIBeaconListener> {
    public long lastNotifiedAt = 0;

    public IBeaconListenerWrapper(AmapIBeaconListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        // Every bit of arg1 must be present in the listener's type mask: with mask 3, arg1 2
        // passes and arg1 4 is dropped.
        if (what == 1 && (getListener().getBluetoothType() & arg1) == arg1) {
            long curTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // Needs strictly more than the interval since the last delivery; since lastNotifiedAt
            // starts at 0, the first matching message gets through. Dropped messages do not move
            // the timestamp.
            if (curTime - this.lastNotifiedAt > getListener().getInterval()) {
                List list = null;
                // A payload that is not a List reaches the listener as null.
                if (obj instanceof List) {
                    list = (List) obj;
                }
                getListener().onBluetoothChanged(arg1, list);
                this.lastNotifiedAt = curTime;
            }
        }
    }
}
