package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * The pages' recorder module, registered beside the recorder-file module under
 * internal.dinger: a page drives the connected recorder's recording (start, stop, pause, resume,
 * hold, unhold) through the session's record service, as the recorder's own key does; reads the
 * bound recorders, the connected one's status and feature switches; checks, starts, follows and
 * cancels a firmware upgrade; and hears the recorder's connection, unbinding and upgrade on the
 * recorder channel (channel_dinger).
 */
public final class DingerDevicePlugin extends JsApiPlugin {
    @NotNull
    public static final String MODULE_NAME = DingerFilePlugin.LOG_TAG;
    /** {deviceId, ble_status ble_connect|ble_disconnect, device_status}: the recorder connected or went. */
    public static final String EVENT_BLE_STATUS_CHANGE = "ble_status_change";
    /** {deviceId, status unbound}. */
    public static final String EVENT_DEVICE_UNBOUND = "device_unbound";
    /** The upgrade's state values as the coordinator reports them. */
    public static final String EVENT_OTA_STATUS_CHANGE = "ota_status_change";

    private DingerSession connected;
    private final EventListener3 sessionListener = this::publishConnection;
    private final SessionEventListener unbindListener = this::publishUnbound;
    private final OtaEventListener otaListener = event ->
            publishEvent(DingerFilePlugin.CHANNEL_DINGER, EVENT_OTA_STATUS_CHANGE, new JSONObject(event.values));

