/*
 * Answers minutes-detail gateway calls with fixed sample data, completing its own callbacks on the
 * calling thread. Detail lookups go through buildDetail, which fills a task from a record that the
 * optional file-backed cache finds by task uuid, or else from defaults and the injected clock.
 * Paragraph pages are cut from six sample paragraphs rebuilt on each call, and meeting briefs
 * return four fixed key points. Feedback types live in a per-instance map that
 * submitMinutesFeedback writes and queryFeedback reads. Every id check here fails with code -3 on
 * a missing or blank id, and the other overrides forward to the interface's default
 * implementations.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.CollectMinutesReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ListMinutesDetailPageTabResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MeetingBriefResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphTranslateRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSpeakerDisplayModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;
import com.obtaren.qwnote.paas.detail.rpc.model.QuerySpeakerAudioPreviewRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SummaryResultVO;
import com.obtaren.qwnote.paas.detail.rpc.model.TranslateMeetingBriefRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.UpdateDetailTranslateLanguageRequestModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListReqModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListRspModel;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMockMinutesDetailGateway.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MockMinutesDetailGateway.kt\ncom/obtaren/qwnote/paas/detail/data/MockMinutesDetailGateway\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,302:1\n1#2:303\n350#3,7:304\n350#3,7:311\n1559#3:318\n1590#3,4:319\n*S KotlinDebug\n*F\n+ 1 MockMinutesDetailGateway.kt\ncom/obtaren/qwnote/paas/detail/data/MockMinutesDetailGateway\n*L\n85#1:304,7\n86#1:311,7\n240#1:318\n240#1:319,4\n*E\n")
public final class MockMinutesDetailGateway implements MinutesDetailGateway {
    /**
     * Task uuid that getDetailByMinuteId returns for MOCK_MINUTE_ID.
     */
    @NotNull
    public static final String MOCK_TASK_UUID = "mock-task-001";

    @NotNull
    public static final String MOCK_MINUTE_ID = "M001";

    /**
     * Ids of the two tabs buildDetail creates; content is also the tab selected by default.
     */
    @NotNull
    public static final String TAB_ID_CONTENT = "content";

    @NotNull
    public static final String TAB_ID_SUMMARY = "summary";

    /**
     * Duration that buildDetail reports, on both the task and its play info, when no cached record
     * is found.
     */
    public static final long DEFAULT_DURATION_MS = 45000L;

    /**
     * Page size queryParagraphs uses when the request leaves it null. It exceeds the six sample
     * paragraphs, so such a request gets the rest of the list in one page.
     */
    public static final int DEFAULT_PAGE_SIZE = 100;

    /**
     * buildDetail sets the same values, 2, 14, audio and 0, on every task it builds as business
     * type, status, media type and scene type.
     */
    public static final int BUSINESS_TYPE_MEETING = 2;

    @NotNull
    public static final String MEDIA_TYPE_AUDIO = "audio";

    public static final int STATUS_READY = 14;

    public static final int SCENE_TYPE_DEFAULT = 0;

    /**
     * Fallback audio URL when no cached record supplies a non-blank one, and the only URL
     * queryPlayInfo returns; when it is blank, queryPlayInfo fails.
     */
    @NotNull
    public final String audioUrl;

    /**
     * Clock in epoch milliseconds, read only when buildDetail has no record and must derive a
     * start time.
     */
    @NotNull
    public final Function0<Long> nowProvider;

    /**
     * Null when no cache file is given; every detail is then built from defaults.
     */
    @Nullable
    public final MockMinutesServerCache cache;

    /**
     * Last feedback type submitted per task uuid, kept only in this instance's memory. A new
     * gateway starts empty and reports the default 3 for every task.
     */
    @NotNull
    public final HashMap<String, Integer> feedbackTypes;

    /**
     * Each sample word spans this many milliseconds; buildParagraph steps word times by the same
     * 900.
     */
    public static final long WORD_DURATION_MS = 900L;

    /**
     * Both meeting brief methods report extract status 2, the same value as this constant.
     */
    public static final int EXTRACT_STATUS_DONE = 2;

    /**
     * queryPlayInfo sets this status code on every play info it returns.
     */
    public static final int STATUS_CODE_OK = 200;

    /**
     * Feedback type that queryFeedback reports for a task with nothing submitted, and that
     * submitMinutesFeedback stores when the request carries none.
     */
    public static final int DEFAULT_FEEDBACK_TYPE = 3;

    /**
     * Every validation failure in this class reports this code together with
     * ERROR_MESSAGE_EMPTY_ID. That includes queryPlayInfo when only the configured audio URL is
     * blank.
     */
    @NotNull
    public static final String ERROR_CODE_INVALID_ID = "-3";

    @NotNull
    public static final String ERROR_MESSAGE_EMPTY_ID = "mock detail id is empty";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Passes mask 7, so all three defaults apply: no cache, an empty audio URL and the system
     * clock. An instance built this way fails every queryPlayInfo call because its audio URL is
     * blank.
     */
    public MockMinutesDetailGateway() {
        this(null, null, null, 7, null);
    }

    /**
     * A non-null cacheFile gets one MockMinutesServerCache, used for every lookup by this gateway;
     * a null file leaves cache null.
     */
    public MockMinutesDetailGateway(@Nullable File cacheFile, @NotNull String audioUrl, @NotNull Function0<Long> nowProvider) {
        this.audioUrl = audioUrl;
        this.nowProvider = nowProvider;
        this.cache = cacheFile != null ? new MockMinutesServerCache(cacheFile) : null;
        this.feedbackTypes = new HashMap<>();
    }

    /**
     * Each set bit in mask replaces one argument with its default and ignores the passed value:
     * bit 1 the file (null), bit 2 the audio URL (empty), bit 4 the clock (NowSupplier). For
     * example, mask 6 keeps the file but uses an empty URL and the system clock.
     */
    MockMinutesDetailGateway(File file, String audioUrl, Function0 nowProvider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : file, (mask & 2) != 0 ? "" : audioUrl, (mask & 4) != 0 ? NowSupplier.INSTANCE : nowProvider);
    }

    /**
     * Forwards to the interface's default implementation with this gateway as receiver. The other
     * overrides that only forward do the same, so their behaviour is defined there.
     */
    @Override
    @NotNull
    public DetailState toDetailState(@NotNull PortalTaskModel portalTaskModel) {
        return MinutesDetailGateway.DefaultImpls.toDetailState(this, portalTaskModel);
    }

    @Override
    public void loadDetail(@NotNull DetailEntry input, @NotNull ResultCallback<DetailState> callback, @Nullable Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onNoteLoaded) {
        MinutesDetailGateway.DefaultImpls.loadDetail(this, input, callback, onNoteLoaded);
    }

    @Override
    public void loadPortalTask(@NotNull String taskUuid, @NotNull ResultCallback<PortalTaskModel> callback) {
        MinutesDetailGateway.DefaultImpls.loadPortalTask(this, taskUuid, callback);
    }

    @Override
    public void queryNoteList(@NotNull MoziQueryNoteListReqModel moziQueryNoteListReqModel, @NotNull ResultCallback<MoziQueryNoteListRspModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.queryNoteList(this, moziQueryNoteListReqModel, resultCallback);
    }

    @Override
    public void loadNoteList(@NotNull String taskUuid, @NotNull ResultCallback<List<MinutesNoteDetailModel>> callback) {
        MinutesDetailGateway.DefaultImpls.loadNoteList(this, taskUuid, callback);
    }

    /**
     * Resolves a minute id to a task uuid, then answers with that uuid plus the detail buildDetail
     * makes for it.
     */
    @Override
    public void getDetailByMinuteId(@NotNull MinutesDetailByMinuteIdReqModel request, @NotNull ResultCallback<MinutesDetailByMinuteIdRspModel> callback) {
        String minuteId = request.minuteId;
        if (minuteId == null) {
            minuteId = "";
        }
        // A null id was turned into an empty string above, so null, empty and whitespace-only ids
        // all fail here.
        if (StringsKt.isBlank(minuteId)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        // M001 maps to mock-task-001; any other id is appended to the prefix, so 42 becomes
        // mock-task-42.
        String taskUuid = minuteId.equals(MOCK_MINUTE_ID) ? MOCK_TASK_UUID : "mock-task-" + minuteId;
        MinutesDetailByMinuteIdRspModel model = new MinutesDetailByMinuteIdRspModel();
        model.taskUuid = taskUuid;
        MockMinutesServerCache mockMinutesServerCache = this.cache;
        // Looks the derived uuid up in the cache when there is one; with no cache, null is passed
        // and buildDetail uses its defaults.
        model.minutesTaskDetail = buildDetail(taskUuid, mockMinutesServerCache != null ? mockMinutesServerCache.findByTaskUuid(taskUuid) : null);
        callback.onSuccess(model);
    }

    @Override
    public void updateParagraph(@NotNull MinutesUpdateParagraphRequestModel minutesUpdateParagraphRequestModel, @NotNull ResultCallback<MinutesUpdateParagraphResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.updateParagraph(this, minutesUpdateParagraphRequestModel, resultCallback);
    }

    /**
     * Fails when either the requested uuid or the configured audio URL is blank. Otherwise it
     * returns the configured URL as the PC audio URL with status 200, whatever the uuid is.
     */
    @Override
    public void queryPlayInfo(@NotNull String uuid, @NotNull ResultCallback<QueryPlayInfo> callback) {
        if (StringsKt.isBlank(uuid) || StringsKt.isBlank(this.audioUrl)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        QueryPlayInfo queryPlayInfo = new QueryPlayInfo();
        queryPlayInfo.statusCode = STATUS_CODE_OK;
        queryPlayInfo.pcAudioUrl = this.audioUrl;
        callback.onSuccess(queryPlayInfo);
    }

    @Override
    public void exportLocal(@NotNull MinutesExportLocalRequestModel minutesExportLocalRequestModel, @NotNull ResultCallback<MinutesExportLocalResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.exportLocal(this, minutesExportLocalRequestModel, resultCallback);
    }

    @Override
    public void loadLanguageList(@NotNull MinutesLanguageRequestModel minutesLanguageRequestModel, @NotNull ResultCallback<MinutesLanguageResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadLanguageList(this, minutesLanguageRequestModel, resultCallback);
    }

    /**
     * Returns the same four key points and begin times as queryMeetingBrief, with a prefix added
     * to each title.
     */
    @Override
    public void translateMeetingBrief(@NotNull TranslateMeetingBriefRequestModel request, @NotNull ResultCallback<MeetingBriefResponse> callback) {
        String uuid = request.uuid;
        if (uuid == null || StringsKt.isBlank(uuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        MeetingBriefResponse response = new MeetingBriefResponse();
        response.extractStatus = 2;
        // Begin times 0, 7000, 14000 and 21000 ms equal the start times of sample paragraphs 1 to
        // 4, so each key point lines up with a transcript paragraph.
        response.keypoints = CollectionsKt.listOf(new SummaryResultVO[]{buildSummaryResult("[\u8bd1] Project background and detail goals", 0), buildSummaryResult("[\u8bd1] Audio playback and transcript linkage", 7000), buildSummaryResult("[\u8bd1] Dual ID and data loading strategy", 14000), buildSummaryResult("[\u8bd1] Summary delivery and follow-up", 21000)});
        callback.onSuccess(response);
    }

    /**
     * Returns one page of the six sample paragraphs, chosen by paragraph uuid or, failing that, by
     * start time, and at most pageSize long. For example, uuid 2 with pageSize 2 starts at index 2
     * and returns paragraphs 3 and 4, with hasNext true since 4 < 6.
     */
    @Override
    public void queryParagraphs(@NotNull MinutesParagraphRequestModel request, @NotNull ResultCallback<MinutesParagraphResponseModel> callback) {
        String taskUuid = request.taskUuid;
        if (taskUuid == null || StringsKt.isBlank(taskUuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        // Built fresh on each call, so every page comes from the same fixed sample content.
        List<MinutesParagraphModel> paragraphs = buildSampleParagraphs();
        Number number = request.uuid;
        // A known paragraph uuid starts the page right after that paragraph
        Integer afterUuidIndex = null;
        if (number != null) {
            long uuid = number.longValue();
            Iterator<MinutesParagraphModel> it = paragraphs.iterator();
            int uuidIndex = 0;
            while (true) {
                if (!it.hasNext()) {
                    // A uuid that is not among the samples leaves afterUuidIndex null, and the
                    // start-time search below takes over.
                    uuidIndex = -1;
                    break;
                }
                Long paragraphUuid = it.next().uuid;
                if (paragraphUuid != null && paragraphUuid.longValue() == uuid) {
                    break;
                }
                uuidIndex++;
            }
            if (uuidIndex >= 0) {
                // The last paragraph's uuid 6 gives index 6, equal to the list size, which yields
                // an empty page with hasNext false.
                afterUuidIndex = uuidIndex + 1;
            }
        }
        int startIndex;
        if (afterUuidIndex != null) {
            startIndex = afterUuidIndex.intValue();
        } else {
            // Otherwise start at the first paragraph not before the requested start time
            int matchIndex = -1;
            int index = 0;
            for (MinutesParagraphModel next : paragraphs) {
                // A paragraph without a start time counts as 0; every sample has one.
                long paragraphStart = next.startTime != null ? next.startTime.longValue() : 0L;
                Long requestStart = request.startTime;
                // A null request start counts as 0, which matches the first paragraph, so such a
                // request starts at the beginning.
                long requestStartValue = requestStart != null ? requestStart.longValue() : 0L;
                // The samples are in ascending start order, so the first match is the earliest
                // paragraph at or after the requested time: 10000 matches paragraph 3 at 14000,
                // index 2.
                if (paragraphStart >= requestStartValue) {
                    matchIndex = index;
                    break;
                }
                index++;
            }
            // When no paragraph is at or after the time, as with a start of 40000, the start is
            // the list size and the page is empty.
            startIndex = matchIndex >= 0 ? matchIndex : paragraphs.size();
        }
        Integer num = request.pageSize;
        int pageSize = num != null ? num.intValue() : DEFAULT_PAGE_SIZE;
        // A page size below 1 is raised to 1, and the sum is taken as a long before clamping to
        // the list size; start 4 with pageSize 100 ends at 6.
        int endIndex = (int) Math.min((long) (pageSize < 1 ? 1 : pageSize) + startIndex, paragraphs.size());
        int size = paragraphs.size();
        if (endIndex > size) {
            endIndex = size;
        }
        MinutesParagraphResponseModel model = new MinutesParagraphResponseModel();
        model.itemList = paragraphs.subList(startIndex, endIndex);
        // More pages remain only when the slice stopped before the end of the list.
        model.hasNext = endIndex < paragraphs.size();
        callback.onSuccess(model);
    }

    @Override
    public void collectMinutes(@NotNull CollectMinutesReqModel collectMinutesReqModel, @NotNull ResultCallback<Unit> resultCallback) {
        MinutesDetailGateway.DefaultImpls.collectMinutes(this, collectMinutesReqModel, resultCallback);
    }

    @Override
    public void deleteMinutesTask(@NotNull DeleteMinutesTaskRequest deleteMinutesTaskRequest, @NotNull ResultCallback<Unit> resultCallback) {
        MinutesDetailGateway.DefaultImpls.deleteMinutesTask(this, deleteMinutesTaskRequest, resultCallback);
    }

    @Override
    public void queryDownloadUrl(@NotNull QueryDownloadUrlRequest queryDownloadUrlRequest, @NotNull ResultCallback<QueryDownloadUrlResponse> resultCallback) {
        MinutesDetailGateway.DefaultImpls.queryDownloadUrl(this, queryDownloadUrlRequest, resultCallback);
    }

    @Override
    public void getIncognitoSetting(@NotNull GetMinutesIncognitoSettingRequestModel getMinutesIncognitoSettingRequestModel, @NotNull ResultCallback<GetMinutesIncognitoSettingResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.getIncognitoSetting(this, getMinutesIncognitoSettingRequestModel, resultCallback);
    }

    @Override
    public void loadMeetingBriefItems(@NotNull String taskUuid, @NotNull ResultCallback<List<MeetingBriefItem>> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadMeetingBriefItems(this, taskUuid, resultCallback);
    }

    /**
     * Answers every non-blank task uuid with the same completed brief of four key points.
     */
    @Override
    public void queryMeetingBrief(@NotNull String taskUuid, @NotNull ResultCallback<MeetingBriefResponse> callback) {
        if (StringsKt.isBlank(taskUuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        MeetingBriefResponse response = new MeetingBriefResponse();
        response.extractStatus = 2;
        response.keypoints = CollectionsKt.listOf(new SummaryResultVO[]{buildSummaryResult("项目背景与详情页目标", 0), buildSummaryResult("音频播放和原文联动方案", 7000), buildSummaryResult("双 ID 与数据加载策略", 14000), buildSummaryResult("纪要承载与后续交付", 21000)});
        callback.onSuccess(response);
    }

    @Override
    public void loadLanguages(@NotNull String taskUuid, @NotNull ResultCallback<MinutesTranslateLanguages> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadLanguages(this, taskUuid, resultCallback);
    }

    @Override
    public void loadTranscript(@NotNull String taskUuid, @Nullable Long paragraphUuid, long startTime, int pageSize, @NotNull ResultCallback<MinutesTranscriptPage> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadTranscript(this, taskUuid, paragraphUuid, startTime, pageSize, resultCallback);
    }

    @Override
    public void loadTranslate(@NotNull String taskUuid, @NotNull String language, @Nullable Long paragraphUuid, long startTime, @NotNull String mode, int pageSize, @NotNull ResultCallback<MinutesTranslatePage> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadTranslate(this, taskUuid, language, paragraphUuid, startTime, mode, pageSize, resultCallback);
    }

    @Override
    public void translateParagraphs(@NotNull MinutesParagraphTranslateRequestModel minutesParagraphTranslateRequestModel, @NotNull ResultCallback<MinutesParagraphResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.translateParagraphs(this, minutesParagraphTranslateRequestModel, resultCallback);
    }

    @Override
    public void loadTranslatedChapters(@NotNull String taskUuid, @NotNull String sourceLanguage, @NotNull String targetLanguage, @Nullable String version, @NotNull ResultCallback<List<MeetingBriefItem>> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadTranslatedChapters(this, taskUuid, sourceLanguage, targetLanguage, version, resultCallback);
    }

    @Override
    public void updateParagraphItems(@NotNull MinutesUpdateParagraphRequestModel minutesUpdateParagraphRequestModel, @NotNull ResultCallback<List<MinutesParagraphModel>> resultCallback) {
        MinutesDetailGateway.DefaultImpls.updateParagraphItems(this, minutesUpdateParagraphRequestModel, resultCallback);
    }

    @Override
    public void loadSpeakers(@Nullable Long taskId, @NotNull String taskUuid, @NotNull String type, @NotNull ResultCallback<List<SpeakerInfo>> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadSpeakers(this, taskId, taskUuid, type, resultCallback);
    }

    @Override
    public void getMarkedSpeakerList(@NotNull GetMarkedSpeakerListRequestModel getMarkedSpeakerListRequestModel, @NotNull ResultCallback<GetMarkedSpeakerListResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.getMarkedSpeakerList(this, getMarkedSpeakerListRequestModel, resultCallback);
    }

    @Override
    public void loadSpeakerAudio(@NotNull String taskUuid, @NotNull String speakerId, @NotNull ResultCallback<SpeakerAudioPreview> resultCallback) {
        MinutesDetailGateway.DefaultImpls.loadSpeakerAudio(this, taskUuid, speakerId, resultCallback);
    }

    @Override
    public void querySpeakerAudioPreview(@NotNull QuerySpeakerAudioPreviewRequestModel querySpeakerAudioPreviewRequestModel, @NotNull ResultCallback<SpeakerAudioPreviewResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.querySpeakerAudioPreview(this, querySpeakerAudioPreviewRequestModel, resultCallback);
    }

    @Override
    public void batchUpdateParagraphNickName(@NotNull String taskUuid, @NotNull List<ParagraphID> paragraphIds, @Nullable ParagraphID paragraphId, @Nullable String oldNickName, @NotNull String newNickName, boolean applyAll, @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.batchUpdateParagraphNickName(this, taskUuid, paragraphIds, paragraphId, oldNickName, newNickName, applyAll, resultCallback);
    }

    @Override
    public void batchUpdateNickName(@NotNull MinutesBatchUpdateParagraphNickNameRequestModel minutesBatchUpdateParagraphNickNameRequestModel, @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> resultCallback) {
        MinutesDetailGateway.DefaultImpls.batchUpdateNickName(this, minutesBatchUpdateParagraphNickNameRequestModel, resultCallback);
    }

    @Override
    public void deleteTask(@NotNull String taskUuid, @Nullable Long taskId, @Nullable Integer type, @NotNull ResultCallback<Unit> callback) {
        MinutesDetailGateway.DefaultImpls.deleteTask(this, taskUuid, taskId, type, callback);
    }

    @Override
    public void submitFeedback(@NotNull String taskUuid, @NotNull FeedbackTarget target, @NotNull MinutesFeedbackSubmission input, @NotNull ResultCallback<Unit> callback) {
        MinutesDetailGateway.DefaultImpls.submitFeedback(this, taskUuid, target, input, callback);
    }

    /**
     * Reads the feedback type stored for the task, or 3 when nothing was submitted; a submit of 1
     * followed by a query returns 1.
     */
    @Override
    public void queryFeedback(@NotNull QueryMinutesFeedbackRequestModel request, @NotNull ResultCallback<QueryMinutesFeedbackResponseModel> callback) {
        String taskUuid = request.taskUuid;
        if (taskUuid == null) {
            taskUuid = "";
        }
        if (StringsKt.isBlank(taskUuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        QueryMinutesFeedbackResponseModel model = new QueryMinutesFeedbackResponseModel();
        Integer num = this.feedbackTypes.get(taskUuid);
        if (num == null) {
            num = 3;
        }
        model.feedbackType = num;
        callback.onSuccess(model);
    }

    /**
     * Stores the request's feedback type for the task, replacing any earlier one, so a later
     * queryFeedback returns it; a null type is stored as 3.
     */
    @Override
    public void submitMinutesFeedback(@NotNull SubmitMinutesFeedbackRequestModel request, @NotNull ResultCallback<SubmitMinutesFeedbackResponseModel> callback) {
        String taskUuid = request.taskUuid;
        if (taskUuid == null) {
            taskUuid = "";
        }
        if (StringsKt.isBlank(taskUuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        Integer feedbackType = request.feedbackType;
        this.feedbackTypes.put(taskUuid, feedbackType == null ? 3 : feedbackType.intValue());
        callback.onSuccess(new SubmitMinutesFeedbackResponseModel());
    }

    @Override
    public void loadTranscriptFeedback(@NotNull String taskUuid, @NotNull ResultCallback<Feedback> callback) {
        MinutesDetailGateway.DefaultImpls.loadTranscriptFeedback(this, taskUuid, callback);
    }

    @Override
    public void saveFeedback(@NotNull String taskUuid, @NotNull Feedback feedback, @NotNull ResultCallback<Unit> callback) {
        MinutesDetailGateway.DefaultImpls.saveFeedback(this, taskUuid, feedback, callback);
    }

    @Override
    public void setCollected(@NotNull String taskUuid, boolean collected, @NotNull ResultCallback<Unit> callback) {
        MinutesDetailGateway.DefaultImpls.setCollected(this, taskUuid, collected, callback);
    }

    @Override
    public void setTranslateLanguage(@NotNull String taskUuid, @NotNull String language, boolean enabled, @NotNull ResultCallback<Unit> resultCallback) {
        MinutesDetailGateway.DefaultImpls.setTranslateLanguage(this, taskUuid, language, enabled, resultCallback);
    }

    @Override
    public void updateDetailTranslateLanguage(@NotNull UpdateDetailTranslateLanguageRequestModel updateDetailTranslateLanguageRequestModel, @NotNull ResultCallback<Unit> resultCallback) {
        MinutesDetailGateway.DefaultImpls.updateDetailTranslateLanguage(this, updateDetailTranslateLanguageRequestModel, resultCallback);
    }

    @Override
    public void loadFeedback(@NotNull String taskUuid, @NotNull FeedbackTarget target, @NotNull ResultCallback<FeedbackSummary> callback) {
        MinutesDetailGateway.DefaultImpls.loadFeedback(this, taskUuid, target, callback);
    }

    @Override
    public void loadMarkedSpeakers(@NotNull ResultCallback<List<String>> callback) {
        MinutesDetailGateway.DefaultImpls.loadMarkedSpeakers(this, callback);
    }

    @Override
    public void exportContentUrl(@NotNull String taskUuid, @NotNull ExportContentType type, @Nullable String title, @NotNull ResultCallback<String> callback) {
        MinutesDetailGateway.DefaultImpls.exportContentUrl(this, taskUuid, type, title, callback);
    }

    /**
     * Unlike getDetailByMinuteId, this uses the request uuid directly as the task uuid for both
     * the cache lookup and the returned task, with no mapping.
     */
    @Override
    public void getMinutesDetail(@NotNull MinutesDetailRequestV2 request, @NotNull ResultCallback<MinutesTaskDetailModelV2> callback) {
        String uuid = request.uuid;
        if (uuid == null) {
            uuid = "";
        }
        if (StringsKt.isBlank(uuid)) {
            callback.onError(new ServiceError(ERROR_CODE_INVALID_ID, ERROR_MESSAGE_EMPTY_ID, null, 4, null));
            return;
        }
        MockMinutesServerCache mockMinutesServerCache = this.cache;
        callback.onSuccess(buildDetail(uuid, mockMinutesServerCache != null ? mockMinutesServerCache.findByTaskUuid(uuid) : null));
    }

    /**
     * Builds a full task detail from record when present. Otherwise it uses a default title,
     * duration 45000, a start one hour before now, and null task id and size. The play info and
     * the two tabs are added either way.
     */
    public final MinutesTaskDetailModelV2 buildDetail(String uuid, MockMinutesServerRecord record) {
        long duration = record != null ? record.durationMs : DEFAULT_DURATION_MS;
        PortalTaskModel portalTaskModel = new PortalTaskModel();
        portalTaskModel.taskId = record != null ? Long.valueOf(record.taskId) : null;
        portalTaskModel.uuid = uuid;
        portalTaskModel.title = record != null && record.title != null ? record.title : "A1 产品讨论会";
        // 3600000 ms is one hour, so a default task seems to have started an hour before the
        // clock's current reading.
        portalTaskModel.startTime = record != null ? record.createdAtMs : this.nowProvider.invoke().longValue() - 3600000L;
        portalTaskModel.duration = duration;
        portalTaskModel.size = record != null ? Long.valueOf(record.sizeBytes) : null;
        portalTaskModel.businessType = 2;
        portalTaskModel.status = 14;
        portalTaskModel.mediaType = "audio";
        portalTaskModel.sceneType = 0;
        QueryPlayInfo playInfo = new QueryPlayInfo();
        // A cached record's own audio URL wins unless it is blank
        playInfo.mobileAudioUrl = record != null && record.serverLocalUrl != null && !StringsKt.isBlank(record.serverLocalUrl) ? record.serverLocalUrl : this.audioUrl;
        playInfo.duration = duration;
        playInfo.size = record != null ? Long.valueOf(record.sizeBytes) : null;
        portalTaskModel.playInfo = playInfo;
        MinutesTaskDetailModelV2 minutesTaskDetailModelV2 = new MinutesTaskDetailModelV2();
        minutesTaskDetailModelV2.data = portalTaskModel;
        ListMinutesDetailPageTabResponseModel tabList = new ListMinutesDetailPageTabResponseModel();
        // Always two tabs with content first; only the summary tab gets a URL, and content is the
        // default selection.
        MinutesDetailPageTabModel[] minutesDetailPageTabModelArr = new MinutesDetailPageTabModel[2];
        MinutesDetailPageTabModel content = new MinutesDetailPageTabModel();
        content.tabId = TAB_ID_CONTENT;
        content.tabName = "原文";
        minutesDetailPageTabModelArr[0] = content;
        MinutesDetailPageTabModel summary = new MinutesDetailPageTabModel();
        summary.tabId = TAB_ID_SUMMARY;
        summary.tabName = "纪要";
        summary.tabUrl = buildSummaryHtmlUrl();
        minutesDetailPageTabModelArr[1] = summary;
        tabList.tabInfoList = CollectionsKt.listOf(minutesDetailPageTabModelArr);
        tabList.defaultSelectTabId = TAB_ID_CONTENT;
        minutesTaskDetailModelV2.tabList = tabList;
        return minutesTaskDetailModelV2;
    }

    /**
     * Six paragraphs with uuids 1 to 6, starting at 0, 7000, 14000, 21000, 28000 and 36000 ms;
     * queryParagraphs relies on this ascending order. Some speakers recur, so the same nickname
     * appears on more than one paragraph.
     */
    public final List<MinutesParagraphModel> buildSampleParagraphs() {
        return CollectionsKt.listOf(new MinutesParagraphModel[]{buildParagraph(1L, "赵磊", 0L, CollectionsKt.listOf(new String[]{"大家", "上午好，", "今天", "我们", "讨论", "听记详情页。"})), buildParagraph(2L, "孙悦", 7000L, CollectionsKt.listOf(new String[]{"第一版", "先完成", "音频播放", "和", "原文联动。"})), buildParagraph(3L, "赵磊", 14000L, CollectionsKt.listOf(new String[]{"详情入口", "同时支持", "任务编号", "和", "短链接编号。"})), buildParagraph(4L, "吴涛", 21000L, CollectionsKt.listOf(new String[]{"纪要区域", "继续使用", "网页承载，", "原文", "保持原生。"})), buildParagraph(5L, "孙悦", 28000L, CollectionsKt.listOf(new String[]{"媒体地址", "优先使用", "云端，", "为空时", "再查询本地文件。"})), buildParagraph(6L, "赵磊", 36000L, CollectionsKt.listOf(new String[]{"最后", "补齐", "加载状态", "错误重试", "和事件刷新。"}))});
    }

    /**
     * beginTime is stored as given; the callers pass milliseconds that match paragraph start
     * times.
     */
    public final SummaryResultVO buildSummaryResult(String title, int beginTime) {
        SummaryResultVO summaryResultVO = new SummaryResultVO();
        summaryResultVO.topic = title;
        summaryResultVO.beginTime = beginTime;
        return summaryResultVO;
    }

    /**
     * Encodes a fixed HTML page into a data URL, so the summary tab can show it without fetching
     * anything over the network.
     */
    public final String buildSummaryHtmlUrl() {
        try {
            String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/></head>\n<body style=\"font-family:sans-serif;padding:20px;color:#222\">\n<h2>会议纪要</h2>" + ("<h3>结论</h3>\n<ul><li>详情页采用 Native 主框架。</li><li>原文和音频使用统一时间轴。</li><li>纪要由 H5 承载。</li></ul>\n") + "<h3>待办</h3><p>完成详情刷新和异常状态对接。</p>\n</body></html>";
            String encoded = URLEncoder.encode(html, StandardCharsets.UTF_8.name());
            // URLEncoder uses form encoding, which turns spaces into plus signs that a data URL
            // would show literally, so they become %20. Literal plus signs were already encoded as
            // %2B, so only spaces are affected.
            return "data:text/html;charset=utf-8," + StringsKt.replace(encoded, "+", "%20", false);
        } catch (Throwable failure) {
            // Encoding by charset name can throw a checked exception; it is rethrown unchanged, so
            // the return is never reached.
            throw sneakyThrow(failure);
        }
    }

    /**
     * Builds a one-sentence paragraph whose words follow one another in 900 ms steps from
     * startTime, and the paragraph ends where its last word ends. Paragraph 2 starts at 7000 with
     * five words and ends at 11500.
     */
    public final MinutesParagraphModel buildParagraph(long uuid, String nickName, long startTime, List<String> words) {
        long wordStart = startTime;
        ArrayList<MinutesWordModel> wordModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(words, 10));
        int index = 0;
        for (String word : words) {
            int i = index;
            index++;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MinutesWordModel minutesWordModel = new MinutesWordModel();
            // Word ids combine the paragraph uuid and the word position, such as 2-word-0 for the
            // first word of paragraph 2, so they are unique across the samples.
            minutesWordModel.wordId = uuid + "-word-" + i;
            minutesWordModel.word = word;
            minutesWordModel.startTime = Long.valueOf(wordStart);
            minutesWordModel.endTime = Long.valueOf(wordStart + 900);
            wordStart += 900;
            wordModels.add(minutesWordModel);
        }
        MinutesParagraphModel minutesParagraphModel = new MinutesParagraphModel();
        minutesParagraphModel.uuid = uuid;
        minutesParagraphModel.startTime = Long.valueOf(startTime);
        // With no words, the end time falls back to startTime, giving a zero-length paragraph with
        // empty text.
        MinutesWordModel lastWord = CollectionsKt.lastOrNull(wordModels);
        Long lastEndTime = lastWord != null ? lastWord.endTime : null;
        minutesParagraphModel.endTime = Long.valueOf(lastEndTime != null ? lastEndTime.longValue() : startTime);
        // Joins the word texts with no separator, so the text is the words end to end. Limit -1
        // turns truncation off, so the ellipsis is never added.
        minutesParagraphModel.paragraph = CollectionsKt.joinToString(wordModels, "", "", "", -1, "...", WordTextMapper.INSTANCE);
        MinutesSpeakerDisplayModel speaker = new MinutesSpeakerDisplayModel();
        speaker.nickName = nickName;
        minutesParagraphModel.speakerDisplayModel = speaker;
        // The single sentence shares the paragraph's text, times and word list, so word-level and
        // paragraph-level times agree.
        MinutesSentenceModel sentence = new MinutesSentenceModel();
        sentence.sentence = minutesParagraphModel.paragraph;
        sentence.startTime = minutesParagraphModel.startTime;
        sentence.endTime = minutesParagraphModel.endTime;
        sentence.words = wordModels;
        minutesParagraphModel.content = CollectionsKt.listOf(sentence);
        return minutesParagraphModel;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
