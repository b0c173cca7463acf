/*
 * First link of a refresh: it keeps the context of one "query-<type>-ver" request, namely the
 * target state, the ids sent and the start time. A successful reply is handed to ParseVersionTask
 * on the executor, so parsing and diffing run there rather than on the channel's thread.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;
import owt.base.log.OwtLog;

public class QueryCallback implements ActionCallback<JSONObject> {
    public final SimpleConferenceInfoProtector protector;
    public final SimpleConferenceInfoProtector.InfoType type;
    public final ActionCallback callback;
    public final SimpleConferenceInfoProtector.SyncState state;
    /**
     * Ids sent with the version query; ParseVersionTask uses them to limit which local items may
     * be removed.
     */
    public final List ids;
    /**
     * Wall-clock millis from System.currentTimeMillis; every log along the chain subtracts it from
     * the same clock to report the elapsed time.
     */
    public final long startTime;

    public QueryCallback(SimpleConferenceInfoProtector protector,
                  SimpleConferenceInfoProtector.InfoType type,
                  ActionCallback callback,
                  SimpleConferenceInfoProtector.SyncState state,
                  List ids,
                  long startTime) {
        this.protector = protector;
        this.type = type;
        this.callback = callback;
        this.state = state;
        this.ids = ids;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(JSONObject res) {
        protector.executor.execute(new ParseVersionTask(this, res));
    }

    @Override
    public void onFailure(OwtError err) {
        OwtLog.e(SimpleConferenceInfoProtector.LOG_TAG, MessageFormat.format("refreshConferenceInfo {0} failed, elapse:{1}ms, {2}",
                type, System.currentTimeMillis() - startTime, err.errorMessage));
        ActionCallbackUtil.onFail(callback, protector.executor, err);
    }
}
