package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON the summary page gets about its minutes (MinutesSummaryChannel): the
 * portal task as the detail response, and its status for status updates. The model is written by
 * the same JSON writer the detail screen's extras use (JsonUtils3).
 */
public final class MinutesJsonBuilder {
    private MinutesJsonBuilder() {
    }

    /** {"taskUuid": uuid, "response": the portal task}. */
    public static JSONObject buildDetailResponse(String taskUuid, PortalTaskModel model) {
        try {
            return new JSONObject().put("taskUuid", taskUuid).put("response", new JSONObject(JsonUtils3.toJson(model)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"taskUuid": the task's uuid, "status": its status}. */
    public static JSONObject buildStatusPayload(PortalTaskModel model) {
        try {
            return new JSONObject().put("taskUuid", model.uuid).put("status", model.status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
