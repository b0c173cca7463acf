/*
 * Declares the gateway for a minutes detail screen and, in DefaultImpls, the shared bodies a
 * Kotlin interface gives its implementors. Most raw request methods default to reporting error
 * "-5" with a not-implemented message. The higher-level methods check their arguments, build
 * request models, call the raw methods through $this and map the replies into the screen's own
 * types. Detail loading chains several of them: loadDetail fetches the task by uuid or short
 * minute id, may fetch the incognito setting through IncognitoSettingCallback, and ends in
 * resolveNoteStatus. Each $default method applies the Kotlin default arguments chosen by a bit
 * mask.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.CollectMinutesReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMarkedSpeakerListResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MarkedSpeakerInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MeetingBriefResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdReqModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesFeedbackTagModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesLanguageResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphTranslateRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryDownloadUrlResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;
import com.obtaren.qwnote.paas.detail.rpc.model.QuerySpeakerAudioPreviewRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewItemModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SubmitMinutesFeedbackResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.TranslateMeetingBriefRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.UpdateDetailTranslateLanguageRequestModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListReqModel;
import com.obtaren.qwnote.paas.record.idl.MoziQueryNoteListRspModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method except toDetailState delivers its outcome through a ResultCallback rather than a
 * return value. The DefaultImpls bodies report a blank or empty argument with emitError instead of
 * throwing, so a caller always waits on the callback.
 */
public interface MinutesDetailGateway {
    void setTranslateLanguage(
        @NotNull String taskUuid,
        @NotNull String translateLanguage,
        boolean enableBilingual,
        @NotNull ResultCallback<Unit> callback
    );

    /**
     * Implemented by default as submitFeedback on the transcript target, with every field but the
     * Feedback itself left to the submission's defaults.
     */
    void saveFeedback(@NotNull String taskUuid, @NotNull Feedback feedback, @NotNull ResultCallback<Unit> callback);

    void getMarkedSpeakerList(
        @NotNull GetMarkedSpeakerListRequestModel request,
        @NotNull ResultCallback<GetMarkedSpeakerListResponseModel> callback
    );

    /**
     * The default body refuses a blank taskUuid or an empty paragraphIds list before any request.
     * It sends globalChange as text rather than as a boolean.
     */
    void batchUpdateParagraphNickName(
        @NotNull String taskUuid,
        @NotNull List<ParagraphID> paragraphIds,
        @Nullable ParagraphID currentParagraph,
        @Nullable String uid,
        @NotNull String nickName,
        boolean globalChange,
        @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> callback
    );

    /**
     * The default body answers with the export URL string only, reporting a blank URL as an error
     * instead of an empty success.
     */
    void exportContentUrl(
        @NotNull String taskUuid,
        @NotNull ExportContentType contentType,
        @Nullable String targetLang,
        @NotNull ResultCallback<String> callback
    );

    void getMinutesDetail(
        @NotNull MinutesDetailRequestV2 request,
        @NotNull ResultCallback<MinutesTaskDetailModelV2> callback
    );

    void loadTranscriptFeedback(@NotNull String taskUuid, @NotNull ResultCallback<Feedback> callback);

    /**
     * The only synchronous member: it builds a state directly from a task model without any
     * request.
     */
    @NotNull
    DetailState toDetailState(@NotNull PortalTaskModel portalTaskModel);

    void updateDetailTranslateLanguage(
        @NotNull UpdateDetailTranslateLanguageRequestModel request,
        @NotNull ResultCallback<Unit> callback
    );

    /**
     * The default body raises pageSize to at least 1, and loadTranscript$default supplies 100 when
     * a Kotlin caller omits it.
     */
    void loadTranscript(
        @NotNull String taskUuid,
        @Nullable Long uuid,
        long startTime,
        int pageSize,
        @NotNull ResultCallback<MinutesTranscriptPage> callback
    );

    void querySpeakerAudioPreview(
        @NotNull QuerySpeakerAudioPreviewRequestModel request,
        @NotNull ResultCallback<SpeakerAudioPreviewResponseModel> callback
    );

    /**
     * sourceLang and pageSize have Kotlin defaults of "zh" and 100, applied by
     * loadTranslate$default. The default body clamps pageSize the same way loadTranscript does.
     */
    void loadTranslate(
        @NotNull String taskUuid,
        @NotNull String targetLang,
        @Nullable Long uuid,
        long startTime,
        @NotNull String sourceLang,
        int pageSize,
        @NotNull ResultCallback<MinutesTranslatePage> callback
    );

    void deleteTask(
        @NotNull String taskUuid,
        @Nullable Long taskId,
        @Nullable Integer bizType,
        @NotNull ResultCallback<Unit> callback
    );

    void translateParagraphs(
        @NotNull MinutesParagraphTranslateRequestModel request,
        @NotNull ResultCallback<MinutesParagraphResponseModel> callback
    );

    void submitMinutesFeedback(
        @NotNull SubmitMinutesFeedbackRequestModel request,
        @NotNull ResultCallback<SubmitMinutesFeedbackResponseModel> callback
    );

    void setCollected(@NotNull String taskUuid, boolean collected, @NotNull ResultCallback<Unit> callback);

    /**
     * The default body can succeed with null, both for a blank speaker id and for a speaker with
     * no audio, so implementations and callers must accept a null preview.
     */
    void loadSpeakerAudio(
        @NotNull String taskUuid,
        @NotNull String speakerUniqueId,
        @NotNull ResultCallback<SpeakerAudioPreview> callback
    );

    void loadLanguages(@NotNull String taskUuid, @NotNull ResultCallback<MinutesTranslateLanguages> callback);

    void loadMarkedSpeakers(@NotNull ResultCallback<List<String>> callback);

