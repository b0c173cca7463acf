/*
 * Part of the backend stand-in (see BackendServer): the RPCs of the minutes detail screens (part
 * notes-detail), answered from the server's minutes and paragraph state: the detail with its page
 * tabs and play info (PortalMinutesI/minutesDetailV2), transcript pages
 * (MinutesAppI/minutesParagraphList), paragraph edits and speaker renames, favourite and delete,
 * the text export (MinutesExportAppI/minutesExportLocal, a file served under /files/), the audio
 * download (PortalMinutesI/queryDownloadUrl), the chapter outline (PortalMinutesI/queryMeetingBrief), and the
 * share scope (MinutesEamI). Keys are the field names of the app's paas.detail.rpc.model classes.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DetailRpcs {
    private DetailRpcs() {
    }

    /**
     * The languages this stand-in's translation takes (key, native name, display name, paid); a paid
     * one is listed with commerceStatus 1, as the server marks languages that need a purchase.
     */
    static final String[][] LANGUAGES = {
            {"zh", "中文", "Chinese", "0"}, {"en", "English", "English", "0"},
            {"ja", "日本語", "Japanese", "0"}, {"fr", "Français", "French", "1"}};

    static void register(BackendServer server) {
        registerTranslation(server);
        registerFeedback(server);
        registerNotes(server);
        registerBrief(server);
        server.rpcs.put("PortalMinutesI/minutesDetailV2", (session, body) -> {
            JSONObject m = owned(server, session, BackendServer.object(body).getString("uuid"));
            JSONObject task = new JSONObject(true);
            task.put("uuid", m.getString("taskUuid"));
            task.put("title", m.getString("title"));
            task.put("mediaType", "audio");
            // The minutes' status as set (a busy one is transcribing), else completed (14).
            task.put("status", m.containsKey("status") ? m.getIntValue("status") : 14);
            task.put("collected", m.getBooleanValue("collected"));
            task.put("gmtCreate", m.getLongValue("gmtCreate"));
            task.put("duration", m.getLongValue("duration"));
            task.put("enableMinutesDetailTab", true);
            String audio = m.getString("audioKey");
            if (audio != null && server.files.containsKey(audio)) {
                JSONObject play = new JSONObject(true);
                play.put("mobileAudioUrl", server.baseUrl() + "/files/" + audio);
                play.put("duration", m.getLongValue("duration"));
                play.put("size", (long) server.files.get(audio).length);
                task.put("playInfo", play);
            }
            // A minutes made from a recorder file (its "fid", and the recorder's "deviceId") names the file; the notes taken on it
            // give the minutes a notes tab.
            boolean recorderNotes = false;
            if (m.containsKey("fid")) {
                long fid = m.getLongValue("fid");
                JSONObject file = new JSONObject(true);
                file.put("fid", String.valueOf(fid));
                if (m.containsKey("deviceId")) {
                    file.put("deviceId", m.getLongValue("deviceId"));
                }
                file.put("fileId", m.getString("taskUuid"));
                file.put("accountId", session.account.accountId);
                file.put("accountType", "0");
                task.put("hardwareFileInfoModel", file);
                recorderNotes = !notesOf(server, session.account.accountId, fid).isEmpty();
            }
            JSONArray tabs = new JSONArray();
            tabs.add(tab("content", "Transcript"));
            JSONObject summaryTab = tab("summary", "Summary");
            if (m.containsKey("summaryUrl")) { // A record whose summary page is served
                summaryTab.put("tabUrl", m.getString("summaryUrl"));
            }
            tabs.add(summaryTab);
            if (m.getBooleanValue("hasNotes") || recorderNotes) {
                tabs.add(tab("note", "Notes"));
            }
            JSONObject tabList = new JSONObject(true);
            tabList.put("defaultSelectTabId", "content");
            tabList.put("tabInfoList", tabs);
            JSONObject result = new JSONObject(true);
            result.put("data", task);
            result.put("tabList", tabList);
            return result;
        });
        server.rpcs.put("MinutesAppI/minutesParagraphList", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            long from = req.getLongValue("startTime");
            int pageSize = Math.max(1, req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize"));
            JSONArray items = new JSONArray();
            boolean hasNext = false;
            for (JSONObject p : paragraphsOf(server, m)) {
                if (p.getLongValue("startTime") < from) {
                    continue;
                }
                if (items.size() == pageSize) {
                    hasNext = true;
                    break;
                }
                items.add(p);
            }
            JSONObject result = new JSONObject(true);
            result.put("itemList", items);
            result.put("hasNext", hasNext);
            result.put("statusCode", 200);
            return result;
        });
        server.rpcs.put("PortalMinutesI/updateParagraph", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            JSONArray changed = new JSONArray();
            JSONArray edits = req.getJSONArray("modifyParagraphs");
            for (int i = 0; edits != null && i < edits.size(); i++) {
                JSONObject edit = edits.getJSONObject(i);
                JSONObject p = paragraph(server, m, edit.getString("paragraphId"));
                p.put("paragraph", edit.getString("paragraph"));
                if (edit.getString("nickName") != null) {
                    p.put("nickName", edit.getString("nickName"));
                }
                changed.add(p);
            }
            JSONObject result = new JSONObject(true);
            result.put("itemList", changed);
            return result;
        });
        server.rpcs.put("PortalMinutesI/batchUpdateParagraphNickName", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            String nickName = req.getString("nickName");
            JSONArray ids = req.getJSONArray("paragraphIDList");
            List<String> renamed = new ArrayList<>();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                renamed.add(ids.getJSONObject(i).getString("paragraphId"));
            }
            String oldName = renamed.isEmpty() ? null : paragraph(server, m, renamed.get(0)).getString("nickName");
            for (JSONObject p : paragraphsOf(server, m)) {
                boolean sameSpeaker = "true".equals(req.getString("globalChange")) && oldName != null && oldName.equals(p.getString("nickName"));
                if (renamed.contains(p.getString("uuid")) || sameSpeaker) {
                    p.put("nickName", nickName);
                }
            }
            JSONObject display = new JSONObject(true);
            display.put("nickName", nickName);
            display.put("uniqueId", "speaker-" + nickName.hashCode());
            JSONObject result = new JSONObject(true);
            result.put("newDisplayModel", display);
            return result;
        });
        server.rpcs.put("PortalMinutesI/collectMinutes", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            m.put("collected", req.getIntValue("type") == 1);
            JSONObject result = new JSONObject(true);
            result.put("success", true);
            return result;
        });
        server.rpcs.put("PortalMinutesI/deleteTaskV2", (session, body) -> {
            JSONObject m = owned(server, session, BackendServer.object(body).getString("uuid"));
            server.minutes.remove(m.getString("taskUuid"));
            server.paragraphs.remove(m.getString("taskUuid"));
            return new JSONObject();
        });
        server.rpcs.put("MinutesExportAppI/minutesExportLocal", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            StringBuilder text = new StringBuilder(m.getString("title")).append('\n');
            for (JSONObject p : paragraphsOf(server, m)) {
                if (req.getBooleanValue("speaker") && p.getString("nickName") != null) {
                    text.append(p.getString("nickName")).append(' ');
                }
                if (req.getBooleanValue("timestamp")) {
                    long s = p.getLongValue("startTime") / 1000;
                    text.append(String.format("%02d:%02d", s / 60, s % 60));
                }
                text.append('\n').append(p.getString("paragraph")).append('\n');
            }
            String key = session.account.accountId + "/export/" + m.getString("taskUuid") + ".txt";
            server.files.put(key, text.toString().getBytes(StandardCharsets.UTF_8));
            JSONObject result = new JSONObject(true);
            result.put("exportUrl", server.baseUrl() + "/files/" + key);
            return result;
        });
        // The audio download (MinutesAudioExportLoader): the minutes' recording under /files/, if
        // it has one.
        server.rpcs.put("PortalMinutesI/queryDownloadUrl", (session, body) -> {
            JSONObject m = owned(server, session, BackendServer.object(body).getString("uuid"));
            String audio = m.getString("audioKey");
            JSONObject result = new JSONObject(true);
            if (audio != null && server.files.containsKey(audio)) {
                result.put("exportUrl", server.baseUrl() + "/files/" + audio);
            }
            return result;
        });
        server.rpcs.put("MinutesEamI/getShareScopeV2", (session, body) -> {
            JSONObject m = owned(server, session, BackendServer.object(body).getString("resourceId"));
            JSONObject scope = new JSONObject(true);
            scope.put("scope", m.getIntValue("shareScope"));
            scope.put("roleCode", m.getString("shareRoleCode") == null ? "viewer" : m.getString("shareRoleCode"));
            return scope;
        });
        server.rpcs.put("MinutesEamI/saveShareScope", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("resourceId"));
            m.put("shareScope", req.getIntValue("scope"));
            m.put("shareRoleCode", req.getString("roleCode"));
            return null;
        });
    }

    /**
     * MinutesAppI/minutesParagraphTranslateList: the transcript's paragraphs from startTime on, a
     * page at a time, in the target language. Machine translation is an engine this stand-in does
     * not have: a paragraph's "translation" is its text marked with the target language.
     */
    private static void registerTranslation(BackendServer server) {
        // MinutesAppI/minutesSupportLanguages: what a minutes may be translated into; the source
        // language only when asked for (needReturnSource), with the prompt shown for paid ones.
        server.rpcs.put("MinutesAppI/minutesSupportLanguages", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            owned(server, session, req.getString("taskUuid"));
            String source = req.getString("sourceLang");
            JSONArray languages = new JSONArray();
            for (String[] l : LANGUAGES) {
                if (l[0].equals(source) && !req.getBooleanValue("needReturnSource")) {
                    continue;
                }
                JSONObject language = new JSONObject(true);
                language.put("langKey", l[0]);
                language.put("nativeLang", l[1]);
                language.put("langText", l[2]);
                language.put("commerceStatus", Integer.valueOf(l[3]));
                languages.add(language);
            }
            JSONObject result = new JSONObject(true);
            result.put("languages", languages);
            result.put("text", "This language needs a subscription");
            result.put("toastText", "Translation is not available");
            return result;
        });
        server.rpcs.put("MinutesAppI/minutesParagraphTranslateList", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            String target = req.getString("targetLang");
            if (target == null || target.isEmpty()) {
                throw new BackendServer.RpcError(400, "target_language_missing", "no target language");
            }
            long from = req.getLongValue("startTime");
            int pageSize = req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize");
            JSONArray items = new JSONArray();
            boolean hasNext = false;
            for (JSONObject p : paragraphsOf(server, m)) {
                if (p.getLongValue("startTime") < from) {
                    continue;
                }
                if (items.size() == pageSize) {
                    hasNext = true;
                    break;
                }
                JSONObject translated = new JSONObject(true);
                translated.putAll(p);
                translated.put("paragraph", "[" + target + "] " + p.getString("paragraph"));
                items.add(translated);
            }
            JSONObject result = new JSONObject(true);
            result.put("itemList", items);
            result.put("hasNext", hasNext);
            return result;
        });
    }

    /**
     * MinutesAppI submitFeedback/queryFeedback: the account's feedback on one AI result of a minutes
     * (aiTaskType: transcript, summary ...), kept on the minutes; a new one replaces the last.
     */
    private static void registerFeedback(BackendServer server) {
        server.rpcs.put("MinutesAppI/submitFeedback", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            JSONObject feedback = new JSONObject(true);
            feedback.put("feedbackType", req.getInteger("feedbackType"));
            feedback.put("tags", req.getJSONArray("tags") == null ? new JSONArray() : req.getJSONArray("tags"));
            feedback.put("remarks", req.getString("remarks"));
            JSONObject all = m.getJSONObject("feedback");
            if (all == null) {
                all = new JSONObject(true);
                m.put("feedback", all);
            }
            all.put(String.valueOf(req.getIntValue("aiTaskType")), feedback);
            return new JSONObject();
        });
        server.rpcs.put("MinutesAppI/queryFeedback", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = owned(server, session, req.getString("taskUuid"));
            JSONObject all = m.getJSONObject("feedback");
            JSONObject feedback = all == null ? null : all.getJSONObject(String.valueOf(req.getIntValue("aiTaskType")));
            JSONObject result = new JSONObject(true);
            if (feedback != null) {
                result.put("feedbackType", feedback.getInteger("feedbackType"));
                result.put("tags", feedback.getJSONArray("tags"));
            }
            return result;
        });
    }

    /**
     * DeviceNoteI queryNoteList/createNote: notes taken on a recorder file (by fid) of the account,
     * kept in the server's per-account "notes" map (fid -> notes).
     */
    private static void registerNotes(BackendServer server) {
        server.rpcs.put("DeviceNoteI/queryNoteList", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject result = new JSONObject(true);
            result.put("noteList", notesOf(server, session.account.accountId, req.getLongValue("fid")));
            return result;
        });
        server.rpcs.put("DeviceNoteI/createNote", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray notes = notesOf(server, session.account.accountId, req.getLongValue("fid"));
            JSONObject note = new JSONObject(true);
            note.put("noteId", String.valueOf(server.notes.size() + notes.size() + 1));
            note.put("noteTime", req.getLong("noteTime"));
            note.put("relativeTime", req.getLong("relativeTime"));
            note.put("noteType", req.getInteger("noteType"));
            note.put("contentType", req.getInteger("contentType"));
            note.put("content", req.getString("content"));
            note.put("state", 0);
            notes.add(note);
            JSONObject result = new JSONObject(true);
            result.put("note", note);
            return result;
        });
    }

    /**
     * PortalMinutesI/queryMeetingBrief (the transcript's chapter outline), asked by the bare minutes
     * id: one key point per paragraph of the server's transcript, its topic the paragraph's first
     * sentence, its content the sentences after it, at the paragraph's times. extractStatus is 2
     * (extracted) once the minutes has paragraphs, else 0 with no key points.
     */
    private static void registerBrief(BackendServer server) {
        server.rpcs.put("PortalMinutesI/queryMeetingBrief", (session, body) -> {
            // The one argument arrives bare (a lone string), or as the argument array.
            String uuid = body instanceof String ? (String) body
                    : body instanceof JSONArray && !((JSONArray) body).isEmpty() ? ((JSONArray) body).getString(0) : null;
            JSONObject m = owned(server, session, uuid);
            JSONArray keypoints = new JSONArray();
            for (JSONObject p : paragraphsOf(server, m)) {
                String text = p.getString("paragraph") == null ? "" : p.getString("paragraph").trim();
                if (text.isEmpty()) {
                    continue;
                }
                String[] sentences = text.split("(?<=[.!?\u3002\uff01\uff1f])\\s*");
                JSONObject point = new JSONObject(true);
                point.put("topic", sentences[0].replaceAll("[.\u3002]$", ""));
                point.put("value", text);
                point.put("beginTime", p.getIntValue("startTime"));
                point.put("endTime", p.getIntValue("endTime"));
                JSONArray content = new JSONArray();
                for (int i = 1; i < sentences.length; i++) {
                    content.add(sentences[i]);
                }
                point.put("content", content);
                keypoints.add(point);
            }
            JSONObject result = new JSONObject(true);
            result.put("extractStatus", keypoints.isEmpty() ? 0 : 2);
            result.put("keypoints", keypoints);
            return result;
        });
    }

    /** The notes of one recorder file of the account (created empty on first use). */
    static JSONArray notesOf(BackendServer server, String accountId, long fid) {
        return server.notes.computeIfAbsent(accountId + "/" + fid, k -> new JSONArray());
    }

    /** The account's minutes with that uuid; another account's or a missing one is a 404. */
    /**
     * Tells the account's phones of a change to their minutes made elsewhere, in one batch (each a
     * MinutesNotifyClientEvent: "doc.transcribe" 86003, its nameSpace, eventName, uuid, taskId,
     * data and extend as the event gives them); the ids the pushes went out under.
     */
    public static List<String> pushClientEvents(BackendServer server, String accountId, JSONObject... events) {
        JSONArray objects = new JSONArray();
        for (JSONObject event : events) {
            JSONObject object = new JSONObject(true);
            object.put("streamId", "doc.transcribe");
            object.put("objectType", 86003);
            object.put("payload", event.toJSONString());
            objects.add(object);
        }
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        return server.push(accountId, RealtimeRpcs.SYNC_PATH, body);
    }

    private static JSONObject owned(BackendServer server, BackendServer.Session session, String uuid) throws BackendServer.RpcError {
        JSONObject m = uuid == null ? null : server.minutes.get(uuid);
        if (m == null || !session.account.accountId.equals(m.getString("ownerId"))) {
            throw new BackendServer.RpcError(404, "minutes_not_found", "no minutes " + uuid);
        }
        return m;
    }

    private static List<JSONObject> paragraphsOf(BackendServer server, JSONObject m) {
        return server.paragraphs.computeIfAbsent(m.getString("taskUuid"), k -> new ArrayList<>());
    }

    private static JSONObject paragraph(BackendServer server, JSONObject m, String id) throws BackendServer.RpcError {
        for (JSONObject p : paragraphsOf(server, m)) {
            if (String.valueOf(p.get("uuid")).equals(id)) {
                return p;
            }
        }
        throw new BackendServer.RpcError(404, "paragraph_not_found", "no paragraph " + id);
    }

    private static JSONObject tab(String id, String name) {
        JSONObject tab = new JSONObject(true);
        tab.put("tabId", id);
        tab.put("tabName", name);
        return tab;
    }
}
