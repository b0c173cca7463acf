/*
 * Converts between JSON objects exchanged with an H5 page and the app's file, player and sync
 * types, and runs minutes generation over several files. Incoming JSON is read through
 * parseFileIdentity and the opt and require helpers, which turn missing or bad values into
 * defaults, nulls or error code 2. Outgoing state is built into JSONObject payloads by the builder
 * methods. generateMinutesForFiles starts a recursive chain in generateSequentially that calls
 * generate for one file at a time and moves on only from inside the success callback, so calls are
 * strictly ordered and share one results list. queryAllFiles pages a cloud service until it
 * reports no more data, and builders that don't declare JSONException rethrow any throwable
 * unchecked through sneakyThrow.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Only static helpers and one constant live here, with no mutable static or instance state, so
 * each method depends only on its arguments and the callbacks it is given.
 */
@SourceDebugExtension("SMAP\nDingerFilePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePluginKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1584:1\n766#2:1585\n857#2,2:1586\n1549#2:1588\n1620#2,3:1589\n819#2:1592\n847#2,2:1593\n766#2:1596\n857#2,2:1597\n1620#2,3:1599\n1747#2,3:1602\n288#2,2:1605\n1#3:1595\n*S KotlinDebug\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePluginKt\n*L\n1148#1:1585\n1148#1:1586,2\n1152#1:1588\n1152#1:1589,3\n1165#1:1592\n1165#1:1593,2\n1186#1:1596\n1186#1:1597,2\n1214#1:1599,3\n1362#1:1602,3\n1373#1:1605,2\n*E\n")
public final class FileSyncUtilsKt {

    /**
     * Written as data.status by buildBatchSyncStatusJson while a manual batch sync runs; being
     * public, other code can compare against the same string.
     */
    @NotNull
    public static final String processingStatus = "processing";

    // Runs generate on each file in turn; the callback fires once all are done or on the first failure.
    public static final void generateSequentially(
            final List<DingerFileIdentity> files,
            final Callback5<List<FileResult>> callback,
            final ArrayList<FileResult> results,
            final Function2<? super DingerFileIdentity, ? super Callback5<GenerateMinutesResult>, Unit> generate,
            final int index) {
        // Base case: once index passes the last file, the accumulated results go to callback once.
        // With an empty list and index 0 this fires at once with the empty results.
        if (index >= files.size()) {
            callback.onSuccess(results);
            return;
        }
        // The file is captured so the success handler can pair it with its own result.
        final DingerFileIdentity fileKey = files.get(index);
        // The next step starts only from onSuccess, so generate calls never overlap and results
        // keep the order of files. If generate calls back synchronously, the stack grows by one
        // level per file.
        generate.invoke(fileKey, new Callback5<GenerateMinutesResult>() {
            @Override
            public void onSuccess(@NotNull GenerateMinutesResult result) {
                // results is the same list for every step and is mutated in place; this list is
                // what callback finally receives.
                results.add(new FileResult(fileKey, result));
                generateSequentially(files, callback, results, generate, index + 1);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                // The first failure ends the chain: later files are never generated, and results
                // collected so far are not reported to callback.
                callback.onException(code, msg);
            }
        });
    }

    public static final boolean hasAudioSource(@NotNull JSONObject json) {
        // True when any one source is present: a localPath that optAudioSrc doesn't turn into "",
        // a non-blank fileId, or a deviceId together with a positive fid. For {"fid":5} with
        // nothing else it returns false.
        return !StringUtils.isBlank(optAudioSrc(json)) || !StringUtils.isBlank(json.optString("fileId")) || hasDeviceFileParams(json);
    }

    public static final boolean hasDeviceFileParams(JSONObject json) {
        // Both parts are needed; optLong falls back to 0 when fid is absent or not numeric, so
        // {"deviceId":"d1"} alone gives false, as does a fid of 0 or below.
        return !StringUtils.isBlank(json.optString("deviceId")) && json.optLong("fid", 0L) > 0;
    }

    public static final boolean hasLocalFile(@NotNull ManagedMinutesFile managedMinutesFile, @NotNull FileUploadState state) {
        // An uploaded file counts as available whatever its path says, so this check comes before
        // any file-system access.
        if (state == FileUploadState.Uploaded) {
            return true;
        }
        // Otherwise the path must name an existing regular file with at least one byte; a blank
        // path, a directory or an empty file gives false.
        File file = StringUtils.isBlank(managedMinutesFile.filePath) ? null : new File(managedMinutesFile.filePath);
        return file != null && file.isFile() && file.length() > 0;
    }