    void getIncognitoSetting(
        @NotNull GetMinutesIncognitoSettingRequestModel request,
        @NotNull ResultCallback<GetMinutesIncognitoSettingResponseModel> callback
    );

    void loadFeedback(
        @NotNull String taskUuid,
        @NotNull FeedbackTarget target,
        @NotNull ResultCallback<FeedbackSummary> callback
    );

    void loadNoteList(@NotNull String taskUuid, @NotNull ResultCallback<List<MinutesNoteDetailModel>> callback);

    void loadMeetingBriefItems(@NotNull String taskUuid, @NotNull ResultCallback<List<MeetingBriefItem>> callback);

    void queryDownloadUrl(
        @NotNull QueryDownloadUrlRequest request,
        @NotNull ResultCallback<QueryDownloadUrlResponse> callback
    );

    void updateParagraph(
        @NotNull MinutesUpdateParagraphRequestModel request,
        @NotNull ResultCallback<MinutesUpdateParagraphResponseModel> callback
    );

    void getDetailByMinuteId(
        @NotNull MinutesDetailByMinuteIdReqModel request,
        @NotNull ResultCallback<MinutesDetailByMinuteIdRspModel> callback
    );

    void queryPlayInfo(@NotNull String uuid, @NotNull ResultCallback<QueryPlayInfo> callback);

    void translateMeetingBrief(
        @NotNull TranslateMeetingBriefRequestModel request,
        @NotNull ResultCallback<MeetingBriefResponse> callback
    );

    void queryFeedback(
        @NotNull QueryMinutesFeedbackRequestModel request,
        @NotNull ResultCallback<QueryMinutesFeedbackResponseModel> callback
    );

    void submitFeedback(
        @NotNull String taskUuid,
        @NotNull FeedbackTarget target,
        @NotNull MinutesFeedbackSubmission submission,
        @NotNull ResultCallback<Unit> callback
    );

    void updateParagraphItems(
        @NotNull MinutesUpdateParagraphRequestModel request,
        @NotNull ResultCallback<List<MinutesParagraphModel>> callback
    );

    void collectMinutes(@NotNull CollectMinutesReqModel request, @NotNull ResultCallback<Unit> callback);

    void loadPortalTask(@NotNull String taskUuid, @NotNull ResultCallback<PortalTaskModel> callback);

    /**
     * When onBindNote is non-null it replaces loadNoteList as the way notes are fetched during
     * note-status resolution. It receives the current DetailState and a callback it has to
     * complete, or the caller's callback is never answered.
     */
    void loadDetail(
        @NotNull DetailEntry entry,
        @NotNull ResultCallback<DetailState> callback,
        @Nullable Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote
    );

    void exportLocal(
        @NotNull MinutesExportLocalRequestModel request,
        @NotNull ResultCallback<MinutesExportLocalResponseModel> callback
    );

    void loadTranslatedChapters(
        @NotNull String taskUuid,
        @NotNull String targetLang,
        @NotNull String sourceLang,
        @Nullable String summaryKey,
        @NotNull ResultCallback<List<MeetingBriefItem>> callback
    );

    void batchUpdateNickName(
        @NotNull MinutesBatchUpdateParagraphNickNameRequestModel request,
        @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> callback
    );

    void loadSpeakers(
        @Nullable Long uuid,
        @NotNull String creator,
        @NotNull String taskUuid,
        @NotNull ResultCallback<List<SpeakerInfo>> callback
    );

    void queryMeetingBrief(@NotNull String taskUuid, @NotNull ResultCallback<MeetingBriefResponse> callback);

    void loadLanguageList(
        @NotNull MinutesLanguageRequestModel request,
        @NotNull ResultCallback<MinutesLanguageResponseModel> callback
    );

    void queryNoteList(
        @NotNull MoziQueryNoteListReqModel request,
        @NotNull ResultCallback<MoziQueryNoteListRspModel> callback
    );

    void queryParagraphs(
        @NotNull MinutesParagraphRequestModel request,
        @NotNull ResultCallback<MinutesParagraphResponseModel> callback
    );

    void deleteMinutesTask(@NotNull DeleteMinutesTaskRequest request, @NotNull ResultCallback<Unit> callback);

