package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * The Gaea link's keep-alive alarm: wakes the process at the next trigger time (wall clock) with the
 * main process's intent, or the remote (push) process's one when there is no main one.
 */
public class KeepAliveAlarm {
    public final Context context;
    public final PendingIntent mainIntent;
    public final PendingIntent remoteIntent;

    public KeepAliveAlarm(Context context, PendingIntent mainIntent, PendingIntent remoteIntent) {
        this.context = context;
        this.mainIntent = mainIntent;
        this.remoteIntent = remoteIntent;
    }

    public void schedule(long triggerAtMillis, long intervalMs) {
        PendingIntent intent = mainIntent != null ? mainIntent : remoteIntent;
        AlarmManager alarms = context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (intent == null || alarms == null) {
            return;
        }
        try {
            alarms.cancel(intent);
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent);
        } catch (RuntimeException e) {
            LwpLogger.logWarn("[keepalive] alarm " + intervalMs + " ms failed: " + e);
        }
    }
}
