/*
 * Handles the reply to a batch detail query on the executor. It rejects the reply if the server's
 * total version moved since the version query; otherwise it parses each entry and delivers the
 * list.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import owt.base.ActionCallbackUtil;
import owt.base.OwtError;

public class ResultTask implements Runnable {
    public final IdsQueryCallback queryCallback;
    public final JSONObject result;

    public ResultTask(IdsQueryCallback queryCallback, JSONObject result) {
        this.queryCallback = queryCallback;
        this.result = result;
    }

    @Override
    public void run() {
        JSONArray infoDataArray = result.optJSONArray(queryCallback.type.toString());
        long latest = result.optLong(SimpleConferenceInfoProtector.TOTAL_VERSION_KEY);
        long expected = queryCallback.expectedVersion;
        // Example: the diff was computed at total version 40 but this reply says 41. The batch
        // fails, so details from a newer state are not mixed into the older diff.
        if (latest != expected) {
            String errMsg = MessageFormat.format(
                    "{0} is changed during refresh {1}.{3} info, expect:{2}, but:{4}",
                    SimpleConferenceInfoProtector.TOTAL_VERSION_KEY, queryCallback.type, expected, queryCallback.name, latest);
            ActionCallbackUtil.onFail(queryCallback.callback, new OwtError(errMsg));
            return;
        }
        // Null entries are dropped before parsing and null parse results after it, so the list can
        // be shorter than the ids asked for.
        ActionCallbackUtil.onSuccess(queryCallback.callback, StreamSupport
                .stream(new JsonArrayIterable<>(infoDataArray, JSONObject.class), false)
                .filter(Objects::nonNull)
                .map((object) -> queryCallback.protector.callSafely(new InfoParseCallable(object)))
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));
    }
}
