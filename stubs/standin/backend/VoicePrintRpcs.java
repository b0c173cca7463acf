/*
 * Part of the backend stand-in (see BackendServer): the voiceprint service
 * (MoziVoicePrintAppI). uploadVoicePrint registers a voice sample the account uploaded (its media
 * id is the resource URL the upload commit gave); the sample is "processed" for PROCESSING_MS,
 * during which getVoicePrintInfo answers status 1; then 2 if the sample is a PCM WAV file with
 * audio data, else 3 with an error code.
 * getVoicePrintConfig/authorizeVoicePrint (the record screen's settings): enabled once the account
 * allowed voiceprints, hasRecord once one of its samples was processed into a voiceprint, and the
 * passage the record sheet asks the speaker to read.
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class VoicePrintRpcs {
    static final long PROCESSING_MS = 300;
    static final int POLL_INTERVAL_MS = 100;
    static final int POLL_MAX_COUNT = 30;
    static final String READING_PASSAGE = "The quick brown fox jumps over the lazy dog, "
            + "and then it runs back across the field to the old wooden gate.";

    private VoicePrintRpcs() {
    }

    static void register(BackendServer server) {
        Map<String, JSONObject> voicePrints = new ConcurrentHashMap<>();
        server.rpcs.put("MoziVoicePrintAppI/uploadVoicePrint", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String mediaId = req.getString("mediaId");
            String key = mediaId == null ? null : mediaId.substring(mediaId.indexOf("/files/") < 0 ? 0 : mediaId.indexOf("/files/") + "/files/".length());
            if (key == null || !key.startsWith(session.account.accountId + "/") || !server.files.containsKey(key)) {
                throw new BackendServer.RpcError(400, "voiceprint_media_not_found", "no uploaded sample " + mediaId);
            }
            JSONObject voicePrint = new JSONObject(true);
            voicePrint.put("voicePrintId", UUID.randomUUID().toString());
            voicePrint.put("ownerId", session.account.accountId);
            voicePrint.put("fileKey", key);
            voicePrint.put("readyAt", System.currentTimeMillis() + PROCESSING_MS);
            voicePrints.put(voicePrint.getString("voicePrintId"), voicePrint);
            JSONObject result = new JSONObject(true);
            result.put("voicePrintId", voicePrint.getString("voicePrintId"));
            result.put("interval", POLL_INTERVAL_MS);
            result.put("maxCount", POLL_MAX_COUNT);
            return result;
        });
        Set<String> authorized = ConcurrentHashMap.newKeySet();
        server.rpcs.put("MoziVoicePrintAppI/getVoicePrintConfig",
                (session, body) -> config(server, voicePrints, authorized, session.account.accountId));
        server.rpcs.put("MoziVoicePrintAppI/authorizeVoicePrint", (session, body) -> {
            authorized.add(session.account.accountId);
            return config(server, voicePrints, authorized, session.account.accountId);
        });
        server.rpcs.put("MoziVoicePrintAppI/getVoicePrintInfo", (session, body) -> {
            String id = BackendServer.object(body).getString("voicePrintId");
            JSONObject voicePrint = id == null ? null : voicePrints.get(id);
            if (voicePrint == null || !session.account.accountId.equals(voicePrint.getString("ownerId"))) {
                throw new BackendServer.RpcError(404, "voiceprint_not_found", "no voiceprint " + id);
            }
            JSONObject result = new JSONObject(true);
            result.put("voicePrintId", id);
            if (System.currentTimeMillis() < voicePrint.getLongValue("readyAt")) {
                result.put("status", 1);
            } else if (isPcmWav(server.files.get(voicePrint.getString("fileKey")))) {
                result.put("status", 2);
            } else {
                result.put("status", 3);
                result.put("code", "voiceprint_invalid_audio");
                result.put("message", "the sample is not a PCM WAV file with audio");
            }
            return result;
        });
    }

    private static JSONObject config(BackendServer server, Map<String, JSONObject> voicePrints, Set<String> authorized, String accountId) {
        boolean hasRecord = false;
        for (JSONObject voicePrint : voicePrints.values()) {
            if (accountId.equals(voicePrint.getString("ownerId")) && System.currentTimeMillis() >= voicePrint.getLongValue("readyAt")
                    && isPcmWav(server.files.get(voicePrint.getString("fileKey")))) {
                hasRecord = true;
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("enabled", authorized.contains(accountId));
        result.put("hasRecord", hasRecord);
        result.put("message", READING_PASSAGE);
        result.put("autoIdentify", hasRecord);
        return result;
    }

    /** RIFF/WAVE with a PCM fmt chunk and some audio after the 44-byte header. */
    private static boolean isPcmWav(byte[] data) {
        return data != null && data.length > 44
                && "RIFF".equals(new String(data, 0, 4, StandardCharsets.US_ASCII))
                && "WAVE".equals(new String(data, 8, 4, StandardCharsets.US_ASCII))
                && data[20] == 1 && data[21] == 0;
    }
}
