/*
 * Turns sync client error codes into alarms: the constructor fills a table from each known code's
 * value to an alarm subtype and description, and b looks a code up and, when allowed, logs and
 * sends an AlarmInfo for module "SyncSDK" through AlarmReporter2.
 */
package unnamed;

import android.util.Pair;
import android.util.SparseArray;

import com.alibaba.android.sync.SyncAlarm;
import com.alibaba.android.sync.SyncAlarmType;
import com.alibaba.android.sync.SyncErrClientCode;
import com.alibaba.doraemon.Doraemon;

import java.util.HashMap;
import java.util.Map;

public class SyncAlarmImpl implements SyncAlarm {
    public static final String TAG = "SyncAlarmImpl";
    public final SparseArray<Pair<Integer, String>> alarmMessages;

    public SyncAlarmImpl() {
        this.alarmMessages = new SparseArray<Pair<Integer, String>>();
        // Keys are the codes' integer values, and SparseArray.put replaces an existing key, so
        // codes sharing a value would keep the later entry; seven codes share subtype 6000002 and
        // differ only by description.
        this.alarmMessages.put(SyncErrClientCode.SYNC_DISPATCH_BIZ_DATA_TIMEOUT.getValue(), new Pair<>(6000000, "push data timeout"));
        this.alarmMessages.put(SyncErrClientCode.SYNC_DISPATCH_BIZ_REBASE_TIMEOUT.getValue(), new Pair<>(6000001, "push tl2 timeout"));
        this.alarmMessages.put(SyncErrClientCode.DB_OPEN_MALFORMED.getValue(), new Pair<>(6000002, "open db failed"));
        this.alarmMessages.put(SyncErrClientCode.SYNC_INVALID_ARG.getValue(), new Pair<>(6000002, "not call open method"));
        this.alarmMessages.put(SyncErrClientCode.SYNC_TOPIC_LIST_EMPTY.getValue(), new Pair<>(6000002, "topic list empty"));
        this.alarmMessages.put(SyncErrClientCode.SYNC_REGISTER.getValue(), new Pair<>(6000002, "not call setupSupportTopics method"));
        this.alarmMessages.put(SyncErrClientCode.CLEAR_SYNC_POINT_ERROR.getValue(), new Pair<>(6000002, "clear sync point error"));
        this.alarmMessages.put(SyncErrClientCode.CLEAR_DB_ERROR.getValue(), new Pair<>(6000002, "clear db error"));
        this.alarmMessages.put(SyncErrClientCode.SYNC_NOT_RUN.getValue(), new Pair<>(6000002, "not call run method"));
    }

    public final void sendAlarm(Map<String, String> params, int type, String desc) {
        AlarmInfo alarmInfo = new AlarmInfo();
        alarmInfo.reason = params;
        alarmInfo.moduleName = "SyncSDK";
        alarmInfo.subtype = type;
        alarmInfo.subtypeDesc = desc;
        TraceUploader.logSyncV2(TAG, "alarm, type:", type, ", desc:", desc);
        AlarmReporter2.getInstance().onStart(alarmInfo);
    }

    public void b(SyncAlarmType syncAlarmType, SyncErrClientCode code, String reason) {
        // A null code or a running mode of 1 sends nothing, and neither does a code absent from
        // the table.
        if (code != null && Doraemon.getRunningMode() != 1) {
            Pair<Integer, String> alarmMessage = this.alarmMessages.get(code.getValue());
            // With the sampling switch off, every mapped code is sent; with it on, only calls for
            // which WkManager.shouldSample(1000) returns true are sent.
            if (alarmMessage != null && (!FeatureSwitches.isSyncAlarmSampleEnabled() || WkManager.shouldSample(1000))) {
                HashMap<String, String> params = new HashMap<>(4);
                // The code is stored as a decimal string and the reason as given, null included,
                // which HashMap accepts.
                params.put("code", String.valueOf(code.getValue()));
                params.put("reason", reason);
                this.sendAlarm(params, alarmMessage.first, alarmMessage.second);
            }
        }
    }
}
