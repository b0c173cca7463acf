/*
 * Runs on the executor with the reply to a version query. It checks the reply's total version and
 * per-item versions, then diffs them against the locally held items. Next it starts the two-step
 * detail fetch through queryInfo, beginning with the new ids. Any throw freezes the protector and
 * fails the caller's callback.
 */
package unnamed;

import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.log.OwtLog;

public class ParseVersionTask implements Runnable {
    public final QueryCallback queryCallback;
    public final JSONObject result;

    public ParseVersionTask(QueryCallback callback, JSONObject result) {
        this.queryCallback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // optLong yields 0 for a missing key, which equals NO_VERSION, so a reply without a
            // total version is rejected as incorrect.
            long latestTotalVersion = result.optLong(SimpleConferenceInfoProtector.TOTAL_VERSION_KEY);
            JSONArray latestInfoVersion = result.optJSONArray(queryCallback.type.toString());
            if (latestTotalVersion == SimpleConferenceInfoProtector.NO_VERSION || latestInfoVersion == null) {
                String msg = MessageFormat.format("incorrect result of query-{0}-ver, {1}:{2}, {0}:{3}",
                        queryCallback.type, SimpleConferenceInfoProtector.TOTAL_VERSION_KEY, latestTotalVersion, latestInfoVersion);
                ActionCallbackUtil.onFail(queryCallback.callback, new OwtError(msg));
                return;
            }
            List needAddIds = new ArrayList();
            List needUpdateIds = new ArrayList();
            List needRemoveIds = new ArrayList();

            // The ids sent with the query act as the removable set, so a local item missing from
            // the reply is removed only if it was asked about.
            queryCallback.protector.calculateVersionDiff(latestInfoVersion, (List) queryCallback.state.itemsSupplier.get(),
                    queryCallback.state.idExtractor, queryCallback.state.versionExtractor, needAddIds, needUpdateIds,
                    needRemoveIds, queryCallback.ids);

            queryCallback.protector.queryInfo(queryCallback.type, "needAdd", needAddIds, latestTotalVersion, new NeedAddCallback(this, needUpdateIds, latestTotalVersion, needRemoveIds));

        } catch (Throwable e) {
            String errMsg = MessageFormat.format("refreshConferenceInfo {0} failed, elapse:{1}ms, {2}",
                    queryCallback.type, System.currentTimeMillis() - queryCallback.startTime, e.getMessage());
            Log.e("OWT", errMsg, e);
            if (OwtLog.isEnabled()) {
                OwtLog.e(SimpleConferenceInfoProtector.LOG_TAG, errMsg);
            }
            // Exceptions from the diff also land here. Examples are a malformed version entry,
            // rethrown by callSafely, or a repeated id, which Collectors.toMap rejects. The
            // protector then stays frozen for 60 s.
            queryCallback.protector.freezeOnException(e);
            ActionCallbackUtil.onFail(queryCallback.callback, new OwtError(errMsg));
        }
    }
}
