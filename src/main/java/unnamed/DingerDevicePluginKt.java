/*
 * Static helpers that turn device records, session data and recording status into JSON payloads,
 * and parse incoming command parameters back into typed values. String-keyed extras maps are read
 * through getFirstNonBlankParam and its typed wrappers. These feed buildUploadStatusJson and
 * buildStatusJson, and buildFileSyncJson calls buildUploadStatusJson only while no sync is
 * running. Most builders catch any Throwable and rethrow it unchanged through sneakyThrow, so a
 * JSONException reaches callers unchecked. The only shared state is the constant fields, so the
 * methods can be called in any order.
 */
package unnamed;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerDevicePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDevicePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerDevicePluginKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n+ 5 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,1449:1\n1#2:1450\n1855#3:1451\n1855#3,2:1452\n1856#3:1454\n1549#3:1455\n1620#3,3:1456\n288#3,2:1459\n215#4,2:1461\n12744#5,2:1463\n*S KotlinDebug\n*F\n+ 1 DingerDevicePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerDevicePluginKt\n*L\n1043#1:1451\n1057#1:1452,2\n1043#1:1454\n1277#1:1455\n1277#1:1456,3\n1344#1:1459,2\n1346#1:1461,2\n1440#1:1463,2\n*E\n")
public final class DingerDevicePluginKt {
    public static final long TIMEOUT_MS = 1000L;
    /**
     * TYPE_PRIMARY and TYPE_SECONDARY are the string forms that parseDeviceCode and
     * formatDeviceCode pair with CMD_PRIMARY and CMD_SECONDARY. Those methods compare against
     * literals rather than reading these fields, so editing the fields alone does not change the
     * mapping.
     */
    @NotNull
    public static final String TYPE_PRIMARY = "1";
    @NotNull
    public static final String TYPE_SECONDARY = "2";
    public static final int CMD_PRIMARY = 1000;
    public static final int CMD_SECONDARY = 1001;
    /**
     * ACTION_PAUSE and STATE_PAUSED are the two inputs that normalizeRecordingState folds into
     * STATE_RECORDING_PAUSE. That method also uses literals, so these fields record the values
     * without driving them.
     */
    @NotNull
    public static final String ACTION_PAUSE = "pause";
    @NotNull
    public static final String STATE_PAUSED = "paused";
    @NotNull
    public static final String STATE_RECORDING_PAUSE = "recording_pause";
    /**
     * STATE_RECORDING and STATE_STREAMING, together with ACTION_RESUME, are the three values that
     * isActiveState counts as active.
     */
    @NotNull
    public static final String STATE_RECORDING = "recording";
    @NotNull
    public static final String STATE_STREAMING = "streaming";
    @NotNull
    public static final String ACTION_RESUME = "resume";
    /**
     * parseIntOrDefault reads this field directly, so changing it changes the fallback that method
     * returns for input that is not an integer.
     */
    public static final int DEFAULT_VALUE = 3;
    /**
     * The values 1, 6, 80 and 82 match the literals used in isVersionAtLeast and its two wrappers,
     * but none of those methods read these fields.
     */
    public static final int MIN_MAJOR_VERSION = 1;
    public static final int MIN_MINOR_VERSION = 6;
    public static final int MIN_VERSION_80 = 80;
    public static final int MIN_VERSION_82 = 82;
    public static final int FLAG_ONE = 1;
    /**
     * access$getACTION_COMMANDS$p returns this same set instance, so every caller sees one shared
     * set.
     */
    @NotNull
    public static final Set<String> ACTION_COMMANDS = SetsKt.setOf(new String[]{"start", "stop", "pause", "resume", "hold", "unhold"});
    /**
     * buildFeatureSwitches reports each key listed here as false when it is requested.
     */
    @NotNull
    public static final Set<String> FEATURE_FLAGS_DEFAULT_FALSE = SetsKt.setOf(new String[]{"autoMinutes", "deviceFileSync", "deviceFileDelete", "convertAudioFormat", "fileMerge", "multiDeviceSwitch", "noteMark", "recordVoiceprint", "geoLocation", "backEndOta", "incognitoMode", "voiceKeyCustomization", "historyFileAddAccountParam", "dolbyDemo", "syncStateManager", "otaUIV2", "voiceKeyAddWukong", "voiceKeyAddMe", "audioSourceDefault"});
    /**
     * buildFeatureSwitches reports each key listed here as true when it is requested. A requested
     * key that is in neither set and is not one of that method's four named keys is left out of
     * its result.
     */
    @NotNull
    public static final Set<String> FEATURE_FLAGS_DEFAULT_TRUE = SetsKt.setOf(new String[]{"wifiTransfer", "realtimeTranscription", "isEncrypt", "assistantButtonInfo", "deleteAudioFiles", "batchMinutesGenerate", "audioClip", "canRename", "permissionSwitch", "incognitoModeVersion", "voiceKeyCustomizationVersion", "cloudFileDelete", "fixBleDisconnectParamsLost", "geoLocationSetting", "enableAudioRate", "autoMinutesLimit"});

