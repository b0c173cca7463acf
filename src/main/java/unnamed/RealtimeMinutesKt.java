/*
 * Builds conference join requests for transcription and turns transcription events into
 * RealtimeTranscript values. parseTranscribeResult filters events by task and type. It then
 * assembles the text from the event's JSON content, with the stable segments first and the dynamic
 * segment appended.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.obtaren.qwnote.paas.record.idl.TranscribeResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMoziRealtimeMinutesBackend.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MoziRealtimeMinutesBackend.kt\ncom/obtaren/qwnote/paas/record/MoziRealtimeMinutesBackendKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2452:1\n1#2:2453\n*E\n")
public final class RealtimeMinutesKt {
    public static final int PARAGRAPH_EVENT_TYPE = 4;

    @NotNull
    public static final String TEXT_TYPE_PARAGRAPH_END = "ParagraphEnd";

    @NotNull
    public static final JoinConfRequest createJoinRequest(@NotNull RtcTranslateTask rtcTranslateTask, boolean enableRecording, boolean enableTranslate) {
        Intrinsics.checkNotNullParameter(rtcTranslateTask, "rtcTranslateTask");
        return buildJoinRequest(rtcTranslateTask, enableRecording, enableTranslate);
    }

    /**
     * Default-argument form: when bit 4 of mask is set, the enableTranslate argument is ignored
     * and false is used.
     */
    public static JoinConfRequest createJoinRequest$default(RtcTranslateTask rtcTranslateTask, boolean enableRecording, boolean enableTranslate, int mask, Object unused) {
        if ((mask & 4) != 0) {
            enableTranslate = false;
        }
        return createJoinRequest(rtcTranslateTask, enableRecording, enableTranslate);
    }

    @NotNull
    public static final JoinConfRequest buildJoinRequest(@NotNull RtcTranslateTask rtcTranslateTask, boolean enableRecording, boolean enableTranslate) {
        // Joins as a video conference with the camera off, the microphone on and audio prepared
        // ahead, using the user identity from the task.
        JoinConfRequest joinConfRequest = new JoinConfRequest(rtcTranslateTask.conferenceId);
        joinConfRequest.confType = ConfType.VideoConf;
        joinConfRequest.sceneCode = "a1_transcribe";
        ConfPreset confPreset = new ConfPreset();
        confPreset.cameraOpen = false;
        confPreset.micOpen = true;
        joinConfRequest.preset = confPreset;
        joinConfRequest.prepareAudio = true;
        joinConfRequest.recordEnabled = enableRecording;
        joinConfRequest.loginId = rtcTranslateTask.userId;
        joinConfRequest.nickname = rtcTranslateTask.userName;
        // The task's own flag can switch translation on even when enableTranslate is false, but
        // never off.
        joinConfRequest.translateEnabled = enableTranslate || rtcTranslateTask.translateEnabled;
        return joinConfRequest;
    }

    /**
     * Same default handling as createJoinRequest$default.
     */
    public static JoinConfRequest buildJoinRequest$default(RtcTranslateTask rtcTranslateTask, boolean enableRecording, boolean enableTranslate, int mask, Object unused) {
        if ((mask & 4) != 0) {
            enableTranslate = false;
        }
        return buildJoinRequest(rtcTranslateTask, enableRecording, enableTranslate);
    }

    @Nullable
    public static final RealtimeTranscript parseTranscribeResult(@NotNull TranscribeResult transcribeResult, long taskId) throws JSONException {
        String dynamicTargetLang;
        String string;
        Long l = transcribeResult.taskId;
        // Only events for the given task with eventEnum equal to PARAGRAPH_EVENT_TYPE pass;
        // anything else, including missing fields, gives null.
        if (l == null || l.longValue() != taskId) return null;

        Integer num = transcribeResult.eventEnum;
        if (num == null || num.intValue() != 4) return null;

        String textType = transcribeResult.textType;
        if (textType == null) {
            textType = "";
        }
        String content = transcribeResult.content;
        if (content == null) {
            content = "";
        }
        if (content.length() == 0) return null;

        // Content that is not a JSON object throws JSONException to the caller instead of
        // returning null.
        JSONObject jSONObject = new JSONObject(content);
        boolean isTranslateResult = jSONObject.optBoolean("isTranslateResult", false);
        final StringBuilder sb = new StringBuilder();
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("stableResult");
        // Concatenates each stableResult entry's result in array order, and entries that are not
        // objects add nothing. For example, [{"result":"Hello "},{"result":"world"}] with
        // dynamicResult {"result":"!"} gives Hello world!.
        if (jSONArrayOptJSONArray != null) {
            int length = jSONArrayOptJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject == null || (string = jSONObjectOptJSONObject.optString("result")) == null) {
                    string = "";
                }
                sb.append(string);
            }
        }
        String strStable = sb.toString();
        Intrinsics.checkNotNullExpressionValue(strStable, "StringBuilder().apply(builderAction).toString()");
        JSONObject jSONObjectOptJSONObject2 = jSONObject.optJSONObject("dynamicResult");
        String strDynamic = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("result") : null;
        if (strDynamic == null) {
            strDynamic = "";
        }
        String strValueOf = strStable.concat(strDynamic);
        // Returns null when the combined text is empty by StringUtils6's test.
        if (StringUtils6.isEmptyText(strValueOf)) return null;

        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("stableResult");
        // Language and index come from the first stable entry, falling back to dynamicResult. The
        // index is -1 when neither has one.
        JSONObject jSONObjectOptJSONObject3 = jSONArrayOptJSONArray2 != null ? jSONArrayOptJSONArray2.optJSONObject(0) : null;
        String targetLang = jSONObjectOptJSONObject3 != null ? jSONObjectOptJSONObject3.optString("targetLang") : null;
        if (targetLang == null) {
            targetLang = "";
        }
        if (StringUtils6.isEmptyText(targetLang)) {
            dynamicTargetLang = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("targetLang") : null;
            targetLang = dynamicTargetLang != null ? dynamicTargetLang : "";
        }
        long jOptLong = 0;
        long jOptLong2 = jSONObjectOptJSONObject3 != null ? jSONObjectOptJSONObject3.optLong("index", -1L) : -1L;
        if (jOptLong2 < 0) {
            jOptLong2 = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optLong("index", -1L) : -1L;
        }
        Long l2 = transcribeResult.sequence;
        if (l2 == null) {
            l2 = 0L;
        }
        // The sequence prefers the event's positive sequence. Zero, negative or missing falls back
        // to the content's top-level index, which is 0 if absent. For example, sequence 0 with
        // index 12 gives 12.
        Long l3 = l2.longValue() > 0 ? l2 : null;
        long jLongValue = l3 != null ? l3.longValue() : jSONObject.optLong("index");
        // Marks the paragraph end only on an exact, case-sensitive match with ParagraphEnd.
        boolean zEquals = textType.equals(TEXT_TYPE_PARAGRAPH_END);
        long jOptLong3 = jSONObject.optLong("startTime");
        // A negative startTime is clamped to 0; a missing one is already 0.
        if (jOptLong3 >= 0) {
            jOptLong = jOptLong3;
        }
        Long lValueOf = Long.valueOf(jSONObject.optLong("timestamp"));
        // The timestamp is passed as null unless it is positive.
        Long l4 = lValueOf.longValue() > 0 ? lValueOf : null;
        return new RealtimeTranscript(jLongValue, strValueOf, zEquals, jOptLong, 0L, strStable, strDynamic, null, null, null, isTranslateResult, targetLang, jOptLong2, null, l4, 9104, null);
    }
}
