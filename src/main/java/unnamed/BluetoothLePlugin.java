/*
 * Exposes Bluetooth scanning, GATT access and a two-step device bind flow as JS API methods, each
 * of which answers through a ResultCallback9 responder. onCreate builds a BluetoothScanService and
 * a GattService from the web view's context and installs listeners that push device, connection
 * and characteristic events to the page. onDestroy shuts both services down and sets them to null,
 * so the methods that use them check for null first. GATT methods go through withGattService and
 * createCallback, which turn a JSON result holding "error" into an error response.
 * prepareA1BindActive caches its result per sn in pendingBinds, and commitA1Bind needs that entry
 * with a matching devId before it reports the bind.
 */
package unnamed;

import android.util.Log;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.webview.LiteWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BluetoothLePlugin extends JsApiPlugin {
    @NotNull
    public static final String TAG = "MinutesLiteBle";

    /**
     * These event names are passed to dispatchEvent by the listeners installed in onCreate, which
     * also set the payload keys.
     */
    @NotNull
    public static final String EVENT_DEVICE_FOUND = "bluetoothDeviceFound";
    @NotNull
    public static final String EVENT_CONNECTION_STATE_CHANGED = "BLEConnectionStateChanged";
    @NotNull
    public static final String EVENT_CHARACTERISTIC_VALUE_CHANGE = "BLECharacteristicValueChange";

    public static final int ERROR_INVALID_STATE = 1;
    public static final int ERROR_SYSTEM = 3; // internal/system error
    public static final int ERROR_NO_PERMISSION = 4; // permission denied

    /**
     * Used by the bind methods both for empty required parameters and for a missing or mismatched
     * pending bind.
     */
    public static final int ERROR_BAD_REQUEST = 400;

    /**
     * These reuse values from the codes above: ERROR_NOT_INITIALIZED, ERROR_BLUETOOTH_OFF and
     * ERROR_INVALID_STATE are all 1, and ERROR_LOCATION_OFF equals ERROR_SYSTEM at 3, so only the
     * message tells these cases apart.
     */
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_BLUETOOTH_OFF = 1;
    public static final int ERROR_NOT_SUPPORTED = 2;
    public static final int ERROR_LOCATION_OFF = 3;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final List<String> SUPPORTED_APIS = CollectionsKt.listOf(
            "startBeaconDiscovery",
            "stopBeaconDiscovery",
            "getBeacons",
            "openBluetoothAdapter",
            "closeBluetoothAdapter",
            "getBluetoothAdapterState",
            "startBluetoothDevicesDiscovery",
            "stopBluetoothDevicesDiscovery",
            "getBluetoothDevices",
            "getBluetoothPairs",
            "connectBLEDevice",
            "disconnectBLEDevice",
            "getBLEDeviceServices",
            "getBLEDeviceCharacteristics",
            "writeBLECharacteristicValue",
            "readBLECharacteristicValue",
            "notifyBLECharacteristicValueChange",
            "setBLEMTU",
            "getBLEMTU",
            "prepareA1BindActive",
            "commitA1Bind",
            "clearA1Bind"
    );

    /**
     * Assigned in onCreate and nulled in onDestroy. Each method copies it into a local once, so
     * the null check and the later calls use the same instance.
     */
    @Nullable
    public BluetoothScanService discoveryService;
    /**
     * Same lifecycle as discoveryService; the JS methods reach it only through withGattService.
     */
    @Nullable
    public GattService gattService;

    /**
     * Sends the ticket, status-report and unbind requests of the bind flow, and delivers each
     * outcome to a Callback.
     */
    @NotNull public final A1RpcServer a1Binder = new A1RpcServer();

    // prepareA1BindActive result is cached keyed by sn; commitA1Bind looks it up by sn.
    @NotNull public final ConcurrentHashMap<String, BindAndActiveResult> pendingBinds =
            new ConcurrentHashMap<>();

    /**
     * Until this runs, both service fields are null, and methods that need them answer
     * ERROR_SYSTEM or report discovering false and an empty device list.
     */
    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate webView=" + System.identityHashCode(getWebView())
                + " context=" + getWebView().getContext());
        BluetoothScanService svc = new BluetoothScanService(getWebView().getContext());
        // The device list is wrapped in a JSONArray under "devices". A lambda cannot declare the
        // checked JSONException from put, so anything thrown is rethrown unchanged.
        svc.setDeviceFoundListener(devices -> {
            try {
                Log.i(TAG, "dispatchEvent bluetoothDeviceFound count=" + devices.size());
                dispatchEvent(EVENT_DEVICE_FOUND, new JSONObject()
                        .put("devices", new JSONArray(devices)));
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        });
        discoveryService = svc;

        GattService gatt = new GattService(getWebView().getContext());
        // The characteristic value arrives already as a hex string. It is passed through under
        // "value", and only its length is logged.
        gatt.listener = new GattService.GattListener() {
            @Override
            public void onConnectionChanged(@NotNull String deviceId, boolean connected) {
                try {
                    Log.i(TAG, "dispatchEvent BLEConnectionStateChanged "
                            + "deviceId=" + deviceId + " connected=" + connected);
                    dispatchEvent(EVENT_CONNECTION_STATE_CHANGED, new JSONObject()
                            .put("deviceId", deviceId)
                            .put("connected", connected));
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onCharacteristicChanged(@NotNull String deviceId,
                                                @NotNull String serviceId,
                                                @NotNull String characteristicId,
                                                @NotNull String valueHex) {
                try {
                    Log.i(TAG, "dispatchEvent BLECharacteristicValueChange "
                            + "deviceId=" + deviceId + " serviceId=" + serviceId
                            + " characteristicId=" + characteristicId
                            + " valueLen=" + valueHex.length());
                    dispatchEvent(EVENT_CHARACTERISTIC_VALUE_CHANGE, new JSONObject()
                            .put("deviceId", deviceId)
                            .put("serviceId", serviceId)
                            .put("characteristicId", characteristicId)
                            .put("value", valueHex));
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }
        };
        gattService = gatt;
    }

    /**
     * Services are shut down before their references are dropped. Later calls then find null and
     * fail with "service not ready" or "gatt service not ready".
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (discoveryService != null) {
            discoveryService.closeBluetoothAdapter();
        }
        discoveryService = null;
        if (gattService != null) {
            gattService.release();
        }
        gattService = null;
    }

    /**
     * The beacon methods do no Bluetooth work: respondInternal only logs the call and answers an
     * empty success object.
     */
    @JsApiMethod
    public final void startBeaconDiscovery(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        respondInternal("startBeaconDiscovery", params, responder);
    }

    @JsApiMethod
    public final void stopBeaconDiscovery(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        respondInternal("stopBeaconDiscovery", params, responder);
    }

    @JsApiMethod
    public final void getBeacons(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        respondInternal("getBeacons", params, responder);
    }

    @JsApiMethod
    public final void openBluetoothAdapter(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        Log.i(TAG, "openBluetoothAdapter params=" + params);
        BluetoothScanService svc = discoveryService;
        if (svc == null) {
            responder.onErrorCode(ERROR_SYSTEM, "service not ready");
            return;
        }
        // With Bluetooth off, the adapter is not opened and the caller gets code 1 with a
        // localized message.
        if (!svc.isBluetoothOn()) {
            Log.i(TAG, "openBluetoothAdapter fail bluetooth off");
            String msg = getWebView().getContext().getString(R.string.qwnote_ble_error_bluetooth_off);
            responder.onErrorCode(ERROR_BLUETOOTH_OFF, msg);
            return;
        }
        svc.openBluetoothAdapter();
        Log.i(TAG, "openBluetoothAdapter success support=" + svc.isBleSupported());
        // isSupportBLE is read after opening the adapter; bluetooth_newImpl is always true.
        responder.onSuccess(new JSONObject()
                .put("isSupportBLE", svc.isBleSupported())
                .put("bluetooth_newImpl", true));
    }

    @JsApiMethod
    public final void closeBluetoothAdapter(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Log.i(TAG, "closeBluetoothAdapter params=" + params);
        BluetoothScanService svc = discoveryService;
        if (svc != null) {
            svc.closeBluetoothAdapter();
        }
        ResponseUtil.finish(responder);
    }

    @JsApiMethod
    public final void getBluetoothAdapterState(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        BluetoothScanService svc = discoveryService;
        // A missing service counts as not discovering, while "available" is true in every case.
        boolean discovering = svc != null && svc.isScanning();
        Log.i(TAG, "getBluetoothAdapterState discovering=" + discovering);
        responder.onSuccess(new JSONObject()
                .put("discovering", discovering)
                .put("available", true));
    }

    @JsApiMethod
    public final void startBluetoothDevicesDiscovery(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Log.i(TAG, "startBluetoothDevicesDiscovery params=" + params);
        BluetoothScanService svc = discoveryService;
        if (svc == null) {
            responder.onErrorCode(ERROR_SYSTEM, "service not ready");
            return;
        }
        // allowDuplicatesKey defaults to false and interval to 0. For services, ["", "abc"]
        // becomes ["abc"], while [""] or an absent key becomes null.
        boolean allowDuplicates = params.optBoolean("allowDuplicatesKey", false);
        List<String> serviceIds = parseStringArray(params, "services");
        int intervalMs = params.optInt("interval", 0);
        // The responder is not answered here; DiscoveryCallback answers it when the scan starts,
        // stops or fails.
        svc.startDiscovery(allowDuplicates, serviceIds, intervalMs, new DiscoveryCallback(responder, this));
    }

    @JsApiMethod
    public final void stopBluetoothDevicesDiscovery(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Log.i(TAG, "stopBluetoothDevicesDiscovery params=" + params);
        BluetoothScanService svc = discoveryService;
        if (svc != null) {
            svc.stopDiscovery();
        }
        ResponseUtil.finish(responder);
    }

    @JsApiMethod
    public final void getBluetoothDevices(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        BluetoothScanService svc = discoveryService;
        // A missing service and a null list from the service both end up as an empty "devices"
        // array.
        List<?> devices = svc != null ? svc.getDiscoveredDevices() : null;
        if (devices == null) {
            devices = CollectionsKt.emptyList();
        }
        Log.i(TAG, "getBluetoothDevices count=" + devices.size());
        responder.onSuccess(new JSONObject().put("devices", new JSONArray(devices)));
    }

    @JsApiMethod
    public final void getBluetoothPairs(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        BluetoothScanService svc = discoveryService;
        if (svc == null) {
            responder.onErrorCode(ERROR_SYSTEM, "service not ready");
            return;
        }
        // The checks run in order: missing service (3), adapter not initialized (1), no connect
        // permission (4). getBluetoothPairs is called only when all three pass.
        if (!svc.isInitialized()) {
            String msg = getWebView().getContext().getString(R.string.qwnote_ble_error_not_initialized);
            responder.onErrorCode(ERROR_NOT_INITIALIZED, msg);
            return;
        }
        if (!svc.hasBluetoothConnectPermission()) {
            String msg = getWebView().getContext().getString(R.string.qwnote_ble_error_no_permission);
            responder.onErrorCode(ERROR_NO_PERMISSION, msg);
            return;
        }
        List<?> devices = svc.getBluetoothPairs();
        Log.i(TAG, "getBluetoothPairs count=" + devices.size());
        responder.onSuccess(new JSONObject().put("devices", new JSONArray(devices)));
    }

    @JsApiMethod
    public final void connectBLEDevice(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        // timeout defaults to 0 when absent, and a missing deviceId becomes "" through optString.
        // Both are passed on as they are.
        withGattService(responder, svc -> {
            svc.connect(
                    params.optString("deviceId"),
                    params.optLong("timeout", 0L),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void disconnectBLEDevice(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            svc.disconnect(
                    params.optString("deviceId"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void getBLEDeviceServices(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            svc.getServices(
                    params.optString("deviceId"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void getBLEDeviceCharacteristics(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            svc.getCharacteristics(
                    params.optString("deviceId"),
                    params.optString("serviceId"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void writeBLECharacteristicValue(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            // The value is forwarded as the raw string from params. The result reaches the page
            // through createCallback.
            svc.writeCharacteristic(
                    params.optString("deviceId"),
                    params.optString("serviceId"),
                    params.optString("characteristicId"),
                    params.optString("value"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void readBLECharacteristicValue(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            svc.readCharacteristic(
                    params.optString("deviceId"),
                    params.optString("serviceId"),
                    params.optString("characteristicId"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void notifyBLECharacteristicValueChange(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            // state defaults to true when absent, and descriptorId to "" through optString.
            svc.setNotify(
                    params.optString("deviceId"),
                    params.optString("serviceId"),
                    params.optString("characteristicId"),
                    params.optString("descriptorId"),
                    params.optBoolean("state", true),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void setBLEMTU(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            // optInt gives 0 when mtu is absent or not a number, and that 0 is passed to setMtu.
            svc.setMtu(
                    params.optString("deviceId"),
                    params.optInt("mtu"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void getBLEMTU(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        withGattService(responder, svc -> {
            svc.getMtu(
                    params.optString("deviceId"),
                    createCallback(responder));
            return Unit.INSTANCE;
        });
    }

    @JsApiMethod
    public final void prepareA1BindActive(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        final String sn = params.optString("sn");
        final JSONObject activeInfo = params.optJSONObject("activeInfo");
        final String cipherInfo = activeInfo != null ? activeInfo.optString("info") : null;
        final String mac = activeInfo != null ? activeInfo.optString("mac") : "";
        // corpId falls back to a fixed default string when the caller omits it.
        final String corpId = params.optString("corpId", "mockCorp");

        // For example, {sn:"S1", activeInfo:{mac:"M"}} fails here because info defaults to ""
        // through optString, so no request is sent.
        if (sn.length() == 0 || activeInfo == null
                || cipherInfo == null || cipherInfo.length() == 0) {
            responder.onErrorCode(ERROR_BAD_REQUEST, "sn or activeInfo.info is empty");
            return;
        }
        Log.i(TAG, "prepareA1BindActive sn=" + sn + " mac=" + mac
                + " cipherLen=" + cipherInfo.length());

        // The result is cached under sn before the response is sent, so a commitA1Bind sent after
        // the page gets devId finds it. A second prepare for the same sn overwrites the earlier
        // entry.
        a1Binder.createUploadTicket(corpId, sn, cipherInfo, mac, new Callback<BindAndActiveResult>() {
            @Override
            public void onSuccess(@NotNull BindAndActiveResult t) {
                try {
                    pendingBinds.put(sn, t);
                    responder.onSuccess(new JSONObject()
                            .put("devId", t.devId)
                            .put("activeCode", t.activeCode)
                            .put("corpId", t.corpId)
                            .put("timestamp", t.timestamp));
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Integer parsedCode = StringsKt.toIntOrNull(code);
                // A non-numeric code falls back to ERROR_SYSTEM (3).
                responder.onErrorCode(parsedCode != null ? parsedCode.intValue() : ERROR_SYSTEM, msg);
            }
        });
    }

    @JsApiMethod
    public final void commitA1Bind(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        final String sn = params.optString("sn");
        final String devId = params.optString("devId");
        if (sn.length() == 0 || devId.length() == 0) {
            responder.onErrorCode(ERROR_BAD_REQUEST, "sn or devId is empty");
            return;
        }
        BindAndActiveResult pending = pendingBinds.get(sn);
        // The devId must equal the one in the cached result. For example, a cached "d1" with a
        // request for "d2" answers 400 and leaves the entry in place.
        if (pending == null || !devId.equals(pending.devId)) {
            responder.onErrorCode(ERROR_BAD_REQUEST, "pending bind is missing");
            return;
        }

        // Target type, target id, devId and devServId all come from the cached prepare result; the
        // request supplies only sn and devId. Status 1 is sent here, while clearA1Bind's unbind
        // passes 0.
        a1Binder.reportDeviceBindStatus(
                pending.bindTargetType, pending.bindTargetId,
                pending.devId, pending.devServId, 1,
                new Callback<Unit>() {
                    @Override
                    public void onSuccess(@NotNull Unit t) {
                        // The entry is removed only on success, so after a failed report the same
                        // sn and devId can be committed again.
                        pendingBinds.remove(sn);
                        Log.i(TAG, "commitA1Bind sn=" + sn + " devId=" + devId);
                        ResponseUtil.finish(responder);
                    }

                    @Override
                    public void onException(@NotNull String code, @NotNull String msg) {
                        Integer parsedCode = StringsKt.toIntOrNull(code);
                        responder.onErrorCode(parsedCode != null ? parsedCode.intValue() : ERROR_SYSTEM, msg);
                    }
                });
    }

    @JsApiMethod
    public final void clearA1Bind(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        final String sn = params.optString("sn");
        final String devId = params.optString("devId");
        // Only sn is required; devId may be "".
        if (sn.length() == 0) {
            responder.onErrorCode(ERROR_BAD_REQUEST, "sn is empty");
            return;
        }
        // The pending entry is dropped before the unbind request, so it is gone even if unbind
        // fails, and a later commitA1Bind for that sn answers 400.
        pendingBinds.remove(sn);
        a1Binder.unbindDevice("mock", "mock", sn, devId, 0, new A1BindClearCallback(sn, devId, responder));
    }

    public final void respondInternal(@NotNull String apiName, @NotNull JSONObject params,
                                      @NotNull ResultCallback9 responder) {
        Log.i(TAG, "[internal.ble] " + apiName + " params=" + params);
        responder.onSuccess(new JSONObject());
    }

    /**
     * Centralizes the null check for every GATT method. When the service is present, the action
     * runs at once, and its Unit return is ignored.
     */
    public final void withGattService(@NotNull ResultCallback9 responder,
                                      @NotNull Function1<? super GattService, Unit> action) {
        GattService svc = gattService;
        if (svc == null) {
            responder.onErrorCode(ERROR_SYSTEM, "gatt service not ready");
            return;
        }
        action.invoke(svc);
    }

    private void respondWithResult(@NotNull ResultCallback9 responder, @NotNull JSONObject r) {
        // The presence of the "error" key decides the outcome. {"error":5,"errorMessage":"x"}
        // becomes onErrorCode(5, "x"), a non-numeric error value becomes code 0, and any other
        // object is passed whole to onSuccess.
        if (r.has("error")) {
            responder.onErrorCode(r.optInt("error"), r.optString("errorMessage"));
        } else {
            responder.onSuccess(r);
        }
    }

    public final GattService.GattCallback createCallback(@NotNull ResultCallback9 responder) {
        // Each GATT call gets its own callback bound to that call's responder, so results cannot
        // cross between requests.
        return r -> respondWithResult(responder, r);
    }

    // Accepts a JSON array or a string holding one; empty entries are skipped and null is returned when none remain.
    public final List<String> parseStringArray(@NotNull JSONObject params, @NotNull String key) {
        JSONArray arr = params.optJSONArray(key);
        if (arr == null) {
            JSONArray parsed;
            try {
                // A string such as "[\"a\",\"b\"]" parses into an array. A plain "abc", or the ""
                // that optString gives for a missing key, fails to parse and yields null.
                parsed = new JSONArray(params.optString(key));
            } catch (Throwable e) {
                parsed = null;
            }
            if (parsed == null) return null;
            arr = parsed;
        }
        ArrayList<String> out = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            // optString turns non-string elements into text, so [1, ""] gives ["1"].
            String item = arr.optString(i);
            if (!item.isEmpty()) out.add(item);
        }
        return out.isEmpty() ? null : out;
    }

    public static final LiteWebView getWebViewOf(BluetoothLePlugin plugin) {
        // DiscoveryCallback calls this to reach the web view context for localized error messages.
        return plugin.getWebView();
    }

    // Rethrows a checked exception from callbacks that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable is thrown as is,
        // without wrapping. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), which ends the catch block in a throw.
        throw (T) thrown;
    }

    /**
     * Singleton held in the static Companion field, giving access to the API name list without a
     * plugin instance.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final List<String> getApiNames() {
            return SUPPORTED_APIS;
        }
    }

}
