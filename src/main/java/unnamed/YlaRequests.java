package unnamed;

import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.obtaren.qwnote.paas.record.idl.TranscribeResult;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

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

    /**
     * Joins the task's conference without a token (the engine looks up its access info): the
     * backend's own join request (RealtimeMinutesKt.buildJoinRequest), with external audio when
     * the session takes PCM.
     */
    public static JoinConfRequest accessInfoRequest(RtcTranslateTask task, boolean externalAudio) {
        JoinConfRequest request = RealtimeMinutesKt.buildJoinRequest(task, false, false);
        request.externalAudio = externalAudio;
        return request;
    }

    /**
     * Reads one transcript push of the task taskId into a transcript line, as the backend's own
     * parser (RealtimeMinutesKt.parseTranscribeResult) does; null for another task or no text.
     */
    @Nullable
    public static RealtimeTranscript parseTranscript(TranscribeResult push, long taskId) throws JSONException {
        return push == null ? null : RealtimeMinutesKt.parseTranscribeResult(push, taskId);
    }
}
