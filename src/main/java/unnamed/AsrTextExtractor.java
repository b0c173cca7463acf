package unnamed;

import com.alibaba.idst.nui.AsrResult;

import org.json.JSONObject;

/**
 * The recognised text of a NUI ASR result (NuiAudioMemoAsrEngine): the
 * payload's "result" of the result JSON (asrResult, else allResponse), or null when neither holds
 * any text.
 */
public final class AsrTextExtractor {
    private AsrTextExtractor() {
    }

    public static String extract(AsrResult result) {
        if (result == null) {
            return null;
        }
        String text = payloadResult(result.asrResult);
        return text != null ? text : payloadResult(result.allResponse);
    }

    private static String payloadResult(String json) {
        if (json == null || StringUtils6.isBlank(json)) {
            return null;
        }
        try {
            JSONObject payload = new JSONObject(json).optJSONObject("payload");
            String text = payload == null ? null : payload.optString("result", null);
            return text == null || StringUtils6.isBlank(text) ? null : text;
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
