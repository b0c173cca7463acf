/*
 * Part of the backend stand-in (see BackendServer), part rtc: the live transcript of a realtime
 * recording. The conference's speech recognition can't be had, so the stand-in is given the text
 * that was spoken (transcribe); it splits it into sentences, keeps each as the next paragraph of
 * the recording's minutes (the paragraphs the detail screen later lists) and pushes each one to the
 * minutes' owner as a "doc.transcribe" sync object (object type 86000) whose payload is the app's
 * TranscribeResult: {"data": "<segment JSON>"} with taskUuid, paragraphId, sequence, text,
 * isFinal, startMs and endMs.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class RealtimeRpcs {
    public static final String TRANSCRIBE_STREAM = "doc.transcribe";
    public static final int TRANSCRIBE_OBJECT_TYPE = 86000;
    /** The sync path the pushes go out on (the app's LiteSyncPushBridge listens on it). */
    public static final String SYNC_PATH = "/s/synca";
    /** The stand-in's speaking rate, giving each sentence its span: 60 ms a character. */
    static final long MS_PER_CHAR = 60L;

    private RealtimeRpcs() {
    }

    /**
     * Appends the sentences of text to the transcript of the minutes taskUuid and pushes each as
     * a segment to the owner's sessions. Returns the push message ids.
     */
    public static List<String> transcribe(BackendServer server, String taskUuid, String text) throws BackendServer.RpcError {
        JSONObject m = server.minutes.get(taskUuid);
        if (m == null) {
            throw new BackendServer.RpcError(404, "minutes_not_found", "no minutes " + taskUuid);
        }
        List<JSONObject> paragraphs = server.paragraphs.computeIfAbsent(taskUuid, k -> new ArrayList<>());
        JSONArray objects = new JSONArray();
        synchronized (paragraphs) {
            for (String sentence : sentences(text)) {
                long start = paragraphs.isEmpty() ? 0L : paragraphs.get(paragraphs.size() - 1).getLongValue("endTime");
                JSONObject p = new JSONObject(true);
                p.put("uuid", UUID.randomUUID().toString());
                p.put("paragraph", sentence);
                p.put("startTime", start);
                p.put("endTime", start + sentence.length() * MS_PER_CHAR);
                paragraphs.add(p);

                JSONObject segment = new JSONObject(true);
                segment.put("taskUuid", taskUuid);
                segment.put("paragraphId", p.getString("uuid"));
                segment.put("sequence", paragraphs.size());
                segment.put("text", sentence);
                segment.put("isFinal", true);
                segment.put("startMs", p.getLongValue("startTime"));
                segment.put("endMs", p.getLongValue("endTime"));
                JSONObject result = new JSONObject();
                result.put("data", segment.toJSONString());

                JSONObject object = new JSONObject(true);
                object.put("streamId", TRANSCRIBE_STREAM);
                object.put("objectType", TRANSCRIBE_OBJECT_TYPE);
                object.put("payload", result.toJSONString());
                objects.add(object);
            }
        }
        if (objects.isEmpty()) {
            return new ArrayList<>();
        }
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        return server.push(m.getString("ownerId"), SYNC_PATH, body);
    }

    /** The text cut after each sentence mark (. ! ? and their full-width forms), trimmed, blanks dropped. */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            current.append(c);
            if (".!?\u3002\uff01\uff1f".indexOf(c) >= 0) {
                add(out, current);
            }
        }
        add(out, current);
        return out;
    }

    private static void add(List<String> out, StringBuilder current) {
        String s = current.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        current.setLength(0);
    }
}
