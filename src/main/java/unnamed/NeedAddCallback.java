/*
 * Second link of a refresh: once details for the new ids arrive, it asks for details of the
 * changed ids. It carries the first results and the pending removals forward to
 * NeedUpdateCallback.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.log.OwtLog;

public class NeedAddCallback implements ActionCallback<List<JSONObject>> {
    public final ParseVersionTask parseTask;
    public final List needUpdateIds;
    /**
     * Total version the whole refresh must match; it is passed again to the second query so both
     * batches are checked against the same value.
     */
    public final long totalVersion;
    public final List needRemoveIds;

    public NeedAddCallback(ParseVersionTask parseTask,
                     List needUpdateIds,
                     long totalVersion,
                     List needRemoveIds) {
        this.parseTask = parseTask;
        this.needUpdateIds = needUpdateIds;
        this.totalVersion = totalVersion;
        this.needRemoveIds = needRemoveIds;
    }

    @Override
    public void onSuccess(List<JSONObject> needAddInfoList) {
        parseTask.queryCallback.protector.queryInfo(
                parseTask.queryCallback.type, "needUpdate", needUpdateIds, totalVersion, new NeedUpdateCallback(this, needAddInfoList));

    }

    @Override
    public void onFailure(OwtError e) {
        OwtLog.e(SimpleConferenceInfoProtector.LOG_TAG, MessageFormat.format("refreshConferenceInfo {0} needAdd failed, elapse:{1}ms, {2}",
                parseTask.queryCallback.type, System.currentTimeMillis() - parseTask.queryCallback.startTime, e.errorMessage));
        // A failed first batch ends the refresh here: the second query is never sent and nothing
        // is applied to the state.
        ActionCallbackUtil.onFail(parseTask.queryCallback.callback, e);
    }
}
