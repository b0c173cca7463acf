/*
 * Translates the app's device, cloud-file, file-group, task, setting and connection requests into
 * request models and sends each one to a remote service looked up through ServiceLookup. Most
 * entry points check their identifiers first and report bad input through callback.onException
 * without making a remote call. Account details are filled by fallback: an explicit argument
 * first, then the matching DeviceRecord2 in BoundDeviceStorage, then the local account from
 * AccountService2. Remote results go to callback objects that wrap the caller's Callback5, and
 * many of them also receive this instance. The class has no instance fields; the state it reads
 * lives in BoundDeviceStorage, AccountService2 and AppContextHolder2.config.
 */
package unnamed;

import android.util.Base64;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.client.DeviceIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.client.DeviceMonitorIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.client.OpenDeviceIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.BindAndActiveModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceAvatarModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DevicePropertyModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.DeviceUnBindRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.ProductConfigQuery;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.QueryUserBindDevicesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.ReportDeviceBindStatusRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device.models.UpdateDevicePropertiesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.client.DeviceConnectionIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.QueryDeviceConnectionListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.RequestDeviceConnectionsRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_connection.models.UpdateDeviceConnectionRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.client.DeviceSettingIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.QueryDeviceSettingRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.UpdateDeviceSettingRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateSyncFileTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUpgradeVersionTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUploadFileTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.LocationDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UpdateDeviceTaskRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.client.DeviceFileIService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.BatchUpdateFileToGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileGroupResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.CreateFileRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFileGroupsRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFilesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileGroupDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.GenerateMinutesConfigQueryRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.ListNewFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.LoadHistoryFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileDownloadInfoRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileGroupListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileListRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.RecoverFilesRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.SyncKnowledgeConfigDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileGroupRequestModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileRequestModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements DeviceRpcApi with one request builder per operation. Methods use literal values
 * inline, so the constants below record what those literals mean; changing a constant does not
 * change a request.
 */
public final class A1RpcServer implements DeviceRpcApi {
    /**
     * Account type 0 is the fallback used across the class when an account type is null, negative
     * or -1, depending on the method.
     */
    @Deprecated
    public static final int DEFAULT_ACCOUNT_TYPE = 0;
    /**
     * State 3 is what buildFileDto writes for an entry that is in the recycle bin; any other entry
     * gets state 0.
     */
    @Deprecated
    public static final int FILE_STATE_RECYCLED = 3;
    /**
     * Same bound as the page-size clamp in loadCloudFileHistory and the fixed page size in
     * queryFileListPage and getCloudFileNews.
     */
    @Deprecated
    public static final int MAX_PAGE_SIZE = 100;
    /**
     * notifyRpcError uses this code when the remote error has a null or blank code, and
     * unbindDevice uses it when its input is invalid.
     */
    @Deprecated
    @NonNull
    public static final String DEFAULT_ERROR_CODE = "2";
    /**
     * Code passed to callbacks when input fails the local checks, before any remote service is
     * called.
     */
    @Deprecated
    @NonNull
    public static final String ERROR_INVALID_REQUEST = "dinger_rpc_invalid_request";
    /**
     * createCloudFileGroup reports this code when a successful response carries no group, or a
     * group without a positive id.
     */
    @Deprecated
    @NonNull
    public static final String ERROR_INVALID_RESPONSE = "dinger_rpc_invalid_response";
    @Deprecated
    @NonNull
    public static final String ERROR_CONNECTION_DENIED = "dinger_connection_denied";
    /**
     * Attribute keys written into file and task attribute maps by buildFileAttributes,
     * buildCreateFileAttributes and buildUploadAttributes.
     */
    @Deprecated
    @NonNull
    public static final String ATTR_FID = "fid";
    @Deprecated
    @NonNull
    public static final String ATTR_FILE_SIZE = "fileSize";
    @Deprecated
    @NonNull
    public static final String ATTR_INCOGNITO_STATUS = "incognitoStatus";
    @Deprecated
    @NonNull
    public static final String ATTR_SID = "sid";
    /**
     * Config key read by isCommonBugFixEnabled. While it is on, uploadCloudFile attaches note
     * times read from the sidecar file.
     */
    @Deprecated
    @NonNull
    public static final String CONFIG_FIX_COMMON_BUGS = "fix_common_bugs_260902";
    /**
     * Extension and JSON array key of the sidecar file that readNoteRelativeTimes reads next to a
     * recording.
     */
    @Deprecated
    @NonNull
    public static final String RMK_EXTENSION = "rmk";
    @Deprecated
    @NonNull
    public static final String RMK_DATA_KEY = "data";
    /**
     * readNoteRelativeTimes logs a warning and skips any sidecar longer than 512000 bytes instead
     * of reading it.
     */
    @Deprecated
    public static final long MAX_RMK_SIZE = 512000L;
    @Deprecated
    @NonNull
    public static final String ATTR_DOA_OBJECT_NAME = "doaObjectName";
    @Deprecated
    @NonNull
    public static final String ATTR_RMK_OBJECT_NAME = "rmkObjectName";
    /**
     * Attribute key that completeFileSyncTask uses to carry the sync UUID, the same value
     * startFileSyncTask sent as its request id.
     */
    @Deprecated
    @NonNull
    public static final String ATTR_SYNC_UUID = "syncUUID";
    /**
     * completeFileSyncTask writes task state 2, and resetDeviceTask writes task state 0.
     */
    @Deprecated
    public static final int TASK_STATE_UPDATED = 2;
    @Deprecated
    public static final int TASK_STATE_INITIAL = 0;
    @Deprecated
    @NonNull
    public static final String ATTR_TIMESTAMP = "timestamp";
    /**
     * toDeviceInfo divides creation times at or above this value by 1000. 100000000000 seconds is
     * more than three thousand years, so a value this large can only be a millisecond stamp.
     */
    @Deprecated
    public static final long MILLIS_THRESHOLD = 100000000000L;
    @Deprecated
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Log tag passed to every AppLog call in this class.
     */
    @Deprecated
    @NonNull
    public static final String TAG = "A1RpcServer";
    /**
     * Nickname sent in the bind request built by createUploadTicket.
     */
    @Deprecated
    @NonNull
    public static final String DEVICE_NICK = "DingTalk A1";
    @Deprecated
    @NonNull
    public static final String DEVICE_NAME = "DingTalk A1";
    /**
     * Service ids that setDeviceLastSync and updateDeviceStatus pick for the three supported
     * device types. createUploadTicket binds with 1383, and unbindDevice falls back to 1383 when
     * it cannot resolve an id.
     */
    @Deprecated
    public static final int DEV_SERV_ID_A1 = 1383;
    @Deprecated
    public static final int DEV_SERV_ID_A1_LITE = 1384;
    @Deprecated
    public static final int DEV_SERV_ID_A1_PRO = 1415;
    /**
     * Property ids written by the property-update methods and read back from a device's property
     * list in toDeviceInfo.
     */
    @Deprecated
    @NonNull
    public static final String PROPERTY_LAST_SYNC_FID = "last_sync_fid";
    @Deprecated
    @NonNull
    public static final String PROPERTY_LAST_ACTIVE_TIME = "last_active_time";
    @Deprecated
    @NonNull
    public static final String PROPERTY_DEVICE_STATUS = "device_status";
    @Deprecated
    @NonNull
    public static final String PROPERTY_RECORDING_START_TIME = "recording_start_time";
    /**
     * Bind target numbering is the reverse of account numbering: toDeviceInfo maps bind target 1
     * (user) to account type 0 and bind target 0 (org) to account type 1. A value from one scheme
     * must not be passed where the other is expected.
     */
    @Deprecated
    public static final int BIND_TARGET_TYPE_ORG = 0;
    @Deprecated
    public static final int BIND_TARGET_TYPE_USER = 1;
    @Deprecated
    public static final int ACCOUNT_TYPE_USER = 0;
    @Deprecated
    public static final int ACCOUNT_TYPE_ORG = 1;
    @Deprecated
    public static final int ACCOUNT_TYPE_MIN = 0;
    /**
     * -1 marks an account type that is not known. The identity resolvers and several request
     * builders treat it as absent and fall back to another source.
     */
    @Deprecated
    public static final int ACCOUNT_TYPE_UNSET = -1;
    /**
     * Settings tied to a device use belonging type 2, both when saveDeviceSetting writes them and
     * when toDeviceSettingKey accepts them.
     */
    @Deprecated
    public static final int BELONGING_TYPE_DEFAULT = 0;
    @Deprecated
    public static final int BELONGING_TYPE_DEVICE = 2;
    @Deprecated
    @NonNull
    public static final String PROPERTY_FIRMWARE_VERSION = "firmware_version";
    @Deprecated
    @NonNull
    public static final String PROPERTY_DEVICE_BATTERY = "device_battery";
    @Deprecated
    @NonNull
    public static final String PROPERTY_RECORDING_FID = "recording_fid";
    @Deprecated
    @NonNull
    public static final String PROPERTY_SHOWN_NAME = "shown_name";
    @Deprecated
    @NonNull
    public static final String INVALID_ID = "-1";
    /**
     * updateDeviceState writes "1" or "0" for the incognito setting, matching these flag values.
     */
    @Deprecated
    public static final int FLAG_OFF = 0;
    @Deprecated
    public static final int FLAG_ON = 1;
    @NonNull
    public static final Companion Companion = new Companion();

    /**
     * Deletes or moves one cloud file, sending deletionType unchanged as the request state. A
     * blank id fails locally. A null account type becomes 0, while a negative one is sent as is. A
     * null or blank account id becomes the local account; bound devices are not consulted.
     */
    @Override
    public void deleteCloudFile(@NonNull String fileId, int deletionType, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<FileDTO> callback) {
        if (StringsKt.isBlank(fileId)) {
            callback.onException("dinger_rpc_invalid_request", "A1 fileId is empty");
            return;
        }
        DeleteFilesRequestModel model = new DeleteFilesRequestModel();
        model.accountType = accountType == null ? Integer.valueOf(0) : accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        model.accountId = accountId;
        model.fileIds = CollectionsKt.listOf(fileId);
        model.requestId = RequestIds.generate();
        model.state = deletionType;
        // The file id and this instance go to DeleteCloudFileCallback together with the caller's
        // callback, and the caller hears the outcome only through that callback.
        getDeviceFileService().deleteFiles(model, new DeleteCloudFileCallback(callback, fileId, this));
    }