    @Override
    public void onCreate() {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger != null) {
            dinger.addSessionListener(sessionListener);
            dinger.addUnbindListener(unbindListener);
            dinger.addOtaListener(otaListener);
        }
    }

    @Override
    public void onDestroy() {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger != null) {
            dinger.removeSessionListener(sessionListener);
            dinger.removeUnbindListener(unbindListener);
            dinger.removeOtaListener(otaListener);
        }
        connected = null;
    }

    /** {deviceList: [...]}: the account's bound recorders, the connected (or else the current) one marked lastSelected. */
    @JsApiMethod
    public final void getBindDeviceList(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger == null) {
            responder.onErrorCode(3, "Dinger is not ready");
            return;
        }
        responder.onSuccess(DingerDevicePluginKt.buildDeviceList(dinger.getBoundDevices(), dinger.getActiveSession(), dinger.getCurrentDevice()));
    }

    /**
     * {deviceId?}: {connections: [...]}, the phones connected to the bound recorder (the connected
     * one without an id) as the backend keeps them (DeviceConnectionI); error 2 for an unknown recorder.
     */
    @JsApiMethod
    public final void queryDeviceConnections(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        if (!(dinger instanceof DingerImpl)) {
            responder.onErrorCode(3, "Dinger is not ready");
            return;
        }
        DingerSession session = dinger.getActiveSession();
        String deviceId = params.optString("deviceId");
        if (StringsKt.isBlank(deviceId) && session != null) {
            deviceId = session.getDeviceId();
        }
        DeviceRecord2 device = null;
        for (DeviceRecord2 bound : dinger.getBoundDevices()) {
            if (deviceId.equals(bound.devId) || deviceId.equals(bound.sn)) {
                device = bound;
            }
        }
        if (device == null) {
            responder.onErrorCode(2, "device not bound: " + deviceId);
            return;
        }
        ((DingerImpl) dinger).fileTransferManager.getDeviceList(device, new Callback5<List<DingerDeviceConnection>>() {
            @Override
            public void onSuccess(List<DingerDeviceConnection> connections) {
                JSONArray list = new JSONArray();
                for (DingerDeviceConnection connection : connections) {
                    list.put(DingerDevicePluginKt.buildFileSyncJson$buildConnectionJson(connection));
                }
                try {
                    responder.onSuccess(new JSONObject().put("connections", list));
                } catch (JSONException e) {
                    responder.onError("3", e.getMessage());
                }
            }

            @Override
            public void onException(String code, String msg) {
                responder.onError(code, msg);
            }
        });
    }

    /** {deviceId}: unbinds the bound recorder (the backend's unbind; a connected one is closed); error 2 for an unknown one. */
    @JsApiMethod
    public final void unbindDevice(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        String deviceId = params.optString("deviceId");
        DeviceRecord2 device = null;
        for (DeviceRecord2 bound : dinger == null ? java.util.Collections.<DeviceRecord2>emptyList() : dinger.getBoundDevices()) {
            if (deviceId.equals(bound.devId) || deviceId.equals(bound.sn)) {
                device = bound;
            }
        }
        if (device == null) {
            responder.onErrorCode(2, "device not bound: " + deviceId);
            return;
        }
        dinger.unbind(device.sn, null, unitReply(responder));
    }

    /** {deviceId?}: the connected recorder's status, fetched from it now (cmd 256 get). */
    @JsApiMethod
    public final void getDeviceStatus(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        DingerSession session = resolveSession(params, responder);
        if (session == null) {
            return;
        }
        session.fetchSession(new Callback5<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus status) {
                responder.onSuccess(DingerDevicePluginKt.buildStatusJson(status, session, AppState.cloudFileService.getBoundDevices()));
            }

            @Override
            public void onException(String code, String msg) {
                responder.onError(code, msg);
            }
        });
    }

    /**
     * {functionKeys: [...]}: which features the connected recorder (or, without one, the app)
     * offers; the Wi-Fi upgrade from firmware V1.6.82, full-band speech where a Dolby decoder is.
     */
    @JsApiMethod
    public final void getFeatureSwitches(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        JSONArray keys = params.optJSONArray("functionKeys");
        CloudFileService dinger = AppState.cloudFileService;
        DingerSession session = dinger == null ? null : dinger.getActiveSession();
        DeviceStatus status = session == null ? null : session.getSession();
        responder.onSuccess(DingerDevicePluginKt.buildFeatureSwitches(keys == null ? new JSONArray() : keys,
                status != null && DingerDevicePluginKt.isVersionAtLeast82(status.version), DingerDevicePluginKt.hasDolbyAudioCodec()));
    }

    /** {version}: whether the connected recorder takes that firmware, its current version and the offset to resume at (cmd 309). */
    @JsApiMethod
    public final void queryUpgradeInfo(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        DingerSession session = resolveSession(params, responder);
        if (session == null) {
            return;
        }
        ((DingerSessionImpl) session).otaService.queryFirmware(params.optString("version"), new FunctorCallback<UpgradeInfo>() {
            @Override
            public void onSuccess(UpgradeInfo info) {
                responder.onSuccess(DingerDevicePluginKt.buildUpgradeInfoJson(info));
            }

            @Override
            public void onException(String code, String msg) {
                responder.onError(code, msg);
            }
        });
    }

    /** {deviceId?, operationParam: {version, forceUpgrade?, batteryCondition?, type?}}: starts the upgrade; error 2 for bad params. */
    @JsApiMethod
    public final void startOtaUpgrade(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        DingerSession session = dinger == null ? null : dinger.getActiveSession();
        DeviceUpgradeRequest request;
        try {
            request = DingerDevicePluginKt.parseUpgradeParams(params, session == null ? "" : session.getDeviceId());
        } catch (Exception e) {
            responder.onErrorCode(2, e.getMessage());
            return;
        }
        if (dinger == null) {
            responder.onErrorCode(3, "Dinger is not ready");
            return;
        }
        dinger.startOtaUpgrade(request, unitReply(responder));
    }

    /** {isUpgrading, data}: the upgrade's state. */
    @JsApiMethod
    public final void getOtaSnapshot(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger == null) {
            responder.onErrorCode(3, "Dinger is not ready");
            return;
        }
        responder.onSuccess(DingerDevicePluginKt.buildSnapshotJson(dinger.getOtaState()));
    }

    @JsApiMethod
    public final void cancelOtaUpgrade(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger == null) {
            responder.onErrorCode(3, "Dinger is not ready");
            return;
        }
        dinger.cancelOta(unitReply(responder));
    }

    private static Callback5<Unit> unitReply(ResultCallback9 responder) {
        return new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
                responder.onSuccess(new JSONObject());
            }

            @Override
            public void onException(String code, String msg) {
                responder.onError(code, msg);
            }
        };
    }

    /** The active session changed: a new one is announced with its status, a gone one with its id. */
    private void publishConnection(DingerSession session) {
        DingerSession previous = connected;
        connected = session;
        if (session == previous) {
            return;
        }
        if (previous != null) {
            publishEvent(DingerFilePlugin.CHANNEL_DINGER, EVENT_BLE_STATUS_CHANGE,
                    DingerDevicePluginKt.buildBleDisconnectJson(previous.getDeviceId(), null));
        }
        if (session != null) {
            DeviceStatus status = session.getSession();
            JSONObject statusJson = status == null ? new JSONObject()
                    : DingerDevicePluginKt.buildStatusJson(status, session, AppState.cloudFileService.getBoundDevices());
            publishEvent(DingerFilePlugin.CHANNEL_DINGER, EVENT_BLE_STATUS_CHANGE,
                    DingerDevicePluginKt.buildBleConnectJson(session.getDeviceId(), statusJson, null));
        }
    }

    private void publishUnbound(String sn) {
        String deviceId = sn;
        List<DeviceRecord2> devices = AppState.cloudFileService.getBoundDevices();
        for (DeviceRecord2 device : devices) {
            if (sn.equals(device.sn)) {
                deviceId = device.devId;
            }
        }
        publishEvent(DingerFilePlugin.CHANNEL_DINGER, EVENT_DEVICE_UNBOUND, DingerDevicePluginKt.buildUnboundJson(deviceId));
    }

    /**
     * {name, value, deviceId?}: sets one of the recorder's recording settings (cmd 256 set): the
     * incognito, encryption and location switches take a truthy text, the audio source, its switch,
     * the voice key and the record mode a number (hex with 0x). Error 2 for another name or a bad value.
     */
    @JsApiMethod
    public final void setRecordConfig(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        String name = DingerDevicePluginKt.normalizeEventName(params.optString("name"));
        if (name == null) {
            responder.onErrorCode(2, "unsupported name: " + params.optString("name"));
            return;
        }
        String value = params.optString("value");
        Integer number = DingerDevicePluginKt.parseIntOrHex(value);
        boolean isSwitch = name.equals("is_incognito") || name.equals("is_encrypt") || name.equals("obtain_geo_location");
        if (!isSwitch && number == null) {
            responder.onErrorCode(2, "value is not a number: " + value);
            return;
        }
        DingerSession session = resolveSession(params, responder);
        if (session == null) {
            return;
        }
        DingerRecordService records = ((DingerSessionImpl) session).recordService;
        if (name.equals("is_incognito")) {
            records.setIncognitoMode(DingerDevicePluginKt.isTruthy(value), unitReply(responder));
        } else if (isSwitch) {
            records.setBooleanOption(name, DingerDevicePluginKt.isTruthy(value), unitReply(responder));
        } else {
            try {
                records.setAudioSetting(name, number, unitReply(responder));
            } catch (JSONException e) {
                responder.onError("3", e.getMessage());
            }
        }
    }

    /** {name, deviceId?}: {name, value} of one recording setting as the recorder answers it (cmd 256 get). */
    @JsApiMethod
    public final void getRecordConfig(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        String name = DingerDevicePluginKt.normalizeEventName(params.optString("name"));
        if (name == null) {
            responder.onErrorCode(2, "unsupported name: " + params.optString("name"));
            return;
        }
        DingerSession session = resolveSession(params, responder);
        if (session == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(DingerRecordService.ACTION_KEY, "get").put("params", new JSONArray().put(new JSONObject().put("key", name)));
        } catch (JSONException e) {
            responder.onError("3", e.getMessage());
            return;
        }
        session.dispatchCommand(DeviceCommand.AUDIO_RECORD_OPT.getCode(), body, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                try {
                    responder.onSuccess(new JSONObject().put("name", name).put("value", DingerDevicePluginKt.getBodyParam(reply, name)));
                } catch (JSONException e) {
                    responder.onError("3", e.getMessage());
                }
            }

            @Override
            public void onException(String code, String msg) {
                responder.onError(code, msg);
            }
        }, DingerRecordService.ACCEPTED_CODES);
    }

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
