/*
 * Delivers NMEA sentences posted to the listener's looper to an AmapNmeaListener.
 */
package unnamed;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;

public class NmeaListenerWrapper extends ListenerWrapper<AmapNmeaListener> {

    public NmeaListenerWrapper(AmapNmeaListener amapNmeaListener, AmapLooper looper) {
        super(amapNmeaListener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (what != 1) {
            return;
        }
        // Only message 1 is handled. arg1 and arg2 are joined into one long timestamp, a null
        // payload is dropped, and the payload must be a String.
        long nanos = DataTypeUtils.getLong(arg1, arg2);
        if (obj == null) {
            return;
        }
        getListener().onNmeaReceived(nanos, (String) obj);
    }
}
