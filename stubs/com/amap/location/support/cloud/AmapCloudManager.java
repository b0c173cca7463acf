/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.cloud;

import android.os.Handler;
import android.os.Looper;
import com.amap.location.support.handler.AmapLooper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * The SDK's cloud settings: one JSON object of named values that the host updates (update);
 * listeners hear of each update on their looper.
 */
public final class AmapCloudManager {
    private static final AmapCloudManager INSTANCE = new AmapCloudManager();
    private JSONObject cloud = new JSONObject();
    private final List<Object[]> listeners = new ArrayList<>();

    public static AmapCloudManager getInstance() {
        return INSTANCE;
    }

    public synchronized JSONObject getCloud(String key, JSONObject defValue) {
        JSONObject v = cloud.optJSONObject(key);
        return v != null ? v : defValue;
    }

    public synchronized int getCloud(String key, int defValue) {
        return cloud.optInt(key, defValue);
    }

    public synchronized boolean getCloud(String key, boolean defValue) {
        return cloud.optBoolean(key, defValue);
    }

    public synchronized void addListener(IAmapCloudListener listener, AmapLooper looper) {
        listeners.add(new Object[] {listener, looper});
    }

    /** Takes the new settings and tells each listener, on its looper. */
    public void update(JSONObject settings) {
        List<Object[]> copy;
        synchronized (this) {
            cloud = settings != null ? settings : new JSONObject();
            copy = new ArrayList<>(listeners);
        }
        for (Object[] entry : copy) {
            final IAmapCloudListener l = (IAmapCloudListener) entry[0];
            AmapLooper looper = (AmapLooper) entry[1];
            Looper target = looper != null ? (Looper) looper.getAndroidLooperObject() : Looper.getMainLooper();
            new Handler(target).post(new Runnable() {
                @Override
                public void run() {
                    l.onUpdated();
                }
            });
        }
    }

    @Override
    public synchronized String toString() {
        return cloud.toString();
    }
}
