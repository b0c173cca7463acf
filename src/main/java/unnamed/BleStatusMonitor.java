/*
 * Watches app foreground and background changes plus three system broadcasts (Bluetooth adapter
 * state, bond state and location providers) and reacts through the Host. It may restart a scan,
 * cancel it, or close the device session. Adapter on and off states are also pushed to the
 * registered listeners. startMonitor registers both the lifecycle listener and the broadcast
 * receiver, and stopMonitor undoes both, so calls should come in that pair with the same Context.
 * Every rescan is gated on host.isScanRequested(), so the monitor never starts a scan the host has
 * not asked for.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.ArrayList;
import java.util.List;

public class BleStatusMonitor {

    public static final String TAG = "BleStatusMonitor";

    /**
     * Assigned last in the constructor, but the anonymous callbacks only read it through
     * BleStatusMonitor.this when an event arrives, so it is set by then.
     */
    public final BleStatusMonitor.Host host;
    /**
     * Plain ArrayList kept in registration order, which is the order listeners hear state values;
     * addListener keeps out null and duplicate entries.
     */
    public List<StateValueListener<Integer>> listeners;
    public APPStateListener appStateListener;
    public BroadcastReceiver bluetoothReceiver;

    /**
     * Null is ignored, and a listener already present by equals is not added twice, so each one
     * gets each state value once.
     */
    public void addListener(StateValueListener<Integer> listener) {
        if (listener != null && !listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public BleStatusMonitor(BleStatusMonitor.Host host) {
        this.listeners = new ArrayList<>();
        this.appStateListener = new APPStateListener() {
            @Override
            public void onEnterBackground() {
                AppLog.logError("BleStatusMonitor", "[onEnterBackground]");
            }

            @Override
            public void onEnterForeground() {
                // On return to the foreground a scan is restarted only when the host still wants
                // one; going to the background only logs.
                boolean scanRequested = BleStatusMonitor.this.host.isScanRequested();
                AppLog.logError("BleStatusMonitor", "[onEnterForeground] scanRequested: " + scanRequested);
                if (scanRequested) {
                    BleStatusMonitor.this.host.requestScan("onEnterForeground");
                }

            }
        };
        this.bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                int state;
                if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                    // Integer.MIN_VALUE is the default when the extra is missing, and it matches
                    // neither branch below, so such an intent does nothing.
                    state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -2147483648);
                    // 10 is BluetoothAdapter.STATE_OFF. Listeners are told first, then the scan is
                    // cancelled and the shared device session is closed.
                    if (state == 10) {
                        AppLog.logError("BleStatusMonitor", "[ACTION_STATE_CHANGED] ble is off");
                        AppLog.logError("BleStatusMonitor", "notifyIotEvent: BleClose");
                        for (StateValueListener<Integer> listener : BleStatusMonitor.this.listeners) {
                            listener.onValue(10);
                        }

                        BleStatusMonitor.this.host.cancelScan("ble_state_off");
                        DeviceSessionManager.INSTANCE.closeSession("ble_state_off");
                    }

                    // 12 is BluetoothAdapter.STATE_ON. The scan resumes only if the host had
                    // requested one before the adapter went off.
                    if (state == 12) {
                        AppLog.logError("BleStatusMonitor", "[ACTION_STATE_CHANGED] ble is on");
                        for (StateValueListener<Integer> listener : BleStatusMonitor.this.listeners) {
                            listener.onValue(12);
                        }

                        if (BleStatusMonitor.this.host.isScanRequested()) {
                            BleStatusMonitor.this.host.requestScan("ble_state_on");
                        }
                    }
                } else {
                    BluetoothDevice device;
                    if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                        // The default of 10 (BOND_NONE) means an intent without this extra takes
                        // the same path as a lost bond.
                        state = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", 10);
                        if (state == 10) {
                            device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            // A bond-state intent with no device attached is ignored even when the
                            // state is 10.
                            if (device != null) {
                                AppLog.logError("BleStatusMonitor", "[ACTION_BOND_STATE_CHANGED] bondState: " + state + " device: " + device.getAddress());
                                AppLog.logError("BleStatusMonitor", "[ACTION_BOND_STATE_CHANGED] connect current: ");
                                if (BleStatusMonitor.this.host.isScanRequested()) {
                                    BleStatusMonitor.this.host.requestScan("onDeviceBondedCancel");
                                }
                            }
                        }
                    } else if ("android.location.PROVIDERS_CHANGED".equals(action)) {
                        // Location being turned off only logs. Turning it on retries a requested
                        // scan, since Android BLE scanning can need location enabled.
                        if (!BleStatusMonitor.this.host.isLocationEnabled()) {
                            AppLog.logError("BleStatusMonitor", "[PROVIDERS_CHANGED_ACTION] location is closed");
                        } else {
                            AppLog.logError("BleStatusMonitor", "[PROVIDERS_CHANGED_ACTION] connect current");
                            if (BleStatusMonitor.this.host.isScanRequested()) {
                                BleStatusMonitor.this.host.requestScan("onLocationEnable");
                            }
                        }
                    }
                }

            }
        };
        this.host = host;
    }

    /**
     * The lifecycle listener is registered even with a null context, but the receiver is
     * registered only when a context is given.
     */
    public void startMonitor(Context context) {
        AppLog.logError("BleStatusMonitor", "[startMonitor]");
        ((LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE")).registerAppStateListener(this.appStateListener);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        if (context != null) {
            context.registerReceiver(this.bluetoothReceiver, filter);
        }

    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException if the receiver was never
     * registered on that context, so this should follow a matching startMonitor.
     */
    public void stopMonitor(Context context) {
        AppLog.logError("BleStatusMonitor", "[stopMonitor]");
        ((LifecycleMonitor)Doraemon.getArtifact("LIFECYCLE")).unregisterAppStateListener(this.appStateListener);
        if (context != null) {
            context.unregisterReceiver(this.bluetoothReceiver);
        }

    }

    /**
     * Null is ignored, and removing a listener that is not present leaves the list unchanged.
     */
    public void removeListener(StateValueListener<Integer> listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }

    }

    /**
     * Callbacks the monitor drives. The boolean returned by requestScan is never read here.
     */
    public interface Host {
        boolean requestScan(String reason);

        boolean isScanRequested();

        boolean isLocationEnabled();

        void cancelScan(String reason);
    }
}
