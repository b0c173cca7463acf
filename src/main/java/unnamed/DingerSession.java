package unnamed;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * One recorder as the app holds it: its ids, its connection and the commands sent to it. The
 * services of a device (files, record, OTA, notes) talk to it through this interface;
 * DingerSessionImpl is the BLE (or 4G) implementation.
 */
public interface DingerSession {
    Companion Companion = new Companion();

    String getDeviceId();

    String getSerialNumber();

    /** The serial number as the device's access token (the logs print it as sn). */
    String getAccessToken();

    /** True while the device protocol is connected. */
    boolean isRunning();

    ConnectionState2 getConnectionState();

    void connect(Callback5<Unit> callback);

    void disconnect();

    void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback);

    void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback, List<Integer> okCodes);

    /** Queries the device status (cmd 256 "get"). */
    void checkPermission(Callback5<DeviceStatus> callback);

    /** The device status last fetched, or null before the first fetch. */
    DeviceStatus getSession();

    /** Fetches the device status again and keeps it; the callback may be null. */
    void fetchSession(Callback5<DeviceStatus> callback);

    /** Told of each status the session fetches (the home title bar's battery). */
    void addStatusListener(ResultListener2 listener);

    void removeStatusListener(ResultListener2 listener);

    // The recording status of the recorder (DingerRecordService's listeners: told
    // each change of its audio state, file and duration) and the recording's length at a moment
    // (the home's ongoing-recording banner, MinutesHomeViewModel).
    void setStatusListener(ResultListener listener);

    void removeStatusListener(ResultListener listener);

    long getDurationMs(long sampledAtMs);

    // The recorder's realtime audio as its readers take it (the audio memo's transcriber,
    // NuiAudioMemoAsrEngine): addCallback turns the stream on (upload_stream, cmd 279 packets to
    // the callback), reset turns it off; sync stops the recording (cmd 256); isRecording is true
    // while an upgrade runs (the realtime minutes service refuses a session then).
    void addCallback(RecordStreamCallback callback);

    void reset();

    void sync(Callback5<Unit> callback);

    boolean isRecording();

    void requestInfo(int type, Callback5<JSONObject> callback);

    /** Closes the recorder's Wi-Fi access point (cmd 289). */
    void closeAp(Callback5<JSONObject> callback);

    void addMessageListener(EventListener8 listener);

    void removeMessageListener(EventListener8 listener);

    /** Turns the recorder's incognito flag (kept on the backend) on or off. */
    void setActive(boolean enabled, Callback5<Unit> callback);

    /** The session's recorder file sync (state, listeners, Wi-Fi transfer) that the home transfer card follows. */
    DingerDeviceFileService getFileService();

    // The recorder's voiceprint capture (cmd 257, DeviceCommand.AUDIO_VOICEPRINT_OPT)
    // as the voiceprint record screen drives it: clearAll starts it, addProgressListener stops it
    // (the recorder uploads its sample and answers its media id and length, which is registered
    // like an app sample and reported to the listener), resume cancels it and hands the recorder back.
    default void clearAll(Callback5<Unit> callback) {
        voicePrintCommand("start", callback);
    }

    default void addProgressListener(EventListener5 listener) {
        dispatchCommand(DeviceCommand.AUDIO_VOICEPRINT_OPT.getCode(), voicePrintOpt("stop"), new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                String mediaId = reply == null ? "" : reply.optString("mediaId");
                if (mediaId.isEmpty()) {
                    listener.onStatus(VoicePrintRegistrationService.ERROR_MEDIA_ID_EMPTY, VoicePrintRegistrationService.MESSAGE_MEDIA_ID_EMPTY);
                } else {
                    new VoicePrintRegistrationService(AppState.voicePrintService).registerMedia(mediaId, reply.optLong("duration"), "A1", listener);
                }
            }

            @Override
            public void onException(String code, String msg) {
                listener.onStatus(code, msg);
            }
        });
    }

    default void resume(Callback5<Unit> callback) {
        voicePrintCommand("cancel", callback);
    }

    private void voicePrintCommand(String opt, Callback5<Unit> callback) {
        dispatchCommand(DeviceCommand.AUDIO_VOICEPRINT_OPT.getCode(), voicePrintOpt(opt), new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    static JSONObject voicePrintOpt(String opt) {
        try {
            return new JSONObject().put("opt", opt);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    final class Companion {
        /** Reply codes that count as success when a command gives none of its own. */
        public final List<Integer> DEFAULT_ALLOWED_CODES = Arrays.asList(0, 200);

        Companion() {
        }
    }
}
