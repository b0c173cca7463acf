/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.rtk;

import android.os.Handler;
import android.os.Looper;
import com.amap.location.support.handler.AmapLooper;
import java.util.HashMap;
import java.util.Map;

/** The latest satellite ephemeris file; listeners hear of each new one on their looper. */
public final class EphemerisManager {
    private static final EphemerisManager INSTANCE = new EphemerisManager();
    private final Map<EphemerisListener, Handler> listeners = new HashMap<>();

    public static EphemerisManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(EphemerisListener listener, AmapLooper looper) {
        Looper target = looper != null ? (Looper) looper.getAndroidLooperObject() : Looper.getMainLooper();
        listeners.put(listener, new Handler(target));
    }

    public synchronized void removeListener(EphemerisListener listener) {
        listeners.remove(listener);
    }

    /** A new ephemeris: each listener is told on its looper. */
    public synchronized void update(final String filePath, final String ephemeris) {
        for (final Map.Entry<EphemerisListener, Handler> e : listeners.entrySet()) {
            e.getValue().post(new Runnable() {
                @Override
                public void run() {
                    e.getKey().onChange(filePath, ephemeris);
                }
            });
        }
    }
}
