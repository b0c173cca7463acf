/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;
import org.json.JSONObject;

/** A phone-state listener of the dispatcher: hears the changes in its action mask. */
public class PhoneStatListenerWrapper extends ListenerWrapper<PhoneStatListener> {
    public PhoneStatListenerWrapper(PhoneStatListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        long action = DataTypeUtils.getLong(arg1, arg2);
        if (what == 1 && (getListener().getAction() & action) != 0) {
            getListener().onChange(action, obj instanceof JSONObject ? (JSONObject) obj : null);
        }
    }
}
