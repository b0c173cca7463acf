/*
 * Passes phone-status events on to registered PhoneStatListeners while registering itself as a
 * single listener with the manager from PhoneStatManagerProvider. Listener add and remove go
 * through the base Dispatcher, and newListenInstance wraps each listener in a
 * PhoneStatListenerWrapper. onListenChanged ORs all listeners' action masks together and
 * subscribes or unsubscribes upstream to match. An incoming onChange is split into two ints and
 * passed to the base callback. All status and permission queries forward directly to the
 * provider's manager.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.DataTypeUtils;

import org.json.JSONObject;

public class PhoneStatDispatcher extends Dispatcher<PhoneStatListener> implements IPhoneStatManager, PhoneStatListener {

    /**
     * Union of every listener's action mask from the last onListenChanged, and the value getAction
     * reports upstream.
     */
    public long action = 0;
    /**
     * The union from the previous onListenChanged, kept so a changed mask causes registration
     * again.
     */
    public long lastAction = 0;

    @Override
    public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        return addListener(listener, looper);
    }

    @Override
    public boolean removeStatusListener(PhoneStatListener listener) {
        return removeListener(listener);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        // The cast throws ClassCastException for anything that is not a PhoneStatListener.
        PhoneStatListener statListener = (PhoneStatListener) listener;
        return createListenerWrapper(statListener, looper);
    }

    public ListenerWrapper<PhoneStatListener> createListenerWrapper(PhoneStatListener statusListener, AmapLooper looper) {
        return new PhoneStatListenerWrapper(statusListener, looper);
    }

    @Override
    public void onListenChanged() {
        // For example, masks 0b01 and 0b10 combine to 0b11, and no listeners gives 0.
        action = computeAction();

        // Stays registered with the underlying manager only while some listener wants events
        if (action > 0 && (!mHasStart || action != lastAction)) {
            // Registers when not yet started or when the union differs from the last one (for
            // example 1 becoming 3), and mHasStart stores whether the manager accepted. A mask
            // with the sign bit set is neither > 0 nor 0, so it reaches neither branch.
            mHasStart = PhoneStatManagerProvider.getInstance().addStatusListener(this, AmapContext.getWorkLooper());
        } else if (action == 0) {
            // Once no listener wants any event, the upstream subscription is dropped and the
            // dispatcher is marked as stopped.
            mHasStart = false;
            PhoneStatManagerProvider.getInstance().removeStatusListener(this);
        }

        // This is recorded even when nothing was registered again, so the next call compares
        // against the newest union.
        lastAction = action;
    }

    public final long computeAction() {
        long result = 0;
        for (PhoneStatListener listener : getListeners()) {
            result |= listener.getAction();
        }
        return result;
    }

    @Override
    public long getAction() {
        return action;
    }

    @Override
    public void onChange(long action, JSONObject msg) {
        // parseInt yields at least two ints from the long. The first two, together with msg, go to
        // the base callback with the code 1.
        int[] values = DataTypeUtils.parseInt(action);
        callback(1, values[0], values[1], msg);
    }

    @Override
    public boolean isLocationOn() {
        return PhoneStatManagerProvider.getInstance().isLocationOn();
    }

    @Override
    public boolean isLocationDim() {
        return PhoneStatManagerProvider.getInstance().isLocationDim();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return PhoneStatManagerProvider.getInstance().isAirplaneModeOn();
    }

    @Override
    public boolean isActiveNetworkMetered() {
        return PhoneStatManagerProvider.getInstance().isActiveNetworkMetered();
    }

    @Override
    public boolean isScreenOn() {
        return PhoneStatManagerProvider.getInstance().isScreenOn();
    }

    @Override
    public int getProcessImportance(String processName) {
        return PhoneStatManagerProvider.getInstance().getProcessImportance(processName);
    }

    @Override
    public int getProcessImportance() {
        return PhoneStatManagerProvider.getInstance().getProcessImportance();
    }


    @Override
    public boolean hasFineLocationPermission() {
        return PhoneStatManagerProvider.getInstance().hasFineLocationPermission();
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return PhoneStatManagerProvider.getInstance().hasCoarseLocationPermission();
    }

    @Override
    public boolean hasLocationPermission() {
        return PhoneStatManagerProvider.getInstance().hasLocationPermission();
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return PhoneStatManagerProvider.getInstance().hasReadPhoneStatePermission();
    }

    @Override
    public boolean hasStoragePermission() {
        return PhoneStatManagerProvider.getInstance().hasStoragePermission();
    }
}
