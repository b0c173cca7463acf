/*
 * Part of the backend stand-in (see BackendServer): the conference's AI interpreter
 * (MoziConfAiInterpreterAppI), which can't be had. The languages it offers for a scene are the
 * server's interpreterLanguages (each {lang, displayName, supportVoices [{voiceId, name}]});
 * getAiInterpreterConfig answers a conference's scene with them and a config version drawn from
 * their content. subscribeAiInterpreterChannel keeps what the caller listens to in its
 * conference's info (interpreterListeners by account: scene, sourceLanguage, targetLanguages
 * [{lang, voiceId}]), refusing a language or voice the scene doesn't offer; an empty target list
 * ends the caller's listening.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class InterpreterRpcs {
    private InterpreterRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("MoziConfAiInterpreterAppI/getAiInterpreterConfig", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            RealtimeRpcs.conference(server, req.getString("conferenceId"));
            JSONArray languages = languages(server, req.getString("scene"));
            JSONObject result = new JSONObject(true);
            result.put("supportedLanguages", languages);
            result.put("configVersion", String.valueOf(languages.toJSONString().hashCode() & 0x7fffffff));
            return result;
        });
        server.rpcs.put("MoziConfAiInterpreterAppI/subscribeAiInterpreterChannel", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject info = RealtimeRpcs.conference(server, req.getString("conferenceId")).info;
            JSONArray targets = req.getJSONArray("targetLanguages");
            JSONObject listeners = info.getJSONObject("interpreterListeners");
            if (listeners == null) {
                listeners = new JSONObject(true);
                info.put("interpreterListeners", listeners);
            }
            if (targets == null || targets.isEmpty()) {
                listeners.remove(session.account.accountId);
                return new JSONObject();
            }
            JSONArray offered = languages(server, req.getString("scene"));
            for (int i = 0; i < targets.size(); i++) {
                JSONObject target = targets.getJSONObject(i);
                if (!offers(offered, target.getString("lang"), target.getString("voiceId"))) {
                    throw new BackendServer.RpcError(400, "language_not_supported",
                            "scene " + req.getString("scene") + " offers no " + target.getString("lang") + "/" + target.getString("voiceId"));
                }
            }
            JSONObject listening = new JSONObject(true);
            listening.put("scene", req.getString("scene"));
            listening.put("sourceLanguage", req.getString("sourceLanguage"));
            listening.put("targetLanguages", targets);
            listeners.put(session.account.accountId, listening);
            return new JSONObject();
        });
    }

    private static JSONArray languages(BackendServer server, String scene) {
        JSONArray languages = scene == null ? null : server.interpreterLanguages.get(scene);
        return languages == null ? new JSONArray() : languages;
    }

    private static boolean offers(JSONArray offered, String lang, String voiceId) {
        for (int i = 0; i < offered.size(); i++) {
            JSONObject language = offered.getJSONObject(i);
            if (language.getString("lang").equals(lang)) {
                JSONArray voices = language.getJSONArray("supportVoices");
                for (int j = 0; voices != null && j < voices.size(); j++) {
                    if (voices.getJSONObject(j).getString("voiceId").equals(voiceId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
