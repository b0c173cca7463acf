/*
 * Turns alarm records into AlarmModel objects and uploads them through an AlarmReporter on a
 * shared low-priority background task. Start, request and response callbacks upload only when the
 * VIP_USER cloud record holds a positive integer, while stop callbacks force the upload. Nothing
 * is queued when the model is null or no user is logged in. A per-user boolean preference, keyed
 * by "ALLOW_USAGE_STATISTICS" plus the uid, is read by isConnected with a default of true and
 * written by setDebug. The synchronized getInstance hands out one lazily created shared instance.
 */
package unnamed;

import android.util.Log;

import com.alibaba.doraemon.Priority;
import com.alibaba.wukong.idl.log.models.AlarmModel;

import java.util.Map;

public class AlarmReporter2 implements StatsCallback {
    public static AlarmReporter2 instance;
    public AlarmReporter dispatcher = null;

    public AlarmReporter2() {
        dispatcher = new AlarmReporter();
    }

    public static AlarmReporter getDispatcher(AlarmReporter2 reporter) {
        return reporter.dispatcher;
    }

    /**
     * Synchronized so that concurrent first calls cannot each create their own instance.
     */
    public static synchronized AlarmReporter2 getInstance() {
        if (instance == null) {
            instance = new AlarmReporter2();
        }
        return instance;
    }

    @Override
    public void onStart(final AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            return;
        }

        final AlarmModel alarmModel = alarmInfo.toAlarmModel();
        uploadAlarm(alarmModel, false);
    }

    @Deprecated
    @Override
    public void onLegacyStart(AlarmInfo alarmInfo) {
        onStart(alarmInfo);
    }

    @Override
    public boolean isRunning() {
        ServiceProxy proxy = ServiceProxy.getInstance();
        CloudItem.Key key = CloudItem.Key.VIP_USER;
        CloudItem item = proxy.getRecord(key.group, key.name);

        // A missing record gives false, and otherwise the parsed value must exceed zero: "1" gives
        // true and "0" gives false.
        return item != null && MiscUtils2.parseIntSafe(item.getValue()) > 0;
    }

    @Override
    public void onStop(final AlarmInfo alarmInfo) {
        if (alarmInfo == null) {
            return;
        }

        final AlarmModel alarmModel = alarmInfo.toAlarmModel();
        uploadAlarm(alarmModel, true);
    }

    @Override
    public boolean isConnected() {
        String key = "ALLOW_USAGE_STATISTICS" + AccountSession.AppInfoHolder.getInstance().getUid();
        return SharedPrefsHelper.getInstance().getBoolean(key, true);
    }

    @Deprecated
    @Override
    public void onRequest(String s, int i, Map<String, String> map) {
        AlarmModel helper = new AlarmModel();
        helper.moduleName = s;
        helper.subtype = i;
        helper.reason = map;
        uploadAlarm(helper, false);
    }

    @Override
    public void setDebug(boolean isDebug) {
        String key = "ALLOW_USAGE_STATISTICS" + AccountSession.AppInfoHolder.getInstance().getUid();
        SharedPrefsHelper.getInstance().putBoolean(key, isDebug);
    }

    @Deprecated
    @Override
    public void onResponse(String s, int i, Map<String, String> map) {
        AlarmInfo info = new AlarmInfo();
        info.moduleName = s;
        info.subtype = i;
        info.reason = map;
        onStart(info);
    }

    public final void uploadAlarm(final AlarmModel alarmModel, final boolean force) {
        if (alarmModel == null) {
            Log.w("WKLog", "PARAMETER_ERR");
            return;
        }

        // The login check runs on the caller's thread before any task is created, so logged-out
        // calls schedule nothing.
        if (!AccountSession.AppInfoHolder.getInstance().isLogin()) {
            return;
        }

        new ThreadTask<Void, Void>(null, false, WkManager.getSharedTaskRunner(), Priority.LOW) {
            @Override
            public void fetch(Void input, ResultCallback18<Void> output) {
                // The gate is evaluated inside the task, so the cloud record is read on the task
                // runner's thread; force skips the gate entirely.
                if (!force && !AlarmReporter2.this.isRunning()) {
                    return;
                }

                // The timestamp is written into the caller's model at send time, not when the
                // callback arrived.
                alarmModel.localDate = System.currentTimeMillis();
                AlarmReporter2.this.dispatcher.sendAlarm(alarmModel, output);
            }
        }.execute();
    }
}
