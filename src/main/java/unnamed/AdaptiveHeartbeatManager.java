/*
 * Picks the heartbeat interval for a connection and watches how far background heartbeats drift
 * from it to guess whether the device is in doze. computeInterval returns a fixed 45000 ms in the
 * foreground, the adjusted base interval until successes pass successThreshold, and the configured
 * maximum after that. onHeartbeatResult only calls promoteInterval or fallbackInterval once
 * successCount is above the threshold and the last computed interval was that maximum.
 * markHeartbeatStart stamps the send time, and a later recordDozeSample compares the elapsed time
 * with currentInterval and moves the two counters that isDozing reads. One instance is kept for
 * the main process and one for all other callers.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.selrovel.protocol.android.Foreground;

public class AdaptiveHeartbeatManager extends BaseHeartbeatManager {
    /**
     * 实际心跳间隔与预期间隔相差达到此值（毫秒）时，计为一次疑似doze
     */
    public static final long DOZE_THRESHOLD_MS = 60000L;
    /**
     * 成功次数
     */
    public int successCount;
    /**
     * 切换阈值，成功次数达到此阈值后，切换到最大间隔
     */
    public final int successThreshold = 3;
    /**
     * 记录最近一次心跳发出的时间
     */
    public long lastHeartbeatTime = 0;
    /**
     * 疑似进入doze的次数
     */
    public long dozeCount = 0;
    /**
     * 正常心跳的次数
     */
    public long normalCount = 0;


    /*
     * 单例避免一直新建
     */
    public static volatile AdaptiveHeartbeatManager sMainInstance;

    public static volatile AdaptiveHeartbeatManager sSecondaryInstance;

    public AdaptiveHeartbeatManager(Context context){
        super(context);
    }

    /**
     * Double-checked locking on the class monitor, with volatile fields so other threads see the
     * fully built instance. Only the context from the first call for each flag is kept; later
     * contexts are ignored.
     */
    public static AdaptiveHeartbeatManager getInstance(Context context,boolean isMainProcess) {
        if (isMainProcess){
            if (sMainInstance == null) {
                synchronized (AdaptiveHeartbeatManager.class) {
                    if (sMainInstance == null) {
                        sMainInstance = new AdaptiveHeartbeatManager(context);
                    }
                }
            }
            return sMainInstance;
        } else{
            if (sSecondaryInstance == null) {
                synchronized (AdaptiveHeartbeatManager.class) {
                    if (sSecondaryInstance == null) {
                        sSecondaryInstance = new AdaptiveHeartbeatManager(context);
                    }
                }
            }
            return sSecondaryInstance;
        }
    }



    /**
     * 上次心跳的间隔，用于记录
     */
    public int currentInterval;

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // successCount goes back to 0, so after reactivation computeInterval starts from the base
        // interval again instead of the maximum.
        resetInterval();
    }

    /**
     * 经过后台心跳校准后，认为是系统处于doze的判定：1-疑似doze次数至少两次；2-疑似doze的次数大于正常的2倍
     *
     * @return true-当前系统可能处于doze；false-非doze
     */
    @Override
    public boolean isDozing(){
        // Example: dozeCount 3 and normalCount 1 gives true; dozeCount 2 and normalCount 1 gives
        // false, because 2 is not greater than 2.
        return dozeCount >= 2 && dozeCount > normalCount * 2;
    }

    @Override
    public void markHeartbeatStart() {
        lastHeartbeatTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void recordDozeSample() {
        if (Foreground.getInstance().isInForeground()){
            return;
        }
        // Zero means no pending start stamp. It is cleared at the end, so each markHeartbeatStart
        // yields at most one sample, but a WiFi or no-network return leaves the stamp in place.
        if (lastHeartbeatTime > 0){
            //只统计移动网络下的心跳，WiFi和无网络时不计
            ConnectionState.NetworkType3 networkType = AppConfigUtils.getNetworkInfo(context, true).type;
            if (networkType == ConnectionState.NetworkType3.WIFI || networkType == ConnectionState.NetworkType3.NONE) {
                return;
            }
            long currentTime = SystemClock.elapsedRealtime();
            long diff = currentTime - lastHeartbeatTime;
            // Example: with currentInterval 270000, a diff of 340000 is off by 70000, which counts
            // as doze; a diff of 300000 is off by 30000, which is normal. Each sample also takes
            // one from the opposite counter, floored at 0, so the counters reflect the recent
            // balance rather than running totals.
            if (Math.abs(diff - currentInterval) >= DOZE_THRESHOLD_MS) {
                LwpLogger.logInfoFormat("[heartbeat] doze count +1 %d > %d", diff, currentInterval);
                dozeCount++;
                normalCount = Math.max(normalCount - 1, 0);
            } else {
                LwpLogger.logInfoFormat("[heartbeat] normal count +1 %d,%d", diff, currentInterval);
                normalCount++;
                dozeCount = Math.max(dozeCount - 1, 0);
            }
            lastHeartbeatTime = 0;
        }
    }



    @Override
    public void onActivate() {
        super.onActivate();
    }

    public int getForegroundInterval() {
        return 45000;
    }

    public int computeInterval() {
        // With no config this returns the default without touching currentInterval, so later
        // samples compare against the previous value.
        if (intervalConfig == null) {
            return HeartbeatDefaults.DEFAULT_INTERVAL;
        }
        if (Foreground.getInstance().isInForeground()) {
            currentInterval = 45000; // 前台固定值，不随环境变化
            return currentInterval;
        }
        // successCount is only reset by resetInterval, so once three successes are counted, every
        // later background call returns maxInterval.
        if (successCount < successThreshold) {
            currentInterval = adjustInterval(intervalConfig.baseInterval);
        } else {
            currentInterval = intervalConfig.maxInterval;
        }
        return currentInterval;
    }

    public void onHeartbeatResult(boolean success) {
        if (success) {
            ++successCount;
        }
        // Successes are counted but ignored until the fourth one. A failure never lowers
        // successCount; it only reaches fallbackInterval past that point.
        if (successCount <= successThreshold) {
            LwpLogger.logInfoFormat("[heartbeat] success count <= %d", successThreshold);
            return;
        }
        // Promotion or fallback applies only while the interval last returned by computeInterval
        // equals the configured maximum.
        if (intervalConfig == null || currentInterval != intervalConfig.maxInterval) {
            return;
        }
        if (success) {
            promoteInterval();
        } else {
            fallbackInterval();
        }
    }

    public void resetInterval() {
        successCount = 0;
        BaseHeartbeatManager.IntervalConfig config = this.intervalConfig;
        if (config != null) {
            currentInterval = adjustInterval(config.baseInterval);
        } else {
            currentInterval = HeartbeatDefaults.DEFAULT_INTERVAL;
        }
    }
}
