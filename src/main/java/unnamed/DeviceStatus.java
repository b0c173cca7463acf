package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recorder's status as it answers the status query (cmd 256, action "get"): its audio state
 * ("idle", "recording" ...) with the file being recorded, and firmware version.
 */
public final class DeviceStatus {
    public final Audio audio;
    public final String version;
    public final JSONObject raw;
    // The fields the pages' recorder module reads (DingerDevicePluginKt), taken from the reply:
    // the recording part, the batteries (-1 when not reported), the earbuds' role and peer, and
    // every other top-level value of the reply as text.
    public final DingerRecordingStatus recording;
    public final int batteryPercent;
    public final int batteryPercentCase;
    public final int batteryPercentLeft;
    public final int batteryPercentRight;
    public final boolean charging;
    public final int deviceRole;
    public final boolean peerOnline;
    public final Map<String, String> extras = new LinkedHashMap<>();

    public DeviceStatus(Audio audio, String version, JSONObject raw) {
        this.audio = audio;
        this.version = version;
        this.raw = raw;
        this.recording = getRecordingStatus();
        this.batteryPercent = getBattery();
        this.batteryPercentCase = raw == null ? -1 : raw.optInt("battery_percent_case", -1);
        this.batteryPercentLeft = raw == null ? -1 : raw.optInt("battery_percent_left", -1);
        this.batteryPercentRight = raw == null ? -1 : raw.optInt("battery_percent_right", -1);
        this.charging = isCharging();
        this.deviceRole = raw == null ? 0 : raw.optInt("device_role");
        this.peerOnline = raw != null && raw.optBoolean("peer_online");
        for (Iterator<String> keys = raw == null ? null : raw.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            if (!"audio".equals(key)) {
                extras.put(key, String.valueOf(raw.opt(key)));
            }
        }
    }

    /** This status with the given recording part (its audio state, file and length). */
    public DeviceStatus withRecording(DingerRecordingStatus recording) {
        try {
            JSONObject copy = raw == null ? new JSONObject() : new JSONObject(raw.toString());
            JSONObject audio = new JSONObject().put("state", recording.audioStatus).put("duration", recording.durationMs);
            Long fid = kotlin.text.StringsKt.toLongOrNull(recording.fid);
            return fromJson(copy.put("audio", fid == null ? audio : audio.put("fid", fid.longValue())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the body of a status reply: {audio:{state, fid}, version}. */
    public static DeviceStatus fromJson(JSONObject body) {
        JSONObject audio = body.optJSONObject("audio");
        return new DeviceStatus(new Audio(audio == null ? null : audio.optString("state", null),
                audio == null ? 0L : audio.optLong("fid")), body.optString("version", null), body);
    }

    /** The audio state, for readers that want the state word (getValue()). */
    public Audio getState() {
        return audio;
    }

    /**
     * Battery level in percent as the device reports it (under "battery_percent", the key the
     * backend's pushes and the pages use); -1 when the reply has none.
     */
    public int getBattery() {
        return raw == null ? -1 : raw.optInt(DeviceEvents.BATTERY_PERCENT_KEY, -1);
    }

    /** Whether the recorder reports that it is charging (the title bar's battery). */
    public boolean isCharging() {
        return raw != null && raw.optBoolean("charging");
    }

    /** The recording part of the status: audio state, file being recorded, its length so far. */
    public DingerRecordingStatus getRecordingStatus() {
        JSONObject a = raw == null ? null : raw.optJSONObject("audio");
        return new DingerRecordingStatus(audio.state == null ? "" : audio.state, audio.fid > 0 ? String.valueOf(audio.fid) : "",
                a == null ? 0 : a.optInt("duration"), "", false, false);
    }

    public static final class Audio {
        public final String state;
        public final long fid;

        public Audio(String state, long fid) {
            this.state = state;
            this.fid = fid;
        }

        public String getValue() {
            return state;
        }
    }
}
