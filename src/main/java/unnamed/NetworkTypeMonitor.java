/*
 * Tracks the device's current network type as one of the integer constants and notifies weakly
 * held listeners on their own executors when it changes. Construction queues registration of a
 * connectivity broadcast receiver on a background executor, and each broadcast runs refresh there,
 * which classifies the active network and passes the type to dispatchType. On API 31 and later a
 * 4G result first goes to a telephony display-info callback that may raise it to 5G. dispatchType
 * updates the shared state under lock and notifies only on the first dispatch or a change, and
 * listeners read the value back through getCurrentType.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

import com.google.errorprone.annotations.InlineMe;

import androidx.media3.common.util.BackgroundExecutor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@Keep
public final class NetworkTypeMonitor {

    /**
     * Type codes reported to listeners; the numbers do not follow generation order, as
     * MOBILE_5G_SA is 9 while ETHERNET is 7.
     */
    public static final int UNKNOWN = 0;
    public static final int OFFLINE = 1;
    public static final int WIFI = 2;
    public static final int MOBILE_2G = 3;
    public static final int MOBILE_3G = 4;
    public static final int MOBILE_4G = 5;
    public static final int MOBILE_UNKNOWN = 6;
    public static final int MOBILE_5G_SA = 9;
    public static final int MOBILE_5G = 10;
    public static final int ETHERNET = 7;
    public static final int OTHER_NETWORK = 8;

    /**
     * Listener for network type changes.
     */
    public interface Listener {
        void onTypeChanged(int type);
    }

    /**
     * Singleton created lazily by getInstance and cleared by resetInstance, both synchronized on
     * the class.
     */
    @Nullable
    public static NetworkTypeMonitor instance;
    /**
     * Shared executor that runs receiver registration, each broadcast's refresh and the telephony
     * callback.
     */
    public final Executor executor = BackgroundExecutor.get();
    /**
     * A copy-on-write list lets notification loops walk a snapshot while listeners are added or
     * pruned concurrently.
     */
    public final CopyOnWriteArrayList<ListenerWrapper2> listeners = new CopyOnWriteArrayList<>();
    public final Object lock = new Object();

    /**
     * Written together with initialized under lock in dispatchType, so a reader never sees a new
     * type without the flag set.
     */
    @GuardedBy("lock")
    public int currentType = UNKNOWN;

    /**
     * Stays false until the first dispatch, and addListener uses it to decide whether a new
     * listener gets an immediate callback.
     */
    @GuardedBy("lock")
    public boolean initialized;

    /**
     * The context is used only on the first call, and later calls ignore their argument.
     */
    public static synchronized NetworkTypeMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkTypeMonitor(context);
        }
        return instance;
    }

    @Priority2
    public static synchronized void resetInstance() {
        instance = null;
    }

    public int getCurrentType() {
        synchronized (lock) {
            return currentType;
        }
    }

    public NetworkTypeMonitor(Context context) {
        // Registration is queued rather than done inline, so getCurrentType returns UNKNOWN until
        // a broadcast has been handled.
        executor.execute(() -> registerReceiver(context));
    }

    /**
     * Registers a listener.
     * <p>
     * Listeners can be registered at any time.
     * <p>
     * This class only keeps a weak reference to the listener, so removing listeners isn't needed.
     * The {@link Executor} should also live beyond the lifetime of the listeners. If using a
     * {@link Handler}, use {@code handler::post}.
     */
    public void addListener(Listener listener, Executor executor) {
        // Removes wrappers whose listener was collected, so the list does not keep growing.
        pruneListeners();
        ListenerWrapper2 wrapper = new ListenerWrapper2(listener, executor);
        boolean notify;
        // Adding and reading initialized under the lock dispatchType uses means a concurrent
        // dispatch either includes this wrapper in its snapshot or this call sees initialized as
        // true; a listener may be notified twice but is never missed.
        synchronized (lock) {
            listeners.add(wrapper);
            notify = initialized;
        }
        if (notify) {
            // If there is a saved value, notify this new listener.
            wrapper.notifyListener();
        }
    }

    /**
     * Registers a listener that will execute on the application's main thread.
     * <p>
     * Listeners can be registered at any time.
     * <p>
     * This class only keeps a weak reference to the listener, so removing listeners isn't needed.
     */
    @Deprecated
    @InlineMe(
            imports = {"android.os.Handler", "android.os.Looper"},
            replacement = "this.addListener(listener, new Handler(Looper.getMainLooper())::post)")
    public void addListenerOnMainThread(Listener listener) {
        // Passing Handler::post as the executor delivers callbacks on the main looper, and each
        // call makes a new Handler.
        addListener(listener, new Handler(Looper.getMainLooper())::post);
    }

    public final void pruneListeners() {
        // The loop walks a snapshot, so removing entries inside it cannot throw
        // ConcurrentModificationException.
        for (ListenerWrapper2 wrapper : listeners) {
            if (wrapper.isStale()) {
                listeners.remove(wrapper);
            }
        }
    }

    public final void refresh(Context context) {
        int type = getConnectionType(context);
        // Only a 4G result on API 31 and later takes the telephony path, which dispatches later
        // from the callback or, if it fails, dispatches 4G itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == MOBILE_4G) {
            // The display info may refine a 4G result to 5G.
            TelephonyApi.registerTelephonyCallback(context, this);
        } else {
            dispatchType(type);
        }
    }

    @SuppressLint("UnprotectedReceiver")
    public final void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver registered here drives every later refresh.
        context.registerReceiver(new ConnectivityReceiver(), filter);
    }

    public final void dispatchType(int type) {
        pruneListeners();
        Iterator<ListenerWrapper2> iterator = null;
        synchronized (lock) {
            // Notifies only on the first dispatch or a change: WIFI then WIFI again notifies once,
            // while WIFI then OFFLINE notifies twice.
            if (!initialized || currentType != type) {
                initialized = true;
                currentType = type;
                // The iterator is a snapshot taken under the lock but walked outside it, so
                // listener callbacks never run while the lock is held.
                iterator = listeners.iterator();
            }
        }
        if (iterator != null) {
            while (iterator.hasNext()) {
                iterator.next().notifyListener();
            }
        }
    }

    public final class ListenerWrapper2 {
        public final WeakReference<Listener> listenerRef;
        public final Executor executor;

        public ListenerWrapper2(Listener listener, Executor executor) {
            this.listenerRef = new WeakReference<>(listener);
            this.executor = executor;
        }

        /**
         * The listener reads getCurrentType when the executor runs, not the type that caused the
         * notification, so after a quick second change both callbacks can report the newer value.
         */
        public void notifyListener() {
            executor.execute(
                    () -> {
                        Listener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onTypeChanged(NetworkTypeMonitor.this.getCurrentType());
                        }
                    });
        }

        public boolean isStale() {
            // True once the listener has been garbage collected, which lets pruneListeners drop
            // the wrapper.
            return listenerRef.get() == null;
        }
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {

        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Moves the refresh off the broadcast delivery thread onto the shared executor.
            executor.execute(() -> refresh(context));
        }
    }

    /**
     * Maps the active network to a type code: UNKNOWN when the service is missing or access throws
     * SecurityException, and OFFLINE when no network is connected.
     */
    public static int getConnectionType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return UNKNOWN;
        }
        NetworkInfo info;
        try {
            info = connMgr.getActiveNetworkInfo();
        } catch (SecurityException ex) {
            return UNKNOWN;
        }
        if (info == null || !info.isConnected()) {
            return OFFLINE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return getMobileGeneration(info);
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            // WiMAX is reported as 4G.
            case ConnectivityManager.TYPE_WIMAX:
                return MOBILE_4G;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return OTHER_NETWORK;
        }
    }

    /**
     * Sorts the mobile subtype into a generation, and the switch order decides which constant each
     * radio technology gets.
     */
    public static int getMobileGeneration(NetworkInfo info) {
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            // IWLAN, cellular service carried over Wi-Fi, counts as WIFI.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return WIFI;
            case TelephonyManager.NETWORK_TYPE_NR:
                // The NR subtype counts as standalone 5G only on API 29 and later, and below that
                // it gives UNKNOWN rather than MOBILE_UNKNOWN.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return MOBILE_5G_SA;
                }
                return UNKNOWN;
            // Any other subtype, including ones newer than this list, is MOBILE_UNKNOWN.
            default:
                return MOBILE_UNKNOWN;
        }
    }

    /**
     * Holds the API 31 telephony calls, which are reached only from refresh after its SDK_INT
     * check.
     */
    @RequiresApi(31)
    public static final class TelephonyApi {

        public static void registerTelephonyCallback(
                Context context, NetworkTypeMonitor networkTypeMonitor) {
            try {
                TelephonyManager manager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                DisplayInfoCallback callback = new DisplayInfoCallback(networkTypeMonitor);
                // The callback gets the current display info when it is registered.
                manager.registerTelephonyCallback(networkTypeMonitor.executor, callback);
                // Unregistering at once means this callback does not follow later display-info
                // changes, and updates come from later broadcasts.
                manager.unregisterTelephonyCallback(callback);
            } catch (RuntimeException ex) {
                // Any runtime failure, such as a null manager or a missing permission, falls back
                // to the plain 4G result so listeners still get a value.
                networkTypeMonitor.dispatchType(MOBILE_4G);
            }
        }

        public static final class DisplayInfoCallback
                extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
            public final NetworkTypeMonitor monitor;

            public DisplayInfoCallback(NetworkTypeMonitor monitor) {
                this.monitor = monitor;
            }

            @Override
            public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
                // The three NR override values count as 5G, and any other override, including
                // none, reports 4G.
                int override = displayInfo.getOverrideNetworkType();
                boolean is5g = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE;
                is5g |= override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA;
                is5g |= override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
                int type = is5g ? MOBILE_5G : MOBILE_4G;
                monitor.dispatchType(type);
            }
        }
    }
}