    /**
     * Default bodies for the gateway; the raw RPC calls report "-5" (not implemented) until an implementation
     * overrides them.
     */
    final class DefaultImpls {
        /**
         * Narrows loadFeedback to the transcript target and forwards only the Feedback value of
         * the summary, dropping its tags. A blank taskUuid is reported by loadFeedback itself.
         */
        public static void loadTranscriptFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<Feedback> callback
        ) {
            $this.loadFeedback(taskUuid, FeedbackTarget.TRANSCRIPT, new ResultCallback<FeedbackSummary>() {
                @Override
                public void onSuccess(@NotNull FeedbackSummary data) {
                    callback.onSuccess(data.feedback);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadTranslate(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull String targetLang,
            @Nullable Long uuid,
            long startTime,
            @NotNull String sourceLang,
            int pageSize,
            @NotNull ResultCallback<MinutesTranslatePage> callback
        ) {
            final int safePageSize = pageSize;
            // isBlank rejects both "" and whitespace-only strings, so either identifier being
            // blank fails with "-3" and no request is made; sourceLang is not checked.
            if (StringsKt.isBlank(taskUuid) || StringsKt.isBlank(targetLang)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid or targetLang is empty");
                return;
            }
            MinutesParagraphTranslateRequestModel model = new MinutesParagraphTranslateRequestModel();
            model.startTime = startTime;
            model.taskUuid = taskUuid;
            model.uuid = uuid;
            model.direction = 0;
            // Math.max keeps the page size at least 1: a caller's 0 or -5 becomes 1, while 100
            // passes unchanged.
            model.pageSize = Math.max(1, safePageSize);
            model.sourceLang = sourceLang;
            model.targetLang = targetLang;
            $this.translateParagraphs(model, new ResultCallback<MinutesParagraphResponseModel>() {
                @Override
                public void onSuccess(@NotNull MinutesParagraphResponseModel data) {
                    // Page assembly is handed to handleTranslatedPage together with the callback,
                    // so that helper decides what the caller finally receives on a successful
                    // reply.
                    MinutesDetailGatewayKt.handleTranslatedPage(data, callback);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void loadTranslate$default(
            MinutesDetailGateway $this,
            String taskUuid,
            String targetLang,
            Long uuid,
            long startTime,
            String sourceLang,
            int pageSize,
            ResultCallback<MinutesTranslatePage> callback,
            int mask,
            Object extra
        ) {
            // Kotlin passes a non-null last argument only for super calls with defaults. These
            // bodies reject that case by throwing, not through the callback.
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadTranslate");
            }
            // Bit 4 (16) marks sourceLang as omitted and bit 5 (32) pageSize. For example mask 48
            // gives sourceLang "zh" and pageSize 100, while mask 0 passes both through.
            String safeSourceLang = (mask & 16) != 0 ? "zh" : sourceLang;
            int safePageSize = (mask & 32) != 0 ? 100 : pageSize;
            $this.loadTranslate(taskUuid, targetLang, uuid, startTime, safeSourceLang, safePageSize, callback);
        }

        public static void loadTranslatedChapters(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull String targetLang,
            @NotNull String sourceLang,
            @Nullable String summaryKey,
            @NotNull ResultCallback<List<MeetingBriefItem>> callback
        ) {
            // Same blank checks as loadTranslate. summaryKey may stay null and is sent as given.
            if (StringsKt.isBlank(taskUuid) || StringsKt.isBlank(targetLang)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid or targetLang is empty");
                return;
            }
            TranslateMeetingBriefRequestModel model = new TranslateMeetingBriefRequestModel();
            model.uuid = taskUuid;
            model.sourceLang = sourceLang;
            model.targetLang = targetLang;
            model.summaryKey = summaryKey;
            $this.translateMeetingBrief(model, new ResultCallback<MeetingBriefResponse>() {
                @Override
                public void onSuccess(@NotNull MeetingBriefResponse data) {
                    // buildSummaryItems also receives the requested taskUuid, and
                    // loadMeetingBriefItems uses the same conversion, so translated and original
                    // summaries come out in one shape.
                    callback.onSuccess(MinutesDetailGatewayKt.buildSummaryItems(data, taskUuid));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void loadTranslatedChapters$default(
            MinutesDetailGateway $this,
            String taskUuid,
            String targetLang,
            String sourceLang,
            String summaryKey,
            ResultCallback<List<MeetingBriefItem>> callback,
            int mask,
            Object extra
        ) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadTranslatedChapters");
            }
            // Bit 2 (4) omits sourceLang, giving "zh", and bit 3 (8) omits summaryKey, giving
            // null. For example mask 12 sends ("zh", null).
            String safeSourceLang = (mask & 4) != 0 ? "zh" : sourceLang;
            String safeSummaryKey = (mask & 8) != 0 ? null : summaryKey;
            $this.loadTranslatedChapters(taskUuid, targetLang, safeSourceLang, safeSummaryKey, callback);
        }

        public static void deleteMinutesTask(
            @NotNull MinutesDetailGateway $this,
            @NotNull DeleteMinutesTaskRequest request,
            @NotNull ResultCallback<Unit> callback
        ) {
            // Like the other raw request defaults, this answers at once through the callback with
            // "-5" and notImplemented's message for the named endpoint, so a caller never waits on
            // a missing override.
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("minutesDeleteTask"));
        }

        public static void exportLocal(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesExportLocalRequestModel request,
            @NotNull ResultCallback<MinutesExportLocalResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("minutesExportLocal"));
        }

        public static void translateParagraphs(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesParagraphTranslateRequestModel request,
            @NotNull ResultCallback<MinutesParagraphResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("minutesParagraphTranslateList"));
        }

        public static void loadLanguageList(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesLanguageRequestModel request,
            @NotNull ResultCallback<MinutesLanguageResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("minutesSupportLanguages"));
        }

        public static void queryDownloadUrl(
            @NotNull MinutesDetailGateway $this,
            @NotNull QueryDownloadUrlRequest request,
            @NotNull ResultCallback<QueryDownloadUrlResponse> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("queryDownloadUrl"));
        }

        public static void queryFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull QueryMinutesFeedbackRequestModel request,
            @NotNull ResultCallback<QueryMinutesFeedbackResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("queryFeedback"));
        }

        public static void queryMeetingBrief(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<MeetingBriefResponse> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("queryMeetingBrief"));
        }

        public static void queryNoteList(
            @NotNull MinutesDetailGateway $this,
            @NotNull MoziQueryNoteListReqModel request,
            @NotNull ResultCallback<MoziQueryNoteListRspModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("queryNoteList"));
        }

