package unnamed;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.obtaren.qwnote.paas.record.idl.TranscribeResult;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the realtime backend (RealtimeMinutesBackend) sends to and reads from the conference
 * service: the joins of a device's RTC translate task and the live transcript pushes
 * ("doc.transcribe") of a recording.
 */
public final class YlaRequests {

    private YlaRequests() {
    }

    /** Joins the task's conference with its receipt token; audio only, the microphone open. */
    public static JoinConfRequest receiptRequest(RtcTranslateTask task, boolean externalAudio, boolean multiClientJoin) {
        JoinConfRequest request = accessInfoRequest(task, externalAudio);
        request.token = task.receiptToken;
        request.multiClientJoin = multiClientJoin;
        return request;
    }

    /** Joins the task's conference without a token: the engine looks up its access info. */
    public static JoinConfRequest accessInfoRequest(RtcTranslateTask task, boolean externalAudio) {
        JoinConfRequest request = new JoinConfRequest(task.confId);
        request.sceneCode = "a1_transcribe";
        ConfPreset preset = new ConfPreset();
        preset.cameraOpen = false;
        preset.micOpen = true;
        request.preset = preset;
        request.prepareAudio = true;
        request.externalAudio = externalAudio;
        return request;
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
