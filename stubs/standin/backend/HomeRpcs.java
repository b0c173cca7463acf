/*
 * Part of the backend stand-in (see BackendServer): the home screen's list RPCs,
 * answered from the server's minutes state: the favourites (PortalMinutesI/queryCollectedMinutes,
 * the records whose "collected" is set), a tag's minutes (PortalMinutesI/fetchMinutesListByTag,
 * the records whose "tagIds" hold the tag) and the keyword search (PortalMinutesI/searchA1Minutes,
 * the title or a paragraph holding the keyword), and the personal hot words
 * (MoziPersonalHotWordAppI/addPersonalHotWord, kept per account in hotWords). Pages follow the offset the way
 * fetchMinutesDataList pages the own list: newest first, "offset" is the index of the next record.
 * Also the audio memos (DingerAiAssistantI createAudioMemo/getMissionList/updateMission/deleteMission)
 * kept per account in missions: the memo's text is the client's transcript (asrText); a memo
 * recorded on the recorder comes without one, as the stand-in has no speech recognition; and the
 * recorder memo's speech credentials (DeviceTaskI/requestTingwuRealtimeAsr).
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class HomeRpcs {
    private HomeRpcs() {
    }

    static void register(BackendServer server) {
        registerHotWords(server);
        registerAudioMemos(server);
        server.rpcs.put("PortalMinutesI/queryCollectedMinutes", (session, body) ->
                page(server, session, BackendServer.object(body), m -> m.getBooleanValue("collected")));
        server.rpcs.put("PortalMinutesI/fetchMinutesListByTag", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String tagId = req.getString("tagId");
            if (tagId == null || !server.tags.containsKey(tagId)) {
                throw new BackendServer.RpcError(404, "tag_not_found", "no tag " + tagId);
            }
            return page(server, session, req, m -> m.getJSONArray("tagIds") != null && m.getJSONArray("tagIds").contains(tagId));
        });
        server.rpcs.put("PortalMinutesI/searchA1Minutes", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String keyword = req.getString("keyword") == null ? "" : req.getString("keyword").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new BackendServer.RpcError(400, "keyword_empty", "keyword is empty");
            }
            boolean collectedOnly = req.getBooleanValue("collectedOnly");
            JSONArray only = req.getJSONArray("taskUuidList");
            return page(server, session, req, m -> (!collectedOnly || m.getBooleanValue("collected"))
                    && (only == null || only.isEmpty() || only.contains(m.getString("taskUuid")))
                    && matches(server, m, keyword));
        });
    }

    /** The account's personal hot words (the stand-in keeps them on the account record of its state). */
    static void registerHotWords(BackendServer server) {
        server.rpcs.put("MoziPersonalHotWordAppI/addPersonalHotWord", (session, body) -> {
            JSONArray words = BackendServer.object(body).getJSONArray("hotWordList");
            if (words == null || words.isEmpty()) {
                throw new BackendServer.RpcError(400, "hot_word_empty", "hotWordList is empty");
            }
            List<String> own = server.hotWords.computeIfAbsent(session.account.accountId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            for (int i = 0; i < words.size(); i++) {
                String word = words.getString(i) == null ? "" : words.getString(i).trim();
                if (!word.isEmpty() && !own.contains(word)) {
                    own.add(word);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("code", 0);
            return result;
        });
    }

    /** The account's audio memos ("missions" of the assistant service). */
    static void registerAudioMemos(BackendServer server) {
        // The recorder memo's transcription credentials (DeviceTaskI/requestTingwuRealtimeAsr): for a
        // device the caller has bound, an app key, a fresh token and the speech gateway's URL. The
        // speech service itself is not rebuilt (the app's NUI SDK stand-in recognises nothing).
        server.rpcs.put("DeviceTaskI/requestTingwuRealtimeAsr", (session, body) -> {
            String deviceId = String.valueOf(BackendServer.object(body).getLongValue("deviceId"));
            JSONObject device = server.devices.get(deviceId);
            if (device == null || !session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
                throw new BackendServer.RpcError(404, "device_not_bound", "no bound device " + deviceId);
            }
            JSONObject result = new JSONObject(true);
            result.put("appKey", "standin-nui");
            result.put("token", java.util.UUID.randomUUID().toString());
            result.put("url", server.wssUrl().replaceFirst("/[^/]*$", "") + "/nui");
            return result;
        });
        server.rpcs.put("DingerAiAssistantI/createAudioMemo", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String audioUrl = req.getString("audioUrl");
            if (audioUrl == null || audioUrl.isEmpty()) {
                throw new BackendServer.RpcError(400, "audio_url_empty", "audioUrl is empty");
            }
            JSONObject mission = new JSONObject(true);
            mission.put("missionId", "memo-" + java.util.UUID.randomUUID());
            mission.put("type", 0);
            mission.put("ownerId", session.account.accountId);
            mission.put("content", req.getString("asrText") == null ? "" : req.getString("asrText"));
            mission.put("createTime", System.currentTimeMillis());
            mission.put("durationMs", req.getLongValue("durationMs"));
            mission.put("audioUrl", audioUrl);
            mission.put("audioType", req.getIntValue("audioType"));
            server.missions.put(mission.getString("missionId"), mission);
            JSONObject result = new JSONObject(true);
            result.put("audioMemoId", mission.getString("missionId"));
            return result;
        });
        server.rpcs.put("DingerAiAssistantI/getMissionList", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            int pageSize = req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize");
            int offset = req.getString("cursor") == null || req.getString("cursor").isEmpty() ? 0 : Integer.parseInt(req.getString("cursor"));
            boolean excludeEmpty = req.getBooleanValue("excludeEmptyItems");
            List<JSONObject> own = new ArrayList<>();
            for (JSONObject m : server.missions.values()) {
                if (session.account.accountId.equals(m.getString("ownerId")) && (!excludeEmpty || !m.getString("content").trim().isEmpty())) {
                    own.add(m);
                }
            }
            own.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            JSONArray list = new JSONArray();
            for (int i = offset; i < Math.min(own.size(), offset + pageSize); i++) {
                list.add(own.get(i));
            }
            JSONObject result = new JSONObject(true);
            result.put("hasMore", offset + list.size() < own.size());
            result.put("cursor", String.valueOf(offset + list.size()));
            result.put("missionList", list);
            return result;
        });
        server.rpcs.put("DingerAiAssistantI/updateMission", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject mission = ownMission(server, session, req.getString("missionId"));
            if (req.getString("content") != null) {
                mission.put("content", req.getString("content"));
            }
            JSONObject result = new JSONObject(true);
            result.put("missionInfo", mission);
            return result;
        });
        server.rpcs.put("DingerAiAssistantI/deleteMission", (session, body) -> {
            JSONArray ids = BackendServer.object(body).getJSONArray("missionIds");
            int deleted = 0;
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject mission = server.missions.get(ids.getString(i));
                if (mission != null && session.account.accountId.equals(mission.getString("ownerId"))) {
                    server.missions.remove(ids.getString(i));
                    deleted++;
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("deletedCount", deleted);
            return result;
        });
    }

    /**
     * Tells the account's phones that their minutes list changed ("doc.transcribe" 86001, a
     * "RefreshMinutesList" status event); the ids the pushes went out under.
     */
    public static List<String> pushMinutesListChanged(BackendServer server, String accountId) {
        JSONObject event = new JSONObject(true);
        event.put("nameSpace", "RefreshMinutesList");
        JSONObject object = new JSONObject(true);
        object.put("streamId", "doc.transcribe");
        object.put("objectType", 86001);
        object.put("payload", event.toJSONString());
        JSONArray objects = new JSONArray();
        objects.add(object);
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        return server.push(accountId, RealtimeRpcs.SYNC_PATH, body);
    }

    private static JSONObject ownMission(BackendServer server, BackendServer.Session session, String missionId) throws BackendServer.RpcError {
        JSONObject mission = missionId == null ? null : server.missions.get(missionId);
        if (mission == null || !session.account.accountId.equals(mission.getString("ownerId"))) {
            throw new BackendServer.RpcError(404, "mission_not_found", "no audio memo " + missionId);
        }
        return mission;
    }

    private static boolean matches(BackendServer server, JSONObject m, String keyword) {
        if (m.getString("title") != null && m.getString("title").toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        List<JSONObject> paragraphs = server.paragraphs.get(m.getString("taskUuid"));
        if (paragraphs != null) {
            for (JSONObject p : paragraphs) {
                String text = p.getString("paragraph");
                if (text != null && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The account's records that pass the filter, newest first, one page from the request's offset. */
    private static JSONObject page(BackendServer server, BackendServer.Session session, JSONObject req, Predicate<JSONObject> filter) {
        int pageSize = req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize");
        String from = req.getString("offset");
        int offset = from == null || from.isEmpty() ? 0 : Integer.parseInt(from);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : server.minutes.values()) {
            if (session.account.accountId.equals(m.getString("ownerId")) && filter.test(m)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("gmtCreate"), a.getLongValue("gmtCreate")));
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + pageSize); i++) {
            items.add(found.get(i));
        }
        JSONObject result = new JSONObject(true);
        result.put("offset", String.valueOf(offset + items.size()));
        result.put("hasMore", offset + items.size() < found.size());
        result.put("itemList", items);
        return result;
    }
}
