/*
 * Filters incoming location fixes and returns a code: 2 when the fix is refused or tracking stops,
 * 1 while pendingStart is set, and 3 otherwise. A fix counts only with ModelConfig.enabled, API 26
 * or later, session acceptance and an active reporter. One that arrives too long after
 * lastTimeMillis stops tracking. handleLocation and the listener installed on scanner share the
 * started, pendingStart and lastTimeMillis flags. An invalid session state starts network updates,
 * which stop() removes.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

public class LocationFilter {
    public AmapHandler handler;
    public LocationCallback callback;
    public LocationSession session;
    public LocationReporter reporter;

    public boolean started = false;
    /**
     * Prevents registering the network listener twice.
     */
    public boolean networkRequested = false;
    public LocationInfo scanner = new LocationInfo();

    public String deviceKey = "";
    /**
     * Set on start and on resume from pending. Zero means unset and turns off the staleness check.
     */
    public long lastTimeMillis;
    /**
     * Set by listener type 2, and cleared by start, stop and type 1.
     */
    public boolean pendingStart = false;

    public NetworkLocationListener networkListener = new NetworkLocationListener(64) {

        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            // Forwards only non-null fixes that report isCorrect, and only when a callback exists.
            if (location != null && location.isCorrect() && callback != null) {
                callback.onNetworkLocation(location);
            }
        }
    };

    public int handleLocation(AmapLocation location) {
        if (ModelConfig.enabled && HeaderConfig.getSystemVersionInt() >= 26 && location != null) {
            if (!session.accepts(location)) {
                // With the time cleared, the staleness check is skipped until start stamps a new
                // one.
                lastTimeMillis = 0;
                stop();
                return 2;
            }

            //上报 key 由 provider 名称与 deviceKey（brand.手机型号）以 "." 连接
            String deviceKey2 = session.getCurrent().provider + "." + deviceKey;

            reporter.startReporting(session.getCurrent().provider, deviceKey2);
            if (reporter.isReporting()) {
                // Example: started at 10000 ms with a threshold of 5000, a fix at 15001 ms while
                // not pending stops tracking, asks the session to stop and returns 2.
                if (!pendingStart && lastTimeMillis != 0 &&
                        (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastTimeMillis) >
                                ModelConfig.staleThresholdMillis) {
                    stop();
                    session.requestStop(true);
                    return 2;
                }
                start();
                // While pending, each fix except subtype 768 is relabelled 772.
                if (pendingStart && location.getSubType() != 768) {
                    location.setSubType(772);
                }
                // An invalid current state switches to network updates and returns 3 even while
                // pending, so no trace is uploaded.
                if (!session.getCurrent().valid) {
                    startNetworkUpdates();
                    return 3;
                }
                if (pendingStart && session.getCurrent() != null) {
                    String toUploadTrace = session.getCurrent().payload;
                    // getBytes encodes with the platform default charset.
                    UpTunnel.reportBlockData(100772, toUploadTrace.getBytes());
                }
                if (pendingStart) {
                    return 1;
                }
                return 3;
            }
        }
        return 2;
    }

    /**
     * Only the switch from stopped resets pendingStart, stamps lastTimeMillis, configures scanner
     * from the session's current state and notifies the callback. Repeat calls just keep started
     * true.
     */
    public final void start() {
        if (!started) {
            pendingStart = false;
            lastTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            scanner.setType(session.getCurrent().type);
            scanner.setThresholds(session.getCurrent().thresholds);
            scanner.setProvider(session.getCurrent().provider);
            if (callback != null) {
                callback.notifyStart(0, scanner);
            }
        }
        started = true;
    }

    /**
     * Only the switch from started notifies the callback and removes network updates; started is
     * cleared either way.
     */
    public final void stop() {
        if (started) {
            if (callback != null) {
                callback.notifyStop(0);
            }
            pendingStart = false;
            stopNetworkUpdates();
        }
        started = false;
    }

    public LocationFilter(AmapLooper looper, LocationCallback callback) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.callback = callback;
        this.session = new LocationSession(looper);
        this.reporter = new LocationReporter(handler);
        LocationListener2 listener = new LocationListener2() {

            @Override //1: 恢复并记录上报时间；2: 挂起；3: 请求停止会话并停止；4: 停止
            public void onLocationChanged(int type, AmapLocation location) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                return;
                            }
                        } else {
                            session.requestStop(true);
                        }
                        stop();
                        return;
                    }
                    pendingStart = true;
                    return;
                }
                // Resuming from pending re-stamps the time, so the staleness check counts from the
                // resume and not from the first start.
                if (pendingStart) {
                    lastTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                }
                pendingStart = false;
            }
        };
        scanner.setLocationSource(listener);
        loadDeviceKey();
    }

    //deviceKey由手机平台提供，brand+手机型号
    public final void loadDeviceKey() {
        // A missing brand or model gives an empty key. Otherwise both are lower-cased and spaces
        // in the model become hyphens, e.g. brand "Foo" and model "Bar X1" give "foo" and "bar-x1"
        // joined with ".".
        String brand;
        String mode = HeaderConfig.getDeviceMode();
        String brand2 = HeaderConfig.getBrand();
        if (!TextUtils.isEmpty(mode) && !TextUtils.isEmpty(brand2)) {
            String mode2 = mode.replaceAll(" ", "-").toLowerCase();
            brand = ConvertUtilsStubs.join(brand2.toLowerCase(), ".", mode2);
        } else {
            brand = "";
        }
        deviceKey = brand;
    }

    /**
     * Does nothing when updates are already requested or no handler exists. It asks for a 3000 ms
     * interval with callbacks on the handler's looper.
     */
    public final void startNetworkUpdates() {
        if (!networkRequested) {
            if (handler != null) {
                networkListener.setInterval(3000);
                networkListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, handler.getLooper());
                networkRequested = true;
            }
        }
    }

    /**
     * Removes the listener only if it was registered; the flag is cleared either way.
     */
    public final void stopNetworkUpdates() {
        if (networkRequested) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
        }
        networkRequested = false;
    }
}
