/*
 * Base for upload tasks, holding the TaskRecord, a statistics manager that may be null, an
 * optional cancel handle, a callback set and an enabled flag; subclasses supply execute. Static
 * helpers turn a TaskRecord into a JSON string under fixed keys and back, and return null instead
 * of throwing on failure. The reporting methods hand the record and outcome figures to
 * DUploadStats.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public abstract class UploadTaskBase2 {
    public final TaskRecord uploadInfo;
    public FullFlowStatisticsManager statisticsManager;
    public CancelHandle listener = null;
    /**
     * A HashSet, so adding the same callback twice keeps one entry, and iteration order is not
     * defined.
     */
    public final Set<ResultCallback22<UploadResult>> callbacks = new HashSet<>();
    public boolean enabled;

    public abstract void execute();

    public UploadTaskBase2(TaskRecord taskRecord) {
        this.uploadInfo = taskRecord;
        // Set at construction; it stays null if getInstance throws.
        this.statisticsManager = createStatisticsManager();
    }

    public static TaskRecord parseUploadInfo(String str) {
        // Strings shorter than 5 characters are rejected before parsing; "{}" returns null, for
        // example.
        if (TextUtils.isEmpty(str) || str.length() < 5) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            TaskRecord taskRecord = new TaskRecord();
            taskRecord.setFilePath(jSONObject.optString("filePath"));
            taskRecord.upId = jSONObject.optString("upId");
            // A missing upIdx reads as -1. Other missing ints read as 0, strings as "" and
            // booleans as false, by the opt* defaults.
            taskRecord.setUpIdx(jSONObject.optInt("upIdx", -1));
            taskRecord.setUpFrag(jSONObject.optInt("upFrag"));
            taskRecord.uip = jSONObject.optInt("uip");
            taskRecord.mimeType = jSONObject.optString("mimeType");
            taskRecord.isLarge = jSONObject.optBoolean("isLarge");
            taskRecord.setMediaIdVer(jSONObject.optInt("mediaIdVer"));
            taskRecord.setAuthType(jSONObject.optInt("authType"));
            taskRecord.expiredTime = jSONObject.optInt("expiredTime");
            taskRecord.setBizType(jSONObject.optString("bizType"));
            taskRecord.isNg = jSONObject.optBoolean("isNg");
            taskRecord.originalPath = jSONObject.optString("originalPath");
            taskRecord.md5 = jSONObject.optString("md5");
            return taskRecord;
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJsonString(TaskRecord taskRecord) {
        if (taskRecord != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                // Keys match those read in parseUploadInfo, so these fields survive a round trip.
                // A null string value is left out and reads back as "".
                jSONObject.put("filePath", taskRecord.getFilePath());
                jSONObject.put("upId", taskRecord.getUpId());
                jSONObject.put("upIdx", taskRecord.getUpIdx());
                jSONObject.put("upFrag", taskRecord.getUpFrag());
                jSONObject.put("uip", taskRecord.getUip());
                jSONObject.put("mimeType", taskRecord.getMimeType());
                jSONObject.put("isLarge", taskRecord.isLarge());
                jSONObject.put("mediaIdVer", taskRecord.getMediaIdVer());
                jSONObject.put("authType", taskRecord.getAuthType());
                jSONObject.put("expiredTime", taskRecord.getExpiredTime());
                jSONObject.put("bizType", taskRecord.getBizType());
                jSONObject.put("isNg", taskRecord.isNg());
                jSONObject.put("originalPath", taskRecord.getOriginalPath());
                jSONObject.put("md5", taskRecord.getMd5());
                return jSONObject.toString();
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public void setListener(CancelHandle cancelHandle) {
        this.listener = cancelHandle;
    }

    public void addCallback(ResultCallback22<UploadResult> callback) {
        this.callbacks.add(callback);
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public int getNetworkType() {
        FullFlowStatisticsManager fullFlowStatisticsManager = this.statisticsManager;
        if (fullFlowStatisticsManager != null) {
            return fullFlowStatisticsManager.getNetworkType();
        }
        // -1 means no statistics manager was available.
        return -1;
    }

    public final FullFlowStatisticsManager createStatisticsManager() {
        try {
            return FullFlowStatisticsManager.getInstance();
        } catch (Throwable unused) {
            return null;
        }
    }

    public boolean isUploadInfoValid(TaskRecord taskRecord) {
        // A record is valid only when it exists and has a non-empty file path.
        return (taskRecord == null || TextUtils.isEmpty(taskRecord.getFilePath())) ? false : true;
    }

    public void reportStatistic(int i, boolean z, double d, int i2, String str) {
        // Passes -1 for both id arguments of reportUpload.
        DUploadStats.reportUpload(this.uploadInfo, i, z, d, i2, str, -1, -1);
    }

    public void reportStatisticWithIds(int i, boolean z, double d, int i2, String str, int i3, int i4) {
        TaskRecord taskRecord = this.uploadInfo;
        // Unlike reportStatistic, this skips reporting when the record or its file path is
        // missing.
        if (taskRecord == null || TextUtils.isEmpty(taskRecord.getFilePath())) {
            return;
        }
        DUploadStats.reportUpload(this.uploadInfo, i, z, d, i2, str, i3, i4);
    }
}
