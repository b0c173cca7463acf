package unnamed;

import com.obtaren.qwnote.paas.record.idl.TranscribeResult;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the realtime backend (RealtimeMinutesBackend) sends to and reads from the conference
 * service: the live transcript pushes ("doc.transcribe") of a recording.
 */
public final class YlaRequests {

    private YlaRequests() {
    }

    /**
     * Reads one transcript push: its data is a segment (taskUuid, taskId, paragraphId, sequence,
     * text, isFinal, startMs, endMs). A push without data, or one for another task, gives null; a
     * segment that is no JSON object throws JSONException.
     */
    @Nullable
    public static RealtimeTranscript parseTranscript(TranscribeResult push, long taskId) throws JSONException {
        if (push == null || push.data == null || push.data.isEmpty()) {
            return null;
        }
        JSONObject segment = new JSONObject(push.data);
        if (segment.has("taskId") && segment.getLong("taskId") != taskId) {
            return null;
        }
        String text = segment.optString("text", "");
        boolean isFinal = segment.optBoolean("isFinal", false);
        // A final segment is stable text; an interim one is still changing.
        return new RealtimeTranscript(segment.optLong("sequence", 0L), text, isFinal,
                segment.optLong("startMs", 0L), segment.optLong("endMs", 0L),
                isFinal ? text : "", isFinal ? "" : text, "", "", "", false, "", 0L, null, null);
    }
}