    /**
     * Negative input is clamped to 0, and the digits are upper-cased and left-padded to at least
     * two characters. For example, 10 gives "0x0A", 255 gives "0xFF", 4096 gives "0x1000" and -5
     * gives "0x00".
     */
    public static final String toHexString (final int n) {
        final StringBuilder sb = new StringBuilder();
        final StringBuilder append = sb.append("0x");
        int n2;
        if (n < 0) {
            n2 = 0;
        }
        else {
            n2 = n;
        }
        CharsKt.checkRadix(16);
        final String hex = Integer.toString(n2, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
        final String upperCase = hex.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return append.append(StringsKt.padStart(upperCase, 2, '0')).toString();
    }

    /**
     * Only the exact string "1" is matched by plain equality. "on" and "true" are checked through
     * StringUtils6.equals with its third argument set to true.
     */
    public static final boolean isTruthy (final String s) {
        return Intrinsics.areEqual(s, "1") || StringUtils6.equals(s, "on", true) || StringUtils6.equals(s, "true", true);
    }

    // Versions look like "V1.6.<patch>[-suffix]"; anything above 1.6 passes, 1.6 needs a patch of at least n.
    public static final boolean isVersionAtLeast (final String s, int n) {
        boolean b = false;
        if (s == null) {
            return false;
        }
        if (!StringsKt.startsWith(s, 'V', false)) {
            return false;
        }
        // The leading "V" is stripped, then everything from the first '-' onward; without a '-'
        // the whole remainder is kept. For example, "V1.6.85-beta" becomes "1.6.85" and splits
        // into three parts. A lowercase "v" already failed the case-sensitive check above.
        final List parts = StringsKt.split(StringsKt.substringBefore(StringsKt.removePrefix(s, "V"), '-', StringsKt.removePrefix(s, "V")), new char[] { '.' }, false, 0);
        if (parts.size() != 3) {
            return false;
        }
        final Iterable iterable = (Iterable)parts;
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each part must parse as an integer or the whole check fails. For example, "V1.6.x"
        // returns false at the third part.
        for (final Object next : iterable) {
            final Integer number = NumberParseKt.toIntOrNull((String)next);
            if (number == null) {
                return false;
            }
            list.add(number);
        }
        // A major version other than 1 decides the result on its own: "V2.0.0" passes and "V0.9.9"
        // fails, whatever n is.
        if ((int)list.get(0) != 1) {
            if ((int)list.get(0) > 1) {
                b = true;
            }
            return b;
        }
        // With major 1, the minor version 6 defers to the patch, and any higher minor passes. For
        // example, with n = 82, "V1.6.85" passes, "V1.6.81" fails, "V1.7.0" passes and "V1.5.99"
        // fails.
        if ((int)list.get(1) == 6) {
            return (int)list.get(2) >= n;
        }
        if ((int)list.get(1) > 6) {
            b = true;
        }
        return b;
    }

    /**
     * This wrapper and isVersionAtLeast80 pass fixed patch thresholds. A null version returns
     * false through the check at the top of isVersionAtLeast.
     */
    public static final boolean isVersionAtLeast82 (@Nullable final String s) {
        return isVersionAtLeast(s, 82);
    }

    public static final boolean isVersionAtLeast80 (@Nullable final String s) {
        return isVersionAtLeast(s, 80);
    }

    /**
     * Both conditions must hold. The stage must equal that string, and the flag must equal
     * Boolean.TRUE itself, so a String "true" stored under the same key does not count.
     */
    public static final boolean isOtaUpgradeResult (@NotNull final Map<String, ?> map) {
        Intrinsics.checkNotNullParameter(map, "data");
        return Intrinsics.areEqual(map.get("stage"), "ota_upgrade_result") && Intrinsics.areEqual(map.get("ota_upgrade_result"), Boolean.TRUE);
    }

    /**
     * The input is lower-cased with Locale.ROOT so that matching does not depend on the device
     * language. The result is the canonical lowercase name for the seven known events, so
     * "Record_Mode" gives "record_mode" and any unknown name gives null.
     */
    @Nullable
    public static final String normalizeEventName (@NotNull final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        final String lowerCase = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        switch (lowerCase) {
            default: {
                return null;
            }
            case "audio_source_switch": {
                return "audio_source_switch";
            }
            case "audio_source": {
                return "audio_source";
            }
            case "voice_key_customization": {
                return "voice_key_customization";
            }
            case "is_encrypt": {
                return "is_encrypt";
            }
            case "obtain_geo_location": {
                return "obtain_geo_location";
            }
            case "record_mode": {
                return "record_mode";
            }
            case "is_incognito": {
                return "is_incognito";
            }
        }
    }

    /**
     * A JSONObject is returned as the same instance rather than a copy. A non-blank String is
     * parsed, and malformed text throws JSONException from the constructor. A blank String, null
     * or any other type throws JSONException with one of the two messages below.
     */
    @NotNull
    public static final JSONObject toJsonObject (@Nullable final Object o) throws JSONException {
        if (o instanceof JSONObject) {
            return (JSONObject)o;
        }
        if (o instanceof String) {
            if (!StringUtils6.isBlank((CharSequence)o)) {
                return new JSONObject((String)o);
            }
            throw new JSONException("command params is empty");
        }
        throw new JSONException("command params must be a JSON string or object");
    }

    /**
     * Each requested key is resolved in this order: otaWifiTransfer takes b, fullbandSpeech takes
     * b2, renameSpeaker and autoCheck are true, then the two flag sets apply. Unknown keys are
     * omitted. For example, ["otaWifiTransfer","dolbyDemo","foo"] with b = true gives
     * {"otaWifiTransfer":true,"dolbyDemo":false}. A repeated key writes the same value again.
     */
    @NotNull
    public static final JSONObject buildFeatureSwitches (@NotNull final JSONArray jsonArray, final boolean b, final boolean b2) {
        try {
            Intrinsics.checkNotNullParameter(jsonArray, "functionKeys");
            final JSONObject jsonObject = new JSONObject();
            for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                final String optString = jsonArray.optString(i);
                Boolean b3;
                if (Intrinsics.areEqual(optString, "otaWifiTransfer")) {
                    b3 = b;
                }
                else if (Intrinsics.areEqual(optString, "fullbandSpeech")) {
                    b3 = b2;
                }
                else if (Intrinsics.areEqual(optString, "renameSpeaker")) {
                    b3 = Boolean.TRUE;
                }
                else if (Intrinsics.areEqual(optString, "autoCheck")) {
                    b3 = Boolean.TRUE;
                }
                else if (DingerDevicePluginKt.FEATURE_FLAGS_DEFAULT_FALSE.contains(optString)) {
                    b3 = Boolean.FALSE;
                }
                else {
                    b3 = null;
                    if (DingerDevicePluginKt.FEATURE_FLAGS_DEFAULT_TRUE.contains(optString)) {
                        b3 = Boolean.TRUE;
                    }
                }
                // A null b3 marks a key that none of the branches recognised, so it is skipped
                // rather than written as false.
                if (b3 != null) {
                    jsonObject.put(optString, b3.booleanValue());
                }
            }
            return jsonObject;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Each set bit in the mask n replaces one argument with its default. Bit 0x2 resets b to false
     * and bit 0x4 resets b2 to false, so a mask of 6 makes both false. The parameter o is not
     * read.
     */
    public static JSONObject buildFeatureSwitches$default (final JSONArray jsonArray, boolean b, boolean b2, final int n, final Object o) {
        final boolean b3 = (n & 0x2) != 0x0;
        final boolean b4 = false;
        if (b3) {
            b = false;
        }
        if ((n & 0x4) != 0x0) {
            b2 = b4;
        }
        return buildFeatureSwitches(jsonArray, b, b2);
    }

    /**
     * Builds {"deviceList":[...]} with one entry per device, in list order. When a session is
     * given, lastSelected marks the devices matching the session and deviceRecord2 is ignored.
     * Only when the session is null does deviceRecord2 decide lastSelected.
     */
    @NotNull
    public static final JSONObject buildDeviceList (@NotNull final List<DeviceRecord2> list, @Nullable final DingerSession dingerSession, @Nullable final DeviceRecord2 deviceRecord2) {
        try {
            Intrinsics.checkNotNullParameter(list, "devices");
            final JSONArray jsonArray = new JSONArray();
            for (final DeviceRecord2 next : list) {
                // A device matches the session when either the session device id equals devId or
                // the session's getAccessToken value equals sn. More than one device can match,
                // and each match is flagged.
                final boolean matchesSession = dingerSession != null && (Intrinsics.areEqual(dingerSession.getDeviceId(), next.devId) || Intrinsics.areEqual(dingerSession.getAccessToken(), next.sn));
                boolean selected = true;
                // selected stays true only when deviceRecord2 is present and shares devId or sn
                // with this device.
                if (deviceRecord2 == null || (!Intrinsics.areEqual(deviceRecord2.devId, next.devId) && !Intrinsics.areEqual(deviceRecord2.sn, next.sn))) {
                    selected = false;
                }
                // The connected device reports its live firmware version; others use the stored one.
                String fwVersion = next.firmwareVersion;
                if (matchesSession) {
                    final DeviceStatus status = dingerSession.getSession();
                    if (status != null && status.version != null && !StringUtils6.isBlank((CharSequence)status.version)) {
                        fwVersion = status.version;
                    }
                }
                final JSONArray jsonArray2 = new JSONArray();
                for (final Avatar avatar : next.deviceAvatars) {
                    jsonArray2.put((Object)new JSONObject().put("avatarType", avatar.avatarType).put("avatar", avatar.avatar));
                }
                final Integer devServeId = next.devServId;
                // devType is always 13. A null devServId is written as 0.
                jsonArray.put((Object)new JSONObject().put("deviceName", next.shownName).put("deviceId", next.devId).put("lastSelected", (dingerSession == null) ? selected : matchesSession).put("devType", 13).put("devServeId", (devServeId != null) ? devServeId : 0).put("sn", next.sn).put("accountType", next.accountType).put("accountId", next.accountId).put("avatar", next.avatar).put("productionImage", next.productionImage).put("fwVersion", (Object)fwVersion).put("deviceAvatars", (Object)jsonArray2));
            }
            final JSONObject put = new JSONObject().put("deviceList", (Object)jsonArray);
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(\"deviceList\", list)");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns null while a sync is running, so callers must handle a missing payload. Otherwise it
     * returns the upload status built for the given device id.
     */
    @Nullable
    public static final JSONObject buildFileSyncJson (@NotNull final DeviceStatus deviceStatus, @NotNull final FileSyncState fileSyncState, @NotNull final String s) {
        Intrinsics.checkNotNullParameter(deviceStatus, "status");
        Intrinsics.checkNotNullParameter(fileSyncState, "fileSyncState");
        Intrinsics.checkNotNullParameter(s, "deviceId");
        JSONObject jsonObject;
        if (fileSyncState.syncing) {
            jsonObject = null;
        }
        else {
            jsonObject = buildUploadStatusJson(deviceStatus, s);
        }
        return jsonObject;
    }

    /**
     * Starts from a copy of the status extras and then writes the fixed keys over them. An extra
     * sharing a name such as "version" or "sn" is therefore replaced. Every chained put returns
     * the same object, so returning put returns all keys.
     */
    @NotNull
    public static final JSONObject buildStatusJson (@NotNull final DeviceStatus deviceStatus, @NotNull final DingerSession session, @NotNull final List<DeviceRecord2> devices) {
        try {
            Intrinsics.checkNotNullParameter(deviceStatus, "status");
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(devices, "devices");
            DeviceRecord2 device = null;
            // Only the first device matching by devId, or by sn against the session's
            // getAccessToken value, is used. When none match, deviceName becomes "", accountType
            // -1 and accountId "".
            for (final DeviceRecord2 next : devices) {
                if (Intrinsics.areEqual(next.devId, session.getDeviceId()) || Intrinsics.areEqual(next.sn, session.getAccessToken())) {
                    device = next;
                    break;
                }
            }
            final JSONObject put = new JSONObject();
            for (final Map.Entry<String, String> entry : deviceStatus.extras.entrySet()) {
                put.put(entry.getKey(), (Object)entry.getValue());
            }
            final String deviceName = (device != null) ? device.shownName : null;
            final JSONObject withName = put.put("audio_status", deviceStatus.recording.audioStatus).put("fid", deviceStatus.recording.fid).put("duration", deviceStatus.recording.durationMs).put("battery_percent", deviceStatus.batteryPercent).put("battery_percent_case", deviceStatus.batteryPercentCase).put("battery_percent_left", deviceStatus.batteryPercentLeft).put("battery_percent_right", deviceStatus.batteryPercentRight).put("charging", deviceStatus.charging).put("device_role", deviceStatus.deviceRole).put("peer_online", deviceStatus.peerOnline).put("version", deviceStatus.version).put("deviceName", (Object)((deviceName == null) ? "" : deviceName)).put("sn", session.getAccessToken());
            // deviceId is written as a number when it parses as a long and as the raw string
            // otherwise. For example, "123" gives 123 and "dev-1" stays text.
            final Long parsedDeviceId = NumberParseKt.toLongOrNull(session.getDeviceId());
            final JSONObject withAccountType = withName.put("deviceId", (Object)((parsedDeviceId == null) ? session.getDeviceId() : parsedDeviceId)).put("accountType", (device != null) ? device.accountType : -1);
            final String accountId = (device != null) ? device.accountId : null;
            final JSONObject withStatus = withAccountType.put("accountId", (Object)((accountId != null) ? accountId : "")).put("bleStatus", true).put("device_status", 2);
            String serveIdHex;
            Long serveId;
            int devServeId;
            // devServIdHex is parsed in base 16 and narrowed to int, keeping the low 32 bits. For
            // example, "1A" gives 26. A missing device, a missing value or text that is not hex
            // gives 0.
            if (device != null && (serveIdHex = device.type.devServIdHex) != null && (serveId = StringsKt.toLongOrNull(serveIdHex, 16)) != null) {
                devServeId = (int)serveId.longValue();
            }
            else {
                devServeId = 0;
            }
            withStatus.put("devServeId", devServeId);
            // occupyOperation is added only when the session is a DingerSessionImpl whose
            // otaService reports that it is running. Other session types never get this key.
            if (session instanceof DingerSessionImpl && ((DingerSessionImpl) session).otaService.isRunning()) {
                put.put("occupyOperation", "ota_upgrading");
            }
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The disconnect builder writes the reason under its own key. Here a blank or null reason is
     * dropped rather than written empty.
     */
    @NotNull
    public static final JSONObject buildBleConnectJson (@NotNull final String s, @NotNull final JSONObject jsonObject, @Nullable final String s2) {
        try {
            Intrinsics.checkNotNullParameter(s, "deviceId");
            Intrinsics.checkNotNullParameter(jsonObject, "deviceStatus");
            final JSONObject put = new JSONObject().put("deviceId", (Object)s).put("ble_status", "ble_connect").put("device_status", (Object)jsonObject);
            if (s2 != null && !StringUtils6.isBlank(s2)) {
                put.put("ble_connect_reason", (Object)s2);
            }
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n    .put(\"d\u2026ASON, it)\n        }\n    }");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Bit 0x4 of the mask sets the reason to null, which leaves ble_connect_reason out of the
     * result.
     */
    public static JSONObject buildBleConnectJson$default (String deviceId, final JSONObject jsonObject, String s, final int n, final Object o) {
        if ((n & 0x4) != 0x0) {
            s = null;
        }
        return buildBleConnectJson(deviceId, jsonObject, s);
    }

    /**
     * Always contains ble_status. The reason is added only when it is non-blank.
     */
    @NotNull
    public static final JSONObject buildBleDisconnectJson (@NotNull final String s, @Nullable final String s2) {
        try {
            Intrinsics.checkNotNullParameter(s, "deviceId");
            final JSONObject put = new JSONObject().put("ble_status", "ble_disconnect");
            if (s2 != null && !StringUtils6.isBlank(s2)) {
                put.put("ble_disconnect_reason", (Object)s2);
            }
            // A blank device id leaves out both deviceId and device_status. Otherwise
            // device_status holds only the id, as a number when it parses as a long: "42" gives 42
            // and "abc" stays "abc".
            if (!StringUtils6.isBlank(s)) {
                put.put("deviceId", (Object)s);
                final JSONObject deviceStatus = new JSONObject();
                final Long parsedDeviceId = NumberParseKt.toLongOrNull(s);
                put.put("device_status", deviceStatus.put("deviceId", (Object)((parsedDeviceId != null) ? parsedDeviceId : s)));
            }
            Intrinsics.checkNotNullExpressionValue(put, "result");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static final JSONObject buildUpgradeInfoJson (@NotNull final UpgradeInfo upgradeInfo) {
        try {
            Intrinsics.checkNotNullParameter(upgradeInfo, "info");
            final JSONObject put = new JSONObject().put("version", (Object)upgradeInfo.currentVersion).put("upgrade", upgradeInfo.upgrade).put("offset", upgradeInfo.offset);
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n    .put(\"v\u2026ut(\"offset\", info.offset)");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The extras are copied into data only while the snapshot is running. Otherwise data is an
     * empty object, so stale OTA extras are never reported.
     */
    @NotNull
    public static final JSONObject buildSnapshotJson(@NotNull final OtaState otaState) {
        try {
            Intrinsics.checkNotNullParameter(otaState, "snapshot");
            final JSONObject put = new JSONObject().put("isUpgrading", otaState.running).put("data", otaState.running ? new JSONObject(otaState.extras) : new JSONObject());
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n    .put(\"i\u2026.data) else JSONObject())");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * fid becomes a number when it parses as a long, and non-blank text is kept as is. Blank text
     * becomes -1. For example, "1700000000" gives 1700000000, "a1" gives "a1" and "  " gives -1.
     */
    @NotNull
    public static final JSONObject buildFidJson(@NotNull final DingerRecordOperationResult dingerRecordOperationResult) {
        try {
            Intrinsics.checkNotNullParameter(dingerRecordOperationResult, "result");
            final Long parsedFid = NumberParseKt.toLongOrNull(dingerRecordOperationResult.fid);
            Object fid = parsedFid;
            if (parsedFid == null) {
                String s = dingerRecordOperationResult.fid;
                if (StringUtils6.isBlank((CharSequence)s)) {
                    s = null;
                }
                Object o;
                if ((o = s) == null) {
                    o = -1L;
                }
                fid = o;
            }
            final JSONObject put = new JSONObject().put("fid", fid);
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject().put(\"fid\", fid)");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads optional values from the status extras, each under two alternative key names, and
     * always writes every output key with a fallback when a value is absent.
     */
    @NotNull
    public static final JSONObject buildUploadStatusJson(@NotNull final DeviceStatus deviceStatus, @NotNull final String s) {
        try {
            Intrinsics.checkNotNullParameter(deviceStatus, "status");
            Intrinsics.checkNotNullParameter(s, "deviceId");
            final Map<String, String> extras = deviceStatus.extras;
            final DingerRecordingStatus recording = deviceStatus.recording;
            Object fid;
            if ((fid = NumberParseKt.toLongOrNull(recording.fid)) == null) {
                fid = recording.fid;
            }
            // Only the first non-blank value among the listed keys is parsed. If it is not
            // numeric, the result is null even when the second key holds a valid number. The same
            // holds for every getXxxParam call here.
            final Long longParam = getLongParam(extras, "createTime", "create_time");
            long createTime;
            if (longParam == null) {
                // Without an explicit create time, the fid holds the creation time in seconds.
                final Long fidNumber = NumberParseKt.toLongOrNull(recording.fid);
                Long n;
                if (fidNumber != null) {
                    n = fidNumber * 1000L;
                }
                else {
                    n = null;
                }
                // The fallback multiplies a numeric fid by 1000. For example, fid "1700000000"
                // gives createTime 1700000000000. A fid that is not numeric gives 0.
                createTime = (n == null) ? 0L : n;
            }
            else {
                createTime = longParam;
            }
            final Long longParam2 = getLongParam(extras, "speed");
            // A missing or non-numeric speed is passed to formatSpeed as -1.
            final String formatSpeed = FileSyncUtilsKt.formatSpeed((longParam2 != null) ? longParam2 : -1L);
            // The status goes through normalizeRecordingState, so "pause" and "paused" become
            // "recording_pause". The duration is clamped at 0 and converted with integer division,
            // so 2500 ms gives 2.
            final JSONObject put = new JSONObject().put("deviceId", s).put("status", normalizeRecordingState(recording.audioStatus)).put("createTime", createTime).put("duration", (long)(Math.max(recording.durationMs, 0) / 1000));
            final Integer intParam = getIntParam(extras, "fileCount", "file_count");
            int intValue;
            // fileCount, and fileIndex below, default to 1 and are raised to at least 1. For
            // example, "0" or "-3" gives 1 and "5" stays 5.
            if ((intValue = ((intParam == null) ? 1 : intParam)) < 1) {
                intValue = 1;
            }
            final JSONObject put2 = put.put("fileCount", intValue);
            final Integer intParam2 = getIntParam(extras, "fileIndex", "file_index");
            int intValue2;
            if ((intValue2 = ((intParam2 == null) ? 1 : intParam2)) < 1) {
                intValue2 = 1;
            }
            final JSONObject put3 = put2.put("fileIndex", intValue2).put("speed", (Object)formatSpeed);
            // The value is read from "process" first, then "progress", and defaults to 0.0 when
            // missing or unparsable.
            final Double doubleParam = getDoubleParam(extras, "process", "progress");
            final JSONObject put4 = put3.put("process", (doubleParam != null) ? doubleParam : 0.0).put("fid", fid);
            final String firstNonBlankParam = getFirstNonBlankParam(extras, "filePath", "file_path");
            String s2;
            if ((s2 = firstNonBlankParam) == null) {
                s2 = "";
            }
            final JSONObject put5 = put4.put("filePath", (Object)s2);
            Intrinsics.checkNotNullExpressionValue(put5, "JSONObject()\n        .pu\u2026, \"file_path\").orEmpty())");
            return put5;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static final JSONObject buildUnboundJson(@NotNull final String s) {
        try {
            Intrinsics.checkNotNullParameter(s, "deviceId");
            final JSONObject put = new JSONObject().put("deviceId", (Object)s).put("status", "unbound");
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n    .put(\"d\u2026.put(\"status\", \"unbound\")");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies the three voiceprint result fields into a flat object under fixed key names.
     */
    @NotNull
    public static final JSONObject buildVoiceprintJson(@NotNull final VoiceprintResult voiceprintResult) {
        try {
            Intrinsics.checkNotNullParameter(voiceprintResult, "result");
            final JSONObject put = new JSONObject().put("voiceprintId", voiceprintResult.voicePrintId).put("interval", voiceprintResult.intervalMs).put("maxCount", voiceprintResult.maxCount);
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n    .put(\"v\u2026xCount\", result.maxCount)");
            return put;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Trims the input first. A leading 0x, checked through StringUtils6.startsWith with its flag
     * set, is stripped and the rest is parsed in base 16. Anything else goes through
     * NumberParseKt.toIntOrNull. For example, " 0x1F " gives 31 and "0xZZ" or a bare "0x" gives
     * null.
     */
    public static final Integer parseIntOrHex(final String s) {
        final String trim = StringsKt.trim(s).toString();
        if (StringUtils6.startsWith(trim, "0x", true)) {
            final String substring = trim.substring(2);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            return StringsKt.toIntOrNull(substring, 16);
        }
        return NumberParseKt.toIntOrNull(trim);
    }

    /**
     * operationParam may be a JSONObject or a non-blank JSON string; anything else throws
     * "operationParam is empty". Malformed JSON text throws from the JSONObject constructor.
     */
    @NotNull
    public static final DeviceUpgradeRequest parseUpgradeParams(@NotNull final JSONObject jsonObject, @NotNull final String fallbackDeviceId) {
        try {
            Intrinsics.checkNotNullParameter(jsonObject, "params");
            Intrinsics.checkNotNullParameter(fallbackDeviceId, "fallbackDeviceId");
            Object operationParam = jsonObject.opt("operationParam");
            JSONObject jsonObject2;
            if (operationParam instanceof JSONObject) {
                jsonObject2 = (JSONObject)operationParam;
            }
            else if (operationParam instanceof String) {
                if (StringUtils6.isBlank((CharSequence)operationParam)) {
                    operationParam = null;
                }
                if (operationParam != null) {
                    jsonObject2 = new JSONObject((String)operationParam);
                }
                else {
                    jsonObject2 = null;
                }
            }
            else {
                jsonObject2 = null;
            }
            if (jsonObject2 != null) {
                // deviceId comes from the outer params, falling back to fallbackDeviceId when
                // blank, while version comes from the inner object. Either one being blank after
                // that throws JSONException.
                String deviceId = jsonObject.optString("deviceId");
                if (StringUtils6.isBlank(deviceId)) {
                    deviceId = fallbackDeviceId;
                }
                final String optString = jsonObject2.optString("version");
                if (!StringUtils6.isBlank(deviceId) && !StringUtils6.isBlank(optString)) {
                    // forceUpgrade defaults to false and batteryCondition to 0 when absent. type
                    // defaults to "ble" both when missing and when present but blank.
                    final boolean optBoolean = jsonObject2.optBoolean("forceUpgrade");
                    final int optInt = jsonObject2.optInt("batteryCondition");
                    String string;
                    if (StringUtils6.isBlank(string = jsonObject2.optString("type", "ble"))) {
                        string = "ble";
                    }
                    return new DeviceUpgradeRequest(deviceId, optBoolean, optString, optInt, string);
                }
                throw new JSONException("deviceId or version is empty");
            }
            throw new JSONException("operationParam is empty");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Negative additions count as zero, and the sum is computed in long before narrowing. For
     * example, durationMs 2147000000 plus 1000000 gives 2148000000, which is clamped to
     * Integer.MAX_VALUE.
     */
    @NotNull
    public static final DeviceStatus withAddedDuration(@NotNull final DeviceStatus deviceStatus, final long n) {
        Intrinsics.checkNotNullParameter(deviceStatus, "status");
        final DingerRecordingStatus recording = deviceStatus.recording;
        final long total = recording.durationMs + Math.max(n, 0L);
        final int duration = (int)((total > Integer.MAX_VALUE) ? Integer.MAX_VALUE : total);
        // The mask 59, binary 111011, marks every argument except the third one, the duration, as
        // defaulted, so all other recording fields are carried over unchanged.
        return deviceStatus.withRecording(DingerRecordingStatus.copy$default(recording, null, null, duration, null, false, false, 59, null));
    }

    /**
     * When b is true the label is always "installation". Otherwise s is returned unchanged,
     * including null.
     */
    @Nullable
    public static final String resolveInstallationLabel(@Nullable final String s, final boolean b) {
        String s2 = s;
        if (b) {
            s2 = "installation";
        }
        return s2;
    }

    /**
     * "resume" counts as active alongside the two states, while "pause", "paused" and
     * "recording_pause" do not.
     */
    public static final boolean isActiveState(final String s) {
        return Intrinsics.areEqual(s, "recording") || Intrinsics.areEqual(s, "streaming") || Intrinsics.areEqual(s, "resume");
    }

    /**
     * Anything other than "pause" or "paused" is returned unchanged, including null and unknown
     * states.
     */
    public static final String normalizeRecordingState(final String s) {
        if (!Intrinsics.areEqual(s, "pause") && !Intrinsics.areEqual(s, "paused")) {
            return s;
        }
        return "recording_pause";
    }

    // Finds the value of the entry in body.params whose "key" equals s.
    public static final String getBodyParamValue(final JSONObject jsonObject, final String s) {
        // Expects {"body":{"params":[{"key":...,"val":...}]}}. A missing body or params array
        // gives null.
        final JSONObject body = jsonObject.optJSONObject("body");
        JSONArray params;
        if (body != null) {
            params = body.optJSONArray("params");
        }
        else {
            params = null;
        }
        if (params == null) {
            return null;
        }
        for (int length = params.length(), i = 0; i < length; ++i) {
            final JSONObject param = params.optJSONObject(i);
            // Entries that are not objects, have another key, or lack "val" are skipped, and the
            // search continues. The first entry that passes decides the result. A numeric val is
            // returned as text, so {"key":"mode","val":2} looked up with "mode" gives "2".
            if (param == null || !Intrinsics.areEqual(param.optString("key"), s) || !param.has("val")) {
                continue;
            }
            final Object value = param.opt("val");
            if (value != null) {
                return value.toString();
            }
            return null;
        }
        return null;
    }

    /**
     * Keys are tried in the order given, and the first value that is neither null nor blank wins.
     * No keys, or only blank values, give null.
     */
    public static final String getFirstNonBlankParam(final Map<String, String> map, final String... array) {
        for (final String key : array) {
            final String value = map.get(key);
            String s;
            if (value == null || StringUtils6.isBlank(value)) {
                s = null;
            }
            else {
                s = value;
            }
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * The typed getters below all parse just the value that getFirstNonBlankParam picked. For
     * example, {"fileCount":"x","file_count":"3"} gives null rather than 3.
     */
    public static final Integer getIntParam(final Map<String, String> map, final String... array) {
        final String firstNonBlankParam = getFirstNonBlankParam(map, Arrays.copyOf(array, array.length));
        if (firstNonBlankParam != null) {
            return NumberParseKt.toIntOrNull(firstNonBlankParam);
        }
        return null;
    }

    public static final Long getLongParam(final Map<String, String> map, final String... array) {
        final String firstNonBlankParam = getFirstNonBlankParam(map, Arrays.copyOf(array, array.length));
        if (firstNonBlankParam != null) {
            return NumberParseKt.toLongOrNull(firstNonBlankParam);
        }
        return null;
    }

    public static final Double getDoubleParam(final Map<String, String> map, final String... array) {
        final String firstNonBlankParam = getFirstNonBlankParam(map, Arrays.copyOf(array, array.length));
        if (firstNonBlankParam != null) {
            return StringsKt.toDoubleOrNull(firstNonBlankParam);
        }
        return null;
    }

    /**
     * This and the next three methods forward their argument unchanged, to isTruthy,
     * isActiveState, parseIntOrHex and getBodyParamValue respectively.
     */
    public static final boolean isTruthyValue(final String s) {
        return isTruthy(s);
    }

    public static final boolean isActive(final String s) {
        return isActiveState(s);
    }

    public static final Integer parseHexOrInt(final String s) {
        return parseIntOrHex(s);
    }

    @Nullable
    public static final String getBodyParam(final JSONObject jsonObject, final String s) {
        return getBodyParamValue(jsonObject, s);
    }

    /**
     * The five access$ methods from here forward to toHexString, the shared ACTION_COMMANDS set,
     * hasDolbyAudioCodec, buildFileSyncJson$buildConnectionJson and parseIntOrDefault without
     * changing anything.
     */
    public static final String access$toHexString(final int n) {
        return toHexString(n);
    }

    public static final Set access$getACTION_COMMANDS$p() {
        return DingerDevicePluginKt.ACTION_COMMANDS;
    }

    public static final boolean access$hasDolbyAudioCodec() {
        return hasDolbyAudioCodec();
    }

    public static final JSONObject access$buildConnectionJson(final DingerDeviceConnection dingerDeviceConnection) {
        return buildFileSyncJson$buildConnectionJson(dingerDeviceConnection);
    }

    public static final int access$parseIntOrDefault(final String s) {
        return parseIntOrDefault(s);
    }

    /**
     * Any input that does not parse as an int yields DEFAULT_VALUE, so "abc" gives 3.
     */
    public static final int parseIntOrDefault(final String s) {
        final Integer number = NumberParseKt.toIntOrNull(s);
        int intValue;
        if (number != null) {
            intValue = number;
        }
        else {
            intValue = DingerDevicePluginKt.DEFAULT_VALUE;
        }
        return intValue;
    }

    /**
     * Only the exact string "2" maps to 1001. Everything else, including "1", "" and "02", maps to
     * 1000.
     */
    public static final int parseDeviceCode(@NotNull final String s) {
        Intrinsics.checkNotNullParameter(s, "value");
        int n;
        if (s.equals("2")) {
            n = 1001;
        }
        else {
            n = 1000;
        }
        return n;
    }

    /**
     * Only 1001 maps to "2" and every other code maps to "1", so
     * formatDeviceCode(parseDeviceCode(x)) is "2" only when x is "2".
     */
    @NotNull
    public static final String formatDeviceCode(final int n) {
        String s;
        if (n != 1001) {
            s = "1";
        }
        else {
            s = "2";
        }
        return s;
    }

    /**
     * Copies the connection fields under fixed keys, renaming the phone fields to appDeviceId and
     * appDeviceName. deviceId is written as a number when it parses as a long.
     */
    public static final JSONObject buildFileSyncJson$buildConnectionJson(final DingerDeviceConnection dingerDeviceConnection) {
        try {
            final JSONObject put = new JSONObject().put("connectionId", (Object)dingerDeviceConnection.connectionId).put("accountType", dingerDeviceConnection.accountType).put("accountId", (Object)dingerDeviceConnection.accountId);
            final Long parsedDeviceId = NumberParseKt.toLongOrNull(dingerDeviceConnection.deviceId);
            final JSONObject put2 = put.put("deviceId", (Object)((parsedDeviceId == null) ? dingerDeviceConnection.deviceId : parsedDeviceId)).put("connectUid", dingerDeviceConnection.connectUid).put("state", (Object)dingerDeviceConnection.state).put("appDeviceId", (Object)dingerDeviceConnection.phoneDeviceId).put("appDeviceName", (Object)dingerDeviceConnection.phoneName);
            Intrinsics.checkNotNullExpressionValue(put2, "JSONObject()\n        .pu\u2026ppDeviceName\", phoneName)");
            return put2;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Enumerates the whole codec list with MediaCodecList(1), the all-codecs kind, on every call
     * without caching. It returns true as soon as any decoder supports the MIME type "audio/ac4"
     * or "audio/eac3".
     */
    public static final boolean hasDolbyAudioCodec() {
        final MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
        Intrinsics.checkNotNullExpressionValue(codecInfos, "MediaCodecList(MediaCode\u2026st.ALL_CODECS).codecInfos");
        for (int length = codecInfos.length, i = 0; i < length; ++i) {
            final MediaCodecInfo mediaCodecInfo = codecInfos[i];
            // Encoders are skipped, so a device that can only encode these formats still yields
            // false.
            if (!mediaCodecInfo.isEncoder()) {
                final String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                Intrinsics.checkNotNullExpressionValue(supportedTypes, "info.supportedTypes");
                for (int length2 = supportedTypes.length, j = 0; j < length2; ++j) {
                    final String s = supportedTypes[j];
                    if (Intrinsics.areEqual(s, "audio/ac4") || Intrinsics.areEqual(s, "audio/eac3")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin source does.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the caught exception itself propagates and T
        // is inferred as RuntimeException at call sites. The caller's "throw sneakyThrow(e)" form
        // exists only to satisfy flow analysis, since this method never returns.
        throw (T) thrown;
    }
}
