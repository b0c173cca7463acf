/*
 * Serves minutes-list requests from a local MockMinutesServerCache rooted at a directory, not from
 * a remote service, and answers each through a callback with either onSuccess or onError. Every
 * list query first passes through paginate, which checks the string offset and page size and cuts
 * one page from a record list. Only fetchMinutesDataList reads cache records; it filters them by
 * source and maps each to a PortalTaskModel through toPortalTask. The collected and by-tag queries
 * always page an empty list. deleteTask removes a record from the same cache, so later fetches no
 * longer return it.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;
import com.obtaren.qwnote.paas.detail.rpc.model.SourceInfoModel;
import com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Minutes list gateway that serves records from a local mock cache instead of the remote service.
 */
public final class MockMinutesListGateway implements MinutesDataSource {

    @Deprecated
    public static final String SOURCE_NAME_LOCAL = "\u672c\u5730\u6587\u4ef6";
    @Deprecated
    public static final String SCENE_FILE_UPLOAD = "file_upload";
    public static final Companion Companion = new Companion(null);
    /**
     * The only state the gateway holds: fetchMinutesDataList reads records from it and deleteTask
     * removes them.
     */
    public final MockMinutesServerCache cache;

    public MockMinutesListGateway(File rootDir) {
        cache = new MockMinutesServerCache(rootDir);
    }

    @Override
    public void queryCollectedMinutes(QueryCollectedMinutesReqModel request, ResultCallback20<QueryCollectedMinutesRspModel> callback) {
        // With an empty list, paginate still rejects a bad offset or page size; a valid offset
        // such as "5" is clamped to 0, so the response carries nextOffset "0" and hasMore false.
        EmptyList collectItemList = EmptyList.INSTANCE;
        MockPage page = paginate(collectItemList, request.offset, request.pageSize, callback);
        if (page == null) {
            return;
        }
        QueryCollectedMinutesRspModel QueryCollectedMinutesRspModelBuilder = new QueryCollectedMinutesRspModel();
        QueryCollectedMinutesRspModelBuilder.offset = page.getNextOffset();
        QueryCollectedMinutesRspModelBuilder.hasMore = page.getHasMore();
        QueryCollectedMinutesRspModelBuilder.itemList = collectItemList;
        callback.onSuccess(QueryCollectedMinutesRspModelBuilder);
    }

