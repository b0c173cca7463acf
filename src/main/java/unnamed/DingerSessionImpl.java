package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session of one recorder over BLE: its ids, the device protocol (DingerProtocol) over the
 * GATT transport that DeviceSessionManager opened, and the commands the device services send
 * through it. connect runs the protocol's handshake with the device secret from the bound-device
 * list. The device's file frames (276 header acks, 277 blocks assembled by the native layer) go to
 * its file service (a finished Wi-Fi conversion to the Wi-Fi transfer), which keeps the synced
 * files in the account's LocalFileRepository; the firmware transfer's reports (310 with a status)
 * go to its OTA service.
 */
public final class DingerSessionImpl implements DingerSession {
    public static final String TAG = "DingerSessionImpl";

    public final String serialNumber;
    public final String deviceId;
    public final String corpId;
    public final String devSecret;
    public final boolean is4G;
    public final DingerProtocol protocolClient;
    public final DingerDeviceFileService fileService;
    public final DingerOtaService otaService;
    public final DingerRecordService recordService;
    public volatile DeviceStatus status;

    public DingerSessionImpl(Context context, String serialNumber, String deviceId, String corpId, String devSecret,
                             MediaSession transport, LocalFileRepository files) {
        this.serialNumber = serialNumber;
        this.deviceId = deviceId;
        this.corpId = corpId == null ? "" : corpId;
        this.devSecret = devSecret == null ? "" : devSecret;
        this.is4G = transport == null;
        this.protocolClient = new DingerProtocol(serialNumber, transport, this::onStreamData,
                this::onDeviceMessage, (event, data) -> Unit.INSTANCE, () -> Unit.INSTANCE, null);
        this.otaService = new DingerOtaService(this);
        this.fileService = new DingerDeviceFileService(context, this, files, file -> Unit.INSTANCE, otaService::isRunning);
        // Recording control: actions are projected locally at once and the status fetched after
        // each; a finished recording that no sync claims is only saved.
        this.recordService = new DingerRecordService(this, fileService, () -> null, () -> false, action -> true,
                null, null, recording -> recording, 0x60, null);
    }

    /** Realtime audio from the device ({seq, format} as the message) goes to the record service. */
    public Unit onStreamData(byte[] data, Integer type, String json) {
        JSONObject info;
        try {
            info = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            info = new JSONObject();
        }
        recordService.onAudioData(data, info.optInt("seq"), info.optString("format", null));
        return Unit.INSTANCE;
    }

    /** True when the message was taken here: a file frame (file service) or a firmware report (OTA). */
    public Boolean onDeviceMessage(Integer cmd, String json) {
        if (cmd == DeviceCommand.FILE_BLOCK_SEND.code) {
            // A finished conversion of a file fetched over Wi-Fi, else a BLE file block.
            if (!fileService.isWifiTransferFor(json)) {
                fileService.dropFileSession(json);
            }
            return true;
        }
        if (cmd == DeviceCommand.SYS_CONTROL.code && json.contains("\"status\"") && otaService.isRunning()) {
            // The firmware transfer's progress and result.
            otaService.handleOtaResult(json);
            return true;
        }
        if (cmd == DeviceCommand.FILE_HEADER_SEND.code) {
            fileService.onFileAck(json);
            return true;
        }
        return false;
    }

    @Override
    public DingerDeviceFileService getFileService() {
        return fileService;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getAccessToken() {
        return serialNumber;
    }

    @Override
    public boolean isRunning() {
        return protocolClient.isProtocolConnected();
    }

    @Override
    public ConnectionState2 getConnectionState() {
        return protocolClient.getProtocolState();
    }

    @Override
    public void connect(Callback5<Unit> callback) {
        protocolClient.connectDevice(deviceId, corpId, devSecret, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public void disconnect() {
        protocolClient.close();
        DeviceSessionManager.INSTANCE.disconnect(serialNumber);
    }

    @Override
    public void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback) {
        dispatchCommand(cmd, body, callback, DingerSession.Companion.DEFAULT_ALLOWED_CODES);
    }

    @Override
    public void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback, List<Integer> okCodes) {
        protocolClient.sendCommandInternal(cmd, protocolClient.attachDeviceId(body), callback, okCodes, true);
    }

    @Override
    public void checkPermission(Callback5<DeviceStatus> callback) {
        JSONObject body;
        try {
            body = new JSONObject().put("action", "get");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchCommand(DeviceCommand.AUDIO_RECORD_OPT.code, body, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                JSONObject status = reply.optJSONObject("body");
                callback.onSuccess(DeviceStatus.fromJson(status != null ? status : reply));
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public DeviceStatus getSession() {
        return status;
    }

    @Override
    public void fetchSession(Callback5<DeviceStatus> callback) {
        checkPermission(new Callback5<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus fetched) {
                status = fetched;
                if (callback != null) {
                    callback.onSuccess(fetched);
                }
            }

            @Override
            public void onException(String code, String msg) {
                if (callback != null) {
                    callback.onException(code, msg);
                }
            }
        });
    }

    @Override
    public void requestInfo(int type, Callback5<JSONObject> callback) {
        protocolClient.openAp(type, callback);
    }

    @Override
    public void fetchRawInfo(Callback5<JSONObject> callback) {
        protocolClient.getDeviceInfo(callback);
    }

    @Override
    public void closeAp(Callback5<JSONObject> callback) {
        protocolClient.closeAp(callback);
    }

    @Override
    public void addMessageListener(EventListener8 listener) {
        protocolClient.addEventListener(listener);
    }

    @Override
    public void removeMessageListener(EventListener8 listener) {
        protocolClient.removeEventListener(listener);
    }
}
