/*
 * Keeps one shared config, platform and OnlineLocator behind a lazily created singleton, and
 * passes location requests, reports and pause or resume calls to that locator. initialize must run
 * first: it fills config and platform once and replaces the locator. reset clears all three, so
 * the next initialize starts over. Request and report calls do nothing, or return null, unless
 * isReady sees an enabled config and an available platform. locateAndCount wraps getLocation with
 * UpTunnel counters and then copies address fields from a recent earlier result.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;

/**
 * @description 高德定位代理类
 */

public class AmapLocationProxy {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AmapLocationProxy instance;
    //配置/平台/定位
    public NetworkLocatorConfig config;
    public LocatorPlatform platform;
    public OnlineLocator locator;

    public AmapLocationProxy() {
    }

    public static AmapLocationProxy getInstance() {

        if(instance == null) {
            synchronized (AmapLocationProxy.class) {
                // Checked again under the lock so that two threads that both saw null create only
                // one instance.
                if(instance == null) {
                    instance = new AmapLocationProxy();
                }
            }
        }
        return instance;
    }

    /**
     * config and platform are set only on the first call after construction or reset(); later
     * calls keep them and ignore the arguments. A null config becomes a default NetworkLocatorConfig. Every call
     * builds a new locator.
     */
    public synchronized void initialize(NetworkLocatorConfig config, NetworkLocatorListener l) {
        if (this.config == null) {
            this.config = config != null ? config : new NetworkLocatorConfig();
        }
        if (platform == null) {
            platform = new LocatorPlatform();
            // A listener is attached only when the platform is first created, and only if it is
            // non-null; otherwise platform.listener is left as it is.
            if (l != null) {
                platform.listener = l;
            }
        }
        // The old locator is destroyed before createLocator overwrites the field; otherwise it
        // would stay started with no reference left to stop it.
        if (locator != null) {
            locator.destroy();
        }
        createLocator();
    }


    public synchronized void requestLocation(AmapFps amapFps) {
        getLocation(amapFps,0,true);
    }

    /**
     * 报告位置
     */
    public synchronized void reportLocation(AmapFps amapFps, AmapLocationNetwork lastLocation, String cancelTag) {
        if (!isReady()) {
            return;
        }

        // A missing locator is only created here and this call's data is not forwarded, so
        // reporting starts with the next call.
        if (locator == null) {
            createLocator();
        } else {
            locator.report(amapFps, lastLocation, cancelTag);
        }
    }

    /**
     * 获取定位
     */
    public synchronized AmapLocationNetwork getLocation(AmapFps amapFps, int referLevel, boolean isResetReferLevel) {
        // Returns null until initialize() has run with an enabled config and an available
        // platform.
        if (!isReady()) {
            return null;
        }

        if (locator == null) {
            createLocator();
        }

        return locator.locate(amapFps, referLevel, isResetReferLevel);
    }

    /**
     * 定位并统计结果
     */
    public synchronized AmapLocationNetwork locateAndCount(AmapFps amapFps, boolean isFirst, AmapLocationNetwork lastLocation) {
        // Only a first attempt takes the platform's refer level; later attempts use 0. First
        // attempts count 100033 and 100081, then 100083 or 100085. Later attempts count 100034 and
        // 100082, then 100084 or 100086.
        int referLevel = 0;

        if (isFirst && platform != null) {
            referLevel = platform.getReferLevel();
        }

        if (isFirst) {
            UpTunnel.addCount(100033);
            UpTunnel.addCount(100081);
        } else {
            UpTunnel.addCount(100034);
            UpTunnel.addCount(100082);
        }

        AmapLocationNetwork location = getLocation(amapFps, referLevel, false);

        // A null result is counted as a failure, and that includes the null returned when the
        // proxy is not ready.
        if(location != null && location.isCorrect()){
            if (isFirst) {
                UpTunnel.addCount(100083);
            } else {
                UpTunnel.addCount(100084);
            }
        } else {
            if (isFirst) {
                UpTunnel.addCount(100085);
            } else {
                UpTunnel.addCount(100086);
            }
        }

        this.copyLocationFields(location, lastLocation);
        return location;
    }

    /**
     * 拷贝位置字段到新的位置结果
     */
    public void copyLocationFields(AmapLocationNetwork newLocation, AmapLocationNetwork lastLocation) {
        // Fields are copied only when the earlier result is at most 60,000 ms old: a fix from 45 s
        // ago is copied, one from 61 s ago is not. An exception stops the copy part-way and is
        // ignored, and fields already set stay set.
        if (lastLocation != null && newLocation != null
                && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastLocation.getLocationUtcTime() <= 60*1000) {

            try {

                newLocation.setRdesc(lastLocation.getRdesc());
                newLocation.setCitycode(lastLocation.getCitycode());
                newLocation.setDesc(lastLocation.getDesc());
                newLocation.setAdcode(lastLocation.getAdcode());
                newLocation.setCountry(lastLocation.getCountry());
                newLocation.setProvince(lastLocation.getProvince());
                newLocation.setCity(lastLocation.getCity());
                newLocation.setDistrict(lastLocation.getDistrict());
                newLocation.setRoad(lastLocation.getRoad());
                newLocation.setStreet(lastLocation.getStreet());
                newLocation.setNumber(lastLocation.getNumber());
                newLocation.setPoiid(lastLocation.getPoiid());
                newLocation.setAoiname(lastLocation.getAoiname());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 重置
     */
    public synchronized void reset() {
        // With config and platform null, isReady is false and the next initialize takes its
        // arguments again.
        config = null;
        platform = null;
        if (locator != null) {
            locator.destroy();
            locator = null;
        }
    }

    /**
     * 暂停定位器
     */
    public synchronized void pauseLocator() {
        if (locator != null) {
            locator.pause();
        }
    }

    /**
     * 恢复定位器
     */
    public synchronized void resumeLocator() {
        if (locator != null) {
            locator.resume();
        }
    }

    /**
     * 检查是否已就绪
     */
    public synchronized boolean isReady() {
        return config != null && config.enabled && platform != null && platform.isAvailable();
    }

    /**
     * 获取精度
     */
    public float getAccuracy() {
        // Unlike most methods here, these four are not synchronized and read platform directly, so
        // initialize must have run since the last reset.
        return platform.getAccuracy();
    }

    /**
     * 获取平台等级
     */
    public int getPlatformLevel() {
        return platform.getLevel();
    }

    /**
     * 获取平台模式
     */
    public int getPlatformMode() {
        return platform.getMode();
    }

    /**
     * 获取平台标志
     */
    public int getPlatformFlags() {
        return platform.getFlags();
    }
    /**
     * Builds from the current config and platform and starts at once. It neither destroys a
     * previous locator nor takes the lock, so callers do both.
     */
    public final void createLocator() {
        locator = new OnlineLocator(config, platform);
        locator.start();
    }
}
