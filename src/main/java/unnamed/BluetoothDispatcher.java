/*
 * Fans Bluetooth results out to registered listeners while keeping one registration with
 * BluetoothManagerProxy that matches their needs. On each listener change, onListenChanged ORs all
 * listener types together and registers, re-registers or unregisters accordingly, then has the
 * nested IBeaconDispatcher recompute its own subscription. That dispatcher subscribes through one
 * internal listener whose interval is the smallest its listeners request, and a PhoneStatObserver
 * re-runs the subscription when the phone reports action 256. Other IBluetoothManager queries pass
 * straight through to the proxy.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.List;

import org.json.JSONObject;

public class BluetoothDispatcher extends Dispatcher implements AmapBluetoothListener, IBluetoothManager {

    /**
     * Type from the previous onListenChanged, compared with the new one to detect a change that
     * needs re-registration.
     */
    public int lastBluetoothType = 0;

    /**
     * OR of all listener types, refreshed on each listener change and reported by
     * getBluetoothType.
     */
    public int mBluetoothType = 0;

    public final IBeaconDispatcher iBeaconDispatcher = new IBeaconDispatcher();

    @Override
    public void onListenChanged() {
        mBluetoothType = computeBluetoothType();
        // Registers when some type is needed and either nothing is registered yet or the combined
        // type changed, for example going from 1 to 3 when a second listener joins; mHasStart
        // records whether the proxy accepted it.
        if (mBluetoothType > 0 && (!mHasStart || (mBluetoothType != lastBluetoothType))) {
            mHasStart = BluetoothManagerProxy.getInstance().addBluetoothChangedListener(BluetoothDispatcher.this, AmapContext.getWorkLooper());
        } else if (mBluetoothType == 0) {
            mHasStart = false;
            BluetoothManagerProxy.getInstance().removeBluetoothChangedListener(this);
        }
        lastBluetoothType = mBluetoothType;
        // Runs on every listener change so the iBeacon subscription stays in step.
        iBeaconDispatcher.onListenChanged();
    }

    /**
     * 获取当前需要的蓝牙类型（所有监听者类型的按位或）
     */
    public final int computeBluetoothType() {
        // An empty listener list yields 0, which onListenChanged treats as a signal to stop.
        int type = 0;
        for (Object listener : getListeners()) {
            type = type | ((AmapBluetoothListener) listener).getBluetoothType();
        }
        return type;
    }

    public ListenerWrapper<AmapBluetoothListener> newBluetoothWrapper(AmapBluetoothListener listener, AmapLooper looper) {
        return new BluetoothListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return newBluetoothWrapper((AmapBluetoothListener) listener, looper);
    }

    @Override
    public void onBluetoothChanged(int int1, List<AmapBluetooth> amapBluetooths) {
        // Hands the results to the inherited dispatch with code 1, keeping the incoming int as the
        // first value.
        callback(1, int1, 0, amapBluetooths);
    }


    /**
     * 获取蓝牙类型
     */
    @Override
    public int getBluetoothType() {
        return mBluetoothType;
    }

    /**
     * 是否支持 BLE
     */
    @Override
    public boolean isSupportBle() {
        return BluetoothManagerProxy.getInstance().isSupportBle();
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper lm) {
        return addListener(listener, lm);
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return removeListener(listener);
    }

    @Override
    public boolean isBluetoothOn() {
        return BluetoothManagerProxy.getInstance().isBluetoothOn();
    }

    @Override
    public boolean startScan(int type) {
        return BluetoothManagerProxy.getInstance().startScan(type);
    }

    @Override
    public boolean stopScan(int type) {
        return BluetoothManagerProxy.getInstance().stopScan(type);
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int count) {
        return BluetoothManagerProxy.getInstance().getClassicBluetoothNow(count);
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth() {
        return BluetoothManagerProxy.getInstance().getBondBluetooth();
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int period) {
        return BluetoothManagerProxy.getInstance().getIBeaconNow(period);
    }

    @Override
    public boolean isBluetoothEnable() {
        return BluetoothManagerProxy.getInstance().isBluetoothEnable();

    }

    @Override
    public boolean hasBluetoothPermission() {
        return BluetoothManagerProxy.getInstance().hasBluetoothPermission();

    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        return iBeaconDispatcher.addIBeaconListener(listener, looper);
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return iBeaconDispatcher.removeIBeaconListener(listener);
    }

    public class IBeaconDispatcher extends Dispatcher {
        /**
         * Smallest interval requested by the current iBeacon listeners; Long.MAX_VALUE when none
         * is requested.
         */
        public long interval = Long.MAX_VALUE;
        /**
         * Whether the last requestIBeaconUpdate call on the proxy succeeded.
         */
        public boolean active = false;

        /**
         * The single listener this dispatcher registers with the proxy on behalf of all iBeacon
         * listeners; it asks for type 2 at the current minimum interval and relays results.
         */
        public AmapIBeaconListener iBeaconListener = new AmapIBeaconListener() {
            @Override
            public int getBluetoothType() {
                return 2;
            }

            @Override
            public long getInterval() {
                return interval;
            }

            @Override
            public void onBluetoothChanged(int i, List<AmapBluetooth> amapBluetooths) {
                IBeaconDispatcher.this.callback(1, i, 0, amapBluetooths);
            }
        };

        public boolean addIBeaconListener(AmapIBeaconListener listener, AmapLooper looper) {
            return addListener(listener, looper);
        }

        public boolean removeIBeaconListener(AmapIBeaconListener listener) {
            return removeListener(listener);
        }

        /**
         * isForce is true for listener-set changes and false for phone-status changes. With
         * listeners present, it re-registers at the minimum interval, skipping only a forced call
         * that is already active at that interval: listeners at 1000 and 500 give 500, and if the
         * 1000 one leaves, nothing is redone. With no listeners it unregisters, skipping only a
         * forced call while inactive.
         */
        public final void updateListening(final boolean isForce) {
            if (getSize() > 0) {
                long newInterval = Long.MAX_VALUE;
                for (Object listener : getListeners()) {
                    newInterval = Math.min(newInterval, ((AmapIBeaconListener) listener).getInterval());
                }

                if (!isForce || !active || newInterval != interval) {
                    interval = newInterval;
                    // Removes before requesting, so each re-registration starts from no
                    // subscription.
                    BluetoothManagerProxy.getInstance().removeIBeaconUpdate(iBeaconListener);
                    active = BluetoothManagerProxy.INSTANCE.requestIBeaconUpdate(iBeaconListener, AmapContext.getWorkLooper());
                    // Only forced updates start or stop the phone-status observer.
                    if (isForce) {
                        mPhoneStatObserver.start();
                    }
                }
                return;
            } else if (!isForce || active) {
                BluetoothManagerProxy.getInstance().removeIBeaconUpdate(iBeaconListener);
                interval = Long.MAX_VALUE;
                if (isForce) {
                    mPhoneStatObserver.stop();
                }
            }

            // Reached only when no listeners remain; the listener branch returns above with active
            // set from the proxy's answer.
            active = false;
        }

        @Override
        public void onListenChanged() {
            updateListening(true);
        }

        @Override
        public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
            return newIBeaconWrapper((AmapIBeaconListener) listener, looper);
        }

        public ListenerWrapper<AmapIBeaconListener> newIBeaconWrapper(AmapIBeaconListener listener, AmapLooper looper) {
            return new IBeaconListenerWrapper(listener, looper);
        }
    }

    public class PhoneStatObserver implements PhoneStatListener {
        /**
         * Guards start and stop so the status listener is added or removed once per transition.
         */
        public boolean started = false;

        public void start() {
            if (started) {
                return;
            }
            AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, AmapContext.getWorkLooper());
            started = true;
        }

        public void stop() {
            if (!started) {
                return;
            }
            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
            started = false;
        }

        @Override
        public long getAction() {
            return 256L;
        }

        @Override
        public void onChange(long action, JSONObject jsonObject) {
            // Only action 256, the one declared by getAction, is handled; any other action is
            // ignored.
            if (action != 256L) {
                return;
            }

            ALLog.i("bluemgr", "bluetooth mode change");
            // Non-forced, so the iBeacon subscription is re-requested while any listener exists.
            iBeaconDispatcher.updateListening(false);
        }
    }
    /**
     * Shared with the iBeacon dispatcher, which starts and stops it on forced updates.
     */
    public final PhoneStatObserver mPhoneStatObserver = new PhoneStatObserver();
}
