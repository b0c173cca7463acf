/*
 * Handles the gateway's answer for one page of paragraphs. A success appends the page's items to
 * the shared accumulator, then either requests the next page or, when hasNext is not true, hands
 * the whole list to groupParagraphsBySpeaker and the outer callback. The next request is keyed by
 * the last item's uuid and its start time plus one. Code "10100", whether it comes as a service
 * error or as a status code, restarts the load from scratch when allowRetry is set; any other
 * failure goes straight to the outer callback.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphResponseModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nGetAllParagraphListManagerLWP.kt\nKotlin\n*S Kotlin\n*F\n+ 1 GetAllParagraphListManagerLWP.kt\ncom/obtaren/qwnote/paas/detail/data/GetAllParagraphListManagerLWP$loadPage$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,190:1\n1#2:191\n*E\n")
public final class LoadPageCallback implements ResultCallback<MinutesParagraphResponseModel> {
    /**
     * Restarted loads pass false here, so a chain restarts at most once.
     */
    public final boolean allowRetry;
    public final MinutesParagraphRepository repository;
    public final long taskId;
    public final String creator;
    public final String taskUuid;
    public final ResultCallback<List<SpeakerInfo>> callback;
    public final ArrayList<MinutesParagraphModel> accumulated;
    /**
     * Cursor of the request this callback answers. It is compared with the page's last uuid and
     * start time to catch a page that did not advance.
     */
    public final Long uuid;
    public final long startTime;

    public LoadPageCallback(boolean allowRetry, MinutesParagraphRepository repository, long taskId, String creator, String taskUuid, ResultCallback<List<SpeakerInfo>> callback, ArrayList<MinutesParagraphModel> accumulated, Long uuid, long startTime) {
        this.allowRetry = allowRetry;
        this.repository = repository;
        this.taskId = taskId;
        this.creator = creator;
        this.taskUuid = taskUuid;
        this.callback = callback;
        this.accumulated = accumulated;
        this.uuid = uuid;
        this.startTime = startTime;
    }

    @Override
    public void onError(@NotNull ServiceError serviceError) {

        Intrinsics.checkNotNullParameter(serviceError, "error");

        if (Intrinsics.areEqual(serviceError.code, "10100") && this.allowRetry) {

            MinutesParagraphRepository.retryFetchStatic(this.repository, this.taskId, this.creator, this.taskUuid, this.callback);

            return;
        }
        this.callback.onError(serviceError);
    }

    @Override
    public void onSuccess(@NotNull MinutesParagraphResponseModel value) {
        String message;
        Intrinsics.checkNotNullParameter(value, "value");
        Integer statusCode = value.statusCode;
        // A null statusCode counts as success, as does 200.
        if (statusCode != null && statusCode.intValue() != 200) {
            if (String.valueOf(statusCode).equals("10100") && this.allowRetry) {
                MinutesParagraphRepository.retryFetchStatic(this.repository, this.taskId, this.creator, this.taskUuid, this.callback);
                return;
            }
            ResultCallback<List<SpeakerInfo>> errorCallback = this.callback;
            String code = String.valueOf(statusCode);
            String rawMessage = value.message;
            if (rawMessage == null) {
                rawMessage = "";
            }

            // A missing or blank message falls back to a fixed text, so the error always carries
            // one.
            String resolvedMessage = !StringUtils6.isBlank(rawMessage) ? rawMessage : "minutesParagraphList failed";
            message = resolvedMessage;
            errorCallback.onError(new ServiceError(code, message, null, 4, null));
            return;
        }
        List list = value.itemList;
        if (list == null) {
            // A page without items adds nothing but still goes through the hasNext check.
            list = EmptyList.INSTANCE;
        }
        this.accumulated.addAll(list);
        // A hasNext of null or false ends the chain.
        if (!Intrinsics.areEqual(value.hasNext, Boolean.TRUE)) {
            this.callback.onSuccess(ParagraphListGrouperKt.groupParagraphsBySpeaker(this.accumulated));
            return;
        }
        MinutesParagraphModel lastModel = (MinutesParagraphModel) CollectionsKt.lastOrNull(list);
        Long lastUuid = lastModel != null ? lastModel.uuid : null;
        MinutesParagraphModel minutesParagraphModel = (MinutesParagraphModel) CollectionsKt.lastOrNull(list);
        // The next page starts just after the last paragraph's start time
        Long nextStartTime = null;
        if (minutesParagraphModel != null) {
            Long lastStartTime = minutesParagraphModel.startTime;
            if (lastStartTime != null) {
                nextStartTime = lastStartTime + 1L;
            }
        }
        // Error "-4" stops an endless loop when hasNext is true but the cursor would not move.
        // E.g. a request at startTime 1500 whose last item starts at 1499 gives a next start of
        // 1500, which is not above 1500, so the load fails. An empty page with hasNext true has no
        // last item and fails the same way.
        if (lastUuid == null || nextStartTime == null || lastUuid.equals(this.uuid) || nextStartTime.longValue() <= this.startTime) {
            this.callback.onError(new ServiceError("-4", "speaker paragraph page hasNext without advancing cursor", null, 4, null));
        } else {
            // The same accumulator goes to the next request, so pages build up in arrival order.
            MinutesParagraphRepository.fetchPageStatic(this.repository, this.taskId, this.creator, this.taskUuid, lastUuid, nextStartTime.longValue(), this.accumulated, this.allowRetry, this.callback);
        }
    }
}
