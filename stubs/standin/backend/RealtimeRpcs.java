/*
 * Part of the backend stand-in (see BackendServer): the live transcript of a realtime
 * recording. The conference's speech recognition can't be had, so the stand-in is given the text
 * that was spoken (transcribe); it splits it into sentences, keeps each as the next paragraph of
 * the recording's minutes (the paragraphs the detail screen later lists) and pushes each one to the
 * minutes' owner as a "doc.transcribe" sync object (object type 86000) whose payload is the app's
 * TranscribeResult: taskId (for a flash minutes recording), eventEnum 4 (a paragraph), textType
 * "ParagraphEnd", sequence, and content, the recognition JSON: stableResult [{result, index}],
 * startTime and timestamp.
 *
 * register adds the flash minutes service's recording RPCs (FlashMinutesAppV2I): createFlashMinutes
 * makes the recording's minutes (with a numeric taskId and a conference id, the conference's room
 * and info kept by ConferenceSignalling), startRecord, stopRecord and endMinutes move its record
 * state (created, recording, paused, ended). The conference app service's joinConf
 * (MoziConfAppI) puts the caller in the conference's user list (active; the creator as its main
 * host) and answers the conference's info, the server time and the heartbeat period.
 *
 * It also adds the device task service's RTC translate task RPCs (DeviceTaskI):
 * createRtcTranslateTask gives a device that the caller has bound a translate task with its own
 * conference (id, join token, config, start time) and OneRTC access info (an app id, the account
 * as the user, the server's /onertc as GSLB host), kept on the device; updateRtcTranslateTask sets
 * that task's languages and scene.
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
    /** The push's eventEnum for a recognised paragraph. */
    static final int PARAGRAPH_EVENT = 4;
    /** The sync path the pushes go out on (the app's LiteSyncPushBridge listens on it). */
    public static final String SYNC_PATH = "/s/synca";
    /** The stand-in's speaking rate, giving each sentence its span: 60 ms a character. */
    static final long MS_PER_CHAR = 60L;

    private RealtimeRpcs() {
    }

    static void register(BackendServer server) {
        InterpreterRpcs.register(server);
        ConferenceAppRpcs.register(server);
        server.rpcs.put("FlashMinutesAppV2I/createFlashMinutes", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String title = req.getString("title");
            JSONObject m = server.addMinutes(session.account.accountId, title == null || title.isEmpty() ? "Flash minutes" : title);
            long taskId = m.getLongValue("gmtCreate");
            m.put("taskId", taskId);
            m.put("conferenceId", "conf-" + UUID.randomUUID());
            m.put("recordState", "created");
            for (String key : new String[] {"bizType", "businessOrder", "deviceId", "recordType", "scene", "templateId"}) {
                if (req.containsKey(key)) {
                    m.put(key, req.get(key));
                }
            }
            JSONObject conf = new JSONObject(true);
            conf.put("conferenceId", m.getString("conferenceId"));
            conf.put("token", server.conference.token(m.getString("conferenceId"), session.account.accountId));
            conf.put("config", "flash_minutes");
            conf.put("confProtocolVersion", "1");
            JSONObject room = server.conference.rooms.get(m.getString("conferenceId")).info;
            room.put("conferenceId", m.getString("conferenceId"));
            room.put("title", m.getString("title"));
            room.put("bizType", "flash_minutes");
            room.put("creator", session.account.accountId);
            room.put("creatorNick", session.account.nickname);
            room.put("startTime", System.currentTimeMillis());
            room.put("confProtocolVersion", "1");
            room.put("userList", new JSONArray());
            JSONObject info = new JSONObject(true);
            info.put("orgId", 0L);
            JSONObject result = new JSONObject(true);
            result.put("moziConfCreateResultModel", conf);
            result.put("taskId", taskId);
            result.put("taskUuid", m.getString("taskUuid"));
            result.put("flashMinutesInfoModel", info);
            return result;
        });
        server.rpcs.put("MoziConfAppI/joinConf", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject info = conference(server, req.getString("conferenceId")).info;
            JSONObject user = new JSONObject(true);
            user.put("participantId", req.getString("participantId"));
            user.put("userId", session.account.accountId);
            user.put("nick", req.getString("nick") == null ? session.account.nickname : req.getString("nick"));
            user.put("attendStatus", 3); // active
            user.put("role", session.account.accountId.equals(info.getString("creator")) ? 1 : 0);
            user.put("micStatus", req.get("micStatus"));
            user.put("cameraStatus", req.get("cameraStatus"));
            user.put("micStreamId", req.getString("micStreamId"));
            user.put("cameraStreamId", req.getString("cameraStreamId"));
            user.put("startTimestamp", System.currentTimeMillis());
            JSONArray users = info.getJSONArray("userList");
            users.removeIf(u -> ((JSONObject) u).getString("participantId").equals(user.getString("participantId")));
            users.add(user);
            if (user.getIntValue("role") == 1) {
                info.put("mainHost", user);
            }
            JSONObject result = new JSONObject(true);
            result.put("confInfo", info);
            result.put("mediaVersion", 0L);
            result.put("functions", new JSONArray());
            result.put("serverTime", System.currentTimeMillis());
            result.put("heartbeatInterval", server.conference.heartbeatPeriodMillis);
            return result;
        });
        server.rpcs.put("FlashMinutesAppV2I/startRecord", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = task(server, session, req.getLongValue("taskId"));
            if ("ended".equals(m.getString("recordState"))) {
                throw new BackendServer.RpcError(400, "minutes_ended", "minutes " + m.getString("taskUuid") + " has ended");
            }
            m.put("recordState", "recording");
            if (req.getString("translateLang") != null) {
                m.put("translateLang", req.getString("translateLang"));
            }
            return taskResult(m);
        });
        server.rpcs.put("FlashMinutesAppV2I/stopRecord", (session, body) -> {
            JSONObject m = task(server, session, BackendServer.object(body).getLongValue("taskId"));
            if (!"recording".equals(m.getString("recordState"))) {
                throw new BackendServer.RpcError(400, "not_recording", "minutes " + m.getString("taskUuid") + " is not recording");
            }
            m.put("recordState", "paused");
            return taskResult(m);
        });
        server.rpcs.put("DeviceTaskI/createRtcTranslateTask", (session, body) -> {
            JSONObject device = boundDevice(server, session, BackendServer.object(body).getLongValue("deviceId"));
            long now = System.currentTimeMillis();
            JSONObject access = new JSONObject(true);
            access.put("appId", "standin-onertc");
            access.put("userId", session.account.accountId);
            access.put("gslbServers", java.util.Collections.singletonList(server.baseUrl() + "/onertc"));
            JSONObject conf = new JSONObject(true);
            conf.put("conferenceId", "conf-" + UUID.randomUUID());
            conf.put("token", server.conference.token(conf.getString("conferenceId"), session.account.accountId));
            conf.put("statusSeqNum", 0L);
            conf.put("config", "rtc_translate");
            conf.put("confProtocolVersion", 1);
            conf.put("startTime", now);
            conf.put("oneRTCAccessInfo", access);
            // The task's conference as its joiners read it (MoziConfAppI/joinConf)
            JSONObject room = server.conference.rooms.get(conf.getString("conferenceId")).info;
            room.put("conferenceId", conf.getString("conferenceId"));
            room.put("bizType", "rtc_translate");
            room.put("creator", session.account.accountId);
            room.put("startTime", now);
            room.put("confProtocolVersion", "1");
            room.put("userList", new JSONArray());
            JSONObject task = new JSONObject(true);
            task.put("moziConfCreateResultDTO", conf);
            task.put("rtcTranslateTaskId", now);
            task.put("keepAlivePeriodSecond", 30L);
            device.put("rtcTranslateTask", task);
            JSONObject result = new JSONObject(true);
            result.put("rtcTranslateTask", task);
            return result;
        });
        server.rpcs.put("DeviceTaskI/updateRtcTranslateTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject task = boundDevice(server, session, req.getLongValue("deviceId")).getJSONObject("rtcTranslateTask");
            if (task == null || task.getLongValue("rtcTranslateTaskId") != req.getLongValue("rtcTranslateTaskId")) {
                throw new BackendServer.RpcError(404, "rtc_task_not_found", "no translate task " + req.getLongValue("rtcTranslateTaskId"));
            }
            for (String key : new String[] {"sourceLanguage", "targetLanguage", "scene"}) {
                if (req.containsKey(key)) {
                    task.put(key, req.get(key));
                }
            }
            return new JSONObject(true);
        });
        server.rpcs.put("FlashMinutesAppV2I/endMinutes", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject m = task(server, session, req.getLongValue("taskId"));
            m.put("recordState", "ended");
            m.put("endType", req.getString("endType"));
            return taskResult(m);
        });
    }

    private static JSONObject task(BackendServer server, BackendServer.Session session, long taskId) throws BackendServer.RpcError {
        for (JSONObject m : server.minutes.values()) {
            if (m.getLongValue("taskId") == taskId && taskId != 0L
                    && session.account.accountId.equals(m.getString("ownerId"))) {
                return m;
            }
        }
        throw new BackendServer.RpcError(404, "task_not_found", "no recording task " + taskId);
    }

    private static JSONObject boundDevice(BackendServer server, BackendServer.Session session, long deviceId) throws BackendServer.RpcError {
        JSONObject device = server.devices.get(String.valueOf(deviceId));
        if (device == null || !session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
            throw new BackendServer.RpcError(404, "device_not_bound", "no bound device " + deviceId);
        }
        return device;
    }

    /** The conference the stand-in created (createRoom), else a 404. */
    static ConferenceSignalling.Room conference(BackendServer server, String conferenceId) throws BackendServer.RpcError {
        ConferenceSignalling.Room room = conferenceId == null ? null : server.conference.rooms.get(conferenceId);
        if (room == null || room.info.isEmpty()) {
            throw new BackendServer.RpcError(404, "conf_not_found", "no conference " + conferenceId);
        }
        return room;
    }

    private static JSONObject taskResult(JSONObject m) {
        JSONObject result = new JSONObject(true);
        result.put("taskId", m.getLongValue("taskId"));
        return result;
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

                JSONObject stable = new JSONObject(true);
                stable.put("result", sentence);
                stable.put("index", paragraphs.size());
                JSONObject content = new JSONObject(true);
                content.put("stableResult", java.util.Collections.singletonList(stable));
                content.put("startTime", p.getLongValue("startTime"));
                content.put("timestamp", System.currentTimeMillis());
                JSONObject result = new JSONObject(true);
                if (m.containsKey("taskId")) {
                    result.put("taskId", m.getLongValue("taskId"));
                }
                result.put("eventEnum", PARAGRAPH_EVENT);
                result.put("textType", "ParagraphEnd");
                result.put("sequence", (long) paragraphs.size());
                result.put("content", content.toJSONString());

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
