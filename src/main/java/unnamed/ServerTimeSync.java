/*
 * Estimates server time by pairing a server timestamp with the elapsed-realtime clock at the
 * moment it arrived, then adding the time elapsed since. When the upgrade switch is on, saving
 * writes both a combined preference string and the static fields with their separate preferences,
 * and fetchServerTime reads the combined string. When the switch is off, only the fields and
 * separate preferences are used. getCorrectedTime uses the estimate only when it is more than a
 * minute away from the wall clock. The static fields are shared process-wide.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 服务器时间同步
 */
public class ServerTimeSync {
    public static final String KEY_SERVER_TIME = "tm_s";
    public static final String KEY_CLIENT_TIME = "tm_c";
    public static final String KEY_LOCAL_TIME = "tm_l";
    /**
     * Holds server time, elapsed realtime and wall-clock time joined by SEPARATOR, e.g.
     * "5000:1200:4800".
     */
    public static final String KEY_SERVER_CLIENT_LOCAL = "tm_s_c_l";

    /**
     * Set once updateTimeState stores a timestamp in this process. It lets getTimeFromPrefs skip
     * the wall-clock consistency check for values set in this process.
     */
    public static volatile boolean synced = false;

    /**
     * Zero means not loaded; getTimeFromPrefs reloads from preferences whenever serverTime or
     * clientElapsedTime is not positive.
     */
    public static long serverTime = 0;
    public static long clientElapsedTime = 0;
    public static long localTime = 0;
    public static final String SEPARATOR = ":";

    public static long lastLogTime;
    public static final long TOLERANCE_MS = 60 * 1000L; // 60秒

    /**
     * 获取服务器校正时间，
     * 服务器时间有效且与本地时间相差超过容差时返回服务器时间
     *
     * @return 服务器校正时间，否则返回本地时间戳
     */
    public static long getCorrectedTime() {
        // fetchServerTime returns 0 when there is no valid estimate, and the > 0 test treats that
        // as absent. With wall clock 100000 and estimate 250000 the gap is 150000 > 60000, so
        // 250000 is returned; a 30000 gap keeps the wall clock.
        long correctedServerTime = fetchServerTime();
        long localTime = System.currentTimeMillis();
        if (correctedServerTime > 0 && Math.abs(localTime - correctedServerTime) > TOLERANCE_MS) {
            localTime = correctedServerTime;
        }
        return localTime;
    }

    /**
     * 获取缓存的服务器时间，
     * 时间差过大，返回非法值，
     * 日志每 30 秒最多输出一次
     *
     * @return 服务器返回的同步时间，非法时返回 0
     */
    public static synchronized long fetchServerTime() {
        boolean upgrade = false;
        long targetTime = 0;
        try {
            if (LwpSwitch.isServerTimeUpgradeOpt()) {
                upgrade = true;
                targetTime = getTimeFromCache();

            } else {
                targetTime = getTimeFromPrefs();
            }
        } finally {
            // Logging sits in finally so it runs even when a read throws. Because lastLogTime
            // starts at 0, the first log appears only after more than 30 s of uptime.
            long currentLogMillis = SystemClock.elapsedRealtime();
            if (lastLogTime < 0 || currentLogMillis - lastLogTime > 30 * 1000L) {
                lastLogTime = currentLogMillis;
                LwpLogger.logInfoMessage("Get server time " + targetTime + ", direct " + upgrade);
            }
        }
        return targetTime;
    }

    public static long getTimeFromCache() {
        long targetResult = 0;
        String cache = AppConfigUtils.getDefaultPrefString(KEY_SERVER_CLIENT_LOCAL, "");
        if (cache != null && !TextUtils.isEmpty(cache)) {
            String[] splits = cache.split(SEPARATOR);
            if (splits.length >= 3) {
                // Only server time and saved elapsed realtime are used; the third field is not
                // read here.
                long storedServerTime = StringUtils2.parseLong(splits[0]);
                long storedClientTime = StringUtils2.parseLong(splits[1]);
                if (storedServerTime > 0 && storedClientTime > 0) {
                    // Elapsed realtime restarts at boot, so a delta of zero or less means the
                    // record comes from an earlier boot, and it is cleared. For stored 5000:1200
                    // and current elapsed 4200, the delta is 3000 and the result is 8000.
                    long delta = SystemClock.elapsedRealtime() - storedClientTime;
                    if (delta > 0) {
                        targetResult = delta + storedServerTime;
                    } else {
                        clearTimeRecord();
                    }
                }
            }
        }
        return targetResult;
    }

