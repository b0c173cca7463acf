/*
 * Singleton facade that starts one background handler thread, builds the fusion engine and cloud
 * helpers on it, and then forwards API calls to that thread. Each gated operation first calls
 * checkInitialized, which reads a volatile flag set only at the end of the looper setup, so calls
 * made earlier are logged and dropped, or return null or false. Most work is posted to the handler
 * so it runs in call order on that thread, while callback fields are swapped at once on the
 * caller's thread. Three listeners pass main, network and semantics fixes to whichever client
 * callback is stored at that moment.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONObject;

public class LocationService implements LocationApi {
    public static final String TAG = "alocmain";

    public HandlerThread handlerThread;
    /**
     * Created only inside onLooperPrepared and null until then, which is why every post sits
     * behind checkInitialized.
     */
    public Handler handler;
    public HandlerWrapper cloudHelper;
    public FusionEngine fusionEngine;
    /**
     * Set by startLocating and cleared by stopLocating; the listeners copy it to a local first, so
     * a clear between the null check and the call cannot cause a NullPointerException.
     */
    public AmapLocationListener mainCallback;

    /**
     * Holds only the newest semantics fix whose semantics are non-empty; startSemanticsLocation
     * can replay it to a new listener.
     */
    public AmapLocationNetwork lastNetworkLocation;

    public AmapLocationListener networkCallback;
    public AmapLocationListener semanticsCallback;
    public ConnectionListener2 statusListener;

    /**
     * Volatile so that the value written on the handler thread is seen by callers on other
     * threads.
     */
    public volatile boolean initialized = false;
    /**
     * Becomes true on the first non-null main fix and never goes back; startLocating passes its
     * negation to the engine.
     */
    public volatile boolean locationReceived = false;

    public final AmapLocationListener mainLocationListener = new AmapLocationListener(TAG) {

        @Override
        public void onLocationChanged(AmapLocation location) {
            if (location != null) {
                locationReceived = true;
                MessageCenter.setLastLocation(location);
                // Only fixes from the "gps" provider are also stored as the last GNSS fix.
                if ("gps".equals(location.getProvider())) {
                    MessageCenter.setLastLocationGnss(location);
                }

                AmapLocationListener callback = mainCallback;
                if (callback != null) {
                    callback.onLocationChanged(location);
                }
                UpTunnel.addCount(100767);
                UpTunnel.reportEvent(110123, ("get main-loc callback:" + TextUtils.getSimpleLocationLog(location, "")).getBytes(), 60 * 1000);

                ALLog.i(TAG, "get main-loc callback:" + describeLocation(location));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            AmapLocationListener callback = mainCallback;
            if (callback != null) {
                callback.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            AmapLocationListener callback = mainCallback;
            if (callback != null) {
                callback.onProviderEnabled(provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            AmapLocationListener callback = mainCallback;
            if (callback != null) {
                callback.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onSubLocationReport(AmapLocation cache) {
            if (cache != null) {
                AmapLocationListener callback = mainCallback;
                if (callback != null) {
                    // With product id 0 a sub-location is delivered as an ordinary location
                    // change; otherwise it goes to onSubLocationReport.
                    if (HeaderConfig.getProductId() == 0) {
                        callback.onLocationChanged(cache);
                    } else {
                        callback.onSubLocationReport(cache);
                    }
                }
                // Logged even when no callback is registered.
                ALLog.i(TAG, "get sub-loc callback:" + describeLocation(cache));
            }
        }
    };

    public final NetworkLocationListener networkLocationListener = new NetworkLocationListener(16) {

        @Override
        public void onLocationChanged(AmapLocationNetwork network, AmapFps fps) {
            // Fixes that are null or fail isCorrect are dropped; the fps argument is not used.
            if (network != null && network.isCorrect()) {
                AmapLocationListener callback = networkCallback;
                if (callback != null) {
                    callback.onLocationChanged(network);
                }
            }
        }
    };

    public final NetworkLocationListener semanticsLocationListener = new NetworkLocationListener(32) {

        @Override
        public void onLocationChanged(AmapLocationNetwork network, AmapFps fps) {
            // Only fixes with a non-empty semantics value are passed on and cached.
            if (network != null && network.isCorrect() && network.getSemantics() != null && !network.getSemantics().isEmpty()) {
                lastNetworkLocation = network;
                AmapLocationListener callback = semanticsCallback;
                if (callback != null) {
                    callback.onLocationChanged(network);
                }
            }
        }
    };

    public static volatile LocationService instance = null;
    public static final Object LOCK = new Object();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible, and LOCK
     * ensures only one is ever created.
     */
    public static LocationService getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new LocationService();
                }
            }
        }
        return instance;
    }

    /**
     * 描述对象
     *
     * @param location 位置信息
     * @return String 详细说明
     */
    public final String describeLocation(AmapLocation location) {
        // Stays empty for a null location.
        String ret = "";
        if (location != null) {
            StringBuilder result = new StringBuilder(TextUtils.getLocationLog(location));
            result.append(" drive:").append(AmapContext.sOnNavi);
            // The extra coordinates are appended only when the hasgcj attribute is true, with 0 as
            // the default for each.
            if (location.getOptAttrBoolean("hasgcj", false)) {
                result.append(" gcjlat:").append(location.getOptAttrDouble("gcjlat", 0D));
                result.append(" gcjlng:").append(location.getOptAttrDouble("gcjlng", 0D));
            }
            ret = result.toString();
        }
        return ret;
    }

    /**
     * Maps 1 to 2, 2 to 1, 3 and 4 to 7, and any other code to 0; for example, scene 4 reaches the
     * engine as 7.
     */
    public final int mapSceneCode(int sceneCode) {
        int ret;
        switch (sceneCode) {
            case 2:
                ret = 1;
                break;
            case 3:
            case 4:
                ret = 7;
                break;
            case 1:
                ret = 2;
                break;
            default:
                // 不做处理
                ret = 0;
        }
        return ret;
    }

    /**
     * Synchronized and guarded by the null check, so the thread is created once; later calls only
     * replace statusListener, and their config is not applied.
     */
    public synchronized void initialize(Context context, final LocationConfig config, final ConnectionListener2 listener) {
        statusListener = listener;
        final LocationConfig configCopy = config.clone();
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG) {
                @Override
                public void onLooperPrepared() {
                    long start = SystemClock.elapsedRealtime();

                    // The handler is built first, on this thread's looper, so that everything
                    // posted later runs here.
                    handler = new Handler(getLooper());
                    CloudInitializer.init(context, configCopy, getLooper());
                    UpTunnel.addCount(100228);
                    cloudHelper = new HandlerWrapper(getLooper());
                    cloudHelper.start();

                    UpTunnel.reportEvent(110126, ("basic cloud: " + AmapCloudManager.getInstance().toString()).getBytes());

                    // The engine reports through mainLocationListener and runs on a separate
                    // looper from this thread.
                    fusionEngine = new FusionEngine(mainLocationListener, true, AmapContext.getHandlerThreadManager().getMyAmapLooper());
                    FusionEngine.instance = fusionEngine;
                    fusionEngine.setCallback(null);
                    ModManager.getInstance().init(AmapContext.getHandlerThreadManager().getMyAmapLooper());

                    // The controller is started only when the cloud is disabled in the config.
                    if (!configCopy.cloudEnabled) {
                        AkdController.start(configCopy.cloudConfig, AmapContext.getHandlerThreadManager().getMyAmapLooper());
                    }

                    // Set only after handler, cloudHelper and fusionEngine exist, so gated calls
                    // never find them null.
                    initialized = true;
                    ALLog.s(TAG, "init and consume：" + (SystemClock.elapsedRealtime() - start) + ",uuid:" + configCopy.uuid);

                    // Read at the end so that the listener most recently passed to initialize is
                    // the one notified.
                    ConnectionListener2 current = statusListener;
                    if (current != null) {
                        current.onConnected();
                        RemoteProcessHelper.setStatusListener(current);
                    }

                }
            };
            handlerThread.start();
        }
    }

    /**
     * Checks the raw scene code, not the value from mapSceneCode: 5, 6, 7 and 11 count as
     * navigation.
     */
    public final boolean isNaviScene(int scene) {
        return scene == 5 || scene == 11 ||
                scene == 6 || scene == 7;
    }

    /**
     * Posts the teardown but clears neither initialized nor the thread, so later calls are still
     * accepted and posted.
     */
    public void destroy() {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fusionEngine.stop();
                    LocationDiscern.InstanceHolder.getInstance().stopDiscern();
                    ModManager.getInstance().stopAll();
                    TaskScheduler.getInstance().stopAll();
                    cloudHelper.stop();
                    AkdController.stop();
                    MessageCenter.sendCommand("cmdappexit", 1, 0, null);
                }
            });
        }
    }

    /**
     * Posts resume calls to the module manager, the task scheduler and the controller.
     */
    public void suspend() {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ModManager.getInstance().resume();
                    TaskScheduler.getInstance().resume();
                    AkdController.resume();
                }
            });
        }
    }


    @Override
    public void startLocating(final int scene, final long minTime, final float minDistance, final boolean gps, AmapLocationListener listener) {
        if (checkInitialized()) {
            // Stored before posting, so fixes produced once the engine starts find the callback in
            // place.
            mainCallback = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fusionEngine.startLocating(mapSceneCode(scene), minTime, minDistance, gps, !locationReceived);
                }
            });
        }
    }

    @Override
    public void applyConfig(final GnssStatusListener configRecordListener) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fusionEngine.applyConfig(configRecordListener);
                }
            });
        }
    }

    @Override
    public void setLanguage(String language) {
        // Runs on the caller's thread, not posted.
        if (checkInitialized()) {
            HeaderConfig.setLanguage(language);
        }
    }

    @Override
    public void setLastLocationMatch(final MapPoint point) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenter.setLastLocationMatch(point);
                }
            });
        }
    }

    @Override
    public void stopNetworkLocation() {
        if (checkInitialized()) {
            // Cleared at once so that fixes arriving before the removal runs on the handler thread
            // are dropped.
            networkCallback = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AmapContext.getNetworkLocator().removeUpdates(networkLocationListener);
                }
            });
        }
    }

    @Override
    public void sendData(final String key, final long start, final long end, final String strData) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void startNetworkLocation(final long checkInterval, final boolean isWifiOnly, AmapLocationListener listener) {
        if (checkInitialized()) {
            // Stored before the request is posted, for the same reason as in startLocating.
            networkCallback = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The long interval is cast to int, so values above Integer.MAX_VALUE wrap
                    // around.
                    networkLocationListener.setInterval((int) checkInterval);
                    networkLocationListener.setOnlayOnline(isWifiOnly);
                    AmapContext.getNetworkLocator().requestLocationUpdates(networkLocationListener, false, AmapContext.getWorkLooper());
                }
            });
        }
    }

    @Override
    public String getVersion() {
        if (checkInitialized()) {
            return HeaderConfig.getProductVersion();
        }
        // Null before initialization.
        return null;
    }


    @Override
    public void registerSensorListener(final ISensorListener listener) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fusionEngine.registerSensorListener(listener);
                }
            });
        }
    }

    @Override
    public void stopLocating() {
        if (checkInitialized()) {
            mainCallback = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fusionEngine.stop();
                }
            });
        }
    }

    @Override
    public boolean isLocationDim() {
        if (checkInitialized()) {
            // Read on the caller's thread, not posted.
            return AmapContext.getSignalManager().getPhoneStat().isLocationDim();
        }
        return false;
    }

    @Override
    public DiscernResult queryLocation(LocationRequest request, LocationListener listener) {
        // Runs synchronously on the caller's thread; returns null before initialization.
        if (checkInitialized()) {
            DiscernResult result = new DiscernResult();

            UpTunnel.addCount(102145);
            try {
                // If locate throws, the empty result created above is returned and the exception
                // is only logged.
                result = LocationDiscern.InstanceHolder.getInstance().locate(request, listener);
                if (result.code != 0) {
                    UpTunnel.reportEvent(102142, result.getMessage().toString().getBytes());
                    // The counter id is offset by the result code; for example code 3 counts under
                    // 102163.
                    UpTunnel.addCount(result.code + 102160);
                }
            } catch (Exception e) {
            ALLog.e(TAG, e);
            }

            return result;
        }
        return null;
    }

    @Override
    public void startSemanticsLocation(final long checkInterval, boolean useLastWhenSilent, AmapLocationListener listener) {
        if (checkInitialized()) {
            // The replay below runs on the caller's thread before anything is posted; listener
            // must be non-null when a cached fix exists and useLastWhenSilent is true.
            semanticsCallback = listener;
            // hand the last semantics location to the new listener at once
            if (lastNetworkLocation != null && useLastWhenSilent) {
                listener.onLocationChanged(lastNetworkLocation);
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fusionEngine != null) {
                        // Semantics updates force navigation mode on; stopSemanticsLocation sets
                        // it again from the current scene.
                        fusionEngine.setNaviMode(true);
                    }
                    semanticsLocationListener.setInterval((int) checkInterval);
                    AmapContext.getNetworkLocator().requestLocationUpdates(semanticsLocationListener, false, AmapContext.getWorkLooper());
                }
            });
        }
    }

    @Override
    public void setReverseGeoEnabled(final boolean enabled) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ALLog.i(TAG, "设置允许使用地理信息：" + enabled);
                    HeaderConfig.setLocationWithReverseGeo(enabled);
                }
            });
        }
    }

    @Override
    public void stopSemanticsLocation() {
        if (checkInitialized()) {
            // Cleared at once, like networkCallback in stopNetworkLocation.
            semanticsCallback = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fusionEngine != null) {
                        // Restores navigation mode from the current scene through isNaviScene.
                        fusionEngine.setNaviMode(isNaviScene(MessageCenter.getScene()));
                    }
                    AmapContext.getNetworkLocator().removeUpdates(semanticsLocationListener);
                }
            });
        }
    }

    @Override
    public void notifyAppEnterForeBack(final boolean background) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    //重试
                    AmapContext.getSignalManager().retryStart();
                    if (AmapContext.getSignalManager().getPhoneStat().isLocationDim()) {
                        UpTunnel.addCount(100710);
                    }

                    MessageCenter.sendCommand("cmdappstatus", background ? 1 : 0, 0, null);
                    // The background flag is passed through unchanged, and the command sends 1 for
                    // background and 0 for foreground.
                    fusionEngine.setForeground(background);
                }
            });
        }
    }

    @Override
    public void notifyEventChanged(final int eventType, final int eventCode, final long startTime, final long endTime, final String other) {
        // Not gated by checkInitialized and not posted; it runs on the caller's thread.
        EventReporter.report(eventType, eventCode, startTime, endTime, other);
    }

    @Override
    public void notifySceneChanged(final int scene) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenter.sendCommand("loc_scene", scene, 0, null);

                    try {
                        JSONObject json = new JSONObject();
                        json.put("loc_scene", scene);
                        ModManager.getInstance().report(json);
                    } catch (Exception e) {
                        ALLog.d(e);
                    }
                    boolean scenedrive = isNaviScene(scene);
                    // The engine and the navi command are updated only when the navigation state
                    // flips: with sOnNavi false, scene 6 gives true XOR false = true and sends 1,
                    // while a second scene 6 changes nothing.
                    if (scenedrive ^ AmapContext.sOnNavi) {
                        fusionEngine.setNaviMode(scenedrive);
                        MessageCenter.sendCommand("cmdnavi", scenedrive ? 1 : 0, 0, null);
                    }
                    // Always stored, even when unchanged, so the next comparison uses the newest
                    // scene.
                    AmapContext.sOnNavi = scenedrive;
                }
            });
        }
    }

    @Override
    public void sendAdcodeChanged(final String adCode) {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HeaderConfig.setAdCode(adCode);
                }
            });
        }
    }


    @Override
    public void sendFeedback() {
        if (checkInitialized()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UpTunnel.uploadLogCmd();
                }
            });
        }
    }

    /**
     * Logs an error on every call made before initialization finishes.
     */
    public final boolean checkInitialized() {
        boolean ret = true;
        if (!initialized) {
            ALLog.e(TAG, "invoke error as not init");
            ret = false;
        }

        return ret;
    }
}
