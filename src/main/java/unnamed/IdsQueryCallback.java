/*
 * Receives the reply to one batch detail query ("query-<type>") and moves its handling onto the
 * protector's executor. There, ResultTask checks the total version and parses the entries before
 * the waiting callback is answered.
 */
package unnamed;

import org.json.JSONObject;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;

public class IdsQueryCallback implements ActionCallback<JSONObject> {
    public final SimpleConferenceInfoProtector protector;
    public final SimpleConferenceInfoProtector.InfoType type;
    /**
     * Total version reported by the version query that started this refresh. ResultTask fails the
     * batch if the reply carries any other value.
     */
    public final long expectedVersion;
    public final ActionCallback callback;
    public final String name;

    public IdsQueryCallback(SimpleConferenceInfoProtector protector,
                     SimpleConferenceInfoProtector.InfoType type,
                     long expectedVersion,
                     ActionCallback callback, String name) {
        this.protector = protector;
        this.type = type;
        this.expectedVersion = expectedVersion;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        protector.executor.execute(new ResultTask(this, jsonObject));
    }

    @Override
    public void onFailure(OwtError err) {
        ActionCallbackUtil.onFail(callback, protector.executor, err);
    }
}
