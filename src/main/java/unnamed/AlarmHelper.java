package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.doraemon.utils.CommonUtils;

/**
 * The backup alarm beside the long link's own timers: at the same trigger time it fires one of
 * the app's two keep-alive PendingIntents (the link's service), the first as a waking alarm when
 * AlarmPolicy allows one for the delay, else the second as a non-waking alarm. Either intent may be
 * null (no service class); then that alarm is not armed.
 */
public class AlarmHelper {
    public final AlarmManager alarmManager;
    public final PendingIntent wakeIntent;
    public final PendingIntent sleepIntent;
    public final Context context;

    public AlarmHelper(Context context, PendingIntent wakeIntent, PendingIntent sleepIntent) {
        this.alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        this.wakeIntent = wakeIntent;
        this.sleepIntent = sleepIntent;
        this.context = context.getApplicationContext();
    }

    /** Replaces the armed alarm with one at triggerAtMillis (wall clock), delayMillis from now. */
    public void update(long triggerAtMillis, long delayMillis) {
        cancel();
        boolean wakeup = AlarmPolicy.allowWakeup(delayMillis);
        PendingIntent intent = wakeup ? wakeIntent : sleepIntent;
        if (intent == null || alarmManager == null) {
            return;
        }
        int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
        try {
            if (CommonUtils.canScheduleExactAlarms(context)) {
                alarmManager.setExact(type, triggerAtMillis, intent);
            } else {
                alarmManager.set(type, triggerAtMillis, intent);
            }
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("[alarm] set backup alarm err", t);
        }
    }

    public void cancel() {
        if (alarmManager == null) {
            return;
        }
        try {
            if (wakeIntent != null) {
                alarmManager.cancel(wakeIntent);
            }
            if (sleepIntent != null) {
                alarmManager.cancel(sleepIntent);
            }
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("[alarm] cancel backup alarm err", t);
        }
    }
}
