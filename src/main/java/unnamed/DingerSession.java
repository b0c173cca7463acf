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

    /** part notes-home: told of each status the session fetches (the home title bar's battery). */
    void addStatusListener(ResultListener2 listener);

    void removeStatusListener(ResultListener2 listener);

    void requestInfo(int type, Callback5<JSONObject> callback);

    void fetchRawInfo(Callback5<JSONObject> callback);

    /** Closes the recorder's Wi-Fi access point (cmd 289). */
    void closeAp(Callback5<JSONObject> callback);

    void addMessageListener(EventListener8 listener);

    void removeMessageListener(EventListener8 listener);

    /** Turns the recorder's incognito flag (kept on the backend) on or off. */
    void setActive(boolean enabled, Callback5<Unit> callback);

    /** part notes-home: the session's recorder file sync (state, listeners, Wi-Fi transfer) that the home transfer card follows. */
    DingerDeviceFileService getFileService();

    final class Companion {
        /** Reply codes that count as success when a command gives none of its own. */
        public final List<Integer> DEFAULT_ALLOWED_CODES = Arrays.asList(0, 200);

        Companion() {
        }
    }
}
