/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * The platform's phone state for the SDK: screen, location switch, airplane mode, metered network,
 * process importance and permissions, and the changes its listeners ask for (32 screen on/off,
 * 256 Bluetooth switch), told on the listener's looper.
 */
public final class PhoneStatManagerProvider implements IPhoneStatManager {
    public static final long ACTION_SCREEN = 32L;
    public static final long ACTION_BLUETOOTH = 256L;
    private static final PhoneStatManagerProvider INSTANCE = new PhoneStatManagerProvider();
    private final Map<PhoneStatListener, Handler> listeners = new HashMap<>();
    private BroadcastReceiver receiver;

    public static PhoneStatManagerProvider getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AppContextHolder3.appContext;
    }

    @Override
    public synchronized boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) {
        if (listener == null || context() == null) {
            return false;
        }
        Looper target = looper != null ? (Looper) looper.getAndroidLooperObject() : Looper.getMainLooper();
        listeners.put(listener, new Handler(target));
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    String a = intent.getAction();
                    if (Intent.ACTION_SCREEN_ON.equals(a) || Intent.ACTION_SCREEN_OFF.equals(a)) {
                        dispatch(ACTION_SCREEN);
                    } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(a)) {
                        dispatch(ACTION_BLUETOOTH);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context().registerReceiver(receiver, filter);
        }
        return true;
    }

    @Override
    public synchronized boolean removeStatusListener(PhoneStatListener listener) {
        boolean removed = listeners.remove(listener) != null;
        if (listeners.isEmpty() && receiver != null) {
            context().unregisterReceiver(receiver);
            receiver = null;
        }
        return removed;
    }

    private synchronized void dispatch(final long action) {
        for (final Map.Entry<PhoneStatListener, Handler> e : listeners.entrySet()) {
            if ((e.getKey().getAction() & action) != 0) {
                e.getValue().post(new Runnable() {
                    @Override
                    public void run() {
                        e.getKey().onChange(action, new JSONObject());
                    }
                });
            }
        }
    }

    @Override
    public boolean isLocationOn() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /** Whether only approximate location is allowed (coarse without fine). */
    @Override
    public boolean isLocationDim() {
        return hasCoarseLocationPermission() && !hasFineLocationPermission();
    }

    @Override
    public boolean isAirplaneModeOn() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    public boolean isActiveNetworkMetered() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered();
    }

    @Override
    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    @Override
    public int getProcessImportance(String processName) {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.processName.equals(processName)) {
                    return info.importance;
                }
            }
        }
        return ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
    }

    @Override
    public int getProcessImportance() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance;
    }

    private boolean granted(String permission) {
        return context().checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasFineLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public boolean hasLocationPermission() {
        return hasFineLocationPermission() || hasCoarseLocationPermission();
    }

    @Override
    public boolean hasReadPhoneStatePermission() {
        return granted(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean hasStoragePermission() {
        return granted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
