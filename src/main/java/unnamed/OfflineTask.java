/*
 * Holds one offline-minutes task as an immutable value: a change is a new instance built by
 * copy$default, which keeps this task's value for every parameter whose mask bit is set. The
 * second constructor is Kotlin's default-argument form, replacing masked parameters with defaults
 * before delegating to the full constructor. isFinished reads only state to tell whether the task
 * has reached a terminal state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * One offline-minutes task (OfflineMinutesServiceImpl, FileOfflineMinutesTaskStore): the request,
 * where the task stands, what each step produced (checksum and size, uploaded file id, server task,
 * minutes) and the last error. Tasks are immutable; every change is a copy.
 */
public final class OfflineTask {
    @NotNull public final String taskId;
    @NotNull public final OfflineRequest2 request;
    /**
     * The task's overall standing, the only field isFinished reads; defaults to PENDING.
     */
    @NotNull public final UploadState state;
    /**
     * The step within the pipeline; defaults to NONE.
     */
    @NotNull public final UploadStage stage;
    public final int progress;
    @NotNull public final String checksum;
    /**
     * Size measured for the file, kept apart from request.expectedSizeBytes; 0 by default.
     */
    public final long actualSizeBytes;
    @NotNull public final String fileId;
    @NotNull public final String serverTaskId;
    @NotNull public final String minutesId;
    @NotNull public final String resultUrl;
    /**
     * 0 by default.
     */
    public final int retryCount;
    @NotNull public final String errorCode;
    @NotNull public final String errorMessage;
    /**
     * Epoch milliseconds when defaulted, taken from System.currentTimeMillis.
     */
    public final long createdAt;
    /**
     * Defaults to createdAt, so a fresh task has equal times.
     */
    public final long updatedAt;

    /**
     * Assigns every argument as given, with no checks or copies.
     */
    public OfflineTask(@NotNull String taskId, @NotNull OfflineRequest2 request, @NotNull UploadState state,
                       @NotNull UploadStage stage, int progress, @NotNull String checksum, long actualSizeBytes,
                       @NotNull String fileId, @NotNull String serverTaskId, @NotNull String minutesId,
                       @NotNull String resultUrl, int retryCount, @NotNull String errorCode,
                       @NotNull String errorMessage, long createdAt, long updatedAt) {
        this.taskId = taskId;
        this.request = request;
        this.state = state;
        this.stage = stage;
        this.progress = progress;
        this.checksum = checksum;
        this.actualSizeBytes = actualSizeBytes;
        this.fileId = fileId;
        this.serverTaskId = serverTaskId;
        this.minutesId = minutesId;
        this.resultUrl = resultUrl;
        this.retryCount = retryCount;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** Default arguments (bit i of the mask = parameter i): state PENDING, stage NONE, empty texts, zeros, created now, updated when created. */
    public OfflineTask(String taskId, OfflineRequest2 request, UploadState state, UploadStage stage, int progress,
                       String checksum, long actualSizeBytes, String fileId, String serverTaskId, String minutesId,
                       String resultUrl, int retryCount, String errorCode, String errorMessage, long createdAt,
                       long updatedAt, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never read, so taskId and request always pass through. Arguments are
        // evaluated left to right, so the createdAt assignment for bit 0x4000 happens before bit
        // 0x8000 reads createdAt: mask 0xC000 gives both times the same current instant, while
        // 0x8000 alone copies the caller's createdAt into updatedAt.
        this(taskId, request,
                (mask & 4) != 0 ? UploadState.PENDING : state,
                (mask & 8) != 0 ? UploadStage.NONE : stage,
                (mask & 0x10) != 0 ? 0 : progress,
                (mask & 0x20) != 0 ? "" : checksum,
                (mask & 0x40) != 0 ? 0L : actualSizeBytes,
                (mask & 0x80) != 0 ? "" : fileId,
                (mask & 0x100) != 0 ? "" : serverTaskId,
                (mask & 0x200) != 0 ? "" : minutesId,
                (mask & 0x400) != 0 ? "" : resultUrl,
                (mask & 0x800) != 0 ? 0 : retryCount,
                (mask & 0x1000) != 0 ? "" : errorCode,
                (mask & 0x2000) != 0 ? "" : errorMessage,
                (mask & 0x4000) != 0 ? (createdAt = System.currentTimeMillis()) : createdAt,
                (mask & 0x8000) != 0 ? createdAt : updatedAt);
    }

    /** A copy in which the parameters whose mask bit is set keep this task's value. */
    public static OfflineTask copy$default(OfflineTask t, String taskId, OfflineRequest2 request, UploadState state,
                                           UploadStage stage, int progress, String checksum, long actualSizeBytes,
                                           String fileId, String serverTaskId, String minutesId, String resultUrl,
                                           int retryCount, String errorCode, String errorMessage, long createdAt,
                                           long updatedAt, int mask, Object marker) {
        // Here a set bit keeps t's value and a clear bit takes the argument: mask 0xFFFB with
        // state FAILED yields a copy differing only in state. Nothing refreshes updatedAt; it
        // changes only if its bit is clear and a new value is passed. The marker is ignored.
        return new OfflineTask(
                (mask & 1) != 0 ? t.taskId : taskId,
                (mask & 2) != 0 ? t.request : request,
                (mask & 4) != 0 ? t.state : state,
                (mask & 8) != 0 ? t.stage : stage,
                (mask & 0x10) != 0 ? t.progress : progress,
                (mask & 0x20) != 0 ? t.checksum : checksum,
                (mask & 0x40) != 0 ? t.actualSizeBytes : actualSizeBytes,
                (mask & 0x80) != 0 ? t.fileId : fileId,
                (mask & 0x100) != 0 ? t.serverTaskId : serverTaskId,
                (mask & 0x200) != 0 ? t.minutesId : minutesId,
                (mask & 0x400) != 0 ? t.resultUrl : resultUrl,
                (mask & 0x800) != 0 ? t.retryCount : retryCount,
                (mask & 0x1000) != 0 ? t.errorCode : errorCode,
                (mask & 0x2000) != 0 ? t.errorMessage : errorMessage,
                (mask & 0x4000) != 0 ? t.createdAt : createdAt,
                (mask & 0x8000) != 0 ? t.updatedAt : updatedAt);
    }

    /** Completed, failed and canceled tasks take no further steps (a failed one only by retry). */
    public final boolean isFinished() {
        // Any other state, PENDING included, returns false.
        return state == UploadState.COMPLETED || state == UploadState.FAILED || state == UploadState.CANCELED;
    }
}
