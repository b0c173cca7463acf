/*
 * Runs each offline audio-to-minutes request as a resumable task that moves through local file
 * validation, upload authorization, file upload, minutes creation and, when the server answers
 * asynchronously, repeated polling. Every step reads the latest task from the in-memory map and
 * writes a new copy through saveTask, which persists it to the repository and notifies state and
 * progress listeners. When a remote callback returns, it hands the next step to the executor.
 * Remote errors go through retryOrFail, which reschedules processTask with a growing delay, and
 * processTask picks the step to resume from the identifiers the task already holds. Stored tasks
 * are reloaded and resumed at construction, and cancellation works by making saveTask refuse any
 * later non-canceled state.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OfflineMinutesServiceImpl implements OfflineMinutesService {
    @Deprecated
    public static final int BUFFER_SIZE = 65536;

    @Deprecated
    public static final int DEFAULT_MAX_RETRIES = 3;

    @Deprecated
    public static final long DEFAULT_RETRY_DELAY_MS = 1000L;

    @Deprecated
    public static final long DEFAULT_POLL_DELAY_MS = 2000L;

    /**
     * The ERROR_ codes are written into a task when failTask or retryOrFail records a failure, so
     * listeners and callers can tell which step rejected it.
     */
    @Deprecated
    public static final String ERROR_FILE_MISSING = "offline_file_missing";

    @Deprecated
    public static final String ERROR_FILE_EMPTY = "offline_file_empty";

    @Deprecated
    public static final String ERROR_FILE_SIZE_MISMATCH = "offline_file_size_mismatch";

    @Deprecated
    public static final String ERROR_FILE_CHECKSUM = "offline_file_checksum";

    @Deprecated
    public static final String ERROR_UPLOAD_RESPONSE = "offline_upload_response";

    @Deprecated
    public static final String ERROR_MINUTES_RESPONSE = "offline_minutes_response";

    @Deprecated
    public static final String ERROR_MINUTES_FAILED = "offline_minutes_failed";

    public static final Companion Companion = new Companion(null);

    public final ItemRepository store;

    public final RemoteApi gateway;

    public final RequestHandler uploadService;

    public final ScheduledExecutorService executor;

    public final int maxRetries;

    public final long retryDelayMs;

    public final long pollDelayMs;

    /**
     * In-memory record of every task keyed by taskId, read by every step to get the current copy;
     * the repository in store mirrors it through publishChange.
     */
    public final ConcurrentHashMap<String, OfflineTask> tasks;

    /**
     * Copy-on-write lists let publishChange iterate over a snapshot, so a listener added or
     * removed during a notification does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList<TaskStateListener> stateListeners;

    public final CopyOnWriteArrayList<ItemActionListener> progressListeners;

    public OfflineMinutesServiceImpl(ItemRepository store, RemoteApi gateway, RequestHandler uploadService, ScheduledExecutorService executor, int maxRetries, long retryDelayMs, long pollDelayMs) {
        this.store = store;
        this.gateway = gateway;
        this.uploadService = uploadService;
        this.executor = executor;
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
        this.pollDelayMs = pollDelayMs;
        this.tasks = new ConcurrentHashMap<>();
        this.stateListeners = new CopyOnWriteArrayList<>();
        this.progressListeners = new CopyOnWriteArrayList<>();
        // Must stay the last statement: restoreTasks queues work on the executor that may run
        // before the constructor returns, and that work needs every field above already assigned.
        this.restoreTasks();
    }

    // Default-arguments constructor: bits of the mask select the executor, retry count and delays to default.
    public OfflineMinutesServiceImpl(ItemRepository store, RemoteApi gateway, RequestHandler uploadService, ScheduledExecutorService executor, int maxRetries, long retryDelayMs, long pollDelayMs, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 0x18 gives a new single-thread scheduled executor and 3 retries,
        // while the caller's retry and poll delays are kept.
        this(store, gateway, uploadService,
                (defaultsMask & 8) != 0 ? Executors.newSingleThreadScheduledExecutor() : executor,
                (defaultsMask & 0x10) != 0 ? DEFAULT_MAX_RETRIES : maxRetries,
                (defaultsMask & 0x20) != 0 ? DEFAULT_RETRY_DELAY_MS : retryDelayMs,
                (defaultsMask & 0x40) != 0 ? DEFAULT_POLL_DELAY_MS : pollDelayMs);
    }

    public final void validateFile(OfflineTask task) {
        // Bit 8 in the mask keeps the task's current progress, so validation does not reset a
        // progress value restored from storage.
        OfflineTask running = OfflineMinutesServiceImpl.transitionTo$default(this, task, UploadState.VALIDATING_FILE, UploadStage.FILE_VALIDATION, 0, 8, null);
        File file = new File(running.request.audioPath);
        if (!file.isFile()) {
            this.failTask(running, ERROR_FILE_MISSING, "audio file missing");
            return;
        }
        long size = file.length();
        if (size <= 0L) {
            this.failTask(running, ERROR_FILE_EMPTY, "audio file is empty");
            return;
        }
        long expectedSize = running.request.expectedSizeBytes;
        // A non-positive expectedSizeBytes turns the size check off; for example, 0 accepts any
        // non-empty file.
        if (expectedSize > 0L && expectedSize != size) {
            this.failTask(running, ERROR_FILE_SIZE_MISMATCH, "audio file size mismatch");
            return;
        }
        // A null checksum means the file could not be read or hashed, and this is reported under
        // the same code as a checksum mismatch.
        String checksum = this.computeMd5(file);
        if (checksum == null) {
            this.failTask(running, ERROR_FILE_CHECKSUM, "audio checksum failed");
            return;
        }
        String expectedChecksum = running.request.expectedChecksum;
        // An empty expected checksum skips the comparison, and the comparison ignores case, so an
        // upper-case expected digest still matches the lower-case hex from computeMd5.
        if (expectedChecksum.length() > 0 && !expectedChecksum.equalsIgnoreCase(checksum)) {
            this.failTask(running, ERROR_FILE_CHECKSUM, "audio checksum mismatch");
            return;
        }
        OfflineTask validated = OfflineTask.copy$default(running, null, null, null, null, 0, checksum, size, null, null, null, null, 0, "", "", 0L, 0L, 53151, null);
        this.saveTask(validated);
        // The validated copy is saved before authorization is requested, so a resume after a crash
        // keeps the checksum and size that were passed into it.
        this.requestUploadAuthorization(validated);
    }

    public final void requestUploadAuthorization(OfflineTask task) {
        if (this.isCanceled(task.taskId)) {
            return;
        }
        int progress = task.progress;
        // A negative stored progress is clamped to 0, for example -1 becomes 0, and any positive
        // value is carried over unchanged.
        OfflineTask authorizing = this.transitionTo(task, UploadState.CREATING_UPLOAD, UploadStage.UPLOAD_AUTHORIZATION, progress < 0 ? 0 : progress);
        this.gateway.requestPay(authorizing.request, authorizing.taskId, authorizing.checksum, new RequestCallback3<OfflineUploadAuthorization>() {

            @Override
            public void onSuccess(OfflineUploadAuthorization result) {
                // Both callbacks move their work onto the service executor, so task updates run
                // there rather than on whatever thread the gateway calls back on.
                executor.execute(() -> startUpload(authorizing.taskId, result));
            }

            @Override
            public void onError(String code, String message) {
                // failTaskById goes through retryOrFail, so an authorization error is retried with
                // a delay until maxRetries is exceeded and only then marks the task failed.
                executor.execute(() -> failTaskById(authorizing.taskId, code, message));
            }
        });
    }

    public final void startUpload(String taskId, OfflineUploadAuthorization authorization) {
        OfflineTask task = this.tasks.get(taskId);
        // The task is read again from the map because it may have been finished or replaced since
        // the authorization was requested.
        if (task == null || task.isFinished()) return;
        if (authorization.fileId.length() == 0) {
            // An empty fileId counts as a retryable bad response, not as an outright failure.
            this.retryOrFail(task, ERROR_UPLOAD_RESPONSE, "upload authorization fileId is empty");
            return;
        }
        OfflineTask uploading = OfflineMinutesServiceImpl.transitionTo$default(this, task, UploadState.UPLOADING_FILE, UploadStage.UPLOAD, 0, 8, null);
        RequestHandler requestHandler = this.uploadService;
        String audioPath = uploading.request.audioPath;
        String fileName = new File(uploading.request.audioPath).getName();
        // The upload targets authorization.target and sends the file under its bare name taken
        // from audioPath.
        requestHandler.handle(new UploadFile(audioPath, fileName, null, 4, null), authorization.target, new UploadCallback() {

            @Override
            public void onSuccess(MinutesUploadResult result) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(uploading.taskId);
                    if (current == null || current.isFinished()) {
                        return;
                    }
                    // result.remoteFileId is checked only for emptiness; the copy below passes the
                    // authorization's fileId, which processTask later uses to resume at minutes
                    // creation.
                    if (result.remoteFileId.length() == 0) {
                        retryOrFail(current, ERROR_UPLOAD_RESPONSE, "uploaded remoteFileId is empty");
                        return;
                    }
                    OfflineTask completing = OfflineTask.copy$default(current, null, null, UploadState.COMPLETING_UPLOAD, UploadStage.UPLOAD, 100, null, 0L, authorization.fileId, null, null, null, 0, "", "", 0L, 0L, 51043, null);
                    saveTask(completing);
                    // The copy with progress 100 is saved before minutes creation starts, so a
                    // restart at this point resumes at createMinutes instead of uploading again.
                    createMinutes(completing);
                });
            }

            @Override
            public void onProgress(int progress) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(uploading.taskId);
                    if (current != null && !current.isFinished()) {
                        // Progress is clamped to 0..100, for example 130 becomes 100 and -5
                        // becomes 0; progress listeners fire only when the stored value actually
                        // changes.
                        saveTask(OfflineTask.copy$default(current, null, null, null, null, Math.max(0, Math.min(progress, 100)), null, 0L, null, null, null, null, 0, null, null, 0L, 0L, 65519, null));
                    }
                });
            }

            @Override
            public void onFailure(String code, String message) {
                // Upload failures also pass through retryOrFail via failTaskById. Because
                // processTask has no fileId yet, a retry starts again from file validation.
                executor.execute(() -> failTaskById(uploading.taskId, code, message));
            }
        });
    }

    public final void createMinutes(OfflineTask task) {
        if (this.isCanceled(task.taskId)) {
            return;
        }
        OfflineTask creating = OfflineMinutesServiceImpl.transitionTo$default(this, task, UploadState.CREATING_MINUTES, UploadStage.MINUTES_CREATION, 0, 8, null);
        this.gateway.requestRefund(creating.fileId, creating.request, creating.taskId, new RequestCallback3<OfflineMinutesReceipt>() {

            @Override
            public void onSuccess(OfflineMinutesReceipt result) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(creating.taskId);
                    if (current == null || current.isFinished()) {
                        return;
                    }
                    // Three outcomes: a minutesId completes the task at once, an async reply with
                    // a serverTaskId switches to polling, and anything else is a retryable bad
                    // response.
                    if (result.minutesId.length() > 0) {
                        markCompleted(OfflineTask.copy$default(current, null, null, null, null, 0, null, 0L, null, result.serverTaskId, result.minutesId, result.resultUrl, 0, null, null, 0L, 0L, 61695, null));
                        return;
                    }
                    if (result.async && result.serverTaskId.length() > 0) {
                        OfflineTask polling = OfflineTask.copy$default(current, null, null, UploadState.PROCESSING, UploadStage.MINUTES_QUERY, 0, null, 0L, null, result.serverTaskId, null, null, 0, "", "", 0L, 0L, 50931, null);
                        saveTask(polling);
                        // Polling is only scheduled after the serverTaskId copy is saved, because
                        // processTask relies on that id to route the poll to queryMinutes.
                        schedulePoll(polling.taskId);
                        return;
                    }
                    retryOrFail(current, ERROR_MINUTES_RESPONSE, "minutes response has no result or async task");
                });
            }

            @Override
            public void onError(String code, String message) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(creating.taskId);
                    if (current != null && !current.isFinished()) {
                        retryOrFail(current, code, message);
                    }
                });
            }
        });
    }

    public final void queryMinutes(OfflineTask task) {
        if (this.isCanceled(task.taskId)) {
            return;
        }
        OfflineTask processing = OfflineMinutesServiceImpl.transitionTo$default(this, task, UploadState.PROCESSING, UploadStage.MINUTES_QUERY, 0, 8, null);
        this.gateway.requestDetail(processing.serverTaskId, new RequestCallback3<MinutesQueryResult>() {

            @Override
            public void onSuccess(MinutesQueryResult result) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(processing.taskId);
                    if (current == null || current.isFinished()) {
                        return;
                    }
                    if (result.minutesId.length() > 0) {
                        markCompleted(OfflineTask.copy$default(current, null, null, null, null, 0, null, 0L, null, null, result.minutesId, result.resultUrl, 0, null, null, 0L, 0L, 61951, null));
                        return;
                    }
                    // A pending result saves a copy and schedules another poll after the same
                    // fixed pollDelayMs. Polling never grows its delay and keeps going as long as
                    // the server reports pending.
                    if (result.pending) {
                        OfflineTask pending = OfflineTask.copy$default(current, null, null, null, null, 0, null, 0L, null, null, null, null, 0, "", "", 0L, 0L, 51199, null);
                        saveTask(pending);
                        schedulePoll(pending.taskId);
                        return;
                    }
                    String errorCode = result.errorCode;
                    // A definite server failure fails the task directly without retrying, falling
                    // back to ERROR_MINUTES_FAILED and a generic message when the server sends
                    // empty ones.
                    String code = errorCode.length() == 0 ? ERROR_MINUTES_FAILED : errorCode;
                    String errorMessage = result.errorMessage;
                    failTask(current, code, errorMessage.length() == 0 ? "minutes generation failed" : errorMessage);
                });
            }

            @Override
            public void onError(String code, String message) {
                executor.execute(() -> {
                    OfflineTask current = tasks.get(processing.taskId);
                    if (current != null && !current.isFinished()) {
                        // A transport error during polling is retried, unlike a server-reported
                        // failure above.
                        retryOrFail(current, code, message);
                    }
                });
            }
        });
    }

    public final void markCompleted(OfflineTask task) {
        // Both completion paths pass a non-empty minutesId, so this guard mainly catches tasks
        // resumed by processTask or retry.
        if (task.minutesId.length() == 0) {
            this.failTask(task, ERROR_MINUTES_RESPONSE, "minutesId is empty");
            return;
        }
        OfflineTask completed = OfflineTask.copy$default(task, null, null, UploadState.COMPLETED, UploadStage.NONE, 100, null, 0L, null, null, null, null, 0, "", "", 0L, 0L, 51171, null);
        this.saveTask(completed);
    }

    public final void failTaskById(String taskId, String code, String message) {
        OfflineTask task = this.tasks.get(taskId);
        // A missing or already finished task ignores late errors, so a callback arriving after
        // cancel or completion changes nothing.
        if (task == null || task.isFinished()) return;
        this.retryOrFail(task, code, message);
    }

    // Retries with a delay growing with the attempt number, or fails once the retries are used up.
    public final void retryOrFail(OfflineTask task, String code, String message) {
        int retryCount = task.retryCount;
        int nextRetry = retryCount + 1;
        // Example with maxRetries 3 and retryDelayMs 1000: retryCount 0 waits 1000 ms, 1 waits
        // 2000 ms, 2 waits 3000 ms, and retryCount 3 gives nextRetry 4, which fails the task. With
        // maxRetries 0 the first error fails immediately.
        if (nextRetry > this.maxRetries) {
            this.failTask(OfflineTask.copy$default(task, null, null, null, null, 0, null, 0L, null, null, null, null, retryCount, null, null, 0L, 0L, 63487, null), code, message);
            return;
        }
        // The retry copy records the error code and message, so listeners can see why a retry is
        // pending.
        OfflineTask retryTask = OfflineTask.copy$default(task, null, null, null, null, 0, null, 0L, null, null, null, null, nextRetry, code, message, 0L, 0L, 51199, null);
        this.saveTask(retryTask);
        // The scheduled lambda uses task only for its taskId. processTask reads the current copy
        // from the map, so a cancel during the wait is respected.
        this.executor.schedule(() -> retryOrFail$lambda$2(this, task), this.retryDelayMs * (long) nextRetry, TimeUnit.MILLISECONDS);
    }

    public static final void retryOrFail$lambda$2(OfflineMinutesServiceImpl service, OfflineTask task) {
        service.processTask(task.taskId);
    }

    public final void failTask(OfflineTask task, String code, String message) {
        OfflineTask failed = OfflineTask.copy$default(task, null, null, UploadState.FAILED, null, 0, null, 0L, null, null, null, null, 0, code, message, 0L, 0L, 53243, null);
        this.saveTask(failed);
    }

    public final void schedulePoll(String taskId) {
        // Each call schedules exactly one poll; the next one is scheduled only if that poll finds
        // the result still pending.
        this.executor.schedule(() -> schedulePoll$lambda$3(this, taskId), this.pollDelayMs, TimeUnit.MILLISECONDS);
    }

    public static final void schedulePoll$lambda$3(OfflineMinutesServiceImpl service, String taskId) {
        service.processTask(taskId);
    }

    // Resumes a task from the furthest step it has reached.
    public final void processTask(String taskId) {
        // Resumption goes by the furthest identifier held: minutesId, then serverTaskId, then
        // fileId, otherwise from the start. For example, a task with a fileId but no serverTaskId
        // goes straight to createMinutes, skipping validation and upload.
        OfflineTask task = this.tasks.get(taskId);
        if (task == null || task.isFinished()) return;
        if (task.minutesId.length() > 0) {
            this.markCompleted(task);
            return;
        }
        if (task.serverTaskId.length() > 0) {
            this.queryMinutes(task);
            return;
        }
        if (task.fileId.length() > 0) {
            this.createMinutes(task);
            return;
        }
        this.validateFile(task);
    }

    public final void restoreTasks() {
        // If the repository returns several items with the same taskId, the last one wins in the
        // map.
        for (OfflineTask task : this.store.getItems()) {
            this.tasks.put(task.taskId, task);
        }
        // Unfinished tasks are collected first so that the set resumed is fixed before any queued
        // processTask starts saving into the map.
        List<OfflineTask> unfinished = new ArrayList<>();
        for (OfflineTask task : this.tasks.values()) {
            if (!task.isFinished()) {
                unfinished.add(task);
            }
        }
        for (OfflineTask task : unfinished) {
            this.executor.execute(() -> restoreTasks$lambda$9(this, task));
        }
    }

    public static final void restoreTasks$lambda$9(OfflineMinutesServiceImpl service, OfflineTask task) {
        service.processTask(task.taskId);
    }

    public final boolean isCanceled(String taskId) {
        OfflineTask task = this.tasks.get(taskId);
        // An unknown taskId gives null, so it does not count as canceled.
        return (task != null ? task.state : null) == UploadState.CANCELED;
    }

    public final OfflineTask transitionTo(OfflineTask task, UploadState state, UploadStage stage, int progress) {
        // Callers must continue with the returned copy, because the copy passed in does not carry
        // the new state, stage and progress.
        OfflineTask updated = OfflineTask.copy$default(task, null, null, state, stage, progress, null, 0L, null, null, null, null, 0, "", "", 0L, 0L, 53219, null);
        this.saveTask(updated);
        return updated;
    }

    public static OfflineTask transitionTo$default(OfflineMinutesServiceImpl service, OfflineTask task, UploadState state, UploadStage stage, int progress, int defaultsMask, Object marker) {
        // Bit 8 set means use the task's own progress instead of the progress argument; every
        // caller here passes 0 together with mask 8.
        return service.transitionTo(task, state, stage, (defaultsMask & 8) != 0 ? task.progress : progress);
    }

    // A canceled task only accepts further canceled states.
    public final synchronized void saveTask(OfflineTask task) {
        // Synchronization makes the read of the previous state, the cancel check and the put one
        // step with respect to other saveTask calls, so a concurrent step cannot overwrite a
        // cancel in between.
        OfflineTask previous = this.tasks.get(task.taskId);
        UploadState previousState = previous != null ? previous.state : null;
        // Once a task is CANCELED, in-flight callbacks that still reach saveTask have their writes
        // dropped silently.
        if (previousState == UploadState.CANCELED && task.state != UploadState.CANCELED) {
            return;
        }
        // The copy is given the current time, which listTasks' newest-first ordering relies on.
        OfflineTask stored = OfflineTask.copy$default(task, null, null, null, null, 0, null, 0L, null, null, null, null, 0, null, null, 0L, System.currentTimeMillis(), 32767, null);
        this.tasks.put(stored.taskId, stored);
        // publishChange runs inside the lock, so a slow repository or listener delays every other
        // save.
        this.publishChange(stored, previous);
    }

    public final void publishChange(OfflineTask task, OfflineTask previous) {
        // Every published change is written to the repository, including progress-only updates,
        // which is what lets restoreTasks resume work after a restart.
        this.store.add(task);
        // With no previous copy, as for a newly submitted task, state listeners always fire, but
        // progress listeners never fire for that first publish.
        if ((previous != null ? previous.state : null) != task.state) {
            for (TaskStateListener listener : this.stateListeners) {
                listener.onStateChanged(task, task.state);
            }
        }
        if (previous != null && previous.progress != task.progress) {
            for (ItemActionListener listener : this.progressListeners) {
                listener.accept(task, task.progress);
            }
        }
    }

    public final String computeMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[65536];
                int bytesRead;
                // read returns -1 only at end of stream, so the loop ends there; zero-length reads
                // are skipped without updating the digest.
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    if (bytesRead <= 0) continue;
                    digest.update(buffer, 0, bytesRead);
                }
            }
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, so an MD5 of 16 bytes yields a
            // 32-character string.
            for (byte value : digest.digest()) {
                hex.append(HexFormatter.INSTANCE.format(value));
            }
            return hex.toString();
        }
        catch (IOException | NoSuchAlgorithmException e) {
            // Both a read error and a missing MD5 provider are reported as null, which
            // validateFile treats as a checksum failure.
            return null;
        }
    }

    @Override
    public OfflineTask submit(OfflineRequest2 request) {
        if (request.audioPath.length() <= 0) {
            throw new IllegalArgumentException("audioPath is empty");
        }
        // Either a requestId or both a non-empty deviceId and a positive fid are needed, because
        // buildTaskId derives the task key from them.
        if (request.requestId.length() <= 0 && (request.deviceId.length() <= 0 || request.fid <= 0L)) {
            throw new IllegalArgumentException("requestId or deviceId+fid is required");
        }
        String taskId = this.buildTaskId(request);
        OfflineTask existing = this.tasks.get(taskId);
        // Resubmitting the same request returns the existing task, in any state, rather than
        // starting a new one.
        if (existing != null) {
            return existing;
        }
        OfflineTask created = new OfflineTask(taskId, request, UploadState.PENDING, null, 0, null, 0L, null, null, null, null, 0, null, null, 0L, 0L, 65528, null);
        // putIfAbsent settles a race between two submits of the same request that both missed the
        // get above: only the thread that inserts publishes and starts processing.
        OfflineTask existingTask = this.tasks.putIfAbsent(taskId, created);
        OfflineTask task = existingTask != null ? existingTask : created;
        if (existingTask == null) {
            this.publishChange(task, null);
            this.executor.execute(() -> this.processTask(taskId));
        }
        return task;
    }

    @Override
    public BatchSubmitResult submitBatch(List<OfflineRequest2> requests) {
        List<OfflineTask> submitted = new ArrayList<>(requests.size());
        for (OfflineRequest2 request : requests) {
            // An invalid request throws out of the loop, and requests before it stay submitted
            // even though no result is returned.
            submitted.add(this.submit(request));
        }
        return new BatchSubmitResult(submitted);
    }

    @Override
    public OfflineTask getTask(String taskId) {
        return this.tasks.get(taskId);
    }

    @Override
    public List<OfflineTask> listTasks() {
        // The sort works on a copy of the map's values, so callers get a snapshot that later saves
        // do not change.
        List<OfflineTask> sorted = new ArrayList<>(this.tasks.values());
        sorted.sort(new DescendingTimeComparator());
        return sorted;
    }

    @Override
    public boolean cancel(String taskId) {
        OfflineTask task = this.tasks.get(taskId);
        if (task == null) {
            return false;
        }
        // Finished tasks cannot be canceled, so cancel returns false for them and leaves the
        // stored state as it is.
        if (task.isFinished()) {
            return false;
        }
        OfflineTask canceled = OfflineTask.copy$default(task, null, null, UploadState.CANCELED, null, 0, null, 0L, null, null, null, null, 0, "", "", 0L, 0L, 53243, null);
        this.saveTask(canceled);
        return true;
    }

    @Override
    public boolean retry(String taskId) {
        OfflineTask task = this.tasks.get(taskId);
        if (task == null) {
            return false;
        }
        // Only FAILED tasks can be retried; any other state returns false without changes.
        if (task.state != UploadState.FAILED) {
            return false;
        }
        // The new state reflects the furthest step already reached: minutesId gives COMPLETED,
        // serverTaskId gives PROCESSING, fileId gives CREATING_MINUTES, otherwise PENDING.
        // processTask then resumes from the same identifiers.
        OfflineTask pending = OfflineTask.copy$default(task, null, null, task.minutesId.length() > 0 ? UploadState.COMPLETED : (task.serverTaskId.length() > 0 ? UploadState.PROCESSING : (task.fileId.length() > 0 ? UploadState.CREATING_MINUTES : UploadState.PENDING)), null, 0, null, 0L, null, null, null, null, 0, "", "", 0L, 0L, 51195, null);
        this.saveTask(pending);
        this.executor.execute(() -> this.processTask(taskId));
        return true;
    }

    @Override
    public void addStateListener(TaskStateListener listener) {
        // addIfAbsent keeps a listener from being registered twice and so notified twice per
        // change.
        this.stateListeners.addIfAbsent(listener);
    }

    @Override
    public void removeStateListener(TaskStateListener listener) {
        this.stateListeners.remove(listener);
    }

    @Override
    public void addProgressListener(ItemActionListener listener) {
        this.progressListeners.addIfAbsent(listener);
    }

    @Override
    public void removeProgressListener(ItemActionListener listener) {
        this.progressListeners.remove(listener);
    }

    @Override
    public void close() {
        // shutdownNow drops queued steps and pending retry or poll schedules. A task interrupted
        // this way stays unfinished in the repository and is resumed by restoreTasks in a new
        // instance.
        this.executor.shutdownNow();
    }

    public final String buildTaskId(OfflineRequest2 request) {
        String requestId = request.requestId;
        // Example: an empty requestId with deviceId "d1" and fid 7 gives the key "d1:7". A
        // non-empty requestId is used as it is, ignoring deviceId and fid.
        String key = requestId.length() == 0 ? request.deviceId + ":" + request.fid : requestId;
        // nameUUIDFromBytes is deterministic, so the same key always maps to the same taskId,
        // which submit relies on to deduplicate.
        return "offline-" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
