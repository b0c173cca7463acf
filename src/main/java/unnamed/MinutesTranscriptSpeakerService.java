/*
 * Speaker operations for a transcript, working on the paragraphs in textData.items through the
 * inherited gateway, mainHandler and minutesId. Paragraphs are matched by start time, and
 * toParagraphId turns a paragraph into the ParagraphID the gateway expects. Every gateway result
 * is posted to mainHandler before it reaches the caller's callback, so callbacks run on that
 * handler's thread. updateParagraphNickName chooses the affected paragraphs and sends one batch
 * update. On success it writes the returned display model back through applySpeakerDisplay and
 * then reports the start times. loadMarkedSpeakers falls back to the plain speaker list, through
 * SpeakerNamesCallback, when the gateway fails with code "10100".
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesBatchUpdateParagraphNickNameResponseModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSpeakerDisplayModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMinutesTranscriptSpeakerService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptSpeakerService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSpeakerService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,177:1\n288#2,2:178\n766#2:180\n857#2,2:181\n1603#2,9:183\n1855#2:192\n1856#2:194\n1612#2:195\n1855#2:196\n288#2,2:197\n1856#2:199\n1#3:193\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptSpeakerService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSpeakerService\n*L\n101#1:178,2\n112#1:180\n112#1:181,2\n116#1:183,9\n116#1:192\n116#1:194\n116#1:195\n158#1:196\n159#1:197,2\n158#1:199\n116#1:193\n*E\n")
public final class MinutesTranscriptSpeakerService extends BaseTranscriptService {

    @NotNull
    public static final Companion Companion;

    /**
     * Set to "10100" in the static initializer; loadMarkedSpeakers compares against the same
     * literal directly rather than reading this field.
     */
    @Deprecated
    @NotNull
    public static final String RETRY_ERROR_CODE;

    public MinutesTranscriptSpeakerService(@NotNull MinutesTextData textData, @NotNull MinutesDetailGateway gateway) {
        super(textData, gateway);
    }

    /**
     * For each id, scans textData.items for the first paragraph whose startTime equals the id's
     * startTime, so matching uses start time, not paragraphId. Ids with no match are skipped, and
     * the cost is ids times paragraphs.
     */
    public final void applySpeakerDisplay(List<? extends ParagraphID> list, MinutesSpeakerDisplayModel minutesSpeakerDisplayModel) {
        for (ParagraphID paragraphID : list) {
            Iterator iterator = ((Iterable) this.textData.items).iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                long paragraphStart = ((MinutesParagraph) found).startTime;
                Long startTime = paragraphID.startTime;
                // An id whose startTime is null never matches, so the scan runs to the end and
                // found becomes null. Example: an id with startTime 12000 matches the first
                // paragraph with startTime 12000.
                if (startTime != null && paragraphStart == startTime.longValue()) {
                    break;
                }
            }
            MinutesParagraph minutesParagraph = (MinutesParagraph) found;
            if (minutesParagraph != null) {
                MinutesParagraphModel minutesParagraphModel = minutesParagraph.model;
                if (minutesParagraphModel != null) {
                    minutesParagraphModel.speakerDisplayModel = minutesSpeakerDisplayModel;
                }
                // speakerName is updated even when the paragraph has no model, and a null nickName
                // becomes the empty string.
                String str = minutesSpeakerDisplayModel.nickName;
                if (str == null) {
                    str = "";
                }
                minutesParagraph.speakerName = str;
            }
        }
    }

    /**
     * Returns null when the paragraph has no model or the model has no uuid; callers drop such
     * paragraphs.
     */
    public final ParagraphID toParagraphId(MinutesParagraph paragraph) {
        Long uuid;
        MinutesParagraphModel minutesParagraphModel = paragraph.model;
        if (minutesParagraphModel != null) {
            uuid = minutesParagraphModel.uuid;
        } else {
            uuid = null;
        }
        if (uuid == null) {
            return null;
        }
        ParagraphID paragraphID = new ParagraphID();
        paragraphID.paragraphId = uuid;
        MinutesParagraphModel paragraphModel = paragraph.model;
        Long startTime;
        // The model's start time wins when present. Example: with model.startTime null and
        // paragraph.startTime 5000, the id carries 5000. This value is later what
        // applySpeakerDisplay matches against.
        if (paragraphModel == null || (startTime = paragraphModel.startTime) == null) {
            startTime = Long.valueOf(paragraph.startTime);
        }
        paragraphID.startTime = startTime;
        return paragraphID;
    }

    public final void loadMarkedSpeakers(@Nullable final Long minutesId, @NotNull final String creator, @NotNull final ResultCallback<List<String>> callback) {
        this.gateway.loadMarkedSpeakers(new ResultCallback<List<String>>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                // Any other error code is reported as is; this one falls back to the speaker list
                if (!Intrinsics.areEqual(error.code, "10100")) {
                    // Reported on the main handler so the caller sees errors on the same thread as
                    // successes.
                    MinutesTranscriptSpeakerService.this.mainHandler.post(() -> callback.onError(error));
                    return;
                }
                MinutesTranscriptSpeakerService service = MinutesTranscriptSpeakerService.this;
                // Passes both the minutesId argument and the service's own minutesId field.
                // SpeakerNamesCallback reduces the result to non-blank names and posts it to the
                // main handler.
                service.gateway.loadSpeakers(minutesId, creator, service.minutesId, new SpeakerNamesCallback(service, callback));
            }

            @Override
            public void onSuccess(@NotNull List<String> value) {
                MinutesTranscriptSpeakerService.this.mainHandler.post(() -> callback.onSuccess(value));
            }
        });
    }

    /**
     * Requests audio for this service's minutesId and the given speaker; success and failure both
     * reach the callback through mainHandler.
     */
    public final void loadSpeaker(@NotNull String speakerUniqueId, @NotNull final ResultCallback<SpeakerAudioPreview> callback) {
        this.gateway.loadSpeakerAudio(this.minutesId, speakerUniqueId, new ResultCallback<SpeakerAudioPreview>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                final ResultCallback<SpeakerAudioPreview> resultCallback = callback;
                MinutesTranscriptSpeakerService.this.mainHandler.post(() -> {
                    deliverSpeakerError(resultCallback, error);
                });
            }

            @Override
            public void onSuccess(@Nullable SpeakerAudioPreview audio) {
                final ResultCallback<SpeakerAudioPreview> resultCallback = callback;
                MinutesTranscriptSpeakerService.this.mainHandler.post(() -> {
                    deliverSpeaker(resultCallback, audio);
                });
            }
        });
    }

    private static void deliverSpeakerError(ResultCallback callback, ServiceError error) {
        callback.onError(error);
    }

    private static void deliverSpeaker(ResultCallback callback, SpeakerAudioPreview audio) {
        callback.onSuccess(audio);
    }

    /**
     * The parameter named minutesId is compared with each paragraph's startTime, not with the
     * minutesId field; only the first matching paragraph becomes the target. onResult receives a
     * success flag and the start times of the paragraphs that were changed.
     */
    public final void updateParagraphNickName(long minutesId, @NotNull String nickName, boolean updateCount, @NotNull final Function2<? super Boolean, ? super List<Long>, Unit> onResult) {
        Iterator iterator = ((Iterable) this.textData.items).iterator();
        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            if (((MinutesParagraph) found).startTime == minutesId) {
                break;
            }
        }
        final MinutesParagraph minutesParagraph = (MinutesParagraph) found;
        // Without a target paragraph or a non-blank minutesId field, no request is made and
        // onResult gets false synchronously on the calling thread.
        if (minutesParagraph != null && !StringUtils.isBlank(this.minutesId)) {
            MinutesParagraphModel minutesParagraphModel = minutesParagraph.model;
            MinutesSpeakerDisplayModel minutesSpeakerDisplayModel = minutesParagraphModel != null ? minutesParagraphModel.speakerDisplayModel : null;
            String uniqueId = minutesSpeakerDisplayModel != null ? minutesSpeakerDisplayModel.uniqueId : null;
            final List<MinutesParagraph> affectedParagraphs;
            // Either every paragraph of the same speaker or just this one
            if (updateCount && uniqueId != null && !StringUtils.isBlank(uniqueId)) {
                // Collects every paragraph, the target included, whose display model has the same
                // uniqueId, in textData order. Example: if three paragraphs carry uniqueId "a" and
                // updateCount is true, all three are sent.
                affectedParagraphs = new ArrayList<>();
                for (Object element : (Iterable) this.textData.items) {
                    MinutesParagraph paragraph = (MinutesParagraph) element;
                    MinutesParagraphModel paragraphModel = paragraph.model;
                    MinutesSpeakerDisplayModel displayModel = paragraphModel != null ? paragraphModel.speakerDisplayModel : null;
                    if (Intrinsics.areEqual(displayModel != null ? displayModel.uniqueId : null, uniqueId)) {
                        affectedParagraphs.add(paragraph);
                    }
                }
            } else {
                affectedParagraphs = java.util.Collections.singletonList(minutesParagraph);
            }
            // Paragraphs without a uuid produce no ParagraphID and are left out of the request,
            // though they stay in affectedParagraphs.
            final List<ParagraphID> paragraphIds = new ArrayList<>();
            for (MinutesParagraph paragraph : affectedParagraphs) {
                ParagraphID paragraphId = toParagraphId(paragraph);
                if (paragraphId != null) {
                    paragraphIds.add(paragraphId);
                }
            }
            // If no paragraph had a uuid, nothing is sent and onResult gets false synchronously.
            if (!paragraphIds.isEmpty()) {
                // The target's own id is passed separately. In the same-speaker case it can be
                // null when the target lacks a uuid but others have one.
                this.gateway.batchUpdateParagraphNickName(this.minutesId, paragraphIds, toParagraphId(minutesParagraph), "-2", nickName, updateCount, new ResultCallback<MinutesBatchUpdateParagraphNickNameResponseModel>() {
                    @Override
                    public void onSuccess(@NotNull MinutesBatchUpdateParagraphNickNameResponseModel value) {
                        final MinutesTranscriptSpeakerService service = MinutesTranscriptSpeakerService.this;
                        final Function2<? super Boolean, ? super List<Long>, Unit> resultHandler = onResult;
                        final List<MinutesParagraph> list = affectedParagraphs;
                        final List<ParagraphID> idList = paragraphIds;
                        service.mainHandler.post(() -> {
                            notifyResult(value, resultHandler, list, service, idList);
                        });
                    }

                    // Reports TRUE whenever the call succeeds, whether or not the response carries
                    // a new display model. The reported start times come from every affected
                    // paragraph, including those left out of the request.
                    public static final void notifyResult(MinutesBatchUpdateParagraphNickNameResponseModel response, Function2<? super Boolean, ? super List<Long>, Unit> onResult2, List<? extends MinutesParagraph> paragraphs, MinutesTranscriptSpeakerService service, List<? extends ParagraphID> ids) {
                        MinutesSpeakerDisplayModel newDisplayModel = response.newDisplayModel;
                        if (newDisplayModel != null) {
                            // Matches by the ParagraphID start times, which may come from
                            // model.startTime rather than paragraph.startTime.
                            service.applySpeakerDisplay(ids, newDisplayModel);
                        }
                        Boolean success = Boolean.TRUE;
                        // Sized from the paragraph list; collectionSizeOrDefault falls back to 10
                        // only for a non-Collection iterable.
                        Collection<Long> startTimes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(paragraphs, 10));
                        for (MinutesParagraph paragraph : paragraphs) {
                            startTimes.add(Long.valueOf(paragraph.startTime));
                        }
                        onResult2.invoke(success, (List<Long>) startTimes);
                    }

                    @Override
                    public void onError(@NotNull ServiceError error) {
                        final Function2<? super Boolean, ? super List<Long>, Unit> resultHandler = onResult;
                        // Any failure is reported as false with an empty list, on the main
                        // handler; the error itself is not passed on.
                        MinutesTranscriptSpeakerService.this.mainHandler.post(() -> {
                            notifyEmpty(resultHandler);
                        });
                    }

                    public static final void notifyEmpty(Function2 onResult2) {
                        onResult2.invoke(Boolean.FALSE, EmptyList.INSTANCE);
                    }
                });
            } else {
                onResult.invoke(Boolean.FALSE, java.util.Collections.<Long>emptyList());
            }
        } else {
            onResult.invoke(Boolean.FALSE, java.util.Collections.<Long>emptyList());
        }
    }

    static {
        RETRY_ERROR_CODE = "10100";
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
