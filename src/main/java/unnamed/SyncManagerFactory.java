/*
 * Builds sync managers and their preferences, identifying the client through getDeviceId2.
 * createPreference serializes the v1 sync context only while the V2 switch is off, enables
 * unreliable-message retry with a delay optionally read from a JSON feature parameter, and packs
 * both into a SyncPreference. Each create method builds new collaborator objects on every call.
 * createSyncManager and createSyncManagerWithoutCheck also rebuild the preference each time, so
 * switches and configuration are read again. createDeviceManager uses only the device id.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.SyncDeviceManager;
import com.alibaba.android.sync.SyncDevicePreference;
import com.alibaba.android.sync.SyncManager;
import com.alibaba.android.sync.SyncPreference;
import com.alibaba.android.sync.SyncUnreliableRetryPreference;
import com.alibaba.wukong.idl.sync.models.SyncContextModel;
import com.alibaba.wukong.idl.sync.models.SyncInfoModelList;

import org.json.JSONObject;

public class SyncManagerFactory {
    /**
     * Tag passed to every logSyncV2 call in this class.
     */
    public static final String TAG = "SyncManagerFactory";

    /**
     * Returns the account uid as text when it is positive and the device id otherwise, so a uid of
     * 42 gives "42" and a uid of 0 gives the device id.
     */
    public static String getDeviceId2() {
        long uid = AccountSession.AppInfoHolder.getInstance().getUid();
        return uid <= 0 ? AccountSession.AppInfoHolder.getInstance().getDeviceId() : String.valueOf(uid);
    }

    public static SyncPreference createPreference() {
        byte[] legacySyncContext = null;
        // While the V2 switch is on, legacySyncContext stays null and no v1 context is read.
        if (!FeatureSwitches.isLastTimeSyncV2Enabled()) {
            SyncContextModel syncContextModel = SyncHelper.getV1SyncContext();
            SyncInfoModelList syncInfoModel = SyncInfoModelList.toInfoModel(syncContextModel);
            try {
                legacySyncContext = MiscUtils2.getDefaultLogger().serialize(syncInfoModel, false);
            } catch (Exception e) {
                // A serialization failure is logged and leaves legacySyncContext null, and the v1
                // model is still logged afterwards.
                TraceUploader.logSyncV2(TAG, "cast error,", e.getMessage());
            }
            TraceUploader.logSyncV2(TAG, "createSyncManager syncContextModel v1:", syncContextModel);
        }
        SyncUnreliableRetryPreference syncUnreliableRetryPreference = new SyncUnreliableRetryPreference();
        syncUnreliableRetryPreference.unreliableEnableRetry = true;
        syncUnreliableRetryPreference.unreliableRetryMaxCount = 200;
        String unreliableRetryDelayTime = FeatureSwitches.getUnreliableRetryDelayTimeParam();
        // An empty or null parameter skips parsing and keeps the preference's own delay.
        if (!TextUtils.isEmpty(unreliableRetryDelayTime)) {
            try {
                TraceUploader.logSyncV2(TAG, "retry delay time: ", unreliableRetryDelayTime);
                JSONObject jsonObject = new JSONObject(unreliableRetryDelayTime);
                // Expects a JSON object: {"unreliableRetryDelayTime":500} sets 500, while an
                // object without that key sets 200.
                syncUnreliableRetryPreference.unreliableRetryDelayTime = jsonObject.optInt("unreliableRetryDelayTime", 200);
            } catch (Throwable e2) {
                // 配置解析失败时保留默认的重试延迟
            }
        }
        // Passes the sync file path, the v1 bytes (null when the switch is on or serialization
        // failed), the id from getDeviceId2 and the retry preference; the remaining literal values
        // go in as written.
        return new SyncPreference(SyncHelper.getSyncFilePath(), null, legacySyncContext, 4, 2, 100, 100, getDeviceId2(), false, 10, 5000, syncUnreliableRetryPreference);
    }

    public static SyncManager createSyncManager() {
        return SyncManager.createManager(createPreference(), new SyncRpcImpl(), new SyncNotifierImpl(), new SyncAlarmImpl());
    }

    /**
     * Configured with the device id only; it does not use createPreference.
     */
    public static SyncDeviceManager createDeviceManager() {
        return SyncDeviceManager.createManager(new SyncDevicePreference(getDeviceId2()), new SyncRpcImpl(), new SyncNotifierImpl(), new SyncAlarmImpl());
    }

    /**
     * Uses SyncRpcImpl2 and passes no notifier or alarm, unlike createSyncManager.
     */
    public static SyncManager createSyncManagerWithoutCheck() {
        return SyncManager.createManager(createPreference(), new SyncRpcImpl2(), null, null);
    }
}
