/*
 * Keeps a connection alive with pings armed on two timers at once: an AlarmManager broadcast and a
 * main-thread Handler post of the same AlarmReceiver. Whichever fires first cancels the other,
 * then asks the strategy's computeDelay on the task executor whether to reschedule, skip or ping.
 * ping calls connection.isIdle while keep-alive runs and connection.getChannel otherwise.
 * Connection callbacks close the loop: a heartbeat answering a flagged ping arms the next
 * interval, and a peer close retries once before failing the connection. DefaultHeartbeatStrategy
 * gets intervals from AdaptiveHeartbeatManager and reads this class's timestamps directly.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.PendingIntentUtils;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

// keeps the connection alive by pinging from an alarm and from a main-thread handler
public class HeartbeatManager {
    /**
     * Reason passed to computeInterval after a peer close.
     */
    public static final int PING_FAILED_CODE = -1;
    /**
     * With this reason, startPingWithMode only updates the alarm helper and arms no receiver or
     * alarm; onError uses it through resetStrategyMode.
     */
    public static final int RESET_MODE_CODE = -2;
    /**
     * The only reason for which DefaultHeartbeatStrategy.setMode returns true; sent after a
     * successful heartbeat.
     */
    public static final int FOREGROUND_MODE_CODE = 1;

    /**
     * Minimum gap for isPingDue, and the floor of a background delay in computeDelay.
     */
    public static final long DEFAULT_INTERVAL_MS = 20000L;
    /**
     * Floor for several delays; also cast to int and passed as the ping mode.
     */
    public static final long SHORT_PING_DELAY_MS = 5000L;
    public static final long FIRST_PING_DELAY_MS = 2000L;

    /**
     * The alarm PendingIntent carries this action; the receiver also listens for PING_ACTION,
     * which makes it ping without the idle flag.
     */
    public final String HEART_BEAT_ACTION = "HEART_BEAT";
    public final String PING_ACTION = "LWP_ACTION_NETWORK_PING";

    public interface Listener {
        void onTrigger();
        void onTraffic(int previous, int next);
    }

    public Context context;
    public com.selrovel.protocol.android.lwp.QuicConnection connection;
    public TaskScheduler2 taskExecutor;
    public PendingIntent pendingIntent;
    public AlarmHelper alarmHelper;
    public AlarmManager alarmManager;
    public Handler handler;
    public Listener listener;

    /**
     * Consecutive peer closes: 0 allows one immediate retry, 1 means the next close fails the
     * connection.
     */
    public AtomicInteger missedPingCount = new AtomicInteger();

    /**
     * Volatile because timer callbacks and executor tasks read it without the lock.
     */
    public volatile boolean keepAliveRunning = false;
    /**
     * Guarded by this; set by ping with allowIdleFetch and read-and-cleared by onHeartbeat and
     * onPeerClosed.
     */
    public boolean isIdlePingPending = false;

    public ForegroundListener foregroundListener;
    public AlarmReceiver keepAliveReceiver;
    public boolean inexactAlarmOnly = false;

    /**
     * elapsedRealtime of the last ping attempt; 0 means no ping yet.
     */
    public long lastPingTime;
    /**
     * elapsedRealtime of the last onDataReceived; stopKeepAlive resets it to 0, which computeDelay
     * treats as no activity.
     */
    public volatile long lastActiveTime = 0L;

    public HeartbeatStrategy strategy;

    /**
     * Falls back to 300000 ms when no strategy is set.
     */
    public final int computeInterval(int reason) {
        return strategy != null ? strategy.computeInterval(reason) : 300000;
    }

    public final void schedulePing() {
        if (strategy != null) strategy.schedulePing();
    }

    public final void startFirstPing() {
        if (strategy != null) strategy.startFirstPing();
    }

    public final void resetStrategyMode() {
        if (strategy != null) strategy.setMode(RESET_MODE_CODE);
    }

    /**
     * context must be assigned before the strategy is built last, since DefaultHeartbeatStrategy's
     * constructor reads it.
     */
    public HeartbeatManager(Context context, PendingIntent pendingIntent, com.selrovel.protocol.android.lwp.QuicConnection connection, TaskScheduler2 executor, PendingIntent authIntent, boolean enableAdaptiveInterval) {
        this.handler = new Handler(Looper.getMainLooper());
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.context = context.getApplicationContext();

        Intent alarmIntent = new Intent(HEART_BEAT_ACTION);
        // On Android 14 and up with target SDK 34 or higher, the broadcast is made explicit to
        // this package to match the not-exported registration in registerReceiverAndPost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && CommonUtils.getTargetSdkVersion(context) >= 34) {
            alarmIntent.setPackage(context.getPackageName());
        }
        this.pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntentUtils.addMutableFlags(0, false));

        // Here pendingIntent names the constructor parameter, not the alarm intent just stored in
        // the field.
        initAlarmHelper(enableAdaptiveInterval, context, pendingIntent, authIntent);

        connection.addListener(new ConnectionListener());

        this.foregroundListener = new ForegroundListener();
        Foreground.getInstance().addListener(this.foregroundListener);
        this.connection = connection;
        this.taskExecutor = executor;

        this.strategy = new DefaultHeartbeatStrategy(enableAdaptiveInterval);
    }

    public final void initAlarmHelper(boolean enable, Context context, PendingIntent wakeIntent, PendingIntent sleepIntent) {
        if (enable) {
            this.alarmHelper = new AlarmHelper(context, wakeIntent, sleepIntent);
        }
    }

    public synchronized boolean isActive() {
        return keepAliveRunning;
    }

    public void pingNow(boolean allowIdleFetch) {
        ping(allowIdleFetch, 0);
    }

    /**
     * When allowIdleFetch is true, the pending flag makes the next onHeartbeat arm the following
     * interval and reset missed pings.
     */
    public void ping(boolean allowIdleFetch, int mode) {
        synchronized (this) {
            if (!isIdlePingPending && allowIdleFetch) {
                isIdlePingPending = true;
            }
        }
        // Stamped before sending, so isPingDue and computeDelay measure from the attempt, not the
        // reply.
        lastPingTime = SystemClock.elapsedRealtime();
        if (keepAliveRunning) {
            connection.isIdle(mode);
        } else {
            connection.getChannel();
        }
        if (allowIdleFetch && listener != null) {
            listener.onTrigger();
        }
    }

    /**
     * Any earlier alarm is cancelled first, so only one is armed. A wakeup alarm is used unless
     * inexactAlarmOnly is set or AlarmPolicy rejects this delay; setExact needs exact-alarm
     * permission, otherwise set is used. Failures are logged, not thrown.
     */
    public final void setAlarm(long triggerAtMillis, long delayMillis) {
        cancelAlarm();
        int alarmType;
        if (!inexactAlarmOnly && AlarmPolicy.allowWakeup(delayMillis)) {
            alarmType = AlarmManager.RTC_WAKEUP;
        } else {
            Logger9.logInfoMessage("[heartbeat] next alarm RTC");
            alarmType = AlarmManager.RTC;
        }
        try {
            if (CommonUtils.canScheduleExactAlarms(context)) {
                alarmManager.setExact(alarmType, triggerAtMillis, pendingIntent);
            } else {
                alarmManager.set(alarmType, triggerAtMillis, pendingIntent);
            }
        } catch (Throwable t) {
            Logger9.logErrorThrowable("[heartbeat] set alarm err", t);
        }
    }

    /**
     * A delay of zero or less, or a stopped keep-alive, arms nothing.
     */
    public final void scheduleNext(long delayMillis) {
        if (delayMillis <= 0 || !keepAliveRunning) {
            Logger9.logWarn("[heartbeat] keep-alive has stop");
            return;
        }
        // The alarm uses wall-clock time, while the handler post in registerReceiverAndPost uses
        // uptime for the same delay.
        long triggerAt = System.currentTimeMillis() + delayMillis;
        registerReceiverAndPost(triggerAt, delayMillis);
        notifyAlarmHelper(triggerAt, delayMillis);
    }

    /**
     * Registers the receiver only once per run; afterwards it just re-arms both timers.
     * strategy.onStart then lets the delegate mark the heartbeat start.
     */
    public final synchronized void registerReceiverAndPost(long triggerAt, long delayMillis) {
        if (!keepAliveRunning) {
            Logger9.logWarn("[heartbeat]] keep-alive is false");
            return;
        }
        if (keepAliveReceiver == null) {
            keepAliveReceiver = new AlarmReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(HEART_BEAT_ACTION);
            filter.addAction(PING_ACTION);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && CommonUtils.getTargetSdkVersion(context) >= 34) {
                    context.registerReceiver(keepAliveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(keepAliveReceiver, filter);
                }
                Logger9.logInfoFormat("[heartbeat]] reg receiver %s", keepAliveReceiver);
            } catch (Throwable t) {
                Logger9.logErrorThrowable("[heartbeat]] reg receiver err", t);
            }
        } else {
            // Drops the earlier handler post so only one stays queued.
            handler.removeCallbacks(keepAliveReceiver);
        }
        handler.postAtTime(keepAliveReceiver, SystemClock.uptimeMillis() + delayMillis);
        setAlarm(triggerAt, delayMillis);
        if (strategy != null) strategy.onStart();
    }

    /**
     * computeInterval also passes the reason to the strategy's mode. Exceptions are logged so a
     * connection callback that calls this is not interrupted.
     */
    public final void startPingWithMode(int reason) {
        try {
            long intervalMillis = computeInterval(reason);
            Logger9.logInfoFormat("[heartbeat] next heartbeat interval %d", intervalMillis);
            long triggerAt = System.currentTimeMillis() + intervalMillis;
            if (reason != RESET_MODE_CODE) {
                registerReceiverAndPost(triggerAt, intervalMillis);
            }
            notifyAlarmHelper(triggerAt, intervalMillis);
        } catch (Exception e) {
            Logger9.logErrorThrowable("[heartbeat]] start error", e);
        }
    }

    public final void notifyAlarmHelper(long triggerAt, long delayMillis) {
        if (alarmHelper != null) alarmHelper.update(triggerAt, delayMillis);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * true forces non-wakeup RTC alarms in setAlarm.
     */
    public void setQuicMode(boolean useInexact) {
        this.inexactAlarmOnly = useInexact;
    }

    /**
     * The flag is set before startFirstPing so the scheduled work sees keep-alive running.
     */
    public synchronized void start() {
        Logger9.logInfoMessage("[heartbeat] start keepalive & ping");
        keepAliveRunning = true;
        Foreground.getInstance().addListener(foregroundListener);
        startFirstPing();
    }

    public final void cancelAlarmHelper() {
        if (alarmHelper != null) alarmHelper.cancel();
    }

    /**
     * Clearing the flag first makes any timer callback already in flight tear down instead of
     * pinging.
     */
    public synchronized void stop() {
        keepAliveRunning = false;
        stopKeepAlive();
    }

    /**
     * Nulling the receiver lets the next registerReceiverAndPost register a fresh one. Errors from
     * unregistering are logged and cleanup goes on.
     */
    public final void stopKeepAlive() {
        try {
            if (keepAliveReceiver != null) {
                Logger9.logInfoFormat("[heartbeat] stop keep-alive %s", keepAliveReceiver);
                try {
                    context.unregisterReceiver(keepAliveReceiver);
                    handler.removeCallbacks(keepAliveReceiver);
                } catch (Exception e) {
                    Logger9.logErrorThrowable("[heartbeat] unregister receiver err", e);
                }
            }
            cancelAlarm();
            cancelAlarmHelper();

            Foreground.getInstance().removeListener(foregroundListener);
            if (strategy != null) strategy.onStop();
            keepAliveReceiver = null;
            lastActiveTime = 0L;
        } catch (Exception e) {
            Logger9.logInfoFormat("[heartbeat] stop keep-alive exp %s", e.getMessage());
        }
    }

    public final boolean isNeverPinged() {
        return lastPingTime == 0L;
    }

    public synchronized void onDataReceived() {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    public final boolean shouldPingNow() {
        long elapsed = SystemClock.elapsedRealtime();
        return isPingDue(elapsed);
    }

    /**
     * Example: last ping at 100000 ms, now 115000 ms gives 15000 < 20000, so not due; with no ping
     * yet it is always due.
     */
    public final boolean isPingDue(long elapsedNow) {
        return isNeverPinged() || (elapsedNow - lastPingTime) >= DEFAULT_INTERVAL_MS;
    }

    /**
     * Off the main thread the alarm is cancelled at once; on the main thread the cancel is handed
     * to the task executor.
     */
    public final void cancelAlarm() {
        if (alarmManager != null) {
            if (!AppConfigUtils.isMainThread()) {
                try {
                    alarmManager.cancel(pendingIntent);
                } catch (Exception e) {
                    Logger9.logErrorThrowable("[heartbeat] alarm cancel err", e);
                }
                return;
            }
            taskExecutor.scheduleNow(new TaskScheduler2.Task("cancel-alarm") {
                @Override
                public void run() {
                    try {
                        alarmManager.cancel(pendingIntent);
                    } catch (Exception e) {
                        Logger9.logErrorThrowable("[heartbeat] alarm cancel err", e);
                    }
                }
            });
        }
    }

    public class ForegroundListener implements Foreground.ForegroundCallback {
        @Override
        public void onForeground() {
            // onForeground only forwards to the strategy; onBackground ignores the event.
            schedulePing();
        }

        @Override
        public void onBackground() {
        }
    }

    /**
     * One instance serves as both broadcast receiver and handler Runnable, so
     * removeCallbacks(this) matches the post made in registerReceiverAndPost.
     */
    public class AlarmReceiver extends BroadcastReceiver implements Runnable {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!keepAliveRunning) {
                Logger9.logInfoMessage("[heartbeat] keep-alive has stop for receiver");
                stopKeepAlive();
                return;
            }

            // Only the alarm path feeds the delegate a doze sample; the handler path does not.
            if (strategy != null) strategy.onPingDone();

            // The alarm fired first, so the matching handler post is dropped.
            handler.removeCallbacks(this);
            // PING_ACTION pings with mode 5000 and no idle flag; HEART_BEAT pings with the flag
            // and mode 0.
            final boolean fromKeepAlive = intent != null && PING_ACTION.equals(intent.getAction());
            taskExecutor.scheduleNow(new TaskScheduler2.Task("lws-keep-alive") {
                @Override
                public void run() {
                    if (strategy != null) {
                        // A positive delay re-arms both timers, a negative one skips this round,
                        // and 0 falls through to a ping.
                        long delay = strategy.computeDelay();
                        if (delay > 0) {
                            Logger9.logInfoFormat("[heartbeat] alarm/handle receiver delay %d", delay);
                            scheduleNext(delay);
                            return;
                        } else if (delay < 0) {
                            Logger9.logInfoMessage("[heartbeat] alarm/handle receiver no ping");
                            return;
                        }
                    }
                    if (fromKeepAlive) {
                        pingFromSource("receiver", false, (int) SHORT_PING_DELAY_MS);
                    } else {
                        pingFromSource("receiver", true, 0);
                    }
                }
            });
        }

        @Override
        public void run() {
            if (!keepAliveRunning) {
                Logger9.logInfoMessage("[heartbeat] keep-alive has stop for handle");
                stopKeepAlive();
                return;
            }
            // The handler fired first, so the matching alarm is cancelled.
            cancelAlarm();
            taskExecutor.scheduleNow(new TaskScheduler2.Task("lws-keep-alive-run") {
                @Override
                public void run() {
                    if (strategy != null) {
                        long delay = strategy.computeDelay();
                        if (delay > 0) {
                            Logger9.logInfoFormat("[heartbeat] alarm/handle handle delay %d", delay);
                            scheduleNext(delay);
                            return;
                        } else if (delay < 0) {
                            Logger9.logInfoMessage("[heartbeat] alarm/handle handle no ping");
                            return;
                        }
                    }
                    pingFromSource("handle", true, 0);
                }
            });
        }

        /**
         * Exceptions from ping are caught and logged inside the executor task.
         */
        public final void pingFromSource(String source, boolean allowIdleFetch, int mode) {
            Logger9.logInfoFormat("[heartbeat] alarm/handle received from %s & ping", source);
            try {
                ping(allowIdleFetch, mode);
            } catch (Exception e) {
                Logger9.logErrorThrowable("[heartbeat] alarm/handle ping exp ", e);
            }
        }
    }

    public class ConnectionListener implements com.selrovel.protocol.android.lwp.QuicConnection.QuicListener {
        @Override
        public void onClosed(Connection connection) {
        }

        @Override
        public void onIdle(Connection connection) {
        }

        @Override
        public void onConnected(Connection connection) {
        }

        /**
         * Only a heartbeat that answers a flagged ping arms the next interval and clears missed
         * pings.
         */
        @Override
        public void onHeartbeat(Connection connection) {
            boolean lastWasPingRequest;
            synchronized (HeartbeatManager.this) {
                lastWasPingRequest = isIdlePingPending;
                isIdlePingPending = false;
            }
            if (lastWasPingRequest) {
                if (keepAliveRunning) {
                    startPingWithMode(FOREGROUND_MODE_CODE);
                }
                missedPingCount.set(0);
            }
        }

        @Override
        public void onDisconnected(Connection connection) {
        }

        /**
         * Reports a non-foreground result to the adaptive delegate through
         * setMode(RESET_MODE_CODE).
         */
        @Override
        public void onError(Connection connection, Throwable t) {
            Logger9.logInfoMessage("[heartbeat] Connection disconnect");
            resetStrategyMode();
        }

        /**
         * Example: first close with count 0 pings again at once and sets the count to 1; a second
         * close before any good heartbeat sets it back to 0 and fails the connection with
         * PingTimeOutException.
         */
        @Override
        public void onPeerClosed(Connection connection) {
            Logger9.logInfoMessage("[heartbeat] Ping failed");
            boolean lastWasPingRequest;
            synchronized (HeartbeatManager.this) {
                lastWasPingRequest = isIdlePingPending;
                isIdlePingPending = false;
            }
            if (keepAliveRunning) {
                startPingWithMode(PING_FAILED_CODE);
            }
            if (missedPingCount.get() <= 0) {
                pingNow(lastWasPingRequest);
                missedPingCount.incrementAndGet();
            } else {
                missedPingCount.set(0);
                HeartbeatManager.this.connection.fail(new LwsConnection.PingTimeOutException());
            }
        }

        @Override public void onDataReceived(Connection connection, ByteBuffer payload) {}
        @Override public void onMessage(Connection connection, ByteBuffer data) {}
        @Override public void onConnectFailed(Connection connection, Throwable error) {}
        @Override public void onAuthenticated(Connection connection) {}
        @Override public void onReconnecting(Connection connection) {}
    }

    public abstract class BaseHeartbeatStrategy extends HeartbeatStrategy {
        public HeartbeatDelegate delegate;

        @Override
        public void onStart() {
            if (delegate != null) delegate.markHeartbeatStart();
        }

        @Override
        public void onPingDone() {
            if (delegate != null) delegate.recordDozeSample();
        }
    }

    /**
     * The delegate is cast to AdaptiveHeartbeatManager in setMode and computeInterval.
     */
    public class DefaultHeartbeatStrategy extends BaseHeartbeatStrategy {
        /**
         * elapsedRealtime when the next ping is planned; 0 after onStop, which turns isPingOverdue
         * off.
         */
        public long nextPingTime;

        public DefaultHeartbeatStrategy(boolean adaptiveEnabled) {
            this.delegate = AdaptiveHeartbeatManager.getInstance(context, adaptiveEnabled);
        }

        /**
         * Reports the outcome to the delegate and returns true only for FOREGROUND_MODE_CODE.
         */
        @Override
        public boolean setMode(int reason) {
            if (delegate == null) return false;
            boolean wasBg = reason == FOREGROUND_MODE_CODE;
            ((AdaptiveHeartbeatManager) delegate).onHeartbeatResult(wasBg);
            return wasBg;
        }

        @Override
        public int computeInterval(int reason) {
            boolean changed = setMode(reason);
            int nextInterval = ((AdaptiveHeartbeatManager) delegate).computeInterval();
            if (changed) {
                int[] interval = delegate.getIntervalPair();
                if (interval != null && listener != null) {
                    int previous = interval[0];
                    int next = interval[1];
                }
            }
            // Recorded so schedulePing can tell how far away the planned ping is.
            nextPingTime = SystemClock.elapsedRealtime() + nextInterval;
            return nextInterval;
        }

        /**
         * Returns -1 within 5 s of the last ping. In the foreground with recorded activity under
         * 45 s old, it waits until 45 s after that activity, at least 5 s: activity 30 s ago gives
         * max(15000, 5000) = 15000. In the background, when no ping is due, it waits for the rest
         * of the adaptive interval, at least 20 s: a 60000 ms interval with the last ping 30 s ago
         * gives 30000. Every other case returns 0, a ping now.
         */
        @Override
        public long computeDelay() {
            long now = SystemClock.elapsedRealtime();

            // too soon after the last ping: no ping at all
            if (!isNeverPinged() && (now - lastPingTime) < SHORT_PING_DELAY_MS) {
                return -1L;
            }

            if (Foreground.getInstance().isInForeground()) {
                // in the foreground, delay until 45s after the last activity
                if ((lastActiveTime <= 0 || (now - lastActiveTime) < 45000) &&
                        lastActiveTime != 0) {
                    return Math.max(45000 - (now - lastActiveTime), SHORT_PING_DELAY_MS);
                }
            } else if (!isPingDue(now)) {
                return Math.max(
                        (delegate != null ? ((AdaptiveHeartbeatManager) delegate).computeInterval() : DEFAULT_INTERVAL_MS)
                                - (now - lastPingTime),
                        DEFAULT_INTERVAL_MS);
            }

            return 0;
        }

        /**
         * Example: last ping 8 s ago with the planned ping 100 s away gives max(12000, 5000) =
         * 12000 ms. The task pings with the idle flag only if no ping has been made by the time it
         * runs.
         */
        @Override
        public void schedulePing() {
            long now = SystemClock.elapsedRealtime();
            long delay;
            // ping at once when due; otherwise only when the planned ping is still far away
            if (!isPingDue(now)) {
                if (!this.isPingOverdue(now)) {
                    return;
                }
                delay = Math.max((lastPingTime + DEFAULT_INTERVAL_MS) - now, SHORT_PING_DELAY_MS);
            } else {
                delay = 0L;
            }
            TaskScheduler2.Task pingTask = new TaskScheduler2.Task("foreground-ping-task") {
                @Override
                public void run() {
                    HeartbeatManager.this.ping(isNeverPinged(), (int) SHORT_PING_DELAY_MS);
                }
            };
            if (delay > 0L) {
                pingTask.delay = delay;
            }
            Logger9.logInfoFormat("[heartbeat] foreground ping for sensitive : %d ", delay);
            taskExecutor.scheduleNow(pingTask);
        }

        /**
         * Besides notifying the delegate, clearing nextPingTime stops schedulePing from acting
         * until computeInterval sets a new plan.
         */
        @Override
        public void onStop() {
            if (delegate != null) delegate.onActivate();
            nextPingTime = 0L;
        }

        /**
         * After FIRST_PING_DELAY_MS, it pings with the idle flag only if shouldPingNow still
         * holds.
         */
        @Override
        public void startFirstPing() {
            delegate.onDeactivate();
            taskExecutor.scheduleNow(new TaskScheduler2.Task("first-ping-task", FIRST_PING_DELAY_MS) {
                @Override
                public void run() {
                    if (shouldPingNow()) {
                        HeartbeatManager.this.ping(true, (int) SHORT_PING_DELAY_MS);
                    } else {
                        Logger9.logInfoMessage("[heartbeat] first ping ignore");
                    }
                }
            });
        }

        /**
         * True only when an interval has been planned and it lies 45 s or more ahead of now.
         */
        public final boolean isPingOverdue(long now) {
            return delegate != null && nextPingTime > 0 && (nextPingTime - now) >= 45000;
        }
    }

    public abstract class HeartbeatStrategy {
        public abstract void onStart();
        public abstract int computeInterval(int reason);
        public abstract void onPingDone();
        public abstract long computeDelay();
        public abstract void schedulePing();
        public abstract void onStop();
        public abstract void startFirstPing();
        public abstract boolean setMode(int reason);
    }

}