        public static void queryPlayInfo(
            @NotNull MinutesDetailGateway $this,
            @NotNull String uuid,
            @NotNull ResultCallback<QueryPlayInfo> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("queryPlayInfo"));
        }

        public static void querySpeakerAudioPreview(
            @NotNull MinutesDetailGateway $this,
            @NotNull QuerySpeakerAudioPreviewRequestModel request,
            @NotNull ResultCallback<SpeakerAudioPreviewResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("querySpeakerAudioPreview"));
        }

        public static void setCollected(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            boolean collected,
            @NotNull ResultCallback<Unit> callback
        ) {
            // A blank uuid fails with "-3" before any model is built.
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            CollectMinutesReqModel model = new CollectMinutesReqModel();
            model.taskUuid = taskUuid;
            // collected true sends type 1 and false sends type 2. The caller's callback goes
            // straight to collectMinutes, so without an override it receives "-5".
            model.type = collected ? 1 : 2;
            $this.collectMinutes(model, callback);
        }

        public static void submitMinutesFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull SubmitMinutesFeedbackRequestModel request,
            @NotNull ResultCallback<SubmitMinutesFeedbackResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("submitFeedback"));
        }

        public static void submitFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull FeedbackTarget target,
            @NotNull MinutesFeedbackSubmission submission,
            @NotNull ResultCallback<Unit> callback
        ) {
            // Only taskUuid is validated. The target, the submission and its tags are used as
            // given.
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            SubmitMinutesFeedbackRequestModel model = new SubmitMinutesFeedbackRequestModel();
            model.taskUuid = taskUuid;
            model.aiTaskType = target.aiTaskType;
            model.feedbackType = MinutesDetailGatewayKt.feedbackToInt(submission.feedback);
            List<FeedbackTag> tags = submission.tags;
            // collectionSizeOrDefault sizes the list to tags.size() when tags is a Collection,
            // else to 10. Every tag is copied, even one with an empty key or text, unlike
            // loadFeedback, which filters them.
            ArrayList<MinutesFeedbackTagModel> modelTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
            for (FeedbackTag feedbackTag : tags) {
                MinutesFeedbackTagModel tag = new MinutesFeedbackTagModel();
                tag.key = feedbackTag.key;
                tag.tagText = feedbackTag.tagText;
                modelTags.add(tag);
            }
            model.tags = modelTags;
            model.remarks = submission.remarks;
            model.shareChecked = submission.shareChecked;
            $this.submitMinutesFeedback(model, new ResultCallback<SubmitMinutesFeedbackResponseModel>() {
                @Override
                public void onSuccess(@NotNull SubmitMinutesFeedbackResponseModel data) {
                    // The response body is discarded and success is reported as Unit.
                    callback.onSuccess(Unit.INSTANCE);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void saveFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull Feedback feedback,
            @NotNull ResultCallback<Unit> callback
        ) {
            // Mask 14 (bits 1 to 3) leaves every constructor argument after feedback to its
            // declared default. The false and the two nulls passed here are therefore ignored.
            $this.submitFeedback(taskUuid, FeedbackTarget.TRANSCRIPT, new MinutesFeedbackSubmission(feedback, null, null, false, 14, null), callback);
        }

        public static void translateMeetingBrief(
            @NotNull MinutesDetailGateway $this,
            @NotNull TranslateMeetingBriefRequestModel request,
            @NotNull ResultCallback<MeetingBriefResponse> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("translateMeetingBrief"));
        }

        public static void updateDetailTranslateLanguage(
            @NotNull MinutesDetailGateway $this,
            @NotNull UpdateDetailTranslateLanguageRequestModel request,
            @NotNull ResultCallback<Unit> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("updateDetailTranslateLanguage"));
        }

        public static void updateParagraph(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesUpdateParagraphRequestModel request,
            @NotNull ResultCallback<MinutesUpdateParagraphResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("updateParagraph"));
        }

        public static void updateParagraphItems(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesUpdateParagraphRequestModel request,
            @NotNull ResultCallback<List<MinutesParagraphModel>> callback
        ) {
            // Reduces the update response to its item list and passes errors through unchanged.
            $this.updateParagraph(request, new ResultCallback<MinutesUpdateParagraphResponseModel>() {
                @Override
                public void onSuccess(@NotNull MinutesUpdateParagraphResponseModel data) {
                    List<MinutesParagraphModel> items = data.itemList;
                    // A null itemList is replaced with EmptyList.INSTANCE before it reaches the callback.
                    if (items == null) {
                        items = EmptyList.INSTANCE;
                    }
                    callback.onSuccess(items);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void setTranslateLanguage(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull String translateLanguage,
            boolean enableBilingual,
            @NotNull ResultCallback<Unit> callback
        ) {
            // Both the uuid and the language must be non-blank, or "-3" is reported.
            if (StringsKt.isBlank(taskUuid) || StringsKt.isBlank(translateLanguage)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid or translateLanguage is empty");
                return;
            }
            UpdateDetailTranslateLanguageRequestModel model = new UpdateDetailTranslateLanguageRequestModel();
            model.uuid = taskUuid;
            model.translateLanguage = translateLanguage;
            model.translateEnableBilingual = enableBilingual;
            // The callback is handed on directly, so without an override of
            // updateDetailTranslateLanguage it receives "-5".
            $this.updateDetailTranslateLanguage(model, callback);
        }

        /**
         * Delegates to resolveNoteStatus with the same arguments and adds no checks of its own.
         */
        public static final void checkNoteStatus(
            MinutesDetailGateway $this,
            DetailState detailState,
            ResultCallback<DetailState> callback,
            Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote
        ) {
            resolveNoteStatus($this, detailState, callback, onBindNote);
        }

        public static void batchUpdateNickName(
            @NotNull MinutesDetailGateway $this,
            @NotNull MinutesBatchUpdateParagraphNickNameRequestModel request,
            @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("batchUpdateParagraphNickName"));
        }

        public static void batchUpdateParagraphNickName(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull List<ParagraphID> paragraphIds,
            @Nullable ParagraphID currentParagraph,
            @Nullable String uid,
            @NotNull String nickName,
            boolean globalChange,
            @NotNull ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            // Both checks run before the model is built. The list reference itself is stored in
            // the model.
            if (paragraphIds.isEmpty()) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "paragraphIds is empty");
                return;
            }
            MinutesBatchUpdateParagraphNickNameRequestModel model = new MinutesBatchUpdateParagraphNickNameRequestModel();
            model.taskUuid = taskUuid;
            model.paragraphIDList = paragraphIds;
            model.uid = uid;
            model.nickName = nickName;
            // String.valueOf yields "true" or "false", so the field carries text.
            model.globalChange = String.valueOf(globalChange);
            model.currentParagraph = currentParagraph;
            $this.batchUpdateNickName(model, callback);
        }

        public static void collectMinutes(
            @NotNull MinutesDetailGateway $this,
            @NotNull CollectMinutesReqModel request,
            @NotNull ResultCallback<Unit> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("collectMinutes"));
        }

        public static void deleteTask(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @Nullable Long taskId,
            @Nullable Integer bizType,
            @NotNull ResultCallback<Unit> callback
        ) {
            // Only taskUuid is checked. taskId and bizType may be null and are sent as they are.
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            DeleteMinutesTaskRequest request = new DeleteMinutesTaskRequest();
            request.uuid = taskUuid;
            request.taskId = taskId;
            request.bizType = bizType;
            $this.deleteMinutesTask(request, callback);
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void deleteTask$default(
            MinutesDetailGateway $this,
            String taskUuid,
            Long taskId,
            Integer bizType,
            ResultCallback<Unit> callback,
            int mask,
            Object extra
        ) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteTask");
            }
            // Bit 1 (2) sets taskId to null and bit 2 (4) sets bizType to null. Mask 6 deletes by
            // uuid alone.
            Long safeTaskId = (mask & 2) != 0 ? null : taskId;
            Integer safeBizType = (mask & 4) != 0 ? null : bizType;
            $this.deleteTask(taskUuid, safeTaskId, safeBizType, callback);
        }

        /**
         * Fills in whether the detail has notes, either from the detail tabs or by loading the note list
         * (through {@code onBindNote} when given).
         */
        public static void resolveNoteStatus(
            MinutesDetailGateway $this,
            DetailState detailState,
            ResultCallback<DetailState> callback,
            Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote
        ) {
            // When the task has detail tabs, the answer comes from them without any request.
            // copy$default with mask 7 keeps the first three fields and sets the fourth to
            // hasTab(detailState, "note").
            if (PortalTaskFlags.hasDetailTabs(detailState.portalTask)) {
                callback.onSuccess(DetailState.copy$default(detailState, null, null, null, MinutesDetailModelsKt.hasTab(detailState, "note"), 7, null));
                return;
            }
            // A missing uuid is treated as blank, which yields a definite false below instead of a
            // request.
            String uuid = detailState.portalTask.uuid;
            if (uuid == null) {
                uuid = "";
            }
            if (StringsKt.isBlank(uuid)) {
                callback.onSuccess(DetailState.copy$default(detailState, null, null, null, false, 7, null));
                return;
            }
            // Note loading errors are swallowed: onError reports success with false, so the detail
            // load never fails at this stage. A non-empty list gives true, for example two notes
            // give true and zero give false.
            ResultCallback<List<MinutesNoteDetailModel>> noteCallback = new ResultCallback<List<MinutesNoteDetailModel>>() {
                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onSuccess(DetailState.copy$default(detailState, null, null, null, false, 7, null));
                }

                @Override
                public void onSuccess(@NotNull List<MinutesNoteDetailModel> value) {
                    callback.onSuccess(DetailState.copy$default(detailState, null, null, null, !value.isEmpty(), 7, null));
                }
            };
            // Without a binder, the gateway's own loadNoteList fetches by uuid. With one, the
            // binder gets the full state and must drive noteCallback itself.
            if (onBindNote == null) {
                $this.loadNoteList(uuid, noteCallback);
                return;
            }
            onBindNote.invoke(detailState, noteCallback);
        }

        @NotNull
        public static DetailState toDetailState(
            @NotNull MinutesDetailGateway $this,
            @NotNull PortalTaskModel portalTaskModel
        ) {
            String uuid = portalTaskModel.uuid;
            // A null uuid is passed as "", together with EmptyList.INSTANCE.
            return MinutesDetailGatewayKt.buildTaskModel(portalTaskModel, uuid == null ? "" : uuid, EmptyList.INSTANCE);
        }

        public static void exportContentUrl(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ExportContentType contentType,
            @Nullable String targetLang,
            @NotNull ResultCallback<String> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            MinutesExportLocalRequestModel model = new MinutesExportLocalRequestModel();
            model.taskUuid = taskUuid;
            // The chained assignment sets speaker and timestamp to TRUE together. The export is
            // fixed to a TXT file without bilingual output, and targetLang may stay null.
            model.timestamp = model.speaker = Boolean.TRUE;
            model.exportFileType = "TXT";
            model.targetLang = targetLang;
            model.supportBilingual = Boolean.FALSE;
            model.exportContentType = contentType.value;
            $this.exportLocal(model, new ResultCallback<MinutesExportLocalResponseModel>() {
                @Override
                public void onSuccess(@NotNull MinutesExportLocalResponseModel data) {
                    // A null or whitespace-only exportUrl becomes a "-4" error, so onSuccess only
                    // ever receives a non-blank URL.
                    String exportUrl = data.exportUrl;
                    if (exportUrl == null) {
                        exportUrl = "";
                    }
                    if (StringsKt.isBlank(exportUrl)) {
                        MinutesDetailGatewayKt.emitError(callback, "-4", "export url is empty");
                        return;
                    }
                    callback.onSuccess(exportUrl);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void exportContentUrl$default(
            MinutesDetailGateway $this,
            String taskUuid,
            ExportContentType contentType,
            String targetLang,
            ResultCallback<String> callback,
            int mask,
            Object extra
        ) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exportContentUrl");
            }
            // Only bit 2 (4) matters here: it replaces targetLang with null, and contentType has
            // no default.
            String safeTargetLang = (mask & 4) != 0 ? null : targetLang;
            $this.exportContentUrl(taskUuid, contentType, safeTargetLang, callback);
        }

        public static void getMarkedSpeakerList(
            @NotNull MinutesDetailGateway $this,
            @NotNull GetMarkedSpeakerListRequestModel request,
            @NotNull ResultCallback<GetMarkedSpeakerListResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("getMarkedSpeakerList"));
        }

        public static void getIncognitoSetting(
            @NotNull MinutesDetailGateway $this,
            @NotNull GetMinutesIncognitoSettingRequestModel request,
            @NotNull ResultCallback<GetMinutesIncognitoSettingResponseModel> callback
        ) {
            MinutesDetailGatewayKt.emitError(callback, "-5", MinutesDetailGatewayKt.notImplemented("getMinutesIncognitoSetting"));
        }

        public static void loadSpeakers(
            @NotNull MinutesDetailGateway $this,
            @Nullable Long uuid,
            @NotNull String creator,
            @NotNull String taskUuid,
            @NotNull ResultCallback<List<SpeakerInfo>> callback
        ) {
            // A new MinutesParagraphRepository is built on this gateway for each call, and all of
            // the speaker loading happens there.
            new MinutesParagraphRepository($this).loadSpeakerParagraphs(uuid, creator, taskUuid, callback);
        }

        public static void loadDetailByMinuteId(
            MinutesDetailGateway $this,
            String minuteId,
            ResultCallback<DetailState> callback
        ) {
            // minuteId is not checked here. loadDetail only calls this with a non-blank value, and
            // no tab flag is set on this request.
            MinutesDetailByMinuteIdReqModel request = new MinutesDetailByMinuteIdReqModel();
            request.minuteId = minuteId;
            $this.getDetailByMinuteId(request, new ResultCallback<MinutesDetailByMinuteIdRspModel>() {
                @Override
                public void onSuccess(@NotNull MinutesDetailByMinuteIdRspModel data) {
                    MinutesDetailGatewayKt.handleMinutesDetail(data, callback);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadDetailByUuid(
            MinutesDetailGateway $this,
            String taskUuid,
            ResultCallback<DetailState> callback
        ) {
            MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
            request.uuid = taskUuid;
            // enableMinutesDetailTab is also set to true by loadPortalTask, so both detail
            // requests ask for the tab data.
            request.enableMinutesDetailTab = true;
            $this.getMinutesDetail(request, new ResultCallback<MinutesTaskDetailModelV2>() {
                @Override
                public void onSuccess(@NotNull MinutesTaskDetailModelV2 data) {
                    // handleTaskDetail gets the uuid in the reply (or "" when the task or its uuid
                    // is null) along with the requested uuid, and it builds and reports the state.
                    PortalTaskModel task = data.data;
                    String uuid = task != null ? task.uuid : null;
                    MinutesDetailGatewayKt.handleTaskDetail(data, uuid == null ? "" : uuid, taskUuid, callback);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadMeetingBriefItems(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<List<MeetingBriefItem>> callback
        ) {
            // A blank uuid fails with "-3". Otherwise the brief is fetched and converted as in
            // loadTranslatedChapters.
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            $this.queryMeetingBrief(taskUuid, new ResultCallback<MeetingBriefResponse>() {
                @Override
                public void onSuccess(@NotNull MeetingBriefResponse data) {
                    callback.onSuccess(MinutesDetailGatewayKt.buildSummaryItems(data, taskUuid));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadDetail(
            @NotNull MinutesDetailGateway $this,
            @NotNull DetailEntry entry,
            @NotNull ResultCallback<DetailState> callback,
            @Nullable Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote
        ) {
            // Wraps the caller's callback. A fetched state takes the incognito detour only when
            // isIncognitoMode is exactly Boolean.TRUE (null or false skip it) and the uuid is
            // non-blank. Every successful path ends in resolveNoteStatus, and fetch errors go
            // straight to the caller.
            ResultCallback<DetailState> detailCallback = new ResultCallback<DetailState>() {
                @Override
                public void onSuccess(@NotNull DetailState value) {
                    PortalTaskModel task = value.portalTask;
                    String taskUuid = task.uuid;
                    if (taskUuid == null) {
                        taskUuid = "";
                    }
                    // Incognito tasks need their incognito setting before the note status is resolved.
                    if (Objects.equals(task.isIncognitoMode, Boolean.TRUE) && !StringsKt.isBlank(taskUuid)) {
                        GetMinutesIncognitoSettingRequestModel request = new GetMinutesIncognitoSettingRequestModel();
                        request.uuid = taskUuid;
                        // IncognitoSettingCallback captures the fetched state, the callback and
                        // the binder, and resumes note resolution whether the setting arrives or
                        // fails.
                        $this.getIncognitoSetting(request, new IncognitoSettingCallback($this, value, callback, onBindNote));
                        return;
                    }
                    resolveNoteStatus($this, value, callback, onBindNote);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            };
            // taskUuid wins whenever it is non-blank, even if shortMinuteId is also set. Only when
            // both are blank is "-3" reported, without any request.
            if (!StringsKt.isBlank(entry.taskUuid)) {
                loadDetailByUuid($this, entry.taskUuid, detailCallback);
            } else if (!StringsKt.isBlank(entry.shortMinuteId)) {
                loadDetailByMinuteId($this, entry.shortMinuteId, detailCallback);
            } else {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid and shortMinuteId are empty");
            }
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void loadDetail$default(
            MinutesDetailGateway $this,
            DetailEntry entry,
            ResultCallback<DetailState> callback,
            Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote,
            int mask,
            Object extra
        ) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadDetail");
            }
            // Bit 2 (4) sets onBindNote to null, so a Kotlin caller that omits it gets the
            // loadNoteList path.
            $this.loadDetail(entry, callback, (mask & 4) != 0 ? null : onBindNote);
        }

        public static void loadFeedback(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull FeedbackTarget target,
            @NotNull ResultCallback<FeedbackSummary> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            // The target's aiTaskType selects which feedback record is queried for the task.
            QueryMinutesFeedbackRequestModel request = new QueryMinutesFeedbackRequestModel();
            request.taskUuid = taskUuid;
            request.aiTaskType = target.aiTaskType;
            $this.queryFeedback(request, new ResultCallback<QueryMinutesFeedbackResponseModel>() {
                @Override
                public void onSuccess(@NotNull QueryMinutesFeedbackResponseModel data) {
                    // A null tag list in the reply is treated as empty, so the summary can carry
                    // the feedback value with no tags.
                    Feedback feedback = MinutesDetailGatewayKt.intToFeedback(data.feedbackType);
                    List<MinutesFeedbackTagModel> tags = data.tags;
                    if (tags == null) {
                        tags = EmptyList.INSTANCE;
                    }
                    List<FeedbackTag> result = new ArrayList<>();
                    for (MinutesFeedbackTagModel item : tags) {
                        String rawKey = item.key;
                        if (rawKey == null) {
                            rawKey = "";
                        }
                        // For example, the tags (" k ", " t ") and ("k2", null) give ("k", "t")
                        // for the first, while the second is dropped, since null text becomes ""
                        // and stays empty after trimming.
                        String key = StringsKt.trim(rawKey).toString();
                        String rawText = item.tagText;
                        if (rawText == null) {
                            rawText = "";
                        }
                        String value = StringsKt.trim(rawText).toString();
                        // A tag is kept only if both its key and its text are non-empty after
                        // StringsKt.trim. A tag with only a key never reaches the caller.
                        FeedbackTag tag = key.length() != 0 && value.length() != 0 ? new FeedbackTag(key, value) : null;
                        if (tag != null) {
                            result.add(tag);
                        }
                    }
                    callback.onSuccess(new FeedbackSummary(feedback, result));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadMarkedSpeakers(
            @NotNull MinutesDetailGateway $this,
            @NotNull ResultCallback<List<String>> callback
        ) {
            // A default-constructed request is sent, so nothing from the caller narrows the list.
            $this.getMarkedSpeakerList(new GetMarkedSpeakerListRequestModel(), new ResultCallback<GetMarkedSpeakerListResponseModel>() {
                @Override
                public void onSuccess(@NotNull GetMarkedSpeakerListResponseModel value) {
                    List<MarkedSpeakerInfoModel> speakerList = value.speakerList;
                    if (speakerList == null) {
                        speakerList = EmptyList.INSTANCE;
                    }
                    List<String> values = new ArrayList<>();
                    for (MarkedSpeakerInfoModel item : speakerList) {
                        String displayName = item.displayName;
                        if (displayName == null) {
                            displayName = "";
                        }
                        String name = StringsKt.trim(displayName).toString();
                        // Fall back to the normalized name when the display name is blank.
                        if (StringsKt.isBlank(name)) {
                            String normalizedName = item.normalizedName;
                            if (normalizedName == null) {
                                normalizedName = "";
                            }
                            name = StringsKt.trim(normalizedName).toString();
                        }
                        // Names are trimmed before this check, so a speaker whose display and
                        // normalized names are both blank or null is skipped.
                        if (name.length() > 0) {
                            values.add(name);
                        }
                    }
                    // distinct keeps the first occurrence in order. The names "A", " B ", "A" come
                    // out as ["A", "B"].
                    callback.onSuccess(CollectionsKt.distinct(values));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadNoteList(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<List<MinutesNoteDetailModel>> callback
        ) {
            // A blank uuid fails with "-3" here. resolveNoteStatus turns that failure, like any
            // other, into a false note flag.
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            MoziQueryNoteListReqModel request = new MoziQueryNoteListReqModel();
            request.taskUuid = taskUuid;
            $this.queryNoteList(request, new ResultCallback<MoziQueryNoteListRspModel>() {
                @Override
                public void onSuccess(@NotNull MoziQueryNoteListRspModel data) {
                    // A null noteList becomes an empty list, which resolveNoteStatus reads as
                    // having no notes.
                    List<MinutesNoteDetailModel> notes = data.noteList;
                    if (notes == null) {
                        notes = EmptyList.INSTANCE;
                    }
                    callback.onSuccess(notes);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadPortalTask(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<PortalTaskModel> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
            request.uuid = taskUuid;
            request.enableMinutesDetailTab = true;
            $this.getMinutesDetail(request, new ResultCallback<MinutesTaskDetailModelV2>() {
                @Override
                public void onSuccess(@NotNull MinutesTaskDetailModelV2 value) {
                    PortalTaskModel task = value.data;
                    // A reply without a task is an error ("-4") rather than an empty success.
                    if (task == null) {
                        MinutesDetailGatewayKt.emitError(callback, "-4", "minutes detail has no portal task");
                        return;
                    }
                    String detailTaskUuid = task.uuid;
                    if (detailTaskUuid == null) {
                        detailTaskUuid = "";
                    }
                    // A non-blank uuid in the reply must equal the requested one exactly, since
                    // equals is case-sensitive. Requesting "a1" and getting "A1" fails with "-4".
                    if (!StringsKt.isBlank(detailTaskUuid) && !detailTaskUuid.equals(taskUuid)) {
                        MinutesDetailGatewayKt.emitError(callback, "-4", "minutes detail taskUuid mismatch");
                        return;
                    }
                    // A blank reply uuid is overwritten in place on the reply's task. Together
                    // with the check above, every task passed to onSuccess carries the requested
                    // taskUuid.
                    if (StringsKt.isBlank(detailTaskUuid)) {
                        task.uuid = taskUuid;
                    }
                    callback.onSuccess(task);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadSpeakerAudio(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull String speakerUniqueId,
            @NotNull ResultCallback<SpeakerAudioPreview> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            // A blank speaker id skips the request and succeeds with null.
            if (StringsKt.isBlank(speakerUniqueId)) {
                callback.onSuccess(null);
                return;
            }
            QuerySpeakerAudioPreviewRequestModel request = new QuerySpeakerAudioPreviewRequestModel();
            // The request names only the task. Picking out the speaker happens on this side below.
            request.uuid = taskUuid;
            $this.querySpeakerAudioPreview(request, new ResultCallback<SpeakerAudioPreviewResponseModel>() {
                @Override
                public void onSuccess(@NotNull SpeakerAudioPreviewResponseModel value) {
                    List<SpeakerAudioPreviewItemModel> speakerList = value.speakerList;
                    if (speakerList == null) {
                        speakerList = EmptyList.INSTANCE;
                    }
                    SpeakerAudioPreviewItemModel matchedSpeaker = null;
                    // The first item whose speakerUid equals speakerUniqueId wins. With no match,
                    // or a match without audio, buildSpeakerAudioModel receives null.
                    for (SpeakerAudioPreviewItemModel item : speakerList) {
                        if (Objects.equals(item.speakerUid, speakerUniqueId)) {
                            matchedSpeaker = item;
                            break;
                        }
                    }
                    SpeakerAudioPreviewModel speakerAudio = matchedSpeaker != null ? matchedSpeaker.speakerAudio : null;
                    callback.onSuccess(MinutesDetailGatewayKt.buildSpeakerAudioModel(speakerAudio));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadLanguages(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @NotNull ResultCallback<MinutesTranslateLanguages> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            MinutesLanguageRequestModel request = new MinutesLanguageRequestModel();
            // The source language is fixed to "zh". needReturnSource and enableUseNewLanguageList
            // are both true, the second through the local returnSourceLang.
            request.sourceLang = "zh";
            boolean returnSourceLang = true;
            request.needReturnSource = true;
            request.taskUuid = taskUuid;
            request.enableUseNewLanguageList = returnSourceLang;
            $this.loadLanguageList(request, new ResultCallback<MinutesLanguageResponseModel>() {
                @Override
                public void onSuccess(@NotNull MinutesLanguageResponseModel data) {
                    List<MinutesLanguageModel> inputLanguages = data.languages;
                    if (inputLanguages == null) {
                        inputLanguages = EmptyList.INSTANCE;
                    }
                    List<TranslateLanguage> languages = new ArrayList<>();
                    for (MinutesLanguageModel item : inputLanguages) {
                        TranslateLanguage option = null;
                        String key = item.langKey;
                        // Entries whose langKey is null or blank are dropped and missing texts
                        // become "". commerceStatus maps to true only when it is exactly 1, so
                        // null or 2 give false.
                        if (key != null && !StringsKt.isBlank(key)) {
                            String nativeLang = item.nativeLang;
                            if (nativeLang == null) {
                                nativeLang = "";
                            }
                            String langText = item.langText;
                            if (langText == null) {
                                langText = "";
                            }
                            option = new TranslateLanguage(
                                key,
                                nativeLang,
                                langText,
                                Integer.valueOf(1).equals(item.commerceStatus)
                            );
                        }
                        if (option != null) {
                            languages.add(option);
                        }
                    }
                    String text = data.text;
                    String buttonText = data.buttonText;
                    String jumpUrl = data.jumpUrl;
                    String toastText = data.toastText;
                    // All four banner strings default to "", so the result carries no nulls.
                    callback.onSuccess(new MinutesTranslateLanguages(
                        languages,
                        text == null ? "" : text,
                        buttonText == null ? "" : buttonText,
                        jumpUrl == null ? "" : jumpUrl,
                        toastText == null ? "" : toastText
                    ));
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        public static void loadTranscript(
            @NotNull MinutesDetailGateway $this,
            @NotNull String taskUuid,
            @Nullable Long uuid,
            long startTime,
            int pageSize,
            @NotNull ResultCallback<MinutesTranscriptPage> callback
        ) {
            if (StringsKt.isBlank(taskUuid)) {
                MinutesDetailGatewayKt.emitError(callback, "-3", "taskUuid is empty");
                return;
            }
            MinutesParagraphRequestModel request = new MinutesParagraphRequestModel();
            request.startTime = startTime;
            request.taskUuid = taskUuid;
            request.uuid = uuid;
            request.direction = 0;
            // Same clamp as loadTranslate. startTime, uuid and direction go out as set, and
            // handleParagraphPage builds the page from the reply.
            request.pageSize = Math.max(1, pageSize);
            $this.queryParagraphs(request, new ResultCallback<MinutesParagraphResponseModel>() {
                @Override
                public void onSuccess(@NotNull MinutesParagraphResponseModel data) {
                    MinutesDetailGatewayKt.handleParagraphPage(data, callback);
                }

                @Override
                public void onError(@NotNull ServiceError error) {
                    callback.onError(error);
                }
            });
        }

        /** Applies the Kotlin default arguments chosen by {@code mask}. */
        public static void loadTranscript$default(
            MinutesDetailGateway $this,
            String taskUuid,
            Long uuid,
            long startTime,
            int pageSize,
            ResultCallback<MinutesTranscriptPage> callback,
            int mask,
            Object extra
        ) {
            if (extra != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadTranscript");
            }
            // Bit 3 (8) marks pageSize as omitted, giving 100. uuid and startTime have no defaults
            // here.
            int safePageSize = (mask & 8) != 0 ? 100 : pageSize;
            $this.loadTranscript(taskUuid, uuid, startTime, safePageSize, callback);
        }
    }
}