    /**
     * Turns the wire DTO into KnowledgeSyncConfig by replacing each null with a default:
     * syncKnowledge is true only for Boolean.TRUE, null strings become "", and a null orgId
     * becomes 0. toSyncKnowledgeConfigDTO copies these defaults back as values, so a round trip
     * turns null into "" or 0.
     */
    public final KnowledgeSyncConfig toSyncKnowledgeConfig(SyncKnowledgeConfigDTO dto) {
        boolean syncKnowledge = Intrinsics.areEqual(dto.syncKnowledge, Boolean.TRUE);
        String knowledgeId = dto.knowledgeId;
        if (knowledgeId == null) {
            knowledgeId = "";
        }
        Long orgId = dto.orgId;
        long orgIdValue = orgId != null ? orgId : 0L;
        String groupDentryId = dto.groupDentryId;
        if (groupDentryId == null) {
            groupDentryId = "";
        }
        String knowledgeBaseName = dto.knowledgeBaseName;
        if (knowledgeBaseName == null) {
            knowledgeBaseName = "";
        }
        return new KnowledgeSyncConfig(syncKnowledge, knowledgeId, orgIdValue, groupDentryId, knowledgeBaseName);
    }

    /**
     * Requests one page of file history. The account type is the explicit value if given, else the
     * device's type unless it is -1, else 0. The account id is the explicit non-blank value, else
     * the device's non-blank id, else the local account.
     */
    @Override
    public void loadCloudFileHistory(@Nullable DeviceRecord2 deviceInfo, @Nullable Long startTime, @NonNull List<Long> list, boolean recycleBinOnly, @Nullable Integer accountType, @Nullable String accountId, int pageSize, @NonNull Callback5<FileListPage> callback) {
        LoadHistoryFileListRequestModel model = new LoadHistoryFileListRequestModel();
        if (accountType == null) {
            if (deviceInfo != null && deviceInfo.accountType != -1) {
                accountType = deviceInfo.accountType;
            } else {
                accountType = 0;
            }
        }
        model.accountType = accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            String deviceAccountId = deviceInfo != null ? deviceInfo.accountId : null;
            if (deviceAccountId != null && !StringsKt.isBlank(deviceAccountId)) {
                accountId = deviceAccountId;
            } else {
                accountId = getLocalAccountId();
            }
        }
        model.accountId = accountId;
        model.requestId = RequestIds.generate();
        // Page size is clamped to 1..100, so 0 becomes 1, 250 becomes 100 and 40 stays 40.
        model.pageSize = kotlin.ranges.RangesKt.coerceIn(pageSize, 1, 100);
        // startTime is sent as the cursor unchanged, null included.
        model.cursor = startTime;
        String devId;
        Long deviceIdLong;
        // A device id is set only when devId parses to a positive long. Text such as "0", "-5" or
        // "abc" leaves it null.
        if (deviceInfo == null || (devId = deviceInfo.devId) == null
                || (deviceIdLong = StringsKt.toLongOrNull(devId)) == null
                || deviceIdLong.longValue() <= 0L) {
            deviceIdLong = null;
        }
        model.deviceId = deviceIdLong;
        // An empty exclusion list is sent as null instead of an empty list.
        model.excludeDeviceId = list.isEmpty() ? null : list;
        model.excludeMinutes = recycleBinOnly;
        getDeviceFileService().loadHistory(model, new LoadHistoryFileListCallback(callback, this));
    }

    /**
     * Builds the string attribute map for a file. The three boolean flags appear only when true,
     * as "true". nameUpdated and templateId appear only when non-blank. incognitoStatus appears
     * only when it is 0 or more, and fid is written every time. For example, mergedFile true,
     * templateId "t1", fid 7 and incognitoStatus -1 give {isMergedFile=true,
     * openapi.minutesTemplateId=t1, fid=7}, kept in that insertion order by the LinkedHashMap.
     */
    public final Map<String, String> buildFileAttributes(FileAttributes fileAttributes) {
        Map<String, String> attributes = new LinkedHashMap<>();
        if (fileAttributes.mergedFile) {
            attributes.put("isMergedFile", "true");
        }
        if (fileAttributes.clippedFile) {
            attributes.put("isClippedFile", "true");
        }
        if (fileAttributes.smartClipped) {
            attributes.put("isSmartClipped", "true");
        }
        String nameUpdated = fileAttributes.nameUpdated;
        if (!StringsKt.isBlank(nameUpdated)) {
            attributes.put("nameUpdated", nameUpdated);
        }
        String templateId = fileAttributes.templateId;
        if (!StringsKt.isBlank(templateId)) {
            attributes.put("openapi.minutesTemplateId", templateId);
        }
        attributes.put("fid", String.valueOf(fileAttributes.fid));
        int incognitoStatus = fileAttributes.incognitoStatus;
        if (incognitoStatus >= 0) {
            attributes.put("incognitoStatus", String.valueOf(incognitoStatus));
        }
        return attributes;
    }

    @Override
    public void deleteCloudFiles(@NonNull List<String> list, int deletionState, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<List<FileDTO>> callback) {
        // Blank ids are dropped, then duplicates are removed in first-seen order, so ["a", " ",
        // "a", "b"] becomes ["a", "b"].
        ArrayList<String> nonBlankIds = new ArrayList<>();
        for (String fileId : list) {
            if (!StringsKt.isBlank(fileId)) {
                nonBlankIds.add(fileId);
            }
        }
        List<String> fileIds = CollectionsKt.distinct(nonBlankIds);
        // When no ids remain, success is reported with an empty list and no remote call is made.
        if (fileIds.isEmpty()) {
            callback.onSuccess(CollectionsKt.emptyList());
            return;
        }
        DeleteFilesRequestModel model = new DeleteFilesRequestModel();
        model.accountType = accountType == null ? Integer.valueOf(0) : accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        model.accountId = accountId;
        model.fileIds = fileIds;
        model.requestId = RequestIds.generate();
        model.state = deletionState;
        getDeviceFileService().deleteFiles(model, new DeleteFilesCallback(callback, this));
    }

    /**
     * Maps a local AudioRecordEntry to the wire FileDTO. Sentinel values become null instead of
     * being sent: accountType, source and minutes state when below 0, and createTime, duration and
     * fileSize when 0 or less.
     */
    public final FileDTO buildFileDto(AudioRecordEntry fileInfo) {
        FileAttributes fileAttributes = CloudInfoMapper.toAttributes(fileInfo);
        FileDTO dto = new FileDTO();
        dto.fileId = fileInfo.fileId;
        // toLongOrNull leaves deviceId and groupId null when the stored text is not a number.
        dto.deviceId = StringsKt.toLongOrNull(fileInfo.deviceId);
        dto.fileName = fileInfo.fileName;
        dto.groupId = StringsKt.toLongOrNull(fileInfo.groupId);
        dto.dentryUuid = fileInfo.dentryUuid;
        dto.spaceId = fileInfo.spaceId;
        // The recycle-bin flag selects state 3; any other entry is sent with state 0.
        dto.state = fileInfo.isInRecycleBin ? Integer.valueOf(3) : Integer.valueOf(0);
        Integer accountType = fileInfo.accountType;
        dto.accountType = accountType.intValue() >= 0 ? accountType : null;
        dto.accountId = fileInfo.accountId;
        dto.keywords = fileAttributes.keywords;
        Integer source = fileAttributes.source;
        dto.source = source.intValue() >= 0 ? source : null;
        dto.attributes = buildFileAttributes(fileAttributes);
        Long createTime = fileInfo.createTime;
        // createTime is multiplied by 1000, so 1700000000 becomes 1700000000000. uploadCloudFile
        // applies the same scaling.
        dto.createTime = createTime.longValue() > 0L ? Long.valueOf(createTime.longValue() * 1000L) : null;
        Long duration = fileInfo.durationMs;
        dto.duration = duration.longValue() > 0L ? duration : null;
        Long fileSize = fileInfo.fileSize;
        dto.fileSize = fileSize.longValue() > 0L ? fileSize : null;
        dto.md5 = fileInfo.md5;

        // A MinutesDTO is attached every time, even when the entry has no minutes id; only its
        // state is nulled when the stored value is negative.
        MinutesDTO minutes = new MinutesDTO();
        minutes.minutesId = fileInfo.minutesId;
        minutes.mobileMinutesUrl = fileInfo.mobileMinutesUrl;
        Integer minutesStatus = fileInfo.minutesStatus;
        minutes.state = minutesStatus.intValue() >= 0 ? minutesStatus : null;
        dto.minutes = minutes;

        // A location is copied field by field only when the attributes carry one; otherwise
        // dto.location stays null.
        DingerLocation location = fileAttributes.location;
        LocationDTO locationDto = null;
        if (location != null) {
            locationDto = new LocationDTO();
            locationDto.title = location.title;
            locationDto.desc = location.desc;
            locationDto.longitude = location.longitude;
            locationDto.latitude = location.latitude;
        }
        dto.location = locationDto;
        return dto;
    }

    /**
     * Same path as applyCloudFileEntry, except that the source is derived from storageType and the
     * given asset object names are sent as attributes.
     */
    @Override
    public void addCloudFileEntry(@NonNull AudioRecordEntry fileEntry, @NonNull Map<String, String> map, @NonNull StorageType storageType, @NonNull Callback5<FileDTO> callback) {
        updateFileInternal(fileEntry, map, storageType, callback);
    }

    /**
     * Copies the five fields one to one. The inverse, toSyncKnowledgeConfig, replaces nulls with
     * defaults.
     */
    public final SyncKnowledgeConfigDTO toSyncKnowledgeConfigDTO(KnowledgeSyncConfig config) {
        SyncKnowledgeConfigDTO dto = new SyncKnowledgeConfigDTO();
        dto.syncKnowledge = config.syncKnowledge;
        dto.knowledgeId = config.knowledgeId;
        dto.orgId = config.orgId;
        dto.groupDentryId = config.groupDentryId;
        dto.knowledgeBaseName = config.knowledgeBaseName;
        return dto;
    }

    /**
     * Keeps only positive group ids and removes duplicates, so [0, 5, 5, -1] becomes [5]. An empty
     * result reports success with an empty list and no remote call. The request always uses
     * account type 0 and the local account.
     */
    @Override
    public void deleteFileGroups(@NonNull List<Long> list, @NonNull Callback5<List<DingerCloudMinutesFileGroup>> callback) {
        ArrayList<Long> validIds = new ArrayList<>();
        for (Long groupId : list) {
            if (groupId.longValue() > 0L) {
                validIds.add(groupId);
            }
        }
        List<Long> groupIds = CollectionsKt.distinct(validIds);
        if (groupIds.isEmpty()) {
            callback.onSuccess(CollectionsKt.emptyList());
            return;
        }
        DeleteFileGroupsRequestModel model = new DeleteFileGroupsRequestModel();
        model.accountType = 0;
        model.accountId = getLocalAccountId();
        model.groupIds = groupIds;
        model.requestId = RequestIds.generate();
        getDeviceFileService().deleteFileGroups(model, new DeleteFileGroupsCallback(callback, this));
    }

    /**
     * Shared by addCloudFileEntry and applyCloudFileEntry. A blank fileId fails locally; otherwise
     * the account comes from the entry through resolveAccountType and resolveAccountId.
     */
    public final void updateFileInternal(AudioRecordEntry fileInfo, Map<String, String> assetObjectNames, StorageType storageType, Callback5<FileDTO> callback) {
        if (StringsKt.isBlank(fileInfo.fileId)) {
            callback.onException("dinger_rpc_invalid_request", "A1 fileId is empty");
            return;
        }
        UpdateFileRequestModel model = new UpdateFileRequestModel();
        model.accountType = resolveAccountType(fileInfo);
        model.accountId = resolveAccountId(fileInfo);
        model.fileId = fileInfo.fileId;
        model.fileName = fileInfo.fileName;
        model.md5 = fileInfo.md5;
        model.requestId = RequestIds.generate();
        model.groupId = StringsKt.toLongOrNull(fileInfo.groupId);
        String spaceId = fileInfo.spaceId;
        // Blank spaceId and dentryUuid are sent as null rather than as empty text.
        model.spaceId = StringsKt.isBlank(spaceId) ? null : spaceId;
        String dentryUuid = fileInfo.dentryUuid;
        model.dentryUuid = StringsKt.isBlank(dentryUuid) ? null : dentryUuid;
        // Source is set only when a storage type is given; applyCloudFileEntry passes null, so its
        // requests carry no source.
        model.source = storageType != null ? Integer.valueOf(StorageTypeMapper.toSource(storageType)) : null;
        model.duration = fileInfo.durationMs;
        // An empty attribute map is sent as null. A non-empty map is passed through
        // MapsKt.toMutableMap, so the request holds a mutable map rather than the caller's.
        model.attributes = assetObjectNames.isEmpty() ? null : MapsKt.toMutableMap(assetObjectNames);
        // The entry goes to UpdateFileCallback along with this instance and the caller's callback.
        getDeviceFileService().updateFile(model, new UpdateFileCallback(callback, this, fileInfo));
    }

    /**
     * Creates a sync task on the device. It needs a device id that resolves to an identity, a
     * non-blank syncUuid and at least one file; otherwise the same invalid-request error is
     * reported for all three cases.
     */
    @Override
    public void startFileSyncTask(@NonNull String deviceId, @NonNull String syncUuid, @NonNull List<FileItem> files, @NonNull Callback5<SyncFileResult> callback) {
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (identity != null && !StringsKt.isBlank(syncUuid) && !files.isEmpty()) {
            // The formatter uses the default locale and time zone, so file names depend on device
            // settings. Timestamps are in seconds: 0 formats as "1970-01-01 00:00:00" in a UTC
            // zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            ArrayList<String> fileNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
            for (FileItem fileItem : files) {
                fileNames.add(format.format(new Date(fileItem.timestamp * 1000L)));
            }
            // Map capacity is at least 16. Durations are keyed by the same formatted names, so two
            // files in the same second share one key and the later duration replaces the earlier
            // one, while fileNames keeps both entries.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(files, 10));
            Map<String, Long> fileDurations = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (FileItem fileItem : files) {
                Pair<String, Long> pair = new Pair<>(format.format(new Date(fileItem.timestamp * 1000L)), fileItem.duration);
                fileDurations.put(pair.getFirst(), pair.getSecond());
            }
            CreateSyncFileTaskRequestModel model = new CreateSyncFileTaskRequestModel();
            model.accountType = identity.accountType;
            model.accountId = identity.accountId;
            // The caller's syncUuid is used as the request id instead of a generated one.
            // completeFileSyncTask later sends the same value under the syncUUID attribute.
            model.requestId = syncUuid;
            model.deviceId = identity.deviceId;
            model.fileNames = fileNames;
            model.timestamp = System.currentTimeMillis();
            model.fileDurations = fileDurations;
            getDeviceTaskService().createSyncFileTask(model, new CreateSyncFileTaskCallback(callback, syncUuid, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 file sync task identity is invalid");
    }

    @Override
    public void listCloudFiles(@NonNull Callback5<List<FileDTO>> callback) {
        // Paging starts at cursor "0" with an empty accumulator. QueryFileListCallback receives
        // the callback, the accumulator, the cursor and this instance, which are the inputs
        // queryFileListPage takes to fetch another page.
        queryFileListPage("0", new ArrayList<>(), callback);
    }

    @Override
    public void queryFileGroups(@Nullable Long deviceId, @NonNull Callback5<FileGroupList> callback) {
        // Group listing always uses account type 0 and the local account. A null deviceId is sent
        // as is.
        QueryFileGroupListRequestModel model = new QueryFileGroupListRequestModel();
        model.accountType = 0;
        model.accountId = getLocalAccountId();
        model.requestId = RequestIds.generate();
        model.deviceId = deviceId;
        getDeviceFileService().queryFileGroupList(model, new QueryFileGroupListCallback(callback, this));
    }

    @Override
    public void updateLastActiveTime(@NonNull String deviceId, @NonNull Callback5<Unit> callback) {
        // The stored device record supplies devServId, which the resolved identity does not carry.
        // Both must be present or the call is logged and rejected.
        DeviceRecord2 device = null;
        for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceId, candidate.devId)) {
                device = candidate;
                break;
            }
        }
        DeviceConnectionIdentity connectionIdentity = resolveDeviceIdentity(deviceId, -1, "");
        Integer devServId = device == null ? null : device.devServId;
        if (device == null || connectionIdentity == null || devServId == null) {
            AppLog.logError("A1RpcServer", "[updateLastActiveTime] skip: identity invalid deviceId=".concat(deviceId));
            callback.onException("dinger_rpc_invalid_request", "last_active_time device identity is invalid");
            return;
        }

        UpdateDevicePropertiesRequestModel model = new UpdateDevicePropertiesRequestModel();
        model.requestId = RequestIds.generate();
        model.accountType = connectionIdentity.accountType;
        model.accountId = connectionIdentity.accountId;
        model.deviceId = connectionIdentity.deviceId;
        model.devServId = devServId;
        DevicePropertyModel lastActive = new DevicePropertyModel();
        lastActive.propertyId = "last_active_time";
        // The property value is the current time in epoch milliseconds, carried in the
        // propertyName field.
        lastActive.propertyName = String.valueOf(System.currentTimeMillis());
        model.devicePropertyModels = CollectionsKt.listOf(lastActive);
        getDeviceMonitorService().updateDeviceProperties(model, new UpdateLastActiveTimeCallback(deviceId, callback, this));
    }

    /**
     * Binds and activates a device for the local user with bind target type 1, the local account
     * id, service id 1383 and device type "13". The serial number goes in desc, and the activation
     * info arrives as hex.
     */
    @Override
    public void createUploadTicket(@NonNull String corpId, @NonNull String sn, @NonNull String activeInfoCipher, @NonNull String mac, @NonNull Callback5<BindAndActiveResult> callback) {
        String accountId = getLocalAccountId();
        BindAndActiveModel model = new BindAndActiveModel();
        model.corpId = corpId;
        model.deviceType = "13";
        // hexToBytes throws on any non-hex character, which propagates out of this method before
        // the request is sent.
        model.activeInfo = hexToBytes(activeInfoCipher);
        model.desc = sn;
        model.nick = "DingTalk A1";
        model.devServid = 1383;
        model.orgid = 0L;
        model.deviceMac = mac;
        model.bindTargetType = 1;
        model.bindTargetId = accountId;
        model.noCheckAdmin = Boolean.TRUE;
        // The cipher text, corpId and local account id go to BindDeviceCallback along with the
        // caller's callback.
        getDeviceService().bindAndActive(model, new BindDeviceCallback(callback, activeInfoCipher, corpId, accountId));
    }

    @Override
    public void queryCloudFileDownloadInfo(@NonNull String fileId, @NonNull String format, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<FileDownloadInfo> callback) {
        if (StringsKt.isBlank(fileId)) {
            callback.onException("dinger_rpc_invalid_request", "A1 fileId is empty");
            return;
        }
        QueryFileDownloadInfoRequestModel model = new QueryFileDownloadInfoRequestModel();
        // Unlike deleteCloudFile, a negative account type is also replaced by 0 here, not only a
        // null one.
        if (accountType == null || accountType.intValue() < 0) {
            accountType = 0;
        }
        model.accountType = accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        model.accountId = accountId;
        model.fileId = fileId;
        model.requestId = RequestIds.generate();
        // A blank format is sent as null.
        model.format = StringsKt.isBlank(format) ? null : format;
        getDeviceFileService().queryFileDownloadInfo(model, new QueryFileDownloadInfoCallback(callback, this));
    }

    /**
     * Unbinds a device after parsing accountTypeText and deviceIdText. When devServId is 0 or
     * less, it is taken from the stored device whose serial number matches sn, by converting that
     * device type's hex service id; 1383 is used when no device, type or parsable id is found.
     */
    @Override
    public void unbindDevice(@NonNull String accountTypeText, @NonNull String accountId, @NonNull String sn, @NonNull String deviceIdText, int devServId, @NonNull Callback5<Unit> callback) {
        Integer accountType = StringsKt.toIntOrNull(accountTypeText);
        Long deviceId = StringsKt.toLongOrNull(deviceIdText);
        int finalDevServId;
        if (devServId <= 0) {
            DeviceRecord2 device = null;
            for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
                if (DeviceIdentityMatcher.INSTANCE.matchSerialNumber(sn, candidate.sn)) {
                    device = candidate;
                    break;
                }
            }
            Integer resolved = null;
            if (device != null) {
                CloudInfo type = device.type;
                if (type != null) {
                    // toDevServId reads devServIdHex in base 16, so "567" gives 1383.
                    resolved = toDevServId(type);
                }
            }
            finalDevServId = resolved != null ? resolved.intValue() : 1383;
        } else {
            finalDevServId = devServId;
        }
        // Only an empty accountId is rejected here; one made of spaces passes. A bad identity
        // reports code "2" rather than the invalid-request code used by the other methods.
        if (accountType != null && accountId.length() != 0 && deviceId != null && deviceId.longValue() > 0L) {
            DeviceUnBindRequestModel model = new DeviceUnBindRequestModel();
            model.accountType = accountType;
            model.accountId = accountId;
            model.deviceId = deviceId;
            model.devServId = finalDevServId;
            model.requestId = RequestIds.generate();
            getDeviceService().unbindV3(model, new DeviceUnBindCallback(callback));
            return;
        }
        callback.onException("2", "unbind device identity is invalid: ".concat(sn));
    }

    @Override
    public void createGenerateMinutesTask(@NonNull GenerateMinutesRequest request, @NonNull Callback5<GenerateMinutesResult> callback) {
        Long deviceIdLong = StringsKt.toLongOrNull(request.deviceId);
        // Requires a non-blank fileId and a deviceId that parses to a positive long. The task
        // always runs under account type 0 and the local account.
        if (!StringsKt.isBlank(request.fileId) && deviceIdLong != null && deviceIdLong.longValue() > 0L) {
            CreateGenerateMinutesTaskRequestModel model = new CreateGenerateMinutesTaskRequestModel();
            model.accountType = 0;
            model.accountId = getLocalAccountId();
            model.fileIds = CollectionsKt.listOf(request.fileId);
            model.requestId = RequestIds.generate();
            model.deviceId = deviceIdLong;
            // The request's attributes are passed through MapsKt.toMap before being sent.
            model.attributes = MapsKt.toMap(request.attributes);
            getDeviceTaskService().createGenerateMinutesTask(model, new CreateGenerateMinutesTaskCallback(callback, request, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 generate-minutes identity is invalid");
    }

    @Override
    public void createCloudFileGroup(@NonNull String groupName, long parentGroupId, @Nullable Long deviceId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<DingerCloudMinutesFileGroup> callback) {
        // A blank name fails locally. Group creation always uses account type 0 and the local
        // account, and the parent id and keywords are sent unchecked.
        if (StringsKt.isBlank(groupName)) {
            callback.onException("dinger_rpc_invalid_request", "A1 file group name is empty");
            return;
        }
        CreateFileGroupRequestModel model = new CreateFileGroupRequestModel();
        model.accountType = 0;
        model.accountId = getLocalAccountId();
        model.groupName = groupName;
        model.parentGroupId = parentGroupId;
        model.requestId = RequestIds.generate();
        model.keywords = keywords;
        model.deviceId = deviceId;
        model.syncKnowledgeConfig = syncKnowledgeConfig != null ? toSyncKnowledgeConfigDTO(syncKnowledgeConfig) : null;

        // Inline callback: remote errors go to RpcErrorHandler with this instance. A success with
        // no group, or a group without a positive id (toFileGroup then returns null), becomes an
        // invalid-response error.
        getDeviceFileService().createFileGroup(model, new RpcCallback<CreateFileGroupResultModel>() {

            @Override
            public void onException(@NonNull String errorCode, @NonNull String errorMessage, @Nullable Throwable exception) {
                RpcErrorHandler.handleError(errorCode, errorMessage, A1RpcServer.this, callback, exception);
            }

            @Override
            public void onSuccess(@Nullable CreateFileGroupResultModel model1) {
                DingerCloudMinutesFileGroup result = null;
                if (model1 != null) {
                    FileGroupDTO group = model1.group;
                    if (group != null) {
                        // A file count of 0 is passed when converting the newly created group.
                        result = toFileGroup(group, 0);
                    }
                }
                if (result == null) {
                    callback.onException("dinger_rpc_invalid_response", "createFileGroup response is invalid");
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void renameDevice(@NonNull String deviceId, @NonNull String shownName, @NonNull Callback5<Unit> callback) {
        // The stored record supplies devServId; the identity, the record and a non-blank name must
        // all be present before the property update is sent.
        DeviceRecord2 device = null;
        for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceId, candidate.devId)) {
                device = candidate;
                break;
            }
        }
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        Integer devServId = device == null ? null : device.devServId;
        if (identity != null && devServId != null && !StringsKt.isBlank(shownName)) {
            UpdateDevicePropertiesRequestModel model = new UpdateDevicePropertiesRequestModel();
            model.requestId = RequestIds.generate();
            model.accountType = identity.accountType;
            model.accountId = identity.accountId;
            model.deviceId = identity.deviceId;
            model.devServId = devServId;
            model.devicePropertyModels = buildShownNameProperties(shownName);
            getDeviceMonitorService().updateDeviceProperties(model, new UpdateDevicePropertiesCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "shown_name device identity is invalid");
    }

    @Override
    public void upgradeDevice(@NonNull String deviceId, boolean forceUpgrade, @NonNull String version, @NonNull Callback5<DownloadTask2> callback) {
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (identity != null && !StringsKt.isBlank(version)) {
            CreateUpgradeVersionTaskRequestModel model = new CreateUpgradeVersionTaskRequestModel();
            model.accountType = identity.accountType;
            model.accountId = identity.accountId;
            // The request id is a random UUID string rather than a value from RequestIds.generate.
            model.requestId = UUID.randomUUID().toString();
            model.deviceId = identity.deviceId;
            model.forceUpgrade = forceUpgrade;
            model.upgradeVersion = version;
            // The resolved identity goes to CreateUpgradeVersionTaskCallback; resetDeviceTask
            // takes the same kind of identity.
            getDeviceTaskService().createUpgradeVersionTask(model, new CreateUpgradeVersionTaskCallback(callback, this, identity));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 OTA task identity is invalid");
    }

    /**
     * Turns a setting from a response into a DeviceSettingKey only when it belongs to a known
     * device of the resolved account. Any failed check returns null.
     */
    @Nullable
    public final DeviceSettingKey toDeviceSettingKey(@NonNull SettingDTO setting) {
        String settingKey = setting.settingKey;
        String trimmedKey = settingKey != null ? StringsKt.trim(settingKey).toString() : null;
        if (trimmedKey == null) {
            trimmedKey = "";
        }
        String belongingId = setting.belongingId;
        if (belongingId != null) {
            Long deviceIdLong = StringsKt.toLongOrNull(belongingId);
            // belongingId must parse to a positive long, and the trimmed key must be non-empty.
            if (deviceIdLong != null && deviceIdLong.longValue() > 0L) {
                if (trimmedKey.length() == 0) {
                    return null;
                }
                // With -1 and "", the account is filled from the bound device or the local
                // account. The setting's own account fields are compared against that result.
                DeviceConnectionIdentity identity = resolveDeviceIdentity(String.valueOf(deviceIdLong.longValue()), -1, "");
                if (identity == null) {
                    return null;
                }
                Integer belongingType = setting.belongingType;
                // A missing belonging type is accepted; a present one must be 2.
                if (belongingType != null && belongingType.intValue() != 2) {
                    return null;
                }
                Integer accountType = setting.accountType;
                if (accountType != null && accountType.intValue() != identity.accountType) {
                    return null;
                }
                String accountId = setting.accountId;
                if (accountId == null || StringsKt.isBlank(accountId)) {
                    accountId = null;
                }
                // A null or blank account id on the setting is accepted; a present one must match
                // exactly.
                if (accountId != null && !accountId.equals(identity.accountId)) {
                    return null;
                }
                // The device id is rebuilt from the parsed number, so a belongingId of "007"
                // yields "7".
                return new DeviceSettingKey(String.valueOf(identity.deviceId), trimmedKey);
            }
        }
        return null;
    }

    @NonNull
    public final List<DevicePropertyModel> buildStatusProperties(@NonNull DeviceActivityStatus status, @Nullable Long recordingStartTime) {
        List<DevicePropertyModel> properties = new ArrayList<>();
        DevicePropertyModel statusProperty = new DevicePropertyModel();
        statusProperty.propertyId = "device_status";
        statusProperty.propertyName = status.value;
        properties.add(statusProperty);
        if (status == DeviceActivityStatus.RECORDING && recordingStartTime != null) {
            DevicePropertyModel startTimeProperty = new DevicePropertyModel();
            startTimeProperty.propertyId = "recording_start_time";
            startTimeProperty.propertyName = recordingStartTime.toString();
            properties.add(startTimeProperty);
        }
        return properties;
    }

    @NonNull
    public final List<DevicePropertyModel> buildShownNameProperties(@NonNull String shownName) {
        DevicePropertyModel model = new DevicePropertyModel();
        model.propertyId = "shown_name";
        model.propertyName = shownName;
        return CollectionsKt.listOf(model);
    }

    /**
     * Unlike resolveDeviceIdentity, this uses only the record's own fields with no fallback. The
     * id must parse to a positive long, the account type must not be -1 and the account id must be
     * non-blank; otherwise it returns null.
     */
    public final DeviceConnectionIdentity resolveConnectionIdentity(DeviceRecord2 deviceInfo) {
        Long deviceId = StringsKt.toLongOrNull(deviceInfo.devId);
        if (deviceId != null && deviceId.longValue() > 0L) {
            if (deviceInfo.accountType != -1 && !StringsKt.isBlank(deviceInfo.accountId)) {
                return new DeviceConnectionIdentity(deviceInfo.accountType, deviceInfo.accountId, deviceId.longValue());
            }
        }
        return null;
    }

    @Override
    public void saveDeviceSetting(@NonNull String deviceId, @NonNull String settingKey, @NonNull String settingValue, @NonNull Callback5<Unit> callback) {
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (identity == null) {
            callback.onException("dinger_rpc_invalid_request", "A1 device setting identity is invalid");
            return;
        }
        // The key is trimmed before the empty check, so "  " is rejected; the value is sent
        // untrimmed.
        String trimmedKey = StringsKt.trim(settingKey).toString();
        if (trimmedKey.length() == 0) {
            callback.onException("dinger_rpc_invalid_request", "A1 device setting key is empty");
            return;
        }
        UpdateDeviceSettingRequestModel model = new UpdateDeviceSettingRequestModel();
        model.accountType = identity.accountType;
        model.accountId = identity.accountId;
        // Device-scoped settings use belonging type 2 and the numeric device id as text, the pair
        // toDeviceSettingKey checks when reading settings back.
        model.belongingType = 2;
        model.belongingId = String.valueOf(identity.deviceId);
        model.settingKey = trimmedKey;
        model.settingValue = settingValue;
        model.requestId = RequestIds.generate();
        getDeviceSettingService().updateDeviceSetting(model, new UpdateDeviceSettingCallback(callback, this));
    }

    public final String getLocalAccountId() {
        return AccountService2.getInstance().getAccountId();
    }

    @Override
    public void getBoundDevices(@NonNull Callback5<List<DeviceRecord2>> callback) {
        // The bound-device query carries only a request id; no account or device fields are set.
        QueryUserBindDevicesRequestModel model = new QueryUserBindDevicesRequestModel();
        model.requestId = RequestIds.generate();
        getDeviceMonitorService().queryUserBindDevices(model, new QueryBoundDeviceListCallback(callback, this));
    }

    /**
     * Resolves the account and numeric device id for a bound device; -1 and a blank account id fall back
     * to the bound device's values and then to the local account.
     */
    public final DeviceConnectionIdentity resolveDeviceIdentity(String deviceIdText, int accountType, String accountId) {
        Long deviceId = StringsKt.toLongOrNull(deviceIdText);
        // A non-numeric or non-positive id yields null even if a stored device would match the
        // text.
        if (deviceId != null && deviceId.longValue() > 0L) {
            DeviceRecord2 device = null;
            for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
                // Matching uses the original text, while the returned identity holds the parsed
                // long.
                if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceIdText, candidate.devId)) {
                    device = candidate;
                    break;
                }
            }
            int resolvedAccountType;
            // For example, -1 with a stored device of type 1 gives 1, and -1 with no stored device
            // gives 0. An explicit value, including any other negative, is kept.
            if (accountType != -1) {
                resolvedAccountType = accountType;
            } else if (device != null && device.accountType != -1) {
                resolvedAccountType = device.accountType;
            } else {
                resolvedAccountType = 0;
            }
            if (StringsKt.isBlank(accountId)) {
                accountId = null;
            }
            if (accountId == null) {
                String deviceAccountId = null;
                if (device != null) {
                    String candidateAccountId = device.accountId;
                    if (candidateAccountId != null && !StringsKt.isBlank(candidateAccountId)) {
                        deviceAccountId = candidateAccountId;
                    }
                }
                // Order is a non-blank argument, then the stored device's non-blank id, then the
                // local account, so the result is never null.
                accountId = deviceAccountId == null ? getLocalAccountId() : deviceAccountId;
            }
            return new DeviceConnectionIdentity(resolvedAccountType, accountId, deviceId.longValue());
        }
        return null;
    }

    @Override
    public void uploadCloudFile(@NonNull AudioRecordEntry entry, boolean fromDevice, @NonNull Callback5<FileDTO> callback) {
        Long deviceId = StringsKt.toLongOrNull(entry.deviceId);
        // The entry's deviceId must parse to a positive long; the account comes from the entry
        // through resolveAccountType and resolveAccountId.
        if (deviceId != null && deviceId.longValue() > 0L) {
            CreateFileRequestModel model = new CreateFileRequestModel();
            model.accountType = resolveAccountType(entry);
            model.accountId = resolveAccountId(entry);
            model.fileName = entry.fileName;
            model.deviceId = deviceId;
            // Source is 1 for a file from the device and 0 otherwise.
            model.source = fromDevice ? 1 : 0;
            model.md5 = entry.md5;
            // Creation time is scaled by 1000, the same as buildFileDto does.
            model.createTime = entry.createTime * 1000L;
            model.requestId = RequestIds.generate();
            model.attributes = MapsKt.toMutableMap(buildCreateFileAttributes(entry));
            model.duration = entry.durationMs;
            model.groupId = StringsKt.toLongOrNull(entry.groupId);
            // Note times are read from the sidecar file only while isCommonBugFixEnabled is true;
            // otherwise the list is null.
            model.noteRelativeTimeList = isCommonBugFixEnabled() ? readNoteRelativeTimes(entry) : null;
            getDeviceFileService().createFile(model, new CreateFileCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 file deviceId is invalid");
    }

    @Override
    public void getProductConfig(int devServId, @NonNull Callback5<ProductConfig> callback) {
        ProductConfigQuery query = new ProductConfigQuery();
        query.devServId = devServId;
        getOpenDeviceService().getProductConfig(query, new DeviceConfigCallback(callback, this));
    }

    /**
     * Encodes the JSON text as UTF-8 and then as Base64 without line breaks, so {"a":1} becomes
     * eyJhIjoxfQ==.
     */
    public final String encodeJsonBase64(JSONObject object) {
        String json = object.toString();
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = json.getBytes(charset);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public void getEncryptSecret(@NonNull String deviceId, int accountType, @NonNull String accountId, @NonNull Callback5<String> callback) {
        // This is the one setting query that passes the caller's account type and id into
        // resolveDeviceIdentity; -1 or a blank id still fall back.
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, accountType, accountId);
        if (identity == null) {
            callback.onException("dinger_rpc_invalid_request", "A1 file encryption identity is invalid");
            return;
        }
        // Only the file_encrypt_secret key is requested. FileEncryptSecretCallback wraps the
        // string callback so it can receive the settings map.
        querySettingsInternal(identity, CollectionsKt.listOf("file_encrypt_secret"), new FileEncryptSecretCallback(callback));
    }

    /**
     * Each service getter calls ServiceLookup each time it is invoked.
     */
    public final DeviceConnectionIService getDeviceConnectionService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceConnectionIService.class);
    }

    @Override
    public void getDeviceSettingsByKeys(@NonNull String deviceId, @NonNull List<String> settingKeys, @NonNull Callback5<Map<String, String>> callback) {
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (identity == null) {
            callback.onException("dinger_rpc_invalid_request", "A1 device setting identity is invalid");
            return;
        }
        // Keys are trimmed, empty ones are dropped and duplicates removed in order, so ["a ", "
        // a", "", "b"] becomes ["a", "b"].
        List<String> keys = SequencesKt.toList(SequencesKt.distinct(SequencesKt.filter(
                SequencesKt.map(CollectionsKt.asSequence(settingKeys), (kotlin.jvm.functions.Function1<String, String>) key -> StringsKt.trim(key).toString()),
                (kotlin.jvm.functions.Function1<String, Boolean>) key -> key.length() > 0)));
        if (keys.isEmpty()) {
            callback.onException("dinger_rpc_invalid_request", "A1 device setting keys are empty");
            return;
        }
        querySettingsInternal(identity, keys, callback);
    }

    public final DeviceFileIService getDeviceFileService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceFileIService.class);
    }

    /**
     * Moves files to a group after dropping blank and duplicate ids. When nothing remains, success
     * is reported with 0 and no remote call is made. groupId is sent without a range check.
     */
    @Override
    public void updateCloudFileGroup(@NonNull List<String> list, long groupId, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<Integer> callback) {
        ArrayList<String> nonBlankIds = new ArrayList<>();
        for (String fileId : list) {
            if (!StringsKt.isBlank(fileId)) {
                nonBlankIds.add(fileId);
            }
        }
        List<String> fileIds = CollectionsKt.distinct(nonBlankIds);
        if (fileIds.isEmpty()) {
            callback.onSuccess(0);
            return;
        }
        BatchUpdateFileToGroupRequestModel model = new BatchUpdateFileToGroupRequestModel();
        model.accountType = accountType == null ? Integer.valueOf(0) : accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        model.accountId = accountId;
        model.fileIds = fileIds;
        model.groupId = groupId;
        model.requestId = RequestIds.generate();
        getDeviceFileService().batchUpdateFileToGroup(model, new BatchUpdateFileToGroupCallback(callback, this));
    }

    public final DeviceMonitorIService getDeviceMonitorService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceMonitorIService.class);
    }

    @Override
    public void queryStorageType(@NonNull String deviceId, @NonNull Callback5<Boolean> callback) {
        // Goes through getDeviceSettingsByKeys with the single key storage_type, so it has the
        // same identity and key checks.
        getDeviceSettingsByKeys(deviceId, CollectionsKt.listOf("storage_type"), new StorageTypeSettingCallback(callback));
    }

    public final OpenDeviceIService getOpenDeviceService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, OpenDeviceIService.class);
    }

    /**
     * Stores the last synced fid as a device property. lastSyncFid must be positive, and the
     * stored record and resolved identity must both exist.
     */
    @Override
    public void setDeviceLastSync(@NonNull String deviceId, long lastSyncFid, @NonNull Callback5<Unit> callback) {
        DeviceRecord2 device = null;
        for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceId, candidate.devId)) {
                device = candidate;
                break;
            }
        }
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (device != null && identity != null && lastSyncFid > 0L) {
            CloudInfo type = device.type;
            int devServId;
            // The service id comes from the device type, not from the record's devServId as in
            // updateLastActiveTime. Types without a fixed id are rejected, and any constant not
            // listed throws NoWhenBranchMatchedException.
            switch (type) {
                case A1:
                    devServId = 1383;
                    break;
                case A1_LITE:
                    devServId = 1384;
                    break;
                case A1_PRO:
                    devServId = 1415;
                    break;
                case A1_4G_V1:
                case A1_4G_V2:
                case CLEER:
                case OTHER:
                case ALL:
                    callback.onException("dinger_rpc_invalid_request", "last_sync_fid device type is invalid");
                    return;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            UpdateDevicePropertiesRequestModel model = new UpdateDevicePropertiesRequestModel();
            model.requestId = RequestIds.generate();
            model.accountType = identity.accountType;
            model.accountId = identity.accountId;
            model.deviceId = identity.deviceId;
            model.devServId = devServId;
            DevicePropertyModel lastSync = new DevicePropertyModel();
            lastSync.propertyId = "last_sync_fid";
            lastSync.propertyName = String.valueOf(lastSyncFid);
            model.devicePropertyModels = CollectionsKt.listOf(lastSync);
            getDeviceMonitorService().updateDeviceProperties(model, new UpdateDevicePropertiesAckCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "last_sync_fid device identity is invalid");
    }

    public final DeviceIService getDeviceService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceIService.class);
    }

    @Override
    public void generateMinutesConfig(@NonNull MinutesConfigRequest minutesConfigRequest, @NonNull Callback5<GenerateConfig> callback) {
        Long deviceIdLong = StringsKt.toLongOrNull(minutesConfigRequest.deviceId);
        if (!StringsKt.isBlank(minutesConfigRequest.fileId) && deviceIdLong != null && deviceIdLong.longValue() > 0L) {
            GenerateMinutesConfigQueryRequestModel model = new GenerateMinutesConfigQueryRequestModel();
            // A negative account type becomes 0 and a blank account id becomes the local account.
            int requestAccountType = minutesConfigRequest.accountType;
            Integer accountType = requestAccountType >= 0 ? Integer.valueOf(requestAccountType) : null;
            model.accountType = accountType == null ? Integer.valueOf(0) : accountType;
            String requestAccountId = minutesConfigRequest.accountId;
            if (StringsKt.isBlank(requestAccountId)) {
                requestAccountId = null;
            }
            model.accountId = requestAccountId == null ? getLocalAccountId() : requestAccountId;
            model.fileId = minutesConfigRequest.fileId;
            model.requestId = RequestIds.generate();
            model.deviceId = deviceIdLong;
            getDeviceFileService().queryGenerateMinutesConfig(model, new GenerateMinutesConfigCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 generate-minutes config identity is invalid");
    }

    public final DeviceSettingIService getDeviceSettingService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceSettingIService.class);
    }

    @Override
    public void applyCloudFileEntry(@NonNull AudioRecordEntry fileEntry, @NonNull Callback5<FileDTO> callback) {
        // Passes an empty map and no storage type, so updateFileInternal sends null source and
        // null attributes.
        updateFileInternal(fileEntry, MapsKt.emptyMap(), null, callback);
    }

    public final DeviceTaskIService getDeviceTaskService() {
        return ServiceLookup.fetchService(LiteRpc.Companion, DeviceTaskIService.class);
    }

    @Override
    public void registerDevice(@NonNull DeviceRecord2 deviceInfo, @NonNull String appDeviceId, @NonNull String appDeviceName, int connectivityStatus, @NonNull Callback5<Unit> callback) {
        // The identity comes only from the record's own fields, and a blank appDeviceId fails
        // locally.
        DeviceConnectionIdentity deviceIdentity = resolveConnectionIdentity(deviceInfo);
        if (deviceIdentity != null && !StringsKt.isBlank(appDeviceId)) {
            UpdateDeviceConnectionRequestModel model = new UpdateDeviceConnectionRequestModel();
            model.accountType = deviceIdentity.accountType;
            model.accountId = deviceIdentity.accountId;
            model.deviceId = deviceIdentity.deviceId;
            model.appDeviceId = appDeviceId;
            // A blank app device name is replaced by DeviceNameUtils.getMarketingDeviceName().
            model.appDeviceName = StringsKt.isBlank(appDeviceName) ? DeviceNameUtils.getMarketingDeviceName() : appDeviceName;
            // connectivityStatus is sent unchanged as the connection state.
            model.state = connectivityStatus;
            model.requestId = RequestIds.generate();
            getDeviceConnectionService().updateDeviceConnection(model, new UpdateDeviceConnectionCallback(callback));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "device connection update identity is invalid: " + deviceInfo.devId);
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first, so "0aFF" gives {10, -1}. Both
     * cases parse. A trailing odd digit is ignored, and any non-hex character throws.
     */
    public final byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int offset = index * 2;
            int high = CharsKt.digitToInt(hex.charAt(offset), 16) << 4;
            bytes[index] = (byte) (CharsKt.digitToInt(hex.charAt(offset + 1), 16) | high);
        }
        return bytes;
    }

    @Override
    public void queryCloudFile(@NonNull String fileId, int accountType, @NonNull String accountId, @NonNull Callback5<FileDTO> callback) {
        // No fallback here: the file id and account id must be non-blank and the account type 0 or
        // more. No request id is set on this model.
        if (!StringsKt.isBlank(fileId) && accountType >= 0 && !StringsKt.isBlank(accountId)) {
            QueryFileRequestModel model = new QueryFileRequestModel();
            model.accountType = accountType;
            model.accountId = accountId;
            model.fileId = fileId;
            getDeviceFileService().queryFile(model, new QueryFileCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "query file identity is invalid");
    }

    /**
     * Sets a task back to state 0 under the given identity's account. Its result goes to
     * UpdateDeviceTaskCallback2, not to any caller callback.
     */
    public final void resetDeviceTask(String taskId, DeviceConnectionIdentity identity) {
        UpdateDeviceTaskRequestModel model = new UpdateDeviceTaskRequestModel();
        model.taskId = taskId;
        model.accountType = identity.accountType;
        model.accountId = identity.accountId;
        model.state = 0;
        model.requestId = RequestIds.generate();
        model.timestamp = System.currentTimeMillis();
        getDeviceTaskService().updateDeviceTask(model, new UpdateDeviceTaskCallback2(0));
    }

    @Override
    public void requestDeviceConnections(@NonNull DeviceRecord2 deviceInfo, @NonNull String appDeviceName, @NonNull Callback5<Unit> callback) {
        DeviceConnectionIdentity deviceIdentity = resolveConnectionIdentity(deviceInfo);
        if (deviceIdentity == null) {
            callback.onException("dinger_rpc_invalid_request", "device connection identity is invalid: " + deviceInfo.devId);
            return;
        }
        RequestDeviceConnectionsRequestModel model = new RequestDeviceConnectionsRequestModel();
        model.accountType = deviceIdentity.accountType;
        model.accountId = deviceIdentity.accountId;
        model.deviceId = deviceIdentity.deviceId;
        model.requestId = RequestIds.generate();
        // A blank name is replaced by DeviceNameUtils.getMarketingDeviceName(), the same rule
        // registerDevice applies.
        model.appDeviceName = StringsKt.isBlank(appDeviceName) ? DeviceNameUtils.getMarketingDeviceName() : appDeviceName;
        getDeviceConnectionService().requestDeviceConnections(model, new RequestDeviceConnectionCallback(callback));
    }

    /**
     * Returns true both when no config is installed and, through the default argument, when the
     * key is absent.
     */
    public final boolean isCommonBugFixEnabled() {
        {
            IotModuleDependency values = AppContextHolder2.config;
            if (values != null) {
                return values.getBoolean("fix_common_bugs_260902", true);
            }
        }
        return true;
    }

    @Override
    public void getDeviceSettings(@NonNull String deviceId, @NonNull Callback5<Map<String, String>> callback) {
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (identity == null) {
            callback.onException("dinger_rpc_invalid_request", "A1 device setting identity is invalid");
            return;
        }
        // Null is passed as the key list, and querySettingsInternal forwards it unchanged.
        querySettingsInternal(identity, null, callback);
    }

    /**
     * Reports a failed call; blank error codes become "2" and a missing reason falls back to the
     * throwable's message.
     */
    public final <T> void notifyRpcError(Callback5<T> callback, ResultError error, Throwable throwable) {
        String code = error != null ? error.code : null;
        if (code == null || StringsKt.isBlank(code)) {
            code = "2";
        }
        if (error != null) {
            String reason = error.reason;
            if (reason != null && !StringsKt.isBlank(reason)) {
                callback.onException(code, reason);
                return;
            }
        }
        // With neither a usable reason nor a throwable message, the message sent is "".
        String message = throwable != null ? throwable.getMessage() : null;
        callback.onException(code, message == null ? "" : message);
    }

    @Override
    public void completeFileSyncTask(@NonNull String taskId, @NonNull String syncUuid, @NonNull Callback5<Unit> callback) {
        // Marks a sync task complete with state 2 and the sync UUID attribute. It always uses
        // account type 0 and the local account, whatever account startFileSyncTask resolved.
        if (!StringsKt.isBlank(taskId) && !StringsKt.isBlank(syncUuid)) {
            UpdateDeviceTaskRequestModel model = new UpdateDeviceTaskRequestModel();
            model.taskId = taskId;
            model.accountType = 0;
            model.accountId = getLocalAccountId();
            model.state = 2;
            model.requestId = RequestIds.generate();
            model.timestamp = System.currentTimeMillis();
            model.attributes = MapsKt.mapOf(new Pair<>("syncUUID", syncUuid));
            getDeviceTaskService().updateDeviceTask(model, new UpdateDeviceTaskCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 file sync task identity is invalid");
    }

    /**
     * Fetches one page of up to 100 files after the cursor, for the local account with type 0. The
     * accumulator list and cursor go to QueryFileListCallback.
     */
    public final void queryFileListPage(String cursor, List<FileDTO> files, Callback5<List<FileDTO>> callback) {
        QueryFileListRequestModel model = new QueryFileListRequestModel();
        model.accountType = 0;
        model.accountId = getLocalAccountId();
        model.requestId = RequestIds.generate();
        model.pageSize = 100;
        model.cursor = cursor;
        getDeviceFileService().queryFileList(model, new QueryFileListCallback(callback, files, cursor, this));
    }

    @Override
    public void getDeviceList(@NonNull DeviceRecord2 deviceInfo, @NonNull Callback5<List<DingerDeviceConnection>> callback) {
        DeviceConnectionIdentity deviceIdentity = resolveConnectionIdentity(deviceInfo);
        if (deviceIdentity == null) {
            callback.onException("dinger_rpc_invalid_request", "device connection identity is invalid: " + deviceInfo.devId);
            return;
        }
        QueryDeviceConnectionListRequestModel model = new QueryDeviceConnectionListRequestModel();
        model.accountType = deviceIdentity.accountType;
        model.accountId = deviceIdentity.accountId;
        model.deviceId = deviceIdentity.deviceId;
        // Connection listing always uses the scene value "device_setting".
        model.scene = "device_setting";
        model.requestId = RequestIds.generate();
        getDeviceConnectionService().queryDeviceConnections(model, new QueryDeviceConnectionsCallback(callback));
    }

    /**
     * Shared by all setting reads. The same key list, which may be null, also goes to
     * DeviceSettingsBatchCallback.
     */
    public final void querySettingsInternal(DeviceConnectionIdentity identity, List<String> settingKeys, Callback5<Map<String, String>> callback) {
        QueryDeviceSettingRequestModel model = new QueryDeviceSettingRequestModel();
        model.accountType = identity.accountType;
        model.accountId = identity.accountId;
        model.deviceId = identity.deviceId;
        model.settingKeys = settingKeys;
        model.requestId = RequestIds.generate();
        getDeviceSettingService().queryDeviceSettings(model, new DeviceSettingsBatchCallback(settingKeys, callback, this));
    }

    @Override
    public void reportDeviceBindStatus(int bindTargetType, @NonNull String bindTargetId, @NonNull String deviceIdText, int devServId, int bindStatus, @NonNull Callback5<Unit> callback) {
        Long deviceId = StringsKt.toLongOrNull(deviceIdText);
        // Needs a non-blank target id, a positive numeric device id and a positive service id.
        // bindTargetType uses the bind-target numbering, not the account numbering.
        if (!StringsKt.isBlank(bindTargetId) && deviceId != null && deviceId.longValue() > 0L && devServId > 0) {
            ReportDeviceBindStatusRequestModel model = new ReportDeviceBindStatusRequestModel();
            model.requestId = RequestIds.generate();
            model.bindTargetType = bindTargetType;
            model.bindTargetId = bindTargetId;
            model.deviceId = deviceId;
            model.devServId = devServId;
            model.bindStatus = bindStatus;
            getDeviceService().reportDeviceBindStatus(model, new VoidResultCallback(callback));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "reportDeviceBindStatus identity is invalid");
    }

    /**
     * A blank account id on the entry falls back to the local account.
     */
    public final String resolveAccountId(AudioRecordEntry fileInfo) {
        String accountId = fileInfo.accountId;
        return StringsKt.isBlank(accountId) ? getLocalAccountId() : accountId;
    }

    @Override
    public void recoverCloudFile(@NonNull String fileId, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<FileDTO> callback) {
        if (StringsKt.isBlank(fileId)) {
            callback.onException("dinger_rpc_invalid_request", "A1 fileId is empty");
            return;
        }
        RecoverFilesRequestModel recoverFilesRequestModel = new RecoverFilesRequestModel();
        // A null account type becomes 0 and a null or blank account id becomes the local account,
        // the same as the single-file delete.
        recoverFilesRequestModel.accountType = accountType == null ? Integer.valueOf(0) : accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        recoverFilesRequestModel.accountId = accountId;
        recoverFilesRequestModel.fileIds = CollectionsKt.listOf(fileId);
        recoverFilesRequestModel.requestId = RequestIds.generate();
        getDeviceFileService().recoverFiles(recoverFilesRequestModel, new RecoverCloudFileCallback(callback, fileId, this));
    }

    /**
     * Negative account types become 0, so -1 gives 0 and 1 stays 1.
     */
    public final int resolveAccountType(AudioRecordEntry fileInfo) {
        Integer accountType = fileInfo.accountType;
        if (accountType.intValue() < 0) {
            accountType = null;
        }
        if (accountType != null) {
            return accountType;
        }
        return 0;
    }

    @Override
    public void updateDeviceStatus(@NonNull String deviceId, @NonNull DeviceActivityStatus status, @Nullable Long recordingStartTime, @NonNull Callback5<Unit> callback) {
        DeviceRecord2 device = null;
        for (DeviceRecord2 candidate : BoundDeviceStorage.INSTANCE.getDevices()) {
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceId, candidate.devId)) {
                device = candidate;
                break;
            }
        }
        DeviceConnectionIdentity identity = resolveDeviceIdentity(deviceId, -1, "");
        if (device != null && identity != null) {
            // Recording needs a positive start time, so null, 0 and negative values are rejected
            // before the type is checked.
            if (status == DeviceActivityStatus.RECORDING && (recordingStartTime == null || recordingStartTime.longValue() <= 0L)) {
                callback.onException("dinger_rpc_invalid_request", "recording start time is invalid");
                return;
            }
            CloudInfo type = device.type;
            int devServId;
            // The service id mapping and rejection rules are the same as in setDeviceLastSync.
            switch (type) {
                case A1:
                    devServId = 1383;
                    break;
                case A1_LITE:
                    devServId = 1384;
                    break;
                case A1_PRO:
                    devServId = 1415;
                    break;
                case A1_4G_V1:
                case A1_4G_V2:
                case CLEER:
                case OTHER:
                case ALL:
                    callback.onException("dinger_rpc_invalid_request", "record device status type is invalid");
                    return;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            UpdateDevicePropertiesRequestModel model = new UpdateDevicePropertiesRequestModel();
            model.requestId = RequestIds.generate();
            model.accountType = identity.accountType;
            model.accountId = identity.accountId;
            model.deviceId = identity.deviceId;
            model.devServId = devServId;
            model.devicePropertyModels = buildStatusProperties(status, recordingStartTime);
            getDeviceMonitorService().updateDeviceProperties(model, new UpdateDevicePropertiesSilentCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "record device status identity is invalid");
    }

    /**
     * Returns null when the type has no hex id or the text does not parse in base 16.
     */
    public final Integer toDevServId(CloudInfo type) {
        String devServIdHex = type.devServIdHex;
        if (devServIdHex != null) {
            return StringsKt.toIntOrNull(devServIdHex, 16);
        }
        return null;
    }

    @Override
    public void getDeviceFlag(@NonNull String deviceIdText, @NonNull Callback5<Boolean> callback) {
        // Reads enable_incognito_mode, the same key updateDeviceState writes.
        getDeviceSettingsByKeys(deviceIdText, CollectionsKt.listOf("enable_incognito_mode"), new IncognitoModeCallback(callback));
    }

    /**
     * Builds a DeviceRecord2 from a bound-device response, or returns null when deviceId is
     * missing or not positive. Missing numbers and text become 0 or "".
     */
    @Nullable
    public final DeviceRecord2 toDeviceInfo(@NonNull DeviceModel model) {
        String sn = model.sn == null ? "" : model.sn;
        Integer deviceId = model.deviceId;
        if (deviceId == null || deviceId.intValue() <= 0) {
            return null;
        }
        int deviceIdValue = deviceId;
        CloudInfo type = CloudInfo.Companion.of(model.devServId);
        Long gmtCreate = model.gmtCreate;
        long createTime = gmtCreate == null ? 0L : gmtCreate;
        Integer bindTargetType = model.bindTargetType;
        int accountType;
        // Bind target 1 gives account type 0 and bind target 0 gives account type 1; anything else
        // gives -1.
        if (bindTargetType != null && bindTargetType.intValue() == 1) {
            accountType = 0;
        } else if (bindTargetType != null && bindTargetType.intValue() == 0) {
            accountType = 1;
        } else {
            accountType = -1;
        }
        String accountId;
        // Account type 0 takes its id from creatorUid, and type 1 from orgId; -1 gets "".
        if (accountType == 0) {
            Long creatorUid = model.creatorUid;
            accountId = creatorUid != null ? String.valueOf(creatorUid) : "";
        } else if (accountType == 1) {
            Long orgId = model.orgId;
            accountId = orgId != null ? String.valueOf(orgId) : "";
        } else {
            accountId = "";
        }
        String devId = String.valueOf(deviceIdValue);
        String deviceNick = model.deviceNick;
        // The nickname falls back from deviceNick to desc to deviceType to "". Only empty text
        // triggers the fallback, so a nickname of spaces is kept.
        if (deviceNick == null || deviceNick.length() <= 0) {
            deviceNick = model.desc;
            if (deviceNick == null || deviceNick.length() <= 0) {
                deviceNick = model.deviceType;
                if (deviceNick == null) {
                    deviceNick = "";
                }
            }
        }
        // Creation times given in milliseconds are converted to seconds
        if (createTime >= 100000000000L) {
            // For example, 1700000000000 becomes 1700000000, while 1700000000 is left unchanged.
            createTime /= 1000L;
        }
        String deviceSecret = model.deviceSecret;
        if (deviceSecret == null) {
            deviceSecret = "";
        }

        // Each property lookup scans the list on its own and takes the first entry with the
        // matching id.
        DevicePropertyModel lastSyncProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "last_sync_fid")) {
                    lastSyncProperty = property;
                    break;
                }
            }
        }
        String lastSyncText;
        Long lastSyncLong;
        long lastSyncFid;
        // A missing, non-numeric or negative last-sync value becomes 0; for example, "-3" gives 0
        // and "42" gives 42.
        if (lastSyncProperty == null || (lastSyncText = lastSyncProperty.propertyName) == null
                || (lastSyncLong = StringsKt.toLongOrNull(lastSyncText)) == null
                || (lastSyncFid = lastSyncLong) < 0L) {
            lastSyncFid = 0L;
        }

        DevicePropertyModel lastActiveProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "last_active_time")) {
                    lastActiveProperty = property;
                    break;
                }
            }
        }
        String lastActiveText;
        Long lastActiveLong;
        long lastActiveTime;
        // Same rule as last sync: a missing, non-numeric or negative active time becomes 0.
        if (lastActiveProperty == null || (lastActiveText = lastActiveProperty.propertyName) == null
                || (lastActiveLong = StringsKt.toLongOrNull(lastActiveText)) == null
                || (lastActiveTime = lastActiveLong) < 0L) {
            lastActiveTime = 0L;
        }

        String avatar = model.avatar;
        if (avatar == null) {
            avatar = "";
        }
        String productionImage = model.productionImage;
        if (productionImage == null) {
            productionImage = "";
        }

        DevicePropertyModel firmwareProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "firmware_version")) {
                    firmwareProperty = property;
                    break;
                }
            }
        }
        String firmwareVersion = firmwareProperty != null ? firmwareProperty.propertyName : null;
        if (firmwareVersion == null) {
            firmwareVersion = "";
        }

        // Only avatars with both a non-blank type and a non-blank url are kept.
        ArrayList<Avatar> avatars = new ArrayList<>();
        if (model.deviceAvatars != null) {
            for (DeviceAvatarModel avatarModel : model.deviceAvatars) {
                String avatarType = avatarModel.avatarType;
                String avatarUrl = avatarModel.avatar;
                if (avatarType != null && !StringsKt.isBlank(avatarType)
                        && avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
                    avatars.add(new Avatar(avatarType, avatarUrl));
                }
            }
        }
        Integer devServId = model.devServId;
        Integer onlineStatus = model.onlineStatus;

        DevicePropertyModel batteryProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "device_battery")) {
                    batteryProperty = property;
                    break;
                }
            }
        }
        String batteryText;
        Integer batteryInt;
        int batteryValue;
        // A missing or non-numeric battery value becomes 0, but a negative number is kept, unlike
        // the last-sync and active-time values.
        if (batteryProperty != null && (batteryText = batteryProperty.propertyName) != null
                && (batteryInt = StringsKt.toIntOrNull(batteryText)) != null) {
            batteryValue = batteryInt;
        } else {
            batteryValue = 0;
        }
        Integer battery = batteryValue;

        DevicePropertyModel recordingProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "recording_fid")) {
                    recordingProperty = property;
                    break;
                }
            }
        }
        String recordingText;
        Long recordingLong;
        long recordingFid;
        // The recording fid also keeps negative values; only a missing or non-numeric value
        // becomes 0.
        if (recordingProperty != null && (recordingText = recordingProperty.propertyName) != null
                && (recordingLong = StringsKt.toLongOrNull(recordingText)) != null) {
            recordingFid = recordingLong;
        } else {
            recordingFid = 0L;
        }

        DevicePropertyModel shownNameProperty = null;
        if (model.deviceProperties != null) {
            for (DevicePropertyModel property : model.deviceProperties) {
                if (Intrinsics.areEqual(property.propertyId, "shown_name")) {
                    shownNameProperty = property;
                    break;
                }
            }
        }
        String shownName = shownNameProperty != null ? shownNameProperty.propertyName : null;
        if (shownName == null) {
            shownName = "";
        }
        return new DeviceRecord2(sn, devId, type, deviceNick, createTime, deviceSecret, accountType, accountId, lastSyncFid,
                lastActiveTime, avatar, productionImage, firmwareVersion, avatars, devServId, onlineStatus, battery,
                recordingFid, shownName);
    }

    @Override
    public void recoverCloudFiles(@NonNull List<String> fileIds, @Nullable Integer accountType, @Nullable String accountId, @NonNull Callback5<List<FileDTO>> callback) {
        // Drops blank and duplicate ids. An empty result reports success with an empty list and no
        // remote call.
        ArrayList<String> nonBlankIds = new ArrayList<>();
        for (String fileId : fileIds) {
            if (!StringsKt.isBlank(fileId)) {
                nonBlankIds.add(fileId);
            }
        }
        List<String> distinctIds = CollectionsKt.distinct(nonBlankIds);
        if (distinctIds.isEmpty()) {
            callback.onSuccess(CollectionsKt.emptyList());
            return;
        }
        RecoverFilesRequestModel recoverFilesRequestModel = new RecoverFilesRequestModel();
        recoverFilesRequestModel.accountType = accountType == null ? Integer.valueOf(0) : accountType;
        if (accountId == null || StringsKt.isBlank(accountId)) {
            accountId = getLocalAccountId();
        }
        recoverFilesRequestModel.accountId = accountId;
        recoverFilesRequestModel.fileIds = distinctIds;
        recoverFilesRequestModel.requestId = RequestIds.generate();
        getDeviceFileService().recoverFiles(recoverFilesRequestModel, new RecoverFilesCallback(callback, this));
    }

    @NonNull
    public final Map<String, String> buildCreateFileAttributes(@NonNull AudioRecordEntry fileInfo) {
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.putAll(buildFileAttributes(CloudInfoMapper.toAttributes(fileInfo)));
        attributes.put("fid", String.valueOf(fileInfo.fid));
        // isEncrypted is "true" only when isEncrypt is 1, and "false" for any other value.
        attributes.put("isEncrypted", String.valueOf(fileInfo.isEncrypt == 1));
        int incognito = fileInfo.isIncognito;
        if (incognito >= 0) {
            attributes.put("incognitoStatus", String.valueOf(incognito));
        }
        int sid = fileInfo.sid;
        // sid is added only when it is 0 or more.
        if (sid >= 0) {
            attributes.put("sid", String.valueOf(sid));
        }
        return attributes;
    }

    @Override
    public void getCloudFileNews(@NonNull DeviceRecord2 deviceInfo, @NonNull String syncFileVersion, @NonNull Callback5<FileListPage> callback) {
        // The device id must parse to a positive long and syncFileVersion must be non-blank.
        // Account type -1 becomes 0, and a blank account id becomes the local account.
        Long deviceId = StringsKt.toLongOrNull(deviceInfo.devId);
        if (deviceId == null || deviceId.longValue() <= 0L) {
            deviceId = null;
        }
        if (deviceId != null && !StringsKt.isBlank(syncFileVersion)) {
            ListNewFileListRequestModel model = new ListNewFileListRequestModel();
            int accountType = deviceInfo.accountType;
            model.accountType = accountType != -1 ? Integer.valueOf(accountType) : Integer.valueOf(0);
            String accountId = deviceInfo.accountId;
            model.accountId = StringsKt.isBlank(accountId) ? getLocalAccountId() : accountId;
            model.requestId = RequestIds.generate();
            model.pageSize = 100;
            model.deviceId = deviceId;
            model.syncFileVersion = syncFileVersion;
            getDeviceFileService().listNews(model, new ListNewFileListCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 cloud sync identity is invalid");
    }

    /**
     * Reads the note marks stored in the ".rmk" file next to the recording and converts them to milliseconds.
     */
    @Nullable
    public final List<Long> readNoteRelativeTimes(@NonNull AudioRecordEntry fileInfo) {
        String filePath = fileInfo.filePath;
        if (StringsKt.isBlank(filePath)) {
            return null;
        }
        File file = new File(filePath);
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return null;
        }
        // The sidecar sits beside the recording with the same base name, so /a/b/rec.wav is paired
        // with /a/b/rec.rmk.
        File rmkFile = new File(parentFile, kotlin.io.FilesKt.getNameWithoutExtension(file).concat(".rmk"));
        if (!rmkFile.isFile()) {
            return null;
        }
        if (rmkFile.length() > 512000L) {
            AppLog.logWarning("A1RpcServer",
                    "[createFile] discard oversized RMK deviceId=" + fileInfo.deviceId + " fid=" + fileInfo.fid + " size="
                    + rmkFile.length());
            return null;
        }
        try {
            // The file must be a JSON object with a "data" array of numbers. A missing key or a
            // non-numeric element throws JSONException, and the whole file is then ignored.
            JSONArray jsonArray = new JSONObject(new String(java.nio.file.Files.readAllBytes(rmkFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("data");
            // An empty array returns null rather than an empty list.
            if (jsonArray.length() == 0) {
                return null;
            }
            int length = jsonArray.length();
            ArrayList<Long> times = new ArrayList<>(length);
            for (int index = 0; index < length; index++) {
                // Each mark is scaled by 1000, so [3, 10] becomes [3000, 10000].
                times.add(Long.valueOf(jsonArray.getLong(index) * 1000L));
            }
            return times;
        } catch (IOException exception) {
            AppLog.logWarning("A1RpcServer", "[createFile] read RMK failed deviceId=" + fileInfo.deviceId + " fid=" + fileInfo.fid);
            return null;
        } catch (JSONException exception) {
            AppLog.logWarning("A1RpcServer", "[createFile] parse RMK failed deviceId=" + fileInfo.deviceId + " fid=" + fileInfo.fid);
            return null;
        }
    }

    @Override
    public void uploadOssFile(@NonNull UploadFileRequest request, @NonNull Callback5<UploadFileResult> callback) {
        Long deviceId = StringsKt.toLongOrNull(request.file.deviceId);
        if (deviceId == null || deviceId.longValue() <= 0L) {
            deviceId = null;
        }
        if (deviceId != null) {
            AudioRecordEntry file = request.file;
            // Needs a positive numeric device id, a positive fid and a non-blank fileId. The
            // identity may still be null here, and the fallbacks below handle that case.
            if (file.fid > 0L && !StringsKt.isBlank(file.fileId)) {
                DeviceConnectionIdentity identity = resolveDeviceIdentity(request.file.deviceId, -1, "");
                CreateUploadFileTaskRequestModel model = new CreateUploadFileTaskRequestModel();
                int fileAccountType = request.file.accountType;
                // Account type comes from the file when it is 0 or more, else from the identity,
                // else 0.
                Integer accountType = fileAccountType >= 0 ? Integer.valueOf(fileAccountType) : null;
                if (accountType == null) {
                    accountType = identity != null ? identity.accountType : 0;
                }
                model.accountType = accountType;
                String accountId = request.file.accountId;
                // Account id comes from the file, else from the identity when non-blank, else from
                // the local account.
                if (StringsKt.isBlank(accountId)) {
                    String identityAccountId = identity != null ? identity.accountId : "";
                    accountId = StringsKt.isBlank(identityAccountId) ? getLocalAccountId() : identityAccountId;
                }
                model.accountId = accountId;
                model.deviceId = deviceId;
                String requestId = request.requestId;
                // The caller's request id is kept when non-blank; otherwise a new one is
                // generated.
                model.requestId = StringsKt.isBlank(requestId) ? RequestIds.generate() : requestId;
                model.fileIds = CollectionsKt.listOf(request.file.fileId);
                model.attributes = buildUploadAttributes(request);
                getDeviceTaskService().createUploadFileTask(model, new UploadFileTaskCallback(callback, this));
                return;
            }
        }
        callback.onException("dinger_rpc_invalid_request", "A1 OSS upload identity is invalid");
    }

    @NonNull
    public final Map<String, String> buildUploadAttributes(@NonNull UploadFileRequest request) {
        // Sends fid and fileSize as decimal strings in a read-only map.
        return MapsKt.mapOf(
                new Pair<>("fid", String.valueOf(request.file.fid)),
                new Pair<>("fileSize", String.valueOf(request.file.fileSize)));
    }

    @Override
    public void updateDeviceState(@NonNull String deviceId, boolean enabled, @NonNull Callback5<Unit> callback) {
        // Maps the boolean to "1" or "0" and stores it through saveDeviceSetting, so the same
        // identity and key checks apply.
        saveDeviceSetting(deviceId, "enable_incognito_mode", enabled ? "1" : "0", callback);
    }

    /**
     * Returns null for a missing or non-positive group id. Otherwise missing name, path and
     * keywords become "" or an empty list, a missing parent becomes 0, and the knowledge config is
     * converted only when present.
     */
    public final DingerCloudMinutesFileGroup toFileGroup(FileGroupDTO dto, int fileCount) {
        Long groupId = dto.groupId;
        if (groupId != null && groupId.longValue() > 0L) {
            String groupName = dto.groupName;
            Long parentGroupId = dto.parentGroupId;
            String parentGroupPath = dto.parentGroupPath;
            List<String> keywords = dto.keywords;
            SyncKnowledgeConfigDTO syncKnowledgeConfigDTO = dto.syncKnowledgeConfigDTO;
            return new DingerCloudMinutesFileGroup(groupId.longValue(), groupName == null ? "" : groupName,
                    parentGroupId != null ? parentGroupId.longValue() : 0L,
                    parentGroupPath == null ? "" : parentGroupPath,
                    keywords == null ? CollectionsKt.emptyList() : keywords, fileCount,
                    syncKnowledgeConfigDTO != null ? toSyncKnowledgeConfig(syncKnowledgeConfigDTO) : null);
        }
        return null;
    }

    @Override
    public void updateCloudFileGroup(long groupId, @NonNull String groupName, long parentGroupId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<Unit> callback) {
        // The group id must be positive and the name non-blank. The update always uses account
        // type 0 and the local account.
        if (groupId > 0L && !StringsKt.isBlank(groupName)) {
            UpdateFileGroupRequestModel model = new UpdateFileGroupRequestModel();
            model.accountType = 0;
            model.accountId = getLocalAccountId();
            model.groupId = groupId;
            model.groupName = groupName;
            model.parentGroupId = parentGroupId;
            model.requestId = RequestIds.generate();
            model.keywords = keywords;
            model.syncKnowledgeConfig = syncKnowledgeConfig != null ? toSyncKnowledgeConfigDTO(syncKnowledgeConfig) : null;
            getDeviceFileService().updateFileGroup(model, new UpdateFileGroupCallback(callback, this));
            return;
        }
        callback.onException("dinger_rpc_invalid_request", "A1 file group update is invalid");
    }

    /**
     * Holds no members; it is reachable only through the static Companion field.
     */
    public static final class Companion {
        public Companion() {}
    }

    /**
     * Immutable triple of account type, account id and numeric device id. The resolve methods
     * return it, and request builders copy its fields into models.
     */
    public static final class DeviceConnectionIdentity {
        public final int accountType;
        @NonNull
        public final String accountId;
        public final long deviceId;

        public DeviceConnectionIdentity(int accountType, @NonNull String accountId, long deviceId) {
            this.accountType = accountType;
            this.accountId = accountId;
            this.deviceId = deviceId;
        }

        public final int component1() {
            return accountType;
        }

        @NonNull
        public final String component2() {
            return accountId;
        }

        public final long component3() {
            return deviceId;
        }

        @NonNull
        public final DeviceConnectionIdentity copy(int accountType, @NonNull String accountId, long deviceId) {
            return new DeviceConnectionIdentity(accountType, accountId, deviceId);
        }

        /**
         * Two identities are equal only when all three fields are equal, and the account id is
         * compared by value.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeviceConnectionIdentity)) {
                return false;
            }
            DeviceConnectionIdentity identity = (DeviceConnectionIdentity) other;
            if (accountType != identity.accountType) {
                return false;
            }
            if (!Intrinsics.areEqual(accountId, identity.accountId)) {
                return false;
            }
            return deviceId == identity.deviceId;
        }

        @NonNull
        public final String getAccountId() {
            return accountId;
        }

        public final int getAccountType() {
            return accountType;
        }

        public final long getDeviceId() {
            return deviceId;
        }

        @Override
        public int hashCode() {
            // The hash mixes all three fields, the same ones equals compares, so equal identities
            // hash alike.
            int hash = Integer.hashCode(accountType) * 31;
            int mixed = HashUtils.combine(accountId, hash, 31);
            return Long.hashCode(deviceId) + mixed;
        }

        @Override
        @NonNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("DeviceConnectionIdentity(accountType=").append(accountType).append(", accountId=")
                    .append(accountId).append(", deviceId="), deviceId, ')');
        }
    }
}
