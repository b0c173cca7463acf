/*
 * Converts a stored audio record entry, or a cloud minutes file, into a ManagedMinutesFile. For a
 * stored entry, extra data sits as a JSON string in fileDTO. parseJson reads that string, and the
 * source, keyword, location and attribute readers take their values from the resulting object.
 * Each reader falls back to -1, an empty list, null, false or an empty string when its value is
 * missing. The stored entry's upload state comes from its status fields and remote ids, while the
 * cloud overload always marks the file completed.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerFileEntry.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileEntry.kt\ncom/obtaren/qwnote/dinger/file/DingerFileEntryKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,182:1\n1#2:183\n*E\n")
public final class DingerFileEntryKt {

    /**
     * Returns null when fileDTO is null, blank or malformed, so every caller must handle a null
     * object.
     */
    public static final JSONObject parseJson(AudioRecordEntry entry) {
        String jsonString = entry.fileDTO;
        if (StringUtils6.isBlank(jsonString)) {
            jsonString = null;
        }
        String json = jsonString;
        if (json == null) {
            return null;
        }

        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // ignore
        }
        return null;
    }

    public static final int getSource(@NotNull AudioRecordEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        JSONObject json = parseJson(entry);
        // Returns -1 both when there is no JSON and when source is absent or not numeric.
        return json != null ? json.optInt("source", -1) : -1;
    }

    /**
     * Accepts "true" in any case, or exactly "1". A null object or a missing key reads as an empty
     * string and gives false. Example: {"isMergedFile":1} reads as "1", so the result is true.
     */
    public static final boolean isTrue(JSONObject json, String key) {
        String value = json != null ? json.optString(key) : null;
        if (value == null) {
            value = "";
        }
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    @NotNull
    public static final ManagedMinutesFile toEntry(@NotNull AudioRecordEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "<this>");
        JSONObject extra = parseJson(entry);
        JSONObject attributes = extra != null ? extra.optJSONObject("attributes") : null;
        
        DingerLocation location;
        // The location is built only when a location object exists. optString turns each missing
        // key into an empty string, so no location field is null.
        JSONObject locationJson = extra != null ? extra.optJSONObject("location") : null;
        if (locationJson != null) {
            String title = locationJson.optString("title");
            Intrinsics.checkNotNullExpressionValue(title, "it.optString(\"title\")");
            String desc = locationJson.optString("desc");
            Intrinsics.checkNotNullExpressionValue(desc, "it.optString(\"desc\")");
            String longitude = locationJson.optString("longitude");
            Intrinsics.checkNotNullExpressionValue(longitude, "it.optString(\"longitude\")");
            String latitude = locationJson.optString("latitude");
            Intrinsics.checkNotNullExpressionValue(latitude, "it.optString(\"latitude\")");
            location = new DingerLocation(title, desc, longitude, latitude);
        } else {
            location = null;
        }
        
        List keywords;
        JSONArray keywordsJson = extra != null ? extra.optJSONArray("keywords") : null;
        // Blank keywords are dropped, and a missing array becomes an empty list rather than null.
        if (keywordsJson != null) {
            java.util.ArrayList<String> mutableList = new java.util.ArrayList<>();
            int i = 0;
            for (int count = keywordsJson.length(); i < count; i++) {
                String value = keywordsJson.optString(i);
                String valueToAdd = StringUtils6.isBlank(value) ? null : value;
                if (valueToAdd != null) {
                    mutableList.add(valueToAdd);
                }
            }
            keywords = kotlin.collections.CollectionsKt.toList(mutableList);
        } else {
            keywords = null;
        }
        
        if (keywords == null) {
            keywords = kotlin.collections.CollectionsKt.emptyList();
        }

        UploadState uploadStatus;
        // Completed takes priority: it applies when uploadStatus is 2, or when both fileId and
        // dentryUuid are non-blank. Otherwise 3 means failed, 1 or a minutesStatus of 5 means
        // uploading, and anything else means pending. Example: uploadStatus 3 with fileId and
        // dentryUuid both set is still completed.
        if (entry.uploadStatus == 2 || (!StringUtils6.isBlank(entry.fileId) && !StringUtils6.isBlank(entry.dentryUuid))) {
            uploadStatus = UploadState.COMPLETED;
        } else {
            int state = entry.uploadStatus;
            if (state == 3) {
                uploadStatus = UploadState.FAILED;
            } else if (state == 1 || entry.minutesStatus == 5) {
                uploadStatus = UploadState.UPLOADING_FILE;
            } else {
                uploadStatus = UploadState.PENDING;
            }
        }

        // Each local takes the entry field assigned to it and is passed to the ManagedMinutesFile
        // constructor in this order. The cloud overload fills the same positions from the cloud
        // file.
        String remoteFileId = entry.fileId;
        String remoteName = entry.groupId;
        String taskId = entry.minutesId;
        String recordId = entry.mobileMinutesUrl;
        int status = entry.minutesStatus;
        boolean notDeleted = entry.needRedDot == 1;
        boolean pinned = entry.isInRecycleBin;
        boolean starred = entry.belongingDeviceUnbind == 1;
        int category = entry.isIncognito;
        long id = entry.fid;
        String fileKey = entry.deviceId;
        String fileName = entry.fileName;
        String filePath = entry.filePath;
        String mimeType = entry.doaPath;
        long duration = entry.fileSize;
        long createTime = entry.createTime;
        long modifyTime = entry.durationMs;
        int recordType = entry.accountType;
        String recordInfo = entry.accountId;
        
        // Reads source from the already parsed object rather than through getSource, so fileDTO is
        // not parsed a second time.
        int source = extra != null ? extra.optInt("source", -1) : -1;
        
        // The encrypt flag comes from the entry's isEncrypt field, not from attributes.
        // nameUpdated and the template id fall back to an empty string when attributes is missing,
        // and optString already returns an empty string for a missing key.
        return new ManagedMinutesFile(id, fileKey, remoteFileId, fileName, filePath, mimeType, duration, createTime, modifyTime, remoteName, taskId, recordId, status, notDeleted, pinned, starred, category, recordType, recordInfo, keywords, source, entry.isEncrypt == 1, isTrue(attributes, "isMergedFile"), isTrue(attributes, "isClippedFile"), isTrue(attributes, "isSmartClipped"), attributes != null ? attributes.optString("nameUpdated") : "", location, attributes != null ? attributes.optString("openapi.minutesTemplateId") : "", uploadStatus);
    }

    /**
     * A cloud file as a list file: it has no local path yet, it counts as uploaded, and the
     * minutes fields are the cloud's own (minutesStatus is the cloud minutes state, 0 when absent).
     */
    @NotNull
    public static final ManagedMinutesFile toEntry(@NotNull DingerCloudMinutesFile file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        java.util.Map<String, String> attributes = file.getAttributes();
        String nameUpdated = attributes.get("nameUpdated");
        String templateId = attributes.get("openapi.minutesTemplateId");
        // A negative incognito status is clamped to 0 below.
        int incognito = file.getIncognitoStatus();
        // Boolean attributes here accept only "true" in any case, not "1" as isTrue does.
        // isEncrypt is read from attributes instead of from a separate field.
        return new ManagedMinutesFile(file.getFid(), file.getDeviceId(), file.getFileId(), file.getFileName(), "", "",
                file.getFileSize(), file.getCreateTime(), file.getDuration(), file.getGroupId(), file.getMinutesId(),
                file.getMobileMinutesUrl(), Math.max(file.getMinutesState(), 0), false, file.getState() == 1, false,
                incognito < 0 ? 0 : incognito, file.getAccountType(), file.getAccountId(), file.getKeywords(), file.getSource(),
                "true".equalsIgnoreCase(attributes.get("isEncrypt")), "true".equalsIgnoreCase(attributes.get("isMergedFile")),
                "true".equalsIgnoreCase(attributes.get("isClippedFile")), "true".equalsIgnoreCase(attributes.get("isSmartClipped")),
                nameUpdated == null ? "" : nameUpdated, file.toMinutesLocation(), templateId == null ? "" : templateId,
                UploadState.COMPLETED);
    }
}