    @Override
    public void fetchMinutesDataList(FetchMinutesDataListReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback) {
        // A null list means the cache cannot serve records, and the caller gets CODE_ERROR instead
        // of an empty page.
        List<MockMinutesServerRecord> records = cache.getRecords();
        if (records == null) {
            callback.onError(new ServiceError(MockMinutesListGateway.CODE_ERROR, MockMinutesListGateway.MESSAGE_CACHE_UNAVAILABLE, null, 4, null));
            return;
        }
        String belongingConditionID = request.belongingConditionId;
        // A missing condition becomes "", which matches neither "shared" nor "collected", so the
        // source filter decides the result.
        if (belongingConditionID == null) {
            belongingConditionID = "";
        }
        // Shared and collected lists are always empty in the mock.
        List<MockMinutesServerRecord> filter = (belongingConditionID.equals("shared") || belongingConditionID.equals("collected"))
                ? EmptyList.INSTANCE
                : filterBySourceIds(records, request.sourceConditionIdList);
        MockPage page = paginate(filter, request.offset, request.pageSize, callback);
        if (page == null) {
            return;
        }
        // The list is sized to the page, not to the whole cache, because only the paged records
        // are converted.
        ArrayList<PortalTaskModel> itemList = new ArrayList<PortalTaskModel>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(page.getRecords(), 10));
        Iterator<MockMinutesServerRecord> it = page.getRecords().iterator();
        while (it.hasNext()) {
            itemList.add(toPortalTask(it.next()));
        }
        FetchMinutesDataListRspModel FetchMinutesDataListRspModelBuilder = new FetchMinutesDataListRspModel();
        FetchMinutesDataListRspModelBuilder.offset = page.getNextOffset();
        FetchMinutesDataListRspModelBuilder.hasMore = page.getHasMore();
        FetchMinutesDataListRspModelBuilder.itemList = itemList;
        Boolean bool = Boolean.FALSE;
        FetchMinutesDataListRspModelBuilder.needShowRecordMinutesBubble = bool;
        FetchMinutesDataListRspModelBuilder.needJumpToGuidePage = bool;
        callback.onSuccess(FetchMinutesDataListRspModelBuilder);
    }

    /**
     * Keeps all records when no source filter is given or the filter contains "all" or hardware sources;
     * otherwise returns an empty list.
     */
    public final List<MockMinutesServerRecord> filterBySourceIds(List<MockMinutesServerRecord> records, List<String> sourceIds) {
        // A null filter is treated like an empty one, so it keeps every record.
        if (sourceIds == null) {
            sourceIds = EmptyList.INSTANCE;
        }
        if(sourceIds.isEmpty() ||sourceIds.contains("all") || sourceIds.contains(MockMinutesListGateway.SCENE_DD_HARDWARE)){
            return records;
        }else{
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public void fetchMinutesListByTag(FetchMinutesListByTagReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback) {
        // Like queryCollectedMinutes, this always answers with an empty page once the offset and
        // page size pass validation.
        EmptyList itemList = EmptyList.INSTANCE;
        MockPage page = paginate(itemList, request.offset, request.pageSize,  callback);
        if (page == null) {
            return;
        }
        FetchMinutesDataListRspModel FetchMinutesDataListRspModelBuilder = new FetchMinutesDataListRspModel();
        FetchMinutesDataListRspModelBuilder.offset = page.getNextOffset();
        FetchMinutesDataListRspModelBuilder.hasMore = page.getHasMore();
        FetchMinutesDataListRspModelBuilder.itemList = itemList;
        Boolean bool = Boolean.FALSE;
        FetchMinutesDataListRspModelBuilder.needShowRecordMinutesBubble = bool;
        FetchMinutesDataListRspModelBuilder.needJumpToGuidePage = bool;
        callback.onSuccess(FetchMinutesDataListRspModelBuilder);
    }

    @Override
    public void deleteTask(DeleteMinutesTaskRequest request, ResultCallback20<Unit> callback) {
        String uuid = request.uuid;
        if (uuid == null) {
            uuid = "";
        }
        // Blank ids are rejected before the cache is touched; when removeByTaskUuid returns false,
        // the error is CODE_ERROR rather than CODE_INVALID_PARAM.
        if (StringsKt.isBlank(uuid)) {
            callback.onError(new ServiceError(MockMinutesListGateway.CODE_INVALID_PARAM, "mock delete uuid is empty", null, 4, null));
        } else if (cache.removeByTaskUuid(uuid)) {
            callback.onSuccess(Unit.INSTANCE);
        } else {
            callback.onError(new ServiceError(MockMinutesListGateway.CODE_ERROR, MockMinutesListGateway.MESSAGE_CACHE_UNAVAILABLE, null, 4, null));
        }
    }

    /**
     * Returns null after it has already sent an error to the callback, so callers must return
     * right away on null. A missing or blank offset counts as "0", and a missing page size counts
     * as 20. Example with 45 records: offset "0" gives records 0 to 19, nextOffset "20" and
     * hasMore true; offset "40" gives records 40 to 44, nextOffset "45" and hasMore false.
     */
    public final <T> MockPage paginate(List<MockMinutesServerRecord> records, String rawOffset, Integer rawPageSize, ResultCallback<T> callback) {
        String string = rawOffset;
        if (string == null) {
            string = "";
        }
        if (StringsKt.isBlank(string)) {
            string = "0";
        }
        Integer offset = StringsKt.toIntOrNull(string);
        // Non-numeric and negative offsets are rejected; an offset past the end is not an error
        // and is clamped below.
        if (offset == null || offset < 0) {
            callback.onError(new ServiceError(MockMinutesListGateway.CODE_INVALID_PARAM, "mock list offset is invalid", null, 4, null));
            return null;
        }
        int size = rawPageSize != null ? rawPageSize : 20;
        if (size <= 0) {
            callback.onError(new ServiceError(MockMinutesListGateway.CODE_INVALID_PARAM, "mock list pageSize is invalid", null, 4, null));
            return null;
        }
        int start = offset;
        // Clamping start keeps subList in range; an offset of 100 on 45 records yields an empty
        // page with nextOffset "45".
        if (start > records.size()) {
            start = records.size();
        }
        // Comparing size with the remaining count, rather than adding size to start first, keeps a
        // very large page size from overflowing int.
        int end = size > records.size() - start ? records.size() : size + start;
        if (end > records.size()) {
            end = records.size();
        }

        // The returned list is a subList view of the input list, not a copy, and the next offset
        // is the end index written as a string.
        return new MockPage(records.subList(start, end), String.valueOf(end), end < records.size());
    }

    /**
     * Uses createdAtMs as the creation, modification, start and last-modified time, and sets
     * endTime to createdAtMs plus durationMs. Only the dd_hardware source gets sceneType 0, the
     * hardware source name and a HardwareFileInfoModel; every other source gets sceneType 1 and
     * SOURCE_NAME_LOCAL.
     */
    public final PortalTaskModel toPortalTask(MockMinutesServerRecord record) {
        PortalTaskModel PortalTaskModelBuilder = new PortalTaskModel();
        PortalTaskModelBuilder.taskId = record.taskId;
        PortalTaskModelBuilder.uuid = record.taskUuid;
        PortalTaskModelBuilder.gmtCreate = record.createdAtMs;
        PortalTaskModelBuilder.gmtModified = record.createdAtMs;
        // Literals 14, 2 and -1 match STATUS_DONE, BUSINESS_TYPE_MINUTES and
        // REMAIN_DAYS_UNLIMITED.
        PortalTaskModelBuilder.status = 14;
        PortalTaskModelBuilder.title = record.title;
        PortalTaskModelBuilder.startTime = record.createdAtMs;
        PortalTaskModelBuilder.endTime = record.createdAtMs + record.durationMs;
        PortalTaskModelBuilder.lastModified = record.createdAtMs;
        PortalTaskModelBuilder.duration = record.durationMs;
        PortalTaskModelBuilder.size = record.sizeBytes;
        PortalTaskModelBuilder.mediaType = MockMinutesListGateway.MEDIA_TYPE_AUDIO;
        PortalTaskModelBuilder.businessType = 2;
        PortalTaskModelBuilder.remainDays = -1;
        PortalTaskModelBuilder.sceneType = Intrinsics.areEqual(record.sourceId, MockMinutesListGateway.SCENE_DD_HARDWARE) ? 0 : 1;
        PortalTaskModelBuilder.scene = record.sourceId;
        SourceInfoModel SourceInfoModelBuilder = new SourceInfoModel();
        SourceInfoModelBuilder.sourceId = record.sourceId;
        SourceInfoModelBuilder.name = Intrinsics.areEqual(record.sourceId, MockMinutesListGateway.SCENE_DD_HARDWARE) ? MockMinutesListGateway.SOURCE_NAME_HARDWARE : MockMinutesListGateway.SOURCE_NAME_LOCAL;
        PortalTaskModelBuilder.sourceInfoModel = SourceInfoModelBuilder;
        QueryPlayInfo queryPlayInfo = new QueryPlayInfo();
        queryPlayInfo.mobileAudioUrl = record.serverLocalUrl;
        queryPlayInfo.duration = record.durationMs;
        queryPlayInfo.size = record.sizeBytes;
        PortalTaskModelBuilder.playInfo = queryPlayInfo;
        if (Intrinsics.areEqual(record.sourceId, MockMinutesListGateway.SCENE_DD_HARDWARE)) {
            HardwareFileInfoModel HardwareFileInfoModelBuilder = new HardwareFileInfoModel();
            HardwareFileInfoModelBuilder.fileId = record.fileId;
            HardwareFileInfoModelBuilder.fid = String.valueOf(record.fid);
            // toLongOrNull leaves deviceId null when the stored id is not a whole number.
            HardwareFileInfoModelBuilder.deviceId = StringsKt.toLongOrNull(record.deviceId);
            HardwareFileInfoModelBuilder.accountType = "0";
            PortalTaskModelBuilder.hardwareFileInfoModel = HardwareFileInfoModelBuilder;
        }
        return PortalTaskModelBuilder;
    }

    /**
     * Used when the cache has no records list, and when removeByTaskUuid returns false.
     */
    @Deprecated
    public static final String CODE_ERROR = "-1";

    @Deprecated
    public static final String MEDIA_TYPE_AUDIO = "audio";
    @Deprecated
    public static final int STATUS_DONE = 14;
    @Deprecated
    public static final int BUSINESS_TYPE_MINUTES = 2;
    @Deprecated
    public static final int SCENE_TYPE_HARDWARE = 0;
    @Deprecated
    public static final int DEFAULT_SCENE_TYPE = 1;
    @Deprecated
    public static final int REMAIN_DAYS_UNLIMITED = -1;
    /**
     * The source id that filterBySourceIds keeps and that toPortalTask treats as hardware.
     */
    @Deprecated
    public static final String SCENE_DD_HARDWARE = "dd_hardware";

    @Deprecated
    public static final String SOURCE_NAME_HARDWARE = "A1";

    @Deprecated
    public static final String DEFAULT_ACCOUNT_TYPE = "0";

    /**
     * Code for rejected request input: a blank delete uuid, or a paginate offset or page size that
     * fails its checks.
     */
    @Deprecated
    public static final String CODE_INVALID_PARAM = "-3";

    @Deprecated
    public static final String MESSAGE_CACHE_UNAVAILABLE = "mock minutes cache unavailable";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /** One page of records together with the offset for the next request. */
    public static final class MockPage {
        public final List<MockMinutesServerRecord> records;
        public final String nextOffset;
        public final boolean hasMore;

        public MockPage(List<MockMinutesServerRecord> records, String nextOffset, boolean hasMore) {
            this.records = records;
            this.nextOffset = nextOffset;
            this.hasMore = hasMore;
        }

        /**
         * Each mask bit keeps the current field and ignores the given argument: bit 1 keeps
         * records, bit 2 keeps nextOffset, bit 4 keeps hasMore; mask 2 takes the new records and
         * hasMore but keeps the old offset.
         */
        public static MockPage copy$default(MockPage page, List records, String nextOffset, boolean hasMore, int mask, Object marker) {
            return page.copy((mask & 1) != 0 ? page.records : records, (mask & 2) != 0 ? page.nextOffset : nextOffset,
                    (mask & 4) != 0 ? page.hasMore : hasMore);
        }

        public final List<MockMinutesServerRecord> component1() {
            return records;
        }

        public final String component2() {
            return nextOffset;
        }

        public final boolean component3() {
            return hasMore;
        }

        public final MockPage copy(List<MockMinutesServerRecord> records, String nextOffset, boolean hasMore) {
            return new MockPage(records, nextOffset, hasMore);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MockPage)) {
                return false;
            }
            MockPage other = (MockPage) o;
            if (!Intrinsics.areEqual(records, other.records)) {
                return false;
            }
            if (!Intrinsics.areEqual(nextOffset, other.nextOffset)) {
                return false;
            }
            return hasMore == other.hasMore;
        }

        public final boolean getHasMore() {
            return hasMore;
        }

        public final String getNextOffset() {
            return nextOffset;
        }

        public final List<MockMinutesServerRecord> getRecords() {
            return records;
        }

        @Override
        public int hashCode() {
            int result = records.hashCode() * 31;
            int combined = HashUtils.combine(nextOffset, result, 31);
            int flag = this.hasMore ? 1 : 0;
            // Adds 1 when hasMore is true and 0 when it is false.
            return combined + (flag != 0 ? 1 : flag);
        }

        @Override
        public String toString() {
            return StringBuilders.finish(new StringBuilder("MockPage(records=").append(records).append(", nextOffset=")
                    .append(nextOffset).append(", hasMore="), hasMore, ')');
        }
    }
}
