/*
 * Keeps a Transmission connected by scheduling reconnect attempts after it drops or fails to
 * connect. Each attempt is armed twice for the same moment, as a main-thread Handler post and as
 * an AlarmManager broadcast, and whichever fires first withdraws the other before asking the
 * transmission to reconnect. A fallback scheduler is given the same trigger time. Connectivity
 * broadcasts and foreground events also start reconnects. The constructor runs init,
 * startKeepAlive registers the listeners, and stopKeepAlive undoes all of this. Reconnect work is
 * handed to a named task executor instead of running on the caller's thread.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.PendingIntentUtils;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.LwpConnectionManager;
import com.selrovel.protocol.android.lwp.Transmission;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.util.Random;

public class ConnectionKeepAlive {
    private Handler mainHandler;
    private AlarmManager alarmManager;
    private PendingIntent alarmPendingIntent;
    private Transmission transmission;
    /**
     * It gets the same trigger time and delay as each alarm and is cancelled in stopKeepAlive.
     */
    private AlarmHelper fallbackScheduler;
    private Context appContext;
    /**
     * The same action string is put on the alarm intent and in the receiver's filter, so both must
     * match for the alarm to reach AlarmReceiver.
     */
    private final String connectAction = "CONNECT_EVENT";
    /**
     * Written inside the synchronized start and stop methods, and volatile so other threads see
     * the current value.
     */
    private volatile boolean started = false;
    /**
     * Used only to add jitter to the reconnect delay in scheduleNextConnect.
     */
    private Random random = new Random();
    private ReconnectPolicy reconnectPolicy;
    private AlarmReceiver alarmReceiver;
    private ConnectionListener connectionListener;
    private TaskScheduler2 taskExecutor;
    private ForegroundListener foregroundListener;
    /**
     * Each connectivity change is handed to the executor, which reads the active network, caches
     * it, then passes it to the transmission in that order.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            taskExecutor.scheduleNow(new TaskScheduler2.Task("conn-keep-alive") {
                @Override
                public void run() {
                    final ConnectionState.NetworkInfo2 networkInfo = AppConfigUtils.getActiveNetworkDetail(context, false, false);
                    AppConfigUtils.setWifiCache(networkInfo);
                    transmission.onNetworkChange(networkInfo);
                }
            });
        }
    };

    private AlarmHelper createFallbackScheduler(Context context, PendingIntent pendingIntent, PendingIntent alarmPendingIntent) {
        return new AlarmHelper(context, pendingIntent, alarmPendingIntent);
    }

    private void cancelAlarm() {
        // Does nothing before init has obtained the AlarmManager.
        if (alarmManager != null) {
            // On the main thread the cancel is posted to the executor and the method returns at
            // once; on any other thread it runs inline. In both cases errors are logged, not
            // thrown.
            if (AppConfigUtils.isMainThread()) {
                taskExecutor.scheduleNow(new TaskScheduler2.Task("cancel-alarm") {
                    @Override
                    public void run() {
                        try {
                            alarmManager.cancel(alarmPendingIntent);
                        } catch (Exception e) {
                            LwpLogger.logErrorThrowable("[build_connect] alarm cancel err", e);
                        }
                    }
                });
                return;
            }
            try {
                alarmManager.cancel(alarmPendingIntent);
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("[build_connect] alarm cancel err", e);
            }
        }
    }

    /**
     * Called once a connection succeeds: the policy is created if needed and reset, and any
     * pending alarm is cancelled.
     */
    private void cancelNextConnect() {
        LwpLogger.logInfoMessage("[build_connect] cancel next connect");
        if (reconnectPolicy == null) {
            reconnectPolicy = new ReconnectPolicy(appContext);
        }
        reconnectPolicy.reset();
        cancelAlarm();
    }

    public ConnectionKeepAlive(com.selrovel.protocol.android.lwp.Transmission transmission, Context context, PendingIntent pendingIntent, PendingIntent alarmPendingIntent) {
        // Only the application context is kept, and init runs here, so the object is ready before
        // startKeepAlive.
        this.appContext = context.getApplicationContext();
        this.taskExecutor = new NamedThreadExecutor("conn-keep-alive");
        this.foregroundListener = new ForegroundListener();
        this.transmission = transmission;
        init(pendingIntent, alarmPendingIntent);
    }

    public void init(PendingIntent pendingIntent, PendingIntent alarmPendingIntent) {
        mainHandler = new Handler(Looper.getMainLooper());
        alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(connectAction);
        // On API 34 and above, when the app targets 34 or later, the intent is made explicit by
        // setting the app's own package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (CommonUtils.getTargetSdkVersion(appContext) >= 34) {
                intent.setPackage(appContext.getPackageName());
            }
        }
        this.alarmPendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntentUtils.addMutableFlags(0, false));
        connectionListener = new ConnectionListener();
        // The listener is attached here already; startKeepAlive removes it and adds it again so it
        // is never registered twice.
        transmission.addListener(connectionListener);
        fallbackScheduler = createFallbackScheduler(appContext, pendingIntent, alarmPendingIntent);
    }

    public boolean isConnected() {
        return transmission != null && transmission.isConnected();
    }

    /**
     * True when the link state is DISCONNECTED or the transmission reports compression, and false
     * when there is no transmission.
     */
    public boolean needsReconnect() {
        if (transmission != null) {
            final boolean disConnected = transmission.getLinkInfo() == LwpConnectionManager.ConnectionState.DISCONNECTED;
            final boolean needCompress = transmission.isCompressed();
            return disConnected || needCompress;
        }
        return false;
    }

    private void setAlarm(long when, long delayMillis) {
        int atyp;
        // The receiver is registered once, on first use, under the lock; stopKeepAlive clears it
        // so the next schedule registers it again.
        synchronized (this) {
            if (alarmReceiver == null) {
                alarmReceiver = new AlarmReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(connectAction);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (CommonUtils.getTargetSdkVersion(appContext) >= 34) {
                        // On API 34 and above, with a target of 34 or later, the receiver is
                        // registered as not exported, matching the explicit intent built in init.
                        appContext.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        appContext.registerReceiver(alarmReceiver, filter);
                    }
                } else {
                    appContext.registerReceiver(alarmReceiver, filter);
                }
            }
            // The Handler post measures delayMillis from uptime, while the alarm below uses the
            // wall-clock time when; both stand for the same delay.
            mainHandler.postAtTime(alarmReceiver, SystemClock.uptimeMillis() + delayMillis);
        }
        // AlarmPolicy decides, from the delay, whether the alarm may wake the device; if not, a
        // plain RTC alarm is used.
        if (!AlarmPolicy.allowWakeup(delayMillis)) {
            atyp = AlarmManager.RTC;
            LwpLogger.logInfoMessage("[build_connect]] next alarm RTC");
        } else {
            atyp = AlarmManager.RTC_WAKEUP;
        }
        try {
            // Without permission for exact alarms an inexact set is used, so the broadcast may
            // come later, and the Handler post may win.
            if (!CommonUtils.canScheduleExactAlarms(appContext)) {
                alarmManager.set(atyp, when, alarmPendingIntent);
            } else {
                alarmManager.setExact(atyp, when, alarmPendingIntent);
            }
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("[build_connect] set alarm err ", e);
        }
    }

    /**
     * alert is true for a dropped connection and false for a failed connect attempt, and only
     * alert adds jitter.
     */
    private void scheduleNextConnect(boolean alert) {
        try {
            if (reconnectPolicy == null) {
                reconnectPolicy = new ReconnectPolicy(appContext);
            }
            int reTime = reconnectPolicy.getNextInterval();
            if (alert) {
                // For example, an interval of 2000 ms in the background plus a random 7300 gives
                // 9300 ms; in the foreground the jitter stays below 500 ms.
                final int randomMax = Foreground.getInstance().isInForeground() ? 500 : 10000;
                reTime += random.nextInt(randomMax);
            }
            LwpLogger.logInfoFormat("[build_connect] next connect interval %d", reTime);

            final long triggerAt = System.currentTimeMillis() + reTime;
            setAlarm(triggerAt, reTime);
            if (fallbackScheduler != null) {
                fallbackScheduler.update(triggerAt, reTime);
            }
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[build_connect] start err", e);
        }
    }

    public synchronized void startKeepAlive() {
        // A second call while started, or a call with no transmission, does nothing.
        if (started || transmission == null) {
            return;
        }
        started = true;
        transmission.removeListener(connectionListener);
        transmission.addListener(connectionListener);
        LwpLogger.logInfoFormat("[build_connect] status %s", transmission.getLinkInfo());

        if (needsReconnect()) {
            // needsReconnect is checked again inside the task because the link may change before
            // the executor runs it.
            taskExecutor.scheduleNow(new TaskScheduler2.Task("keep-alive-start") {
                @Override
                public void run() {
                    if (needsReconnect()) {
                        LwpLogger.logInfoMessage("[build_connect] start keepalive & connect");
                        // true is passed here and on foreground, while an alarm trigger passes
                        // false.
                        transmission.onNetworkChanged(true);
                    }
                }
            });
        }

        try {
            // A failed registration is only logged; stopKeepAlive ignores the matching unregister
            // error.
            appContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[build_connect] init network change receiver err", e);
        }

        Foreground.getInstance().addListener(foregroundListener);

    }

    public synchronized void stopKeepAlive() {
        if (!started) {
            return;
        }
        LwpLogger.logInfoMessage("[build_connect] stop conn keepalive");
        // The flag is cleared first, so a later startKeepAlive can register everything again.
        started = false;
        if (alarmReceiver != null) {
            try {
                appContext.unregisterReceiver(alarmReceiver);
            } catch (Throwable ignored) {
            }
            // The pending Handler post is removed too, so a scheduled attempt cannot run after
            // stop.
            mainHandler.removeCallbacks(alarmReceiver);
            alarmReceiver = null;
        }

        Foreground.getInstance().removeListener(foregroundListener);
        try {
            appContext.unregisterReceiver(networkReceiver);
        } catch (Throwable ignored) {
        }
        cancelAlarm();
        if (fallbackScheduler != null) {
            fallbackScheduler.cancel();
        }
        if (transmission != null && connectionListener != null) {
            transmission.removeListener(connectionListener);
        }
    }

    private class ConnectionListener extends LegacyBaseClient {
        @Override
        public void onConnected() {
            // A successful connection cancels any pending attempt and resets the interval policy.
            cancelNextConnect();
        }

        @Override
        public void onUnavailable(Exception cause) {
            // A DestroyCloseException means the connection was closed on purpose, so no reconnect
            // is scheduled.
            if ( !(cause instanceof LwsConnection.DestroyCloseException)) {
                LwpLogger.logInfoFormat("[build_connect] onDisconnected, start next connect %s", cause);
                scheduleNextConnect(true);
            }
        }

        @Override
        public void onConnectFail(Exception e) {
            //关闭连接异常和取消连接异常 不会重连!!!
            if (!(e instanceof LwsConnection.DestroyCloseException) &&
                !(e instanceof Connection.StopException)) {
                LwpLogger.logInfoMessage("[build_connect] onConnectFailed, schedule next connect");
                // Failures are rescheduled without jitter, so the policy's interval is used as is.
                scheduleNextConnect(false);
            }
        }
    }

    private class ForegroundListener implements Foreground.ForegroundCallback {

        @Override
        public void onForeground() {
            // The check is repeated on the executor before reconnecting, as in startKeepAlive.
            if (needsReconnect()) {
                taskExecutor.scheduleNow(new TaskScheduler2.Task("went-foreground-task") {
                    @Override
                    public void run() {
                        if (needsReconnect()) {
                            transmission.onNetworkChanged(true);
                        }
                    }
                });
            }
        }

        @Override
        public void onBackground() {
        }
    }

    private class AlarmReceiver extends BroadcastReceiver implements Runnable {
        /**
         * Reconnects only if the link still needs it when the task runs, so a connection made in
         * the meantime is left alone.
         */
        private void handleTrigger(String from) {
            if (needsReconnect()) {
                LwpLogger.logInfoFormat("[build_connect] alarm/handle received from %s & connect", from);
                transmission.onNetworkChanged(false);
            }
        }
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrived first, so the matching Handler post is withdrawn.
            mainHandler.removeCallbacks(this);
            taskExecutor.scheduleNow(new TaskScheduler2.Task("build-connect") {
                @Override
                public void run() {
                    handleTrigger("receiver");
                }
            });
        }

        public void run() {
            // The Handler post fired first, so the matching alarm is cancelled.
            cancelAlarm();
            taskExecutor.scheduleNow(new TaskScheduler2.Task("build-connect-run") {
                @Override
                public void run() {
                    handleTrigger("handle");
                }
            });
        }
    }
}
