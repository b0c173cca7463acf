package unnamed;

import org.json.JSONObject;

/**
 * A recorder's status as it answers the status query (cmd 256, action "get"): its audio state
 * ("idle", "recording" ...) with the file being recorded, and firmware version.
 */
public final class DeviceStatus {
    public final Audio audio;
    public final String version;
    public final JSONObject raw;

    public DeviceStatus(Audio audio, String version, JSONObject raw) {
        this.audio = audio;
        this.version = version;
        this.raw = raw;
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

    /** Whether the recorder reports that it is charging (part notes-home: the title bar's battery). */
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
