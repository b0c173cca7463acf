/*
 * Drives up to three location modules (gnssLocator, wifiLocator and cellLocator) and relays what
 * the AbstractPriorityLocationFilter base reports. Each module reports through its own
 * LocationFilterCallback, built with 500, 300 or 100 and this manager, and the base calls back
 * onLocationReport, onSubLocationReport or onTimeoutReport. Reports go synchronously to the
 * external listener, then are posted to a handler on the given looper that feeds each location
 * back into the modules and LocationGuarder. startWithFlags picks modules by bitmask and a shared
 * interval; stopLocating halts all of them, the guarder and the filter.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.guard.LocationGuarderListener;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.json.JSONObject;

/**
 * 求位模块
 */
public class PriorityLocationManager extends AbstractPriorityLocationFilter {
    /**
     * Null when GNSS is disabled, when the product id is 12, or when SpecificFenceManager.create
     * returns null, so every use checks it first.
     */
    public LocationModule gnssLocator;
    public final LocationModule wifiLocator;
    public final LocationModule cellLocator;

    public final boolean gnssEnabled;
    /**
     * Last applied interval; it starts at 1000, the floor that startWithFlags clamps to, so a
     * first start at 1000 ms or less does not trigger a stop.
     */
    public long intervalMs = 1000;
    public final AmapLocationListener externalListener;

    private static final int MSG_LOCATION = 1;
    private static final int MSG_SUB_LOCATION = 2;

    public final AmapHandler handler;

