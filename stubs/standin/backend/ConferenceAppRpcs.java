/*
 * Part of the backend stand-in (see BackendServer): the conference server's app RPCs that
 * a running conference session calls, answered from the conference the stand-in keeps
 * (ConferenceSignalling.Room) and the caller's account. The conference server can't be had.
 *  - MoziConfAppI/heartbeat: code 801 (ended) once the conference is closed, else 200 with the
 *    server's heartbeat period; when the caller's status number is behind the conference's (or it
 *    forces an update) the answer carries the conference's number and info.
 *  - MoziConfAppI/closeConf: its creator closes the conference (who, reason, sub-status kept).
 *  - MoziConfAIAgentAppI/startTranscribe: starts the conference's transcription: its info's
 *    confSettingModel.aiAgentSummarySetting turns active (status 1, the starter, the share range),
 *    which raises the conference's status number; a closed conference refuses.
 *  - MoziConfFunctionAppI/queryFunctionTrialInfo: the caller's account's trial of the function
 *    (Account.functionTrials); an account without one has a quota of 0 and none left.
 *  - MoziTimerAppAppI: startTimer starts a new timer (running, its duration from now), operateTimer
 *    stops it ("STOP") or restarts it with a new duration ("RESET") when the caller names the
 *    current timer and version (each change raises the version), queryTimer answers the timer
 *    (no data before one is started).
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

final class ConferenceAppRpcs {
    /** The heartbeat's answer code for a conference that has ended (the client stops its heartbeats). */
    static final int CODE_CONF_ENDED = 801;
    static final int TIMER_RUNNING = 1;
    static final int TIMER_STOPPED = 3;

    private ConferenceAppRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("MoziConfAppI/heartbeat", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            JSONObject result = new JSONObject(true);
            if (room.closed != null) {
                result.put("code", CODE_CONF_ENDED);
                return result;
            }
            result.put("code", 200);
            result.put("updateTime", System.currentTimeMillis());
            result.put("heartBeatPeriodMillis", server.conference.heartbeatPeriodMillis);
            long statusSeqNum = room.statusSeqNum.get();
            if (req.getBooleanValue("forceUpdate") || req.getLongValue("statusSeqNum") < statusSeqNum) {
                result.put("statusSeqNum", statusSeqNum);
                result.put("confInfo", room.info);
            }
            return result;
        });
        server.rpcs.put("MoziConfAppI/closeConf", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            if (!session.account.accountId.equals(room.info.getString("creator"))) {
                throw new BackendServer.RpcError(403, "not_host", "only the creator closes conference " + room.id);
            }
            JSONObject closed = new JSONObject(true);
            closed.put("by", session.account.accountId);
            closed.put("participantId", req.getString("participantId"));
            closed.put("reason", req.getString("reason"));
            closed.put("subStatus", req.getInteger("subStatus"));
            closed.put("time", System.currentTimeMillis());
            room.closed = closed;
            return new JSONObject();
        });
        server.rpcs.put("MoziConfAIAgentAppI/startTranscribe", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            if (room.closed != null) {
                throw new BackendServer.RpcError(400, "conf_ended", "conference " + room.id + " has ended");
            }
            synchronized (room.info) {
                JSONObject settings = room.info.getJSONObject("confSettingModel");
                if (settings == null) {
                    settings = new JSONObject(true);
                    room.info.put("confSettingModel", settings);
                }
                JSONObject asr = settings.getJSONObject("aiAgentSummarySetting");
                if (asr == null) {
                    asr = new JSONObject(true);
                    settings.put("aiAgentSummarySetting", asr);
                }
                if (asr.getIntValue("status") != 1) {
                    asr.put("status", 1);
                    asr.put("creator", Long.parseLong(session.account.accountId));
                    if (req.getInteger("shareRange") != null) {
                        asr.put("receiverType", req.getInteger("shareRange"));
                    }
                    room.statusSeqNum.incrementAndGet();
                }
            }
            return new JSONObject();
        });
        server.rpcs.put("MoziConfFunctionAppI/queryFunctionTrialInfo", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            RealtimeRpcs.conference(server, req.getString("conferenceId"));
            String functionId = req.getString("functionId");
            JSONObject trial = functionId == null ? null : session.account.functionTrials.get(functionId);
            JSONObject result = new JSONObject(true);
            result.put("trialQuota", trial == null ? 0L : trial.getLongValue("trialQuota"));
            result.put("trialLeft", trial == null ? 0L : trial.getLongValue("trialLeft"));
            return result;
        });
        server.rpcs.put("MoziTimerAppAppI/startTimer", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            synchronized (room) {
                JSONObject previous = room.timer;
                JSONObject timer = new JSONObject(true);
                timer.put("timerId", java.util.UUID.randomUUID().toString());
                timer.put("status", TIMER_RUNNING);
                timer.put("totalDuration", req.getIntValue("duration"));
                timer.put("startTimestamp", System.currentTimeMillis());
                timer.put("elapsedAtPause", 0);
                timer.put("operatorUid", session.account.accountId);
                timer.put("version", previous == null ? 1 : previous.getIntValue("version") + 1);
                room.timer = timer;
                return timerResult(timer);
            }
        });
        server.rpcs.put("MoziTimerAppAppI/operateTimer", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            synchronized (room) {
                JSONObject current = room.timer;
                if (current == null || !current.getString("timerId").equals(req.getString("timerId"))) {
                    throw new BackendServer.RpcError(404, "timer_not_found", "no timer " + req.getString("timerId"));
                }
                if (current.getIntValue("version") != req.getIntValue("version")) {
                    throw new BackendServer.RpcError(409, "timer_version_conflict",
                            "timer " + req.getString("timerId") + " is at version " + current.getIntValue("version"));
                }
                JSONObject timer = new JSONObject(true);
                timer.putAll(current);
                if ("STOP".equals(req.getString("action"))) {
                    timer.put("status", TIMER_STOPPED);
                } else if ("RESET".equals(req.getString("action"))) {
                    timer.put("status", TIMER_RUNNING);
                    timer.put("totalDuration", req.getIntValue("duration"));
                    timer.put("startTimestamp", System.currentTimeMillis());
                    timer.put("elapsedAtPause", 0);
                } else {
                    throw new BackendServer.RpcError(400, "unsupported_action", "timer action " + req.getString("action"));
                }
                timer.put("operatorUid", session.account.accountId);
                timer.put("version", current.getIntValue("version") + 1);
                room.timer = timer;
                return timerResult(timer);
            }
        });
        server.rpcs.put("MoziTimerAppAppI/queryTimer", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            ConferenceSignalling.Room room = RealtimeRpcs.conference(server, req.getString("conferenceId"));
            JSONObject timer = room.timer;
            return timer == null ? new JSONObject() : timerResult(timer);
        });
    }

    private static JSONObject timerResult(JSONObject timer) {
        JSONObject result = new JSONObject(true);
        result.put("data", timer);
        return result;
    }
}
