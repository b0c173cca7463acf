/*
 * Last link of a refresh: with both batches fetched, it applies them and the pending removals to
 * the SyncState. It then records the new total version and reports success to whoever started the
 * refresh.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.log.OwtLog;

public class NeedUpdateCallback implements ActionCallback<List<JSONObject>> {
    public final NeedAddCallback needAddCallback;
    public final List addedInfos;

    public NeedUpdateCallback(NeedAddCallback needAddCallback, List needAddInfoList) {
        this.needAddCallback = needAddCallback;
        this.addedInfos = needAddInfoList;
    }

    @Override
    public void onSuccess(List<JSONObject> needUpdateInfoList) {
        // The fetched infos go to the state's consumers before the removals, and the version is
        // set only after all three steps. If any consumer throws, the stored version stays
        // unchanged.
        addedInfos.forEach(this.needAddCallback.parseTask.queryCallback.state.onUpdate);
        needUpdateInfoList.forEach(needAddCallback.parseTask.queryCallback.state.onAdd);
        needAddCallback.needRemoveIds.forEach(needAddCallback.parseTask.queryCallback.state.onRemove);
        // Storing totalVersion marks the state as synced up to the server's version; protectTask
        // then expects the next event to carry this value plus one.
        needAddCallback.parseTask.queryCallback.state.onVersionSet.accept(needAddCallback.totalVersion);
        OwtLog.i(SimpleConferenceInfoProtector.LOG_TAG, MessageFormat.format(
                "refreshConferenceInfo {0} success, elapse:{1}ms, add:{2}, update:{3}, remove:{4}",
                needAddCallback.parseTask.queryCallback.type, System.currentTimeMillis() - needAddCallback.parseTask.queryCallback.startTime, addedInfos.size(), needUpdateInfoList.size(), needAddCallback.needRemoveIds.size()));

        ActionCallbackUtil.onSuccess(needAddCallback.parseTask.queryCallback.callback, null);
    }


    @Override
    public void onFailure(OwtError e) {
        OwtLog.e(SimpleConferenceInfoProtector.LOG_TAG, MessageFormat.format("refreshConferenceInfo {0} needUpdate failed, elapse:{1}ms, {2}",
                needAddCallback.parseTask.queryCallback.type, System.currentTimeMillis() - needAddCallback.parseTask.queryCallback.startTime, e.errorMessage));
        // On failure the first batch's results are dropped, and neither the removals nor the
        // version are applied.
        ActionCallbackUtil.onFail(needAddCallback.parseTask.queryCallback.callback, e);
    }
}
