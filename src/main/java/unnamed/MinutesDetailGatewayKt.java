/*
 * Converts note-detail RPC responses into callback results. The public emit, build and code
 * methods forward to the helpers further down. Those helpers validate a response and report a
 * problem through emitError as a ServiceError with code ERROR_CODE_INVALID, or otherwise call
 * onSuccess with a DetailState, transcript page or translation page. Each path ends in one
 * callback call. The paging handlers take the next cursor from the last item's uuid, and the
 * translation handler also derives a next start time. Other helpers turn speaker audio and
 * key-point models into view items and map Feedback to and from integer codes.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.ListMinutesDetailPageTabResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MeetingBriefResponse;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailByMinuteIdRspModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SpeakerAudioPreviewModel;
import com.obtaren.qwnote.paas.detail.rpc.model.SummaryResultVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MinutesDetailGatewayKt {
    public static final int MAX_PAGE_SIZE = 100;

    public static final int OFFSET_START = 0;

    public static final int MAX_RECORDS = 200;

    public static final String DEFAULT_LANGUAGE = "zh";

    public static final int TYPE_PARAGRAPH = 1;

    /**
     * Same value as TYPE_PARAGRAPH.
     */
    public static final int TYPE_TRANSLATION = 1;

    public static final int STATUS_TWO = 2;

    public static final int STATUS_THREE = 3;

    public static final int STATUS_ZERO = 0;

    public static final int STATUS_ONE = 1;

    public static final int STATUS_FIVE = 5;

    public static final int STATUS_NINE = 9;

    public static final String CONTENT_KEY = "content";

    public static final String SUMMARY_KEY = "summary";

    public static final String FORMAT_TXT = "TXT";

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    /**
     * The codes are strings because emitError passes them as the ServiceError code. The handlers
     * in this class emit only ERROR_CODE_INVALID.
     */
    public static final String ERROR_CODE_NOT_FOUND = "-3";

    public static final String ERROR_CODE_INVALID = "-4";

    public static final String ERROR_CODE_UNAUTHORIZED = "-5";

    /**
     * Each method from here to codeToFeedback passes its arguments unchanged to the matching
     * helper below.
     */
    public static final void emitMinutesDetail(MinutesDetailByMinuteIdRspModel response, ResultCallback<DetailState> callback) {
        handleMinutesDetail(response, callback);
    }

    public static final void emitTaskDetail(
            MinutesTaskDetailModelV2 detail,
            String requestedTaskUuid,
            String fallbackTaskUuid,
            ResultCallback<DetailState> callback) {
        handleTaskDetail(detail, requestedTaskUuid, fallbackTaskUuid, callback);
    }

    public static final void emitParagraphPage(MinutesParagraphResponseModel response, ResultCallback<MinutesTranscriptPage> callback) {
        handleParagraphPage(response, callback);
    }

    public static final void emitTranslatedPage(MinutesParagraphResponseModel response, ResultCallback<MinutesTranslatePage> callback) {
        handleTranslatedPage(response, callback);
    }

    public static final String notImplementedMessage(String methodName) {
        return notImplemented(methodName);
    }

    public static final void emitFailure(ResultCallback<?> callback, String code, String message) {
        emitError(callback, code, message);
    }

    public static final DetailState buildMinutesTask(PortalTaskModel task, String taskUuid, List<MinutesDetailPageTabModel> pageTabList) {
        return buildTaskModel(task, taskUuid, pageTabList);
    }

    public static final SpeakerAudioPreview buildSpeakerAudio(SpeakerAudioPreviewModel model) {
        return buildSpeakerAudioModel(model);
    }

    public static final List<MeetingBriefItem> buildSummaryPoints(MeetingBriefResponse response, String minuteId) {
        return buildSummaryItems(response, minuteId);
    }

    public static final int feedbackToCode(Feedback feedback) {
        return feedbackToInt(feedback);
    }

    public static final Feedback codeToFeedback(Integer code) {
        return intToFeedback(code);
    }

    /**
     * Rejects a response with no nested detail. Otherwise the response's taskUuid (empty when
     * null) is the requested uuid and the portal task's own uuid is the fallback.
     */
    public static final void handleMinutesDetail(MinutesDetailByMinuteIdRspModel response, ResultCallback<DetailState> callback) {
        MinutesTaskDetailModelV2 detail = response.minutesTaskDetail;
        if (detail == null) {
            emitError(callback, ERROR_CODE_INVALID, "minutesTaskDetail is empty");
            return;
        }
        String requestedTaskUuid = response.taskUuid;
        if (requestedTaskUuid == null) {
            requestedTaskUuid = "";
        }
        // A null task is passed on because handleTaskDetail rejects it, so only the fallback uuid
        // needs a null guard here.
        PortalTaskModel task = detail.data;
        String portalTaskUuid = task != null ? task.uuid : null;
        handleTaskDetail(detail, requestedTaskUuid, portalTaskUuid != null ? portalTaskUuid : "", callback);
    }

    /**
     * Uses the fallback task uuid when the requested one is blank.
     */
    public static final void handleTaskDetail(
            MinutesTaskDetailModelV2 detail,
            String requestedTaskUuid,
            String fallbackTaskUuid,
            ResultCallback<DetailState> callback) {
        String context = detail.context;
        // A non-blank authorization context fails the response before the task is examined, even
        // when the data itself is valid.
        if (context != null && !StringsKt.isBlank(context)) {
            emitError(callback, ERROR_CODE_INVALID, "detail response contains unsupported authorization context");
            return;
        }
        PortalTaskModel task = detail.data;
        if (task == null) {
            emitError(callback, ERROR_CODE_INVALID, "detail response data is empty");
            return;
        }
        // Example: a requested uuid of spaces with fallback "t1" gives "t1". If both are blank,
        // the response fails with the taskUuid error.
        String taskUuid = requestedTaskUuid;
        if (StringsKt.isBlank(taskUuid)) {
            taskUuid = fallbackTaskUuid;
        }
        if (StringsKt.isBlank(taskUuid)) {
            emitError(callback, ERROR_CODE_INVALID, "detail response taskUuid is empty");
            return;
        }
        ListMinutesDetailPageTabResponseModel tabList = detail.tabList;
        List<MinutesDetailPageTabModel> tabInfoList = tabList != null ? tabList.tabInfoList : null;
        // A missing tab list or tab info list becomes an empty list, so this path never hands null
        // tabs to buildTaskModel.
        callback.onSuccess(buildTaskModel(task, taskUuid, tabInfoList == null ? (List) EmptyList.INSTANCE : tabInfoList));
    }

    /**
     * Maps each paragraph model through the factory in order. The next cursor is the uuid of the
     * model held by the last mapped paragraph.
     */
    public static final void handleParagraphPage(MinutesParagraphResponseModel response, ResultCallback<MinutesTranscriptPage> callback) {
        List<MinutesParagraphModel> itemList = response.itemList;
        Iterable rawItems = (Iterable) (itemList == null ? EmptyList.INSTANCE : itemList);
        MinutesParagraph.Factory factory = MinutesParagraph.FACTORY;
        // Presizes to the item count, or to 10 when the iterable is not a collection.
        ArrayList<MinutesParagraph> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawItems, 10));
        for (MinutesParagraphModel item : (Iterable<MinutesParagraphModel>) rawItems) {
            items.add(factory.fromModel(item));
        }
        // A null hasNext counts as false.
        boolean hasNext = Intrinsics.areEqual(response.hasNext, Boolean.TRUE);
        MinutesParagraph last = CollectionsKt.lastOrNull(items);
        MinutesParagraphModel lastModel;
        Long nextCursor;
        // The cursor is null when the page is empty, when the last paragraph holds no model, or
        // when that model has no uuid.
        if (last != null && (lastModel = last.model) != null) {
            nextCursor = lastModel.uuid;
        } else {
            nextCursor = null;
        }
        // A page that claims more data but gives no cursor is rejected, because the caller could
        // not request the following page.
        if (hasNext && nextCursor == null) {
            emitError(callback, ERROR_CODE_INVALID, "transcript page hasNext without next cursor");
            return;
        }
        // The cursor is handed on only while hasNext is true. For example, a last page whose final
        // uuid is 42 and whose hasNext is false yields a null cursor.
        callback.onSuccess(
                new MinutesTranscriptPage(
                        items,
                        nextCursor != null && hasNext ? nextCursor : null,
                        hasNext));
    }

    /**
     * Keeps only the paragraphs the factory converts into translation views. The size check below
     * fails the whole page if any paragraph was dropped.
     */
    public static final void handleTranslatedPage(MinutesParagraphResponseModel response, ResultCallback<MinutesTranslatePage> callback) {
        List rawItems = response.itemList;
        if (rawItems == null) {
            rawItems = EmptyList.INSTANCE;
        }
        MinutesParagraph.Factory factory = MinutesParagraph.FACTORY;
        ArrayList<ParagraphView> items = new ArrayList<>();
        for (MinutesParagraphModel item : (Iterable<MinutesParagraphModel>) rawItems) {
            ParagraphView translated = factory.fromModelAsTranslation(item);
            if (translated != null) {
                items.add(translated);
            }
        }
        boolean hasNext = Intrinsics.areEqual(response.hasNext, Boolean.TRUE);
        // The cursor comes from the last raw item, not the last converted one. On success the size
        // check makes these the same paragraph.
        MinutesParagraphModel lastItem = (MinutesParagraphModel) CollectionsKt.lastOrNull(rawItems);
        Long nextCursor = lastItem != null ? lastItem.uuid : null;
        MinutesParagraphModel lastTimedItem = (MinutesParagraphModel) CollectionsKt.lastOrNull(rawItems);
        Long lastTimestamp;
        Long nextStartTs;
        // The next page starts right after the last paragraph's start time.
        if (lastTimedItem != null && (lastTimestamp = lastTimedItem.startTime) != null) {
            // Example: a last startTime of 5000 gives a next start of 5001.
            nextStartTs = lastTimestamp + 1L;
        } else {
            nextStartTs = null;
        }
        // A single paragraph the factory returned null for fails the whole page, so on success
        // items line up with the raw items one to one.
        if (items.size() != rawItems.size()) {
            emitError(callback, ERROR_CODE_INVALID, "translate page contains paragraph without startTime");
            return;
        }
        // When hasNext is true, both the cursor and the start time are required. When it is false,
        // either may be missing.
        if (hasNext && (nextCursor == null || nextStartTs == null)) {
            emitError(callback, ERROR_CODE_INVALID, "translate page hasNext without complete paging cursor");
            return;
        }
        // Both paging values are passed only while hasNext is true, so a last page carries null
        // for each.
        callback.onSuccess(
                new MinutesTranslatePage(
                        items,
                        nextCursor == null || !hasNext ? null : nextCursor,
                        nextStartTs != null && hasNext ? nextStartTs : null,
                        hasNext));
    }

    public static final String notImplemented(String methodName) {
        return StringConcat.concat(methodName, " is not implemented");
    }

    /**
     * Reports only through onError. Every caller here returns right after, so a callback never
     * receives both outcomes.
     */
    public static final <T> void emitError(ResultCallback<T> callback, String code, String message) {
        callback.onError(new ServiceError(code, message, null, 4, null));
    }

    /**
     * Changes the given task: a null or blank uuid is replaced by taskUuid unless that is blank
     * too. For example, uuid null with taskUuid "t1" sets task.uuid to "t1", and the caller's
     * object sees the change.
     */
    public static final DetailState buildTaskModel(PortalTaskModel task, String taskUuid, List<MinutesDetailPageTabModel> pageTabList) {
        String currentUuid = task.uuid;
        if ((currentUuid == null || StringsKt.isBlank(currentUuid)) && !StringsKt.isBlank(taskUuid)) {
            task.uuid = taskUuid;
        }
        return new DetailState(task, pageTabList, null, false, 12, null);
    }

    /**
     * Returns null for any unusable preview: no model, a missing start or end, a url that is blank
     * after trimming, a negative start, or an end not after the start. Example: start 1000 and end
     * 1000 gives null, while end 1500 gives a preview with the trimmed url.
     */
    public static final SpeakerAudioPreview buildSpeakerAudioModel(SpeakerAudioPreviewModel model) {
        if (model == null) {
            return null;
        }
        String url = model.url;
        // Trimming first makes a url of only spaces count as empty in the check below.
        String audioPath = StringsKt.trim(url == null ? "" : url).toString();
        Long startTime = model.startTime;
        if (startTime == null) {
            return null;
        }
        long audioStartTime = startTime;
        Long endTime = model.endTime;
        if (endTime == null) {
            return null;
        }
        long audioEndTime = endTime;
        if (audioPath.length() == 0 || audioStartTime < 0L || audioEndTime <= audioStartTime) {
            return null;
        }
        return new SpeakerAudioPreview(audioPath, audioStartTime, audioEndTime);
    }

    /**
     * Builds one item per key point, using the topic or else the value as text; blank points are skipped.
     */
    public static final List<MeetingBriefItem> buildSummaryItems(MeetingBriefResponse response, String minuteId) {
        List<SummaryResultVO> keypoints = response.keypoints;
        Iterable points = (Iterable) (keypoints == null ? EmptyList.INSTANCE : keypoints);
        ArrayList<MeetingBriefItem> items = new ArrayList<>();
        // Counts every key point, including skipped ones, so ids keep each point's position in the
        // source list.
        int index = 0;
        for (Object element : points) {
            MeetingBriefItem item = null;
            SummaryResultVO point = (SummaryResultVO) element;
            String topic = point.topic;
            if (topic == null) {
                topic = "";
            }
            String text = StringsKt.trim(topic).toString();
            if (StringsKt.isBlank(text)) {
                String value = point.value;
                text = StringsKt.trim(value == null ? "" : value).toString();
            }
            if (!StringsKt.isBlank(text)) {
                Integer beginTime = point.beginTime;
                // A missing or negative beginTime becomes 0.
                long timestampMs = 0L;
                if (beginTime != null) {
                    long begin = beginTime.intValue();
                    if (begin >= 0L) {
                        timestampMs = begin;
                    }
                }
                // The id joins minuteId, timestamp and source index, for example "m1:3000:2" for
                // the third point at beginTime 3000. The index keeps ids distinct when two points
                // share a timestamp.
                item = new MeetingBriefItem(minuteId + ":" + timestampMs + ":" + index, text, timestampMs);
            }
            if (item != null) {
                items.add(item);
            }
            index++;
        }
        return items;
    }

    public static final int feedbackToInt(Feedback feedback) {
        // LIKE, DISLIKE and NONE map to 1, 2 and 3.
        switch (feedback) {
            case LIKE:
                return 1;
            case DISLIKE:
                return 2;
            case NONE:
                return 3;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reverses feedbackToInt only for 1 and 2. Null, 3 and any other code become NONE, so unknown
     * codes are not rejected.
     */
    public static final Feedback intToFeedback(Integer code) {
        if (code != null && code.intValue() == 1) {
            return Feedback.LIKE;
        } else if (code != null && code.intValue() == 2) {
            return Feedback.DISLIKE;
        }
        return Feedback.NONE;
    }
}