    public static long getTimeFromPrefs() {
        long result = 0;
        // Lazily loads the pair from preferences when memory lacks it, e.g. on the first call in a
        // new process.
        if (serverTime <= 0 || clientElapsedTime <= 0) {
            serverTime = AppConfigUtils.getPrefLong(KEY_SERVER_TIME);
            clientElapsedTime = AppConfigUtils.getPrefLong(KEY_CLIENT_TIME);
            if (serverTime <= 0 || clientElapsedTime <= 0) {
                return 0;
            }
        }
        long deltaMs = SystemClock.elapsedRealtime() - clientElapsedTime;
        if (deltaMs > 0) {
            // Values set in this process are used directly; values loaded from preferences must
            // first pass the wall-clock check below.
            if (synced) {
                return deltaMs + serverTime;

            } else {
                if (localTime <= 0) {
                    localTime = AppConfigUtils.getPrefLong(KEY_LOCAL_TIME);
                }
                // Wall time and elapsed realtime must have advanced by about the same amount since
                // the save. With localTime 1000, now 11000 and deltaMs 10000, the mismatch is 0
                // and the value is accepted; a reboot or clock change breaks the match.
                if (localTime > 0 && Math.abs(System.currentTimeMillis() - localTime - deltaMs) < TOLERANCE_MS) {
                    return deltaMs + serverTime;
                }
            }
        }
        // Any failed check wipes both the fields and the stored values, so a stale pair is not
        // tried again.
        clearTimeState();
        return result;
    }

    public static long getSyncIntervalMs() {
        // Two minutes when the timeout switch is on, otherwise ten.
        return LwpSwitch.isServerTimeUpdateTimeoutOpt() ? (2 * 60 * 1000) : (10 * 60 * 1000);
    }

    public static String getUnitName() {
        return AppConfigUtils.getPref("unit_name");
    }

    public static boolean isFromChina() {
        // Counts as true when nothing is stored, because the default string is "1".
        return "1".equals(AppConfigUtils.getDefaultPrefString("from_china", "1"));
    }

    public static synchronized void clearTimeState() {
        synced = false;
        serverTime = 0;
        clientElapsedTime = 0;
        localTime = 0;

        HashMap<String, String> updates = new HashMap<>();
        updates.put(KEY_SERVER_TIME, null);
        updates.put(KEY_CLIENT_TIME, null);
        updates.put(KEY_LOCAL_TIME, null);
        AppConfigUtils.saveAll(updates);
    }

    public static synchronized void clearTimeRecord() {
        AppConfigUtils.saveValue(KEY_SERVER_CLIENT_LOCAL, null);
    }

    public static synchronized void saveServerTime(long timestamp) {
        saveServerTimeInternal(timestamp, true);
    }

    /**
     * With shouldSave false only the static fields change; neither the combined record nor the
     * separate preferences are written.
     */
    public static synchronized void saveServerTimeInternal(long timestamp, boolean shouldSave) {
        long currentElapsedRealtime = SystemClock.elapsedRealtime();
        boolean direct = false;
        try {
            if (LwpSwitch.isServerTimeUpgradeOpt()) {
                direct = true;
                saveTimeRecord(timestamp, shouldSave);

                updateTimeState(timestamp, shouldSave);
            } else {
                updateTimeState(timestamp, shouldSave);
            }
        } finally {
            LwpLogger.logInfoMessage("Save server time " + timestamp + ", direct " + direct
                    + " cost " + (SystemClock.elapsedRealtime() - currentElapsedRealtime));
        }
    }

    public static void updateTimeState(long timestamp, boolean save) {
        // Timestamps of zero or less are ignored and leave the previous state as it was.
        if (timestamp > 0) {
            // Both local clocks are captured alongside the timestamp, so later deltas measure time
            // since it was received.
            clientElapsedTime = SystemClock.elapsedRealtime();
            localTime = System.currentTimeMillis();
            serverTime = timestamp;
            if (save) {
                HashMap<String, String> updates = new HashMap<>();
                updates.put(KEY_SERVER_TIME, String.valueOf(serverTime));
                updates.put(KEY_CLIENT_TIME, String.valueOf(clientElapsedTime));
                updates.put(KEY_LOCAL_TIME, String.valueOf(localTime));
                AppConfigUtils.saveAll(updates);
            }
            // Written last; as a volatile write it makes the fields above visible to any thread
            // that later reads synced as true.
            synced = true;

            // Sent only in debug mode with the notify switch enabled.
            if (IpcPushManager.getInstance().isDebugMode() && LwpSwitch.isServerTimeNotifyOptEnable()) {
                IpcPushManager.getInstance().notifyServiceTime(timestamp, clientElapsedTime);
            }
        }
    }

    public static void saveTimeRecord(long timestamp, boolean save) {
        if (timestamp > 0 && save) {
            AppConfigUtils.saveValue(KEY_SERVER_CLIENT_LOCAL,
                    timestamp + SEPARATOR + SystemClock.elapsedRealtime() + SEPARATOR + System.currentTimeMillis());
        }
    }

    public static void setFromChina(boolean isFromChina) {
        // Stored as "1" or "0", the strings isFromChina compares against.
        AppConfigUtils.saveValue("from_china", isFromChina ? "1" : "0");
    }

}
