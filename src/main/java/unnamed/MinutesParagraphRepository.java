/*
 * Fetches every paragraph of a remote minutes task page by page through MinutesDetailGateway.
 * loadSpeakerParagraphs checks the task identity and starts from a null uuid and start time 0 with
 * retry allowed; loadAllParagraphs starts the same way with retry off. Each loadPage sends one
 * request and gives a LoadPageCallback the shared accumulator. That callback calls back into
 * fetchPageStatic for the next page or into retryFetchStatic for a restart, until it reports a
 * grouped list or an error.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphRequestModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesParagraphRepository {

    @Deprecated
    public static final int MAX_PAGE_SIZE = 200;

    @Deprecated
    public static final int DIRECTION_FORWARD = 0;

    @Deprecated
    public static final int PAGE_SIZE = 200;

    @Deprecated
    @NotNull
    public static final String ERROR_CODE_RETRY = "10100";

    @Deprecated
    @NotNull
    public static final String ERROR_CODE_CURSOR_STUCK = "-4";

    @Deprecated
    @NotNull
    public static final String ERROR_CODE_INVALID_IDENTITY = "-3";

    @NotNull
    public static final Companion INSTANCE = new Companion(null);

    @NotNull
    public final MinutesDetailGateway gateway;

    public final void loadSpeakerParagraphs(@Nullable Long remoteTaskId, @NotNull String taskCreator, @NotNull String taskUuid, @NotNull ResultCallback<List<SpeakerInfo>> callback) {
        // The identity is incomplete when the id is null, zero or negative, or when the creator or
        // uuid is blank. The callback then gets error "-3" and no request is sent.
        if (remoteTaskId == null || remoteTaskId <= 0 || StringUtils6.isBlank(taskCreator) || StringUtils6.isBlank(taskUuid)) {
            callback.onError(new ServiceError("-3", "speaker list identity is incomplete", null, 4, null));
        } else {
            // Retry is allowed only on this path. A restart goes through loadAllParagraphs with
            // retry false, so one call restarts at most once.
            loadPage(remoteTaskId, taskCreator, taskUuid, null, 0L, new ArrayList(), true, callback);
        }
    }

    public final void loadAllParagraphs(long taskId, String taskCreator, String taskUuid, ResultCallback<List<SpeakerInfo>> callback) {
        // No identity check happens here. The new empty list starts a fresh accumulation, so pages
        // gathered before a restart are dropped.
        loadPage(taskId, taskCreator, taskUuid, null, 0L, new ArrayList(), false, callback);
    }

    public final void loadPage(final long remoteTaskId, final String taskCreator, final String taskUuid, Long uuid, final long startTime, final ArrayList<MinutesParagraphModel> accumulatedParagraphs, final boolean isForeground, final ResultCallback<List<SpeakerInfo>> callback) {
        MinutesParagraphRequestModel minutesParagraphRequestModel = new MinutesParagraphRequestModel();
        minutesParagraphRequestModel.taskId = remoteTaskId;
        minutesParagraphRequestModel.creator = taskCreator;
        minutesParagraphRequestModel.taskUuid = taskUuid;
        minutesParagraphRequestModel.uuid = uuid;
        minutesParagraphRequestModel.startTime = startTime;
        // Direction 0 and page size 200 equal the DIRECTION_FORWARD and PAGE_SIZE constants.
        minutesParagraphRequestModel.direction = 0;
        minutesParagraphRequestModel.pageSize = 200;
        // The callback carries this request's uuid and startTime, so it can reject a next page
        // whose cursor has not moved.
        this.gateway.queryParagraphs(minutesParagraphRequestModel, new LoadPageCallback(isForeground, this, remoteTaskId, taskCreator, taskUuid, callback, accumulatedParagraphs, uuid, startTime));
    }

    /**
     * Static entry points that let LoadPageCallback continue the chain on the given repository.
     */
    public static final void fetchPageStatic(MinutesParagraphRepository repository, long taskId, String taskCreator, String taskUuid, Long startUuid, long startTime, ArrayList<MinutesParagraphModel> accumulatedParagraphs, boolean isForeground, ResultCallback<List<SpeakerInfo>> callback) {
        repository.loadPage(taskId, taskCreator, taskUuid, startUuid, startTime, accumulatedParagraphs, isForeground, callback);
    }

    public static final void retryFetchStatic(MinutesParagraphRepository repository, long taskId, String taskCreator, String taskUuid, ResultCallback<List<SpeakerInfo>> callback) {
        repository.loadAllParagraphs(taskId, taskCreator, taskUuid, callback);
    }

    public MinutesParagraphRepository(@NotNull MinutesDetailGateway minutesDetailGateway) {
        Intrinsics.checkNotNullParameter(minutesDetailGateway, "gateway");
        this.gateway = minutesDetailGateway;
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