    /**
     * Handled by the handler built over the constructor's looper; messages whose obj is null are
     * dropped. A main location goes to each module (GNSS only if present) and to LocationGuarder,
     * while a sub-location goes only to LocationGuarder.
     */
    public OnHandleMessage messageHandler = new OnHandleMessage() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == MSG_LOCATION && obj != null) {
                AmapLocation location = (AmapLocation) obj;
                if (gnssLocator != null) {
                    gnssLocator.onLocation(location);
                }
                wifiLocator.onLocation(location);
                cellLocator.onLocation(location);
                LocationGuarder.getInstance().onSetLocation(location);
            } else if (what == MSG_SUB_LOCATION && obj != null) {
                AmapLocation location = (AmapLocation) obj;
                LocationGuarder.getInstance().onSetSubLocation(location);
            }
        }
    };

    public PriorityLocationManager(boolean gnssEnabled, AmapLocationListener externalListener, JSONObject cgi, AmapLooper looper) {
        // 5000 goes to the base filter unchanged. Field initializers such as messageHandler and
        // guarderListener have already run at this point, so createHandler below receives a
        // non-null callback.
        super(5000, looper);
        this.gnssEnabled = gnssEnabled;
        this.externalListener = externalListener;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, messageHandler);
        // The GNSS module is created only for gnssEnabled and a product id other than 12; the wifi
        // and cell modules are always built and also receive the gnssEnabled flag.
        if (gnssEnabled && HeaderConfig.getProductId() != 12) {
            gnssLocator = SpecificFenceManager.create(looper);
            if (gnssLocator != null) {
                gnssLocator.setCallback(new LocationFilterCallback(500, this));
            }
        }
        wifiLocator = new WifiLocatorModule(gnssEnabled, looper);
        wifiLocator.setCallback(new LocationFilterCallback(300, this));
        cellLocator = new CellLocatorModule(gnssEnabled, cgi, looper);
        cellLocator.setCallback(new LocationFilterCallback(100, this));
    }

    @Override
    public void onLocationReport(AmapLocation location) {
        if (externalListener != null) {
            externalListener.onLocationChanged(location);
        }
        // The external listener is called on the reporting thread before the message is queued, so
        // it gets the location ahead of the modules and LocationGuarder.
        handler.sendMessage(MSG_LOCATION, location);
    }


    @Override
    public void onSubLocationReport(AmapLocation location) {
        if (externalListener != null) {
            externalListener.onSubLocationReport(location);
        }
        handler.sendMessage(MSG_SUB_LOCATION, location);
    }

    @Override
    public void onTimeoutReport() {
        ALLog.i("oriloc", "no loc timeout");
        // Only the cell module is told about a timeout; the wifi and GNSS modules are left as they
        // are.
        cellLocator.onTimeout();
    }


    /**
     * synchronized on the same monitor as startWithFlags, which calls this while holding it; Java
     * monitors are reentrant, so that nested call does not block. pauseFilter comes last, after
     * every source and the guarder have stopped.
     */
    public synchronized void stopLocating() {
        ALLog.s("oriloc", "stop");
        cellLocator.stop();
        wifiLocator.stop();
        if (gnssLocator != null) {
            gnssLocator.stop();
        }
        LocationGuarder.getInstance().stop();
        pauseFilter();
    }

    /**
     * @param flags         位标志：1 wifiLocator，2 cellLocator，4 gnssLocator
     * @param intervalMills 时间间隔
     */
    public synchronized void startWithFlags(int flags, long intervalMills) {
        // Intervals under one second are raised to 1000 ms. For example, startWithFlags(3, 500)
        // uses 1000, starts the wifi and cell modules, and stops GNSS because bit 4 is clear.
        long newInterval = Math.max(1000, intervalMills);
        ALLog.s("oriloc", "start:" + flags + ",s:" + (gnssLocator != null && gnssLocator.isRunning()) + ",g:" + wifiLocator.isRunning() + ",n:" + cellLocator.isRunning() + ",i:" + newInterval);

        // A changed interval stops every module first, so each source selected below is started
        // afresh with the new value instead of being left running at the old one.
        if (intervalMs != newInterval) {
            ALLog.s("oriloc", "stop as interval changed:" + newInterval + " last:" + intervalMs);
            stopLocating();
        }

        intervalMs = newInterval;

        if (gnssLocator != null) {
            if ((flags & 4) == 4) {
                gnssLocator.setInterval(newInterval);
                gnssLocator.start();
            } else {
                gnssLocator.stop();
            }
        }


        if ((flags & 1) == 1) {
            wifiLocator.setInterval(intervalMs);
            wifiLocator.start();
            // The guarder runs only alongside the wifi module, only with gnssEnabled, and only
            // while the cloud switch enablelocguarder, read with a default of true, is on.
            if (gnssEnabled && AmapCloudManager.getInstance().getCloud("enablelocguarder", true)) {
                LocationGuarder.getInstance().start(guarderListener);
            }
        } else {
            wifiLocator.stop();
            LocationGuarder.getInstance().stop();
        }

        if ((flags & 2) == 2) {
            cellLocator.setInterval(intervalMs);
            cellLocator.start();
        } else {
            cellLocator.stop();
        }

    }


    /**
     * The field is typed LocationModule, so the cast is guarded; an instance of any other type
     * ignores the callback.
     */
    public void setSensorCallback(GnssStatusListener sensorCallback) {
        if (wifiLocator instanceof WifiLocatorModule) {
            ((WifiLocatorModule) wifiLocator).setSensorCallback(sensorCallback);
        }
    }

    /**
     * 设置低功耗模式
     *
     * @param isLowPower 低功耗模式标示
     */
    public void setLowPower(boolean isLowPower) {
        // Only the wifi and cell modules receive the low-power flag; the GNSS module is not
        // touched.
        wifiLocator.setLowPower(isLowPower);
        cellLocator.setLowPower(isLowPower);
    }


    public void flushGnss() {
        if (gnssLocator != null) {
           gnssLocator.flush();
        }
    }

    /**
     * 只关cell 不停掉定位
     */
    public void setCellEnabled(boolean enabled) {
        cellLocator.setEnabled(enabled);
    }


    /**
     * Forwards guarder status changes to the remote-process status listener under the key
     * location_guarder, along with the type code, the GNSS error code and the status as JSON. Null
     * statuses and an absent listener are ignored.
     */
    public LocationGuarderListener guarderListener = new LocationGuarderListener() {
        @Override
        public void onStatusChanged(LocationGuarderStatus status) {
            if (status == null) {
                return;
            }

            if (RemoteProcessHelper.getStatusListener() != null) {
                JSONObject json = status.toJson();
                RemoteProcessHelper.getStatusListener().onStatusChanged("location_guarder", status.typeCode, status.gnssErrorCode, json);
            }
        }
    };

}
