package unnamed;

import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * The pages' recorder module (part device), registered beside the recorder-file module under
 * internal.dinger: a page drives the connected recorder's recording (start, stop, pause, resume,
 * hold, unhold) through the session's record service, as the recorder's own key does.
 */
public final class DingerDevicePlugin extends JsApiPlugin {
    @NotNull
    public static final String MODULE_NAME = DingerFilePlugin.LOG_TAG;

    /**
     * {action, deviceId?}: sends the recording action to the connected recorder (cmd 256) and
     * answers {fid}. Error 2 for an action the recorder does not take or another recorder's id,
     * 3 when no recorder is connected, else the recorder's own code.
     */
    @JsApiMethod
    public final void recordOperation(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        String action = params.optString(DingerRecordService.ACTION_KEY);
        if (!DingerDevicePluginKt.ACTION_COMMANDS.contains(action)) {
            responder.onErrorCode(2, "unsupported action: " + action);
            return;
        }
        DingerSession session = resolveSession(params, responder);
        if (session == null) {
            return;
        }
        ((DingerSessionImpl) session).recordService.recordOperation(action, new Callback5<DingerRecordOperationResult>() {
            @Override
            public void onSuccess(@NotNull DingerRecordOperationResult result) {
                responder.onSuccess(DingerDevicePluginKt.buildFidJson(result));
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                responder.onError(code, msg);
            }
        });
    }

    /** The connected recorder's session, or an error reply (3 none, 2 another recorder's id) and null. */
    private static DingerSession resolveSession(JSONObject params, ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        DingerSession session = dinger == null ? null : dinger.getActiveSession();
        if (session == null) {
            responder.onErrorCode(3, "Dinger session is not connected");
            return null;
        }
        String deviceId = params.optString("deviceId");
        if (!StringsKt.isBlank(deviceId) && !deviceId.equals(session.getDeviceId()) && !deviceId.equals(session.getSerialNumber())) {
            responder.onErrorCode(2, "deviceId not match");
            return null;
        }
        return session;
    }
}