    public static final boolean isTrueFlag(Map<String, String> map, String key) {
        // A missing key is treated as an empty string, which matches neither accepted form.
        String value = map.get(key);
        if (value == null) {
            value = "";
        }
        // Accepts "true" in any letter case or exactly "1"; values such as "yes", "2" or " true"
        // give false.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    @Nullable
    public static final Integer optIntOrNull(@NotNull JSONObject json, @NotNull String name) {
        // A missing key and an explicit JSON null both give null here, unlike a bare optInt, which
        // would return 0 for either.
        if (!json.has(name) || json.isNull(name)) {
            json = null;
        }
        if (json != null) {
            // optInt coerces what is present, so a numeric string is converted, while a value it
            // can't read as a number becomes 0 rather than null.
            return Integer.valueOf(json.optInt(name));
        }
        return null;
    }

    public static final Long optLongOrNull(JSONObject json, String name) {
        // Same absence rule as optIntOrNull; only a present, non-null value is converted, and one
        // optLong can't read becomes 0.
        if (!json.has(name) || json.isNull(name)) {
            json = null;
        }
        if (json != null) {
            return Long.valueOf(json.optLong(name));
        }
        return null;
    }

    public static final Double requireDouble(JSONObject json, String key, ResultCallback9 resultCallback) {
        // Both a missing and an invalid value report error code 2 through resultCallback and
        // return null, so callers must check for null before unboxing and should stop on it.
        if (!json.has(key) || json.isNull(key)) {
            resultCallback.onErrorCode(2, key + " is required");
            return null;
        }
        Object opt = json.opt(key);
        // Only a JSON number is accepted; a string such as "1.5" is not parsed and counts as
        // invalid.
        Number number = opt instanceof Number ? (Number) opt : null;
        Double value = number != null ? Double.valueOf(number.doubleValue()) : null;
        // NaN and infinities are rejected too, so any returned value is finite.
        if (value == null || Double.isInfinite(value.doubleValue()) || Double.isNaN(value.doubleValue())) {
            resultCallback.onErrorCode(2, key + " is invalid");
            return null;
        }
        return value;
    }

    public static final Float requireRate(JSONObject json, ResultCallback9 resultCallback) {
        // Same checks as requireDouble, fixed to the "rate" key, with messages naming rate.
        if (!json.has("rate") || json.isNull("rate")) {
            resultCallback.onErrorCode(2, "rate is required");
            return null;
        }
        Object opt = json.opt("rate");
        Number number = opt instanceof Number ? (Number) opt : null;
        Double value = number != null ? Double.valueOf(number.doubleValue()) : null;
        if (value == null || Double.isInfinite(value.doubleValue()) || Double.isNaN(value.doubleValue())) {
            resultCallback.onErrorCode(2, "rate is invalid");
            return null;
        }
        // The double is narrowed to float, so digits beyond float precision are lost; 1.1 comes
        // back as the float nearest to 1.1.
        return Float.valueOf((float) value.doubleValue());
    }

    @NotNull
    public static final String resolveDeviceFilePath(
            @NotNull String preferredPath,
            @NotNull String deviceId,
            long fid,
            @NotNull Function2<? super String, ? super Long, ManagedMinutesFile> fileLookup) {
        // The caller's path wins only when it names an existing regular file; a blank path, a
        // missing file or a directory falls through to the lookup by deviceId and fid.
        if (!StringUtils.isBlank(preferredPath) && new File(preferredPath).isFile()) {
            return preferredPath;
        }
        // The three-argument overload returns "" when the pair is invalid or the looked-up file is
        // not on disk.
        return resolveDeviceFilePath(deviceId, fid, fileLookup);
    }

    @NotNull
    public static final JSONArray buildSuccessFileList(
            @Nullable JSONArray array,
            @NotNull String fallbackDeviceId,
            @NotNull List<DingerFileIdentity> succeeded) {
        // Keys take the form deviceId:fid, so device "d1" with fid 42 becomes "d1:42"; the set
        // makes each membership check constant time and absorbs duplicate identities in succeeded.
        HashSet<String> succeededKeys = new HashSet<>();
        for (DingerFileIdentity fileKey : succeeded) {
            succeededKeys.add(fileKey.deviceId + ":" + fileKey.fid);
        }
        JSONArray filtered = new JSONArray();
        // A null array gives an empty JSONArray rather than null.
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Entries that are not JSON objects are skipped.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // Items without a deviceId take the fallback, the same way parseFileIdentities
                    // builds keys. That way keys from both sides match.
                    DingerFileIdentity itemKey = parseFileIdentity(item, fallbackDeviceId);
                    if (succeededKeys.contains(itemKey.deviceId + ":" + itemKey.fid)) {
                        // The original item is kept, not a rebuilt one, so every field the caller
                        // sent survives; output order follows array, and duplicate items in array
                        // are all kept.
                        filtered.put(item);
                    }
                }
            }
        }
        return filtered;
    }

    public static final int parseStatusCode(String text) {
        // Whenever parseIntOrNull yields null the result is 2, the same code the require helpers
        // report for bad input.
        Integer code = NumberParseKt.parseIntOrNull(text);
        return code != null ? code.intValue() : 2;
    }

    @NotNull
    public static final Pair<String, JSONObject> toChannelEvent(@NotNull PlayerEvent event) {
        try {
            String eventName;
            // localPath is put first; fileId and fid are added only when meaningful, so a blank
            // fileId or a fid of 0 or below leaves that key out.
            JSONObject json = new JSONObject().put("localPath", event.state.localPath);
            if (!StringUtils.isBlank(event.state.fileId)) {
                json.put("fileId", event.state.fileId);
            }
            long fid = event.state.fid;
            if (fid > 0) {
                json.put("fid", fid);
            }
            // Each event type has its own name and payload: play and time updates carry position,
            // duration and rate; pause and stop add an optional reason; stop reports currentTime 0
            // rather than the real position; ended omits rate; error adds only errorCode and
            // errorMessage.
            switch (event.type) {
                case PLAY:
                    eventName = "audio_play";
                    json.put("currentTime", event.state.positionSeconds).put("duration", event.state.durationSeconds).put("rate", Float.valueOf(event.state.rate));
                    break;
                case PAUSE:
                    eventName = "audio_pause";
                    json.put("currentTime", event.state.positionSeconds);
                    if (!StringUtils.isBlank(event.reason)) {
                        json.put("reason", event.reason);
                    }
                    break;
                case STOP:
                    eventName = "audio_stop";
                    json.put("currentTime", 0.0d);
                    if (!StringUtils.isBlank(event.reason)) {
                        json.put("reason", event.reason);
                    }
                    break;
                case ENDED:
                    eventName = "audio_ended";
                    json.put("currentTime", event.state.positionSeconds).put("duration", event.state.durationSeconds);
                    break;
                case TIME_UPDATE:
                    eventName = "audio_time_update";
                    json.put("currentTime", event.state.positionSeconds).put("duration", event.state.durationSeconds).put("rate", Float.valueOf(event.state.rate));
                    break;
                case ERROR:
                    eventName = "audio_error";
                    json.put("errorCode", event.errorCode).put("errorMessage", event.errorMessage);
                    break;
                default:
                    // Reached only for an enum value not listed above.
                    throw new NoWhenBranchMatchedException();
            }
            // The pair holds the event name first and the payload second, for example
            // "audio_pause" with localPath, currentTime and an optional reason.
            return new Pair<>(eventName, json);
        } catch (Throwable thrown) {
            // A JSONException from put escapes unchecked, so callers need no catch.
            throw sneakyThrow(thrown);
        }
    }

    public static final int uploadStateCode(@NotNull FileUploadState state) {
        // Upload states map to 0 not uploaded, 1 uploading, 2 failed and 3 uploaded; these numbers
        // are what buildFileUploadStatusJson sends as uploadStatus.
        switch (state) {
            case NotUploaded:
                return 0;
            case Uploading:
                return 1;
            case UploadFailed:
                return 2;
            case Uploaded:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final JSONObject snapshotToH5Json(@NotNull PlayerState3 playerState) {
        try {
            // state carries the status's value field, not its enum name.
            return new JSONObject().put("state", playerState.status.value).put("currentTime", playerState.positionSeconds).put("duration", playerState.durationSeconds).put("rate", Float.valueOf(playerState.rate)).put("localPath", playerState.localPath);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final JSONObject cloudFileToH5Json(DingerCloudMinutesFile dingerCloudMinutesFile) throws JSONException {
        // duration is getDuration() / 1000 with integer division, so 1999 becomes 1. needRedDot
        // and isEncrypt are always false and count always 0; isRecycle is true only for state 3,
        // and the three clip and merge flags come from attributes through isTrueFlag.
        JSONObject json = new JSONObject().put("fid", dingerCloudMinutesFile.getFid()).put("fileId", dingerCloudMinutesFile.getFileId()).put("fileName", dingerCloudMinutesFile.getFileName()).put("deviceId", dingerCloudMinutesFile.getDeviceId()).put("groupId", dingerCloudMinutesFile.getGroupId()).put("accountType", dingerCloudMinutesFile.getAccountType()).put("accountId", dingerCloudMinutesFile.getAccountId()).put("createTime", dingerCloudMinutesFile.getCreateTime()).put("duration", dingerCloudMinutesFile.getDuration() / 1000L).put("minutesId", dingerCloudMinutesFile.getMinutesId()).put("minutesUrl", dingerCloudMinutesFile.getMobileMinutesUrl()).put("minutesStatus", dingerCloudMinutesFile.getMinutesState()).put("fileTags", new JSONArray((Collection) dingerCloudMinutesFile.getKeywords())).put("needRedDot", false).put("fileSize", dingerCloudMinutesFile.getFileSize()).put("dtoSource", dingerCloudMinutesFile.getSource()).put("isEncrypt", false).put("isRecycle", dingerCloudMinutesFile.getState() == 3).put("count", 0).put("isMergedFile", isTrueFlag(dingerCloudMinutesFile.getAttributes(), "isMergedFile")).put("isClippedFile", isTrueFlag(dingerCloudMinutesFile.getAttributes(), "isClippedFile")).put("isSmartClipped", isTrueFlag(dingerCloudMinutesFile.getAttributes(), "isSmartClipped"));
        // A missing nameUpdated attribute is sent as "" rather than left out.
        String nameUpdated = dingerCloudMinutesFile.getAttributes().get("nameUpdated");
        if (nameUpdated == null) {
            nameUpdated = "";
        }
        JSONObject withName = json.put("nameUpdated", nameUpdated);
        DingerLocation location = dingerCloudMinutesFile.toMinutesLocation();
        // org.json removes a key that is put with null, so a file without a location has no
        // location key at all; isIncognitoMode is true only when the incognito status is 1.
        JSONObject withLocation = withName.put("location", location != null ? locationToJson(location) : null).put("isIncognitoMode", dingerCloudMinutesFile.getIncognitoStatus() == 1);
        String templateId = dingerCloudMinutesFile.getAttributes().get("openapi.minutesTemplateId");
        // templateId falls back to "" when the attribute is absent.
        return withLocation.put("templateId", templateId != null ? templateId : "");
    }

    public static final JSONObject locationToJson(DingerLocation dingerLocation) throws JSONException {
        // The four fields are copied as they are; both file builders use this helper for location.
        return new JSONObject().put("title", dingerLocation.title).put("desc", dingerLocation.desc).put("longitude", dingerLocation.longitude).put("latitude", dingerLocation.latitude);
    }

    /**
     * toVirtualPath is called once per call with the stored filePath, and its result goes in
     * virtualFilePath while realFilePath keeps the stored value.
     */
    public static final JSONObject fileToH5Json(@NotNull ManagedMinutesFile managedMinutesFile, @NotNull Function1<? super String, String> toVirtualPath) {
        try {
            // The duration is truncated the same way as in cloudFileToH5Json. Both the virtual and
            // the real path are sent.
            JSONObject json = new JSONObject().put("fid", managedMinutesFile.fid).put("fileId", managedMinutesFile.fileId).put("fileName", managedMinutesFile.fileName).put("deviceId", managedMinutesFile.deviceId).put("groupId", managedMinutesFile.groupId).put("accountType", managedMinutesFile.accountType).put("accountId", managedMinutesFile.accountId).put("createTime", managedMinutesFile.createTime).put("duration", managedMinutesFile.durationMs / 1000L).put("virtualFilePath", toVirtualPath.invoke(managedMinutesFile.filePath)).put("realFilePath", managedMinutesFile.filePath).put("minutesId", managedMinutesFile.minutesId).put("minutesUrl", managedMinutesFile.minutesUrl).put("minutesStatus", managedMinutesFile.minutesStatus).put("fileTags", new JSONArray((Collection) managedMinutesFile.fileTags)).put("needRedDot", managedMinutesFile.needRedDot).put("fileSize", managedMinutesFile.fileSize).put("dtoSource", managedMinutesFile.dtoSource).put("isEncrypt", managedMinutesFile.isEncrypt).put("isRecycle", managedMinutesFile.inRecycleBin).put("count", 0).put("isMergedFile", managedMinutesFile.isMergedFile).put("isClippedFile", managedMinutesFile.isClippedFile).put("isSmartClipped", managedMinutesFile.isSmartClipped).put("nameUpdated", managedMinutesFile.nameUpdated);
            DingerLocation dingerLocation = managedMinutesFile.location;
            // As in cloudFileToH5Json, a null location leaves the key out.
            return json.put("location", dingerLocation != null ? locationToJson(dingerLocation) : null).put("isIncognitoMode", managedMinutesFile.incognito == 1).put("templateId", managedMinutesFile.templateId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final List<DingerFileIdentity> parseFileIdentities(JSONArray array, String fallbackDeviceId) {
        // A null array gives Kotlin's shared immutable empty list, so callers must not add to the
        // result.
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<DingerFileIdentity> actionList = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Non-object entries are skipped before parsing.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                actionList.add(parseFileIdentity(item, fallbackDeviceId));
            }
        }
        Iterable<DingerFileIdentity> parsedKeys = actionList;
        ArrayList validKeys = new ArrayList();
        for (DingerFileIdentity fileKey : parsedKeys) {
            // Identities still without a deviceId after the fallback, or with fid 0 or below, are
            // dropped: with a blank fallback, {"fid":7} lacking deviceId is removed, while with
            // fallback "d1" it becomes d1 and 7 and is kept.
            if (!StringUtils.isBlank(fileKey.deviceId) && fileKey.fid > 0) {
                validKeys.add(fileKey);
            }
        }
        return validKeys;
    }

    public static final List<DingerFileIdentity> parseFileKeysCompat(JSONArray array, String fallbackDeviceId) {
        // Same result as parseFileIdentities; only the name differs.
        return parseFileIdentities(array, fallbackDeviceId);
    }

    public static final DingerFileIdentity toFileKey(ManagedMinutesFile managedMinutesFile) {
        // Copies the stored deviceId and fid with no validation, unlike parseFileIdentities, so a
        // blank deviceId or zero fid passes through.
        return new DingerFileIdentity(managedMinutesFile.deviceId, managedMinutesFile.fid);
    }

    public static final DingerFileIdentity toFileKeyCompat(ManagedMinutesFile managedMinutesFile) {
        return toFileKey(managedMinutesFile);
    }

    public static final DingerFileIdentity parseFileIdentity(JSONObject json, String fallbackDeviceId) {
        // optString gives "" when the key is absent, so a missing and a blank deviceId both take
        // fallbackDeviceId.
        String deviceId = json.optString("deviceId");
        if (StringUtils.isBlank(deviceId)) {
            deviceId = fallbackDeviceId;
        }
        // A missing fid becomes 0, which parseFileIdentities later filters out.
        return new DingerFileIdentity(deviceId, json.optLong("fid"));
    }

    public static final DingerFileIdentity parseFileKeyCompat(JSONObject json, String fallbackDeviceId) {
        return parseFileIdentity(json, fallbackDeviceId);
    }

    public static final JSONObject identityToJson(DingerFileIdentity fileKey) throws JSONException {
        // For an identity with a non-blank deviceId, parseFileIdentity reads this back to the same
        // deviceId and fid whatever fallback it gets.
        return new JSONObject().put("deviceId", fileKey.deviceId).put("fid", fileKey.fid);
    }

    public static final JSONObject fileKeyToJsonCompat(DingerFileIdentity fileKey) throws JSONException {
        return identityToJson(fileKey);
    }

    public static final List<Long> toLongList(JSONArray array) {
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<Long> actionList = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Each entry is read as text, so both JSON numbers and numeric strings reach
            // parseLongOrNull; entries it rejects are skipped, and if it reads four entries as 5,
            // 6, 0 and -3 the result is [5, 6].
            String text = array.optString(i);
            Long parsed = NumberParseKt.parseLongOrNull(text);
            if (parsed != null) {
                long fid = parsed.longValue();
                // Zero and negative values are dropped, matching the fid > 0 rule used for
                // identities.
                Long positiveFid = fid > 0 ? Long.valueOf(fid) : null;
                if (positiveFid != null) {
                    actionList.add(Long.valueOf(positiveFid.longValue()));
                }
            }
        }
        return actionList;
    }

    public static final List<Long> parseFidsCompat(JSONArray array) {
        return toLongList(array);
    }

    public static final int toMinutesStatus(@NotNull MinutesStatus state) {
        // The codes don't follow enum order: None is 0, Succeeded 2, Failed 3 and Transcribing 4.
        switch (state) {
            case None:
                return 0;
            case Transcribing:
                return 4;
            case Succeeded:
                return 2;
            case Failed:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String readLocalPathCompat(JSONObject json) {
        return optAudioSrc(json);
    }

    public static final List<ManagedMinutesFile> fetchAllFilesCompat(CloudFileService cloudFileService, DingerFileQuery query) {
        // Forwards to queryAllFiles, which does the paging.
        return queryAllFiles(cloudFileService, query);
    }

    public static final void generateSequentiallyCompat(
            List<DingerFileIdentity> files,
            Callback5<List<FileResult>> callback,
            ArrayList<FileResult> results,
            Function2<? super DingerFileIdentity, ? super Callback5<GenerateMinutesResult>, Unit> generate,
            int index) {
        // Forwards every argument unchanged, so index and results behave as in
        // generateSequentially.
        generateSequentially(files, callback, results, generate, index);
    }

    public static final boolean hasDeviceAndFidCompat(JSONObject json) {
        return hasDeviceFileParams(json);
    }

    public static final Long optLongOrNullCompat(JSONObject json, String name) {
        return optLongOrNull(json, name);
    }

    public static final Double optDoubleOrNullCompat(JSONObject json, String key, ResultCallback9 resultCallback) {
        return requireDouble(json, key, resultCallback);
    }

    public static final Float optRateOrNullCompat(JSONObject json, ResultCallback9 resultCallback) {
        return requireRate(json, resultCallback);
    }

    public static final int parseStatusCodeCompat(String text) {
        return parseStatusCode(text);
    }

    public static final JSONObject toFileInfoJsonCompat(DingerCloudMinutesFile dingerCloudMinutesFile) throws JSONException {
        return cloudFileToH5Json(dingerCloudMinutesFile);
    }

    public static final String optAudioSrc(JSONObject json) {
        String localPath = json.optString("localPath");
        // The literal string "undefined" is treated like an absent path.
        if ("undefined".equals(localPath)) {
            localPath = null;
        }
        // Never returns null, so callers can pass the result straight to isBlank.
        return localPath == null ? "" : localPath;
    }

    @NotNull
    public static final JSONObject buildBatchSyncStatusJson(@NotNull FileSyncState state) throws JSONException {
        // Only a sync whose source is MANUAL counts as a batch sync; a running sync from any other
        // source reports isBatchSyncing false and an empty data object.
        boolean batchSyncing = state.source == SyncSource.MANUAL && state.syncing;
        // While batching, data carries processingStatus with the counts from state, so 3 finished
        // of 10 gives syncedCount 3 and totalCount 10.
        JSONObject result = new JSONObject().put("isBatchSyncing", batchSyncing).put("data", batchSyncing ? new JSONObject().put("status", processingStatus).put("syncedCount", state.completedCount).put("totalCount", state.taskCount) : new JSONObject());
        return result;
    }

    public static final JSONObject buildDeviceDeleteResult(@NotNull List<Long> succeeded, @NotNull List<Long> failed) {
        try {
            // Each list is copied into a JSON array in its given order, under successList and
            // failed.
            return new JSONObject().put("successList", new JSONArray((Collection) succeeded)).put("failed", new JSONArray((Collection) failed));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static final JSONObject fileListPageToJson(@NotNull FilePage page, boolean excludeSynced) {
        try {
            Iterable<FileItem> items = page.items;
            ArrayList<FileItem> visibleItems = new ArrayList<>();
            for (FileItem fileItem : items) {
                // With excludeSynced, synced items are left out of fileList; without it every item
                // is listed.
                if (!excludeSynced || !fileItem.synced) {
                    visibleItems.add(fileItem);
                }
            }
            // The list is pre-sized to the filtered count; 10 is only the size used when the
            // Iterable has no size.
            Collection<JSONObject> fileJsons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleItems, 10));
            for (FileItem fileItem : visibleItems) {
                fileJsons.add(new JSONObject().put("fid", fileItem.fid).put("duration", fileItem.duration).put("hasSynced", fileItem.synced).put("isIncognitoMode", fileItem.incognito).put("isEncrypt", fileItem.encrypted));
            }
            // hasMore and cursor are copied from the page so the caller can request the next one.
            JSONObject json = new JSONObject().put("fileList", new JSONArray(fileJsons)).put("hasMore", page.haveMore).put("cursor", page.cursor);
            // The unsynced total is summed over all page items, not the filtered list, so it is
            // the same with or without excludeSynced; durations 30 unsynced, 20 synced and 50
            // unsynced give 80.
            Iterable<FileItem> allItems = page.items;
            ArrayList unsyncedItems = new ArrayList();
            for (Object item : allItems) {
                if (!((FileItem) item).synced) {
                    unsyncedItems.add(item);
                }
            }
            Iterator it = unsyncedItems.iterator();
            long unsyncedDuration = 0;
            while (it.hasNext()) {
                unsyncedDuration += ((FileItem) it.next()).duration;
            }
            JSONObject result = json.put("unsyncedTotalDuration", unsyncedDuration);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static final JSONObject buildDeviceStatusJson(@NotNull FileSyncState state, @NotNull String deviceId) {
        try {
            // Cancellation is taken from the status text, which reports a cancelled task only when
            // no sync is running.
            String statusText = syncStatusText(state);
            boolean cancelled = statusText.equals("syncing_cancel");
            SyncTask syncTask = state.syncingTask;
            // Without a running task, the first PENDING task is shown, else the last task, else
            // none.
            if (syncTask == null) {
                // Fall back to the first pending task, then to the last task.
                Iterator it = state.tasks.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((SyncTask) next).status == TaskStatus.PENDING) {
                            syncTask = (SyncTask) next;
                            break;
                        }
                    } else {
                        syncTask = null;
                        break;
                    }
                }
                if (syncTask == null) {
                    // lastOrNull gives null for an empty task list, which leads to the -1
                    // placeholders below.
                    syncTask = CollectionsKt.lastOrNull(state.tasks);
                }
            }
            SyncTask currentTask = syncTask;
            // speed stays -1, shown as "" by formatSpeed, when cancelled, when there is no task or
            // when the chosen task is still pending; otherwise the task's totalBytes is formatted.
            long speed = currentTask != null ? cancelled ? -1L : currentTask.status != TaskStatus.PENDING ? currentTask.totalBytes : -1L : -1L;
            // process is cancelled 0, SUCCEEDED 1 whatever progress says, else progress divided by
            // 100, so 45 gives 0.45; with no task it is 0.
            double process = cancelled ? 0.0d : (currentTask != null ? currentTask.status : null) == TaskStatus.SUCCEEDED ? 1.0d : (currentTask != null ? currentTask.progress : 0) / 100.0d;
            // fileCount and fileIndex are forced to 1 on cancel and raised to 1 when below it, so
            // a taskCount of 0 is sent as 1; fid is -1 when cancelled or without a task, and
            // createTime and duration are always 0.
            JSONObject json = new JSONObject().put("deviceId", deviceId).put("status", statusText).put("createTime", 0L).put("duration", 0L).put("fileCount", (cancelled || state.taskCount < 1) ? 1 : state.taskCount).put("fileIndex", (cancelled || state.nextIndex < 1) ? 1 : state.nextIndex).put("speed", formatSpeed(speed)).put("process", process).put("fid", cancelled ? -1L : currentTask != null ? currentTask.id : -1L);
            String localPath = null;
            if (currentTask != null) {
                localPath = currentTask.path;
            }
            // No task or a null path gives "" for filePath.
            JSONObject result = json.put("filePath", localPath == null ? "" : localPath);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final JSONObject buildFileUploadStatusJson(@NotNull ManagedMinutesFile file, @NotNull FileUploadState state) {
        try {
            // uploadStatus uses the numeric codes from uploadStateCode.
            return new JSONObject().put("fileId", file.fileId).put("deviceId", file.deviceId).put("fid", file.fid).put("uploadStatus", uploadStateCode(state));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final List<ManagedMinutesFile> queryAllFiles(CloudFileService cloudFileService, DingerFileQuery query) {
        ArrayList files = new ArrayList();
        // Cursor 0 requests the first page; each later request uses the cursor the previous page
        // returned.
        long cursor = 0;
        DingerFilePage page;
        do {
            // Only cursor changes between requests; every other argument to copyDefault is the
            // same on each call.
            page = cloudFileService.queryFiles(DingerFileQuery.copyDefault(query, null, cursor, 500, false, 0L, false, false, false, false, false, 1017, null));
            CollectionsKt.addAll(files, page.fileList);
            cursor = page.cursorPosition;
        } while (page.isHasMore && cursor > 0);
        return files;
    }

    public static final JSONObject emptyFilePageJson() {
        try {
            // Cursor -1 with hasMore false marks a page with nothing after it.
            return new JSONObject().put("fileList", new JSONArray()).put("cursor", -1).put("hasMore", false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public static final String syncStatusText(@NotNull FileSyncState state) {
        // A running sync takes precedence over any cancelled task, so cancellation shows only once
        // syncing stops.
        if (state.syncing) {
            return "syncing";
        }
        Iterable<SyncTask> tasks = state.tasks;
        // The Collection check only skips iteration for an empty collection; any other Iterable is
        // iterated.
        if (!(tasks instanceof Collection) || !((Collection) tasks).isEmpty()) {
            Iterator<SyncTask> it = tasks.iterator();
            while (it.hasNext()) {
                if (it.next().status == TaskStatus.CANCELLED) {
                    return "syncing_cancel";
                }
            }
        }
        // Neither running nor cancelled: finished when the state marks completion, otherwise idle.
        return state.isComplete ? "syncing_finish" : "idle";
    }

    @NotNull
    public static final String resolveDeviceFilePath(
            @NotNull String deviceId,
            long fid,
            @NotNull Function2<? super String, ? super Long, ManagedMinutesFile> fileLookup) {
        // A blank deviceId or a fid of 0 or below returns "" without calling fileLookup.
        if (StringUtils.isBlank(deviceId) || fid <= 0) {
            return "";
        }
        // fileLookup may return null when nothing matches; that and a null filePath both end up as
        // "".
        ManagedMinutesFile found = fileLookup.invoke(deviceId, Long.valueOf(fid));
        String localPath = found != null ? found.filePath : null;
        if (localPath == null) {
            localPath = "";
        }
        // The stored path is returned only while it still names a regular file, so a deleted file
        // yields "".
        return new File(localPath).isFile() ? localPath : "";
    }

    @NotNull
    public static final String formatSpeed(long bytesPerSecond) {
        // Negative rates give an empty string. buildDeviceStatusJson passes -1 for this case.
        if (bytesPerSecond < 0) {
            return "";
        }
        // Below 1024 the raw count is shown, so 512 gives "512B/S".
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + "B/S";
        }
        // Kilobytes are whole units by integer division, so 1536 gives "1KB/S".
        if (bytesPerSecond < 1048576) {
            StringBuilder sb = new StringBuilder();
            sb.append(bytesPerSecond / 1024);
            sb.append("KB/S");
            return sb.toString();
        }
        if (bytesPerSecond >= 1073741824) {
            return bytesPerSecond + "B/S";
        }
        // Megabytes truncate the same way: 3145728 gives "3MB/S" and 5000000 gives "4MB/S".
        StringBuilder sb2 = new StringBuilder();
        sb2.append(bytesPerSecond / 1024 / 1024);
        sb2.append("MB/S");
        return sb2.toString();
    }

    public static final void generateMinutesForFiles(
            @NotNull List<DingerFileIdentity> files,
            @NotNull Function2<? super DingerFileIdentity, ? super Callback5<GenerateMinutesResult>, Unit> generate,
            @NotNull Callback5<List<FileResult>> callback) {
        // Starts the chain at index 0 with a new list sized for all files; on success that list is
        // what callback receives.
        generateSequentially(files, callback, new ArrayList<>(files.size()), generate, 0);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // declared RuntimeException return only lets callers write throw sneakyThrow(...) so their
        // catch blocks type-check as ending in a throw.
        throw (T) thrown;
    }
}
