/*
 * Tracks whether the app is in the foreground, keeps the server-side status (active or silent) in
 * step with it through a switchTo RPC, and records uptime and connection statistics.
 * StatisticsTrigger callbacks drive the flow: entering the foreground posts activeRunnable, and
 * entering the background posts silentRunnable after a delay. Each transition also takes an uptime
 * sample. Connection callbacks registered in init update the static connected flag and replay an
 * active switch that could not be sent earlier. Delayed work runs on a main-looper Handler, and
 * the volatile flags isSilent, isRemoteSilent and connectNeedRetry are shared by the lifecycle
 * callbacks, the runnables and the RPC result callbacks. Nothing is wired up until init runs, and
 * later init calls return at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.StatisticsTrigger;
import com.alibaba.wukong.idl.trace.client.AppStatusService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

public class AppStatusManager {
    /**
     * Lazily created by getInstance and never cleared.
     */
    public static AppStatusManager instance;
    public boolean isMainProcess;
    public boolean supportsSilent;
    /**
     * Random UUID made in init and sent as the p_id dimension, so samples from one process run can
     * be grouped.
     */
    public String processId;
    /**
     * In milliseconds. It is the background delay before going silent and the age after which an
     * audit resends active. configure accepts only values from 10000 to 60000.
     */
    public int auditInterval = 60000;
    public boolean initialized = false;
    /**
     * elapsedRealtime of the last foreground or background transition. onEnterBackground compares
     * against it to choose the silent delay.
     */
    public volatile long lastStateChangeTime;
    /**
     * Set only on entering the foreground. reportUptime derives bgInterval from it, and 0 means no
     * foreground entry has happened yet.
     */
    public volatile long lastForegroundTime;
    /**
     * Start of the current uptime window. reportUptime measures from here and moves it forward
     * only when it actually reports.
     */
    public volatile long lastUptimeSampleTime = SystemClock.elapsedRealtime();
    public volatile boolean isForeground = false;
    /**
     * Static, so it is shared by every instance. It is set only by the connection listener and
     * checked before any switch RPC is attempted.
     */
    public static volatile boolean connected;
    /**
     * Connection state seen at the previous uptime report. It is used to detect a disconnect or
     * reconnect between two reports.
     */
    public volatile boolean preConnected = false;
    /**
     * elapsedRealtime when a disconnect was first seen; -1 means no disconnect is pending.
     */
    public volatile long preDisconnectedTime = -1L;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Local silent state, true until the first foreground entry.
     */
    public volatile boolean isSilent = true;
    /**
     * Server-side state as far as this class knows. It is true whenever an active switch has not
     * been confirmed.
     */
    public volatile boolean isRemoteSilent = true;
    /**
     * Set when an active switch could not be sent or failed. onConnected consumes it and resends
     * active if still in the foreground.
     */
    public volatile boolean connectNeedRetry = false;
    /**
     * Wall-clock milliseconds (System.currentTimeMillis) of the last successful active switch.
     * This is a different clock from the elapsedRealtime fields, and auditAppStatus reads it.
     */
    public long lastActiveTime;
    public boolean auditEnable = true;
    public boolean connectAuditEnable = false;
    public boolean debugLogEnable = false;
    public boolean foregroundDelayEnable = false;
    /**
     * Count of consecutive 408 failures of the active switch. A success resets it to 0.
     */
    public int retryCount;
    public StatisticsTrigger.OnTriggerListener statisticsListener = new StatisticsTrigger.OnTriggerListener() {
        @Override
        public void onBackgroundSample() {
            // Passes forceReport false, so a sample is only recorded once the window exceeds 70
            // seconds.
            AppStatusManager.this.reportUptime(false, false);
        }

        @Override
        public void onEnterBackground() {
            AppStatusManager.this.isForeground = false;
            // Read before it is overwritten, so the length of the foreground stay can be measured.
            long lastChange = AppStatusManager.this.lastStateChangeTime;
            AppStatusManager.this.lastStateChangeTime = SystemClock.elapsedRealtime();
            // Reports with foreground true because the window that just ended was spent in the
            // foreground.
            AppStatusManager.this.reportUptime(true, false);
            AppStatusManager.this.logInfo("[AppStatus] onEnterBackground info:");
            // Pending audit and active switches are cancelled so they cannot fire after the app
            // has gone to the background.
            AppStatusManager.this.handler.removeCallbacks(AppStatusManager.this.auditRunnable);
            AppStatusManager.this.handler.removeCallbacks(AppStatusManager.this.activeRunnable);
            if (!AppStatusManager.this.isSilent) {
                // Example: after 30 s in the foreground (30000 > 10000), silent is sent after 5000
                // ms. After a 4 s visit, it waits the full auditInterval, which is 60000 ms by
                // default.
                long delay = AppStatusManager.this.lastStateChangeTime - lastChange > 10000 ? 5000 : AppStatusManager.this.auditInterval;
                AppStatusManager.this.handler.postDelayed(AppStatusManager.this.silentRunnable, delay);
            } else {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] onEnterBackground isSilent true", "base");
            }
        }

        @Override
        public void onEnterForeground() {
            // The two timestamps below are set from one clock reading.
            AppStatusManager.this.isForeground = true;
            AppStatusManager.this.lastForegroundTime = AppStatusManager.this.lastStateChangeTime = SystemClock.elapsedRealtime();
            // Reports with foreground false, closing the background window that just ended.
            AppStatusManager.this.reportUptime(false, false);
            // Clearing isSilent and removing silentRunnable means a quick return within the delay
            // never reaches the server as silent.
            AppStatusManager.this.isSilent = false;
            AppStatusManager.this.handler.removeCallbacks(AppStatusManager.this.silentRunnable);
            AppStatusManager.this.logInfo("[AppStatus] onEnterForeground info:");
            // Active is only sent when the server is believed silent. Otherwise the earlier active
            // state still stands.
            if (AppStatusManager.this.isRemoteSilent) {
                if (AppStatusManager.this.foregroundDelayEnable)
                    AppStatusManager.this.handler.postDelayed(AppStatusManager.this.activeRunnable, 200L);
                else
                    AppStatusManager.this.handler.post(AppStatusManager.this.activeRunnable);
            } else {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] onEnterForeground mIsRemoteSilent false", "base");
            }
        }

        @Override
        public void onForegroundSample() {
            // Foreground sample. Like the background one, it reports only after 70 seconds.
            AppStatusManager.this.reportUptime(true, false);
        }
    };
    //进入后台一段时间后，上报状态为 silent
    public Runnable silentRunnable = new Runnable() {
        @Override
        public void run() {
            AppStatusManager.this.logInfo("[AppStatus] mSilentRunnable info:");
            // The foreground state is rechecked at run time, but only when supportsSilent is on.
            // Otherwise silent is sent even if the app came back.
            if (AppStatusManager.this.supportsSilent && AppStatusManager.this.isForeground) {
                UserTrackLogger.commitCount("switchToFixStat", "before", 1.0);
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] current foreground cancel silentRunnable", "base");
                return;
            }
            // Both flags are set before the RPC, so a foreground entry that races with it still
            // sees isRemoteSilent true and sends active. When disconnected, only these flags
            // change.
            AppStatusManager.this.isSilent = true;
            AppStatusManager.this.isRemoteSilent = true;
            if (AppStatusManager.connected) {
                // Status 1 is silent.
                AppStatusManager.this.sendSwitchTo(1, new ResultCallback18<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        AppStatusManager.this.connectNeedRetry = false;
                        AppStatusManager.this.logInfo("[AppStatus] switchToSlient succ info:");
                        if (AppStatusManager.this.supportsSilent) {
                            AppStatusManager.this.isRemoteSilent = true;
                            // If the app returned to the foreground while the silent RPC was in
                            // flight, the audit resends active because isRemoteSilent is now true.
                            if (AppStatusManager.this.isForeground) {
                                UserTrackLogger.commitCount("switchToFixStat", "after", 1.0);
                                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switch to background success but now foreground", "base");
                                AppStatusManager.this.auditAppStatus();
                            }
                        }
                    }

                    @Override
                    public void onResult(Void result, int progress) {
                    }

                    @Override
                    public void onException(String code, String msg) {
                        // On failure, isRemoteSilent stays true and no retry is scheduled.
                        AppStatusManager.this.connectNeedRetry = false;
                        AppStatusManager.this.logInfo("[AppStatus] switchToSlient fail info:");
                    }
                });
            }
        }
    };
    public Runnable auditRunnable = new Runnable() {
        @Override
        public void run() {
            // Audits only while in the foreground; a background run does nothing.
            if (AppStatusManager.this.isForeground) {
                AppStatusManager.this.auditAppStatus();
            }
        }
    };
    //切前台上报 Active 状态，408 失败会自动重试
    public Runnable activeRunnable = new Runnable() {
        @Override
        public void run() {
            AppStatusManager.this.logInfo("[AppStatus] mActiveRunnable info:");
            if (AppStatusManager.connected) {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switch to foreground", "base");
                // false means this is not an audit switch, so auditEnable cannot block it.
                AppStatusManager.this.switchToActive(false);
            } else {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switch to foreground disconnect", "base");
                // Deferred: onConnected sees this flag and sends active once the connection
                // returns.
                AppStatusManager.this.connectNeedRetry = true;
                //连接断开则认为当前状态为 silent。连接上后自动上报 active。
                AppStatusManager.this.isRemoteSilent = true;
            }
        }
    };
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // There are three outcomes: give up in the background, defer to reconnection when
            // disconnected, or resend as an audit switch.
            if (!AppStatusManager.this.isForeground) {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive retry mIsForeground false count:" + AppStatusManager.this.retryCount, "base");
                AppStatusManager.this.retryCount = 0;
            } else if (!AppStatusManager.connected) {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive retry disconnect count:" + AppStatusManager.this.retryCount, "base");
                AppStatusManager.this.retryCount = 0;
                AppStatusManager.this.connectNeedRetry = true;
            } else {
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive retry for 408:" + AppStatusManager.this.retryCount, "base");
                // Passes true, so turning auditEnable off also stops 408 retries.
                AppStatusManager.this.switchToActive(true);
            }
        }
    };

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AppStatusManager getInstance() {
        if (AppStatusManager.instance == null)
            AppStatusManager.instance = new AppStatusManager();
        return AppStatusManager.instance;
    }

    /**
     * Synchronized and guarded by initialized, so the listeners are registered only once.
     */
    public synchronized void init() {
        if (this.initialized) {
            return;
        }
        this.isMainProcess = Doraemon.isMainProcess();
        // The feature switch is read once here; later changes are not picked up.
        this.supportsSilent = FeatureSwitches.isSwitchToBg0403Enabled();
        this.processId = UUID.randomUUID().toString();
        WkManager.connect(new ConnectionListenerAdapter() {

            @Override
            public void onConnected() {
                AppStatusManager.connected = true;
                // forceReport true makes every connection change produce a sample, regardless of
                // the 70 second window.
                AppStatusManager.this.reportUptime(AppStatusManager.this.isForeground, true);
                AppStatusManager.this.logInfo("[AppStatus] onConnected info:");
                // The flag is cleared before acting, so one reconnection consumes one pending
                // retry.
                if (AppStatusManager.this.connectNeedRetry) {
                    AppStatusManager.this.connectNeedRetry = false;
                    TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive connect retry isForeground:" + AppStatusManager.this.isForeground, "base");
                    if (AppStatusManager.this.isForeground) {
                        //连接上后如果当前是前台状态，立即上报 active
                        AppStatusManager.this.switchToActive(false);
                    } else {
                        // In the background, the remote state is left as silent.
                        AppStatusManager.this.isRemoteSilent = true;
                    }
                } else {
                    // Without a pending retry, a reconnection can optionally schedule an audit 10
                    // s later. Any audit already queued is replaced.
                    if (AppStatusManager.this.isForeground && AppStatusManager.this.connectAuditEnable) {
                        TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive connect auditAppStatus isForeground connectRetryAuditEnable", "base");
                        AppStatusManager.this.handler.removeCallbacks(AppStatusManager.this.auditRunnable);
                        AppStatusManager.this.handler.postDelayed(AppStatusManager.this.auditRunnable, 10000L);
                    }
                }
            }

            @Override
            public void onDisconnected(String reason) {
                AppStatusManager.this.logInfo("[AppStatus] onDisconnected info:");
                // The flag is cleared before the forced report. That report reads its connection
                // state separately, through LwpManager2.
                AppStatusManager.connected = false;
                AppStatusManager.this.reportUptime(AppStatusManager.this.isForeground, true);
            }
        });
        StatisticsTrigger.getInstance().addTriggerListenerAtHead(this.statisticsListener);
        // Declares the dimension and stat keys that reportUptime fills in for the "Alive" record.
        registerAliveKeys();
        this.initialized = true;
    }

    public final void registerAliveKeys() {
        HashSet<String> statIds = new HashSet<>();
        statIds.add("cost");
        statIds.add("disconnectTime");
        statIds.add("bgInterval");
        HashSet<String> dimenIds = new HashSet<>();
        dimenIds.add("ver");
        dimenIds.add("process");
        dimenIds.add("p_id");
        dimenIds.add("connected");
        dimenIds.add("preConnected");
        dimenIds.add("bg");
        UserTrackLogger.register("Alive", dimenIds, statIds);
    }

    public boolean isBackground() {
        return !this.isForeground;
    }

    public boolean isConnected() {
        return AppStatusManager.connected;
    }

    /**
     * Reports only when the current window exceeds 70 seconds.
     */
    public void refreshUptime() {
        this.reportUptime(this.isForeground, false);
    }

    public final int mapPowerMode(int powerMode) {
        // Status 1 (silent) is replaced by WkManager.getPlatform(). Any other status, such as 0
        // for active, passes through unchanged.
        return powerMode == 1 ? WkManager.getPlatform() : powerMode;
    }

    public final String buildSnapshot(String tag) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(" appStatus snapshot isForeground: ").append(this.isForeground).append(" isConnect:").append(AppStatusManager.connected).append(" isSilent:").append(this.isSilent).append(" isRemoteSilent:").append(this.isRemoteSilent).append(" connectNeedRetry:").append(this.connectNeedRetry).append(" lastActiveTime:").append(this.lastActiveTime).append(" retryCount:").append(this.retryCount).append(" auditEnable:").append(this.auditEnable).append(" connectAuditEnable:").append(this.connectAuditEnable);
        return sb.toString();
    }

    //通过 AppStatusService.switchTo 使当前状态切到 silent(1) 或 active(0)。
    public final void sendSwitchTo(int status, final ResultCallback18<Void> listener) {
        if (!this.isMainProcess) {
            TraceUploader.logTrace("[TAG] AppStatus", "Current is not main process", "base");
            return;
        }
        int switchToMode = this.mapPowerMode(status);
        TraceUploader.logTrace("[TAG] AppStatus", String.format("[AppStatus] switchTo rpc status : %s, app status with power mode : %s", status, switchToMode), "base");
        // Wraps the listener. convertResult passes the Void result through unchanged.
        RpcRequestBase<Void, Void> task = new RpcRequestBase<Void, Void>(listener) {
            @Override
            public Void convertResult(Void rpcData) {
                return rpcData;
            }
        };
        ServiceLocator2.get(AppStatusService.class).switchTo(switchToMode, task);
    }

    public final void logUptimeStat(boolean foreground, long sampleTime, double uptime, boolean isConnected, boolean connectedChange, boolean disconnected, double disconnectDuration) {
        StringBuilder sb = new StringBuilder()
                .append("[AppStatus] statUptime info: current :").append(sampleTime)
                .append(" foreground:").append(foreground)
                .append(" duration:").append(uptime).append(" isLwpConnected:").append(isConnected)
                .append(" isReconnected:").append(connectedChange).append(" isDisconnected:").append(disconnected)
                .append(" disconnectedDuration:").append(disconnectDuration)
                .append(" preConnected:").append(this.preConnected).append(" preDisConnectedTime:").append(this.preDisconnectedTime);
        this.logInfo(sb.toString());
    }

    //统计应用前后台 uptime
    public final synchronized void reportUptime(boolean foreground, boolean forceReport) {
        long current = SystemClock.elapsedRealtime();
        // Whole seconds since the window start. Example: 95400 ms becomes 95.4, which rounds to
        // 95, and that exceeds 70 so a sample is reported.
        double uptimeCost = Math.round((current - this.lastUptimeSampleTime) / 1000.00);
        // Otherwise nothing changes and the window keeps growing.
        if (uptimeCost > 70.0 || forceReport) {
            this.lastUptimeSampleTime = current;
            try {
                // The connection state is read fresh here rather than taken from the connected
                // flag.
                ConnectionListener.StateInfo connectInfo = LwpManager2.buildStatus(AccountSession.AppInfoHolder.getInstance().getContext());
                boolean isLwpConnected = connectInfo.code == 1;

                boolean reconnected = false;
                // A reconnect counts only if the previous report saw no connection and a
                // disconnect time was recorded.
                if (isLwpConnected && !this.preConnected && this.preDisconnectedTime > 0) {
                    reconnected = true;
                }
                boolean disconnected = false;
                if (!isLwpConnected && this.preConnected) {
                    disconnected = true;
                }

                String toStat = foreground ? "Foreground" : "Background";
                UserTrackLogger.commitCount("Uptime", toStat, uptimeCost);
                double disconnectTime;
                if (this.preDisconnectedTime < 0) {
                    disconnectTime = 0;
                } else {
                    // Example: a disconnect recorded at 100000 with current at 163500 gives 63.5,
                    // which rounds to 64 seconds.
                    disconnectTime = Math.round((double) (current - this.preDisconnectedTime) / 1000);
                }
                // disconnectTime is computed before preDisconnectedTime changes. A disconnect
                // first seen now therefore starts timing from this sample.
                if (disconnected) {
                    this.preDisconnectedTime = current;
                }
                if (reconnected) {
                    this.preDisconnectedTime = -1;
                    UserTrackLogger.commitCount("DisconnectTime", toStat, disconnectTime);
                    UserTrackLogger.commitCount("ReconnectCount", toStat, 1.0);
                }
                HashMap<String, String> dimenValues = new HashMap(3);
                dimenValues.put("ver", "2.0");
                dimenValues.put("bg", foreground ? "0" : "1");
                dimenValues.put("connected", isLwpConnected ? "1" : "0");
                dimenValues.put("preConnected", this.preConnected ? "1" : "0");
                dimenValues.put("process", this.isMainProcess ? "1" : "0");
                dimenValues.put("p_id", this.processId);

                HashMap<String, Double> statValues = new HashMap(1);
                statValues.put("cost", uptimeCost);
                if (reconnected) { // 重连统计
                    statValues.put("disconnectTime", disconnectTime);
                }
                //计算后台时间
                if (this.lastForegroundTime > 0 && foreground) {
                    statValues.put("bgInterval", (double) (current - this.lastForegroundTime));
                }
                UserTrackLogger.log("Alive", dimenValues, statValues);
                this.logUptimeStat(foreground, current, uptimeCost, isLwpConnected, reconnected, disconnected, disconnectTime);
                // Updated last, so this report's comparisons used the previous state.
                this.preConnected = isLwpConnected;
            } catch (Throwable e) {
            }
        }
    }
    /**
     * Flags are always applied. An auditInterval outside 10000 to 60000, for example 5000, is
     * ignored and the previous value kept.
     */
    public void configure(boolean auditEnable, boolean connectAuditEnable,boolean foregroundDelayEnable, int auditInterval) {
        this.auditEnable = auditEnable;
        this.connectAuditEnable = connectAuditEnable;
        this.foregroundDelayEnable = foregroundDelayEnable;
        if (auditInterval <= 60000 && auditInterval >= 10000) {
            this.auditInterval = auditInterval;
        }
    }

    /**
     * Resends active when the server is believed silent or the last success is older than
     * auditInterval. Example: with lastActiveTime 70000 ms ago and an interval of 60000, it sends.
     */
    public void auditAppStatus() {
        this.logInfo("[AppStatus] auditAppStatus info:");
        long current = System.currentTimeMillis();
        if (this.isRemoteSilent || (current - this.lastActiveTime) > this.auditInterval) {
            TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive auditAppStatus mIsRemoteSilent:" + this.isRemoteSilent + " mLastTime:" + this.lastActiveTime, "base");
            this.switchToActive(true);
        }

    }

    /**
     * Does nothing unless debugLogEnable is set, so the snapshot string is built only when
     * logging.
     */
    public final void logInfo(String tag) {
        if (!this.debugLogEnable) {
            return;
        }
        String snapshot = this.buildSnapshot(tag);
        TraceUploader.logTrace("[TAG] AppStatus", snapshot, "base");
        Log.e("appstatus", "appstatus info:" + snapshot);
    }

    public void setDebugLog(boolean debugLogEnable) {
        this.debugLogEnable = debugLogEnable;
    }

    /**
     * auditSwitch marks the audit and retry paths, which auditEnable can turn off. Foreground and
     * reconnect switches pass false and always go out.
     */
    public final void switchToActive(boolean auditSwitch) {
        this.logInfo("[AppStatus] switchToActive info:");
        if (auditSwitch && !this.auditEnable) {
            TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] audit disable", "base");
            return;
        }
        this.sendSwitchTo(0, new ResultCallback18<Void>() {
            @Override
            public void onSuccess(Void result) {
                AppStatusManager.this.isRemoteSilent = false;
                AppStatusManager.this.connectNeedRetry = false;
                AppStatusManager.this.lastActiveTime = System.currentTimeMillis();
                AppStatusManager.this.retryCount = 0;
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive succ", "base");
                AppStatusManager.this.logInfo("[AppStatus] switchToActive succ info:");
            }

            @Override
            public void onResult(Void result, int progress) {
            }

            @Override
            public void onException(String code, String msg) {
                // Any failure marks the server as silent and flags a retry, so the next
                // reconnection resends active.
                AppStatusManager.this.isRemoteSilent = true;
                AppStatusManager.this.connectNeedRetry = true;
                TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive fail code:" + code, "base");
                // Only code "408" schedules a timed retry, with delays of 5 s, 10 s and 15 s.
                // retryCount is not reset here, so once it passes 3, no further 408 retries are
                // scheduled until a success clears it.
                if (TextUtils.equals("408", code)) {
                    ++AppStatusManager.this.retryCount;
                    if (AppStatusManager.this.retryCount <= 3) {
                        // Removing first keeps at most one retry pending.
                        AppStatusManager.this.handler.removeCallbacks(AppStatusManager.this.retryRunnable);
                        AppStatusManager.this.handler.postDelayed(AppStatusManager.this.retryRunnable, (long) (AppStatusManager.this.retryCount * 5 * 1000));
                    }
                } else {
                    TraceUploader.logTrace("[TAG] AppStatus", "[AppStatus] switchToActive retry error code:" + code, "base");
                }
                AppStatusManager.this.logInfo("[AppStatus] switchToActive exception:" + code);
            }
        });
    }

}
