/*
 * Creates audio memo tasks from requests, stores them, and runs them through the processor one at
 * a time, retrying failed runs with backoff. The flow is create → scheduleTask → enqueueTask or
 * scheduleRetry → processNext → processor.filter. The processor's outcome is posted back through
 * the scheduler to handleCompletion or handleFailure, whose releaseActive call starts the next
 * queued task. The queue, its id sets, the callback map and activeTaskId are shared state guarded
 * by lock. Stored tasks are picked up again at construction, on recover and on onNetworkReady.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AudioMemoCreateCoordinator {
   /**
    * The store is used in four ways: getName supplies the account scope (null means no account),
    * create(scope, taskId) fetches a stored task, lookup stores a new task, and contains(task)
    * writes a task and returns whether the write succeeded.
    */
   public final ItemStore store;
   public final ItemFilter processor;
   public final DelayedExecutor scheduler;
   public final Function0<Long> clock;
   /**
    * Maps an attempt number to a delay. Callers pass an attempt of at least 1 and clamp negative
    * results to 0.
    */
   public final Function1<Integer, Long> retryDelayMs;
   /**
    * Decides from an error code whether handleFailure retries the task or marks it terminal.
    */
   public final Function1<String, Boolean> isRetryableFailure;
   /**
    * Runs only after a completed task has been saved successfully.
    */
   public final Function0<Unit> onTaskCompleted;
   /**
    * Guards pendingQueue, all three id sets, callbacks and activeTaskId.
    */
   public final Object lock;
   /**
    * FIFO queue of task ids waiting to run. queuedIds mirrors it, so an id sits in the queue at
    * most once.
    */
   public final ArrayDeque<String> pendingQueue;
   public final HashSet<String> queuedIds;
   /**
    * Ids that have a delayed retry timer outstanding, so each id gets at most one timer.
    */
   public final HashSet<String> scheduledIds;
   /**
    * Ids queued by network recovery. processNext runs these even if their nextAttemptAtMs is still
    * in the future.
    */
   public final HashSet<String> networkRetryIds;
   /**
    * Holds only the callback of the create call that inserted the task. It is removed before it is
    * invoked, so it fires at most once.
    */
   public final HashMap<String, ResultCallback3> callbacks;
   /**
    * The task currently being processed. While it is non-null, processNext starts nothing else.
    */
   public String activeTaskId;
   /**
    * Volatile because create, scheduleTask and scheduleRecovery read it without holding the lock.
    */
   public volatile boolean closed;
   public static final String PENDING_CODE = "audio_memo_create_pending";
   public static final String PENDING_MESSAGE = "audio memo creation is already pending";
   public static final String TERMINAL_CODE = "audio_memo_create_terminal";
   public static final String TERMINAL_MESSAGE = "audio memo creation has already failed permanently";
   public static final String COMPLETED_TASK_INVALID_CODE = "audio_memo_completed_task_invalid";
   public static final String COMPLETED_TASK_INVALID_MESSAGE = "completed audio memo task has no audio memo id";
   public static final long RETRY_BASE_DELAY_MS = 30_000L;
   public static final long MAX_RETRY_DELAY_MS = 1_800_000L;
   /**
    * Compared against the code after it has been trimmed and lowercased.
    */
   public static final Set<String> RETRYABLE_CODES = kotlin.collections.SetsKt.setOf(new String[]{"audio_memo_upload_failed", "audio_memo_create_failed",
         "audio_memo_checkpoint_failed", "qwennote_file_request_upload_failed", "qwennote_file_invalid_upload_info",
         "qwennote_file_commit_failed", "qwennote_file_invalid_commit_result", "qwennote_file_oss_client_failed",
         "qwennote_file_oss_service_failed", "audio_memo_task_store_failed"});
   /**
    * Matched as substrings of the normalized code.
    */
   public static final Set<String> RETRYABLE_KEYWORDS = kotlin.collections.SetsKt.setOf(new String[]{"network", "timeout", "timed out", "disconnect",
         "connection", "unavailable", "temporary", "offline", "socket", "dns"});
   public static final String LOG_TAG = "AudioMemoCreate";
   public static final String STORE_FAILED_CODE = "audio_memo_task_store_failed";
   public static final String STORE_FAILED_MESSAGE = "audio memo create task cannot be persisted";
   public static final String ACCOUNT_UNAVAILABLE_CODE = "audio_memo_account_unavailable";
   public static final String ACCOUNT_UNAVAILABLE_MESSAGE = "audio memo account is unavailable";
   public static final String ACCOUNT_CHANGED_CODE = "audio_memo_account_changed";
   public static final String ACCOUNT_CHANGED_MESSAGE = "audio memo account changed before creation started";
   public static final String INVALID_AUDIO_CODE = "audio_memo_invalid_audio";
   public static final String EMPTY_PATH_MESSAGE = "audio memo path must not be empty";
   public static final String SERVICE_CLOSED_CODE = "audio_memo_service_closed";
   public static final String SERVICE_CLOSED_MESSAGE = "audio memo service is closed";
   public static final AudioMemoCreateCoordinator.Companion Companion = new AudioMemoCreateCoordinator.Companion(null);

   public AudioMemoCreateCoordinator(ItemStore store, ItemFilter processor, DelayedExecutor scheduler, Function0<Long> clock, Function1<? super Integer, Long> retryDelayMs, Function1<? super String, Boolean> isRetryableFailure, Function0<Unit> onTaskCompleted) {
      this.store = store;
      this.processor = processor;
      this.scheduler = scheduler;
      this.clock = clock;
      this.retryDelayMs = (Function1<Integer, Long>)retryDelayMs;
      this.isRetryableFailure = (Function1<String, Boolean>)isRetryableFailure;
      this.onTaskCompleted = onTaskCompleted;
      this.lock = new Object();
      this.pendingQueue = new ArrayDeque<>();
      this.queuedIds = new HashSet<>();
      this.scheduledIds = new HashSet<>();
      this.networkRetryIds = new HashSet<>();
      this.callbacks = new HashMap<>();
      // Queues recovery of all stored tasks on the scheduler while the object is still being
      // constructed.
      this.scheduleRecovery(false);
   }

   // Bits of defaultsMask select the default value for each optional parameter.
   public AudioMemoCreateCoordinator(ItemStore store, ItemFilter processor, DelayedExecutor scheduler, Function0 clock, Function1 retryDelayMs, Function1 isRetryableFailure, Function0 onTaskCompleted, int defaultsMask, DefaultConstructorMarker marker) {
      this(store, processor,
            (defaultsMask & 4) != 0 ? DefaultAudioMemoTaskScheduler.INSTANCE : scheduler,
            (defaultsMask & 8) != 0 ? CurrentTimeMillisClock.INSTANCE : clock,
            (defaultsMask & 16) != 0 ? new DefaultRetryDelayRef(Companion) : retryDelayMs,
            (defaultsMask & 32) != 0 ? new RetryableFailureRef(Companion) : isRetryableFailure,
            (defaultsMask & 64) != 0 ? NoOpCompletionAction.INSTANCE : onTaskCompleted);
   }

   /**
    * Answers the callback right away for errors, for an already completed or terminal task, and
    * for a task that is already pending. Only a newly inserted task keeps the callback for a later
    * result.
    */
   public final void create(CreateRequest request, ResultCallback3 callback) {
      if (this.closed) {
         callback.onPair("audio_memo_service_closed", "audio memo service is closed");
      } else if (StringsKt.isBlank(request.getAudioPath())) {
         callback.onPair("audio_memo_invalid_audio", "audio memo path must not be empty");
      } else {
         // Tasks are scoped to the current account, and a null name means no account is available.
         String accountScope = this.store.getName();
         if (accountScope == null) {
            callback.onPair("audio_memo_account_unavailable", "audio memo account is unavailable");
         } else {
            AudioMemoCreateTask newTask = this.buildTask(accountScope, request);
            // lookup receives the new task. Its result carries the task as stored plus an inserted
            // flag, and a null result means storing failed.
            AudioMemoTaskPutResult result = this.store.lookup(newTask);
            if (result == null) {
               callback.onPair("audio_memo_task_store_failed", "audio memo create task cannot be persisted");
            } else {
               AudioMemoCreateTask task = result.task;
               AppLog.logError("AudioMemoCreate", "[create] taskId=" + task.taskId + " inserted=" + result.inserted + " completed=" + task.completed + " terminal=" + task.terminalFailure + " mediaUploaded=" + !StringsKt.isBlank(task.mediaId));
               // The task id is the same for the same account and path, so a repeat request can
               // get back the result of an earlier run.
               if (task.completed) {
                  this.notifyExistingCompletion(task, callback);
               } else if (task.terminalFailure) {
                  // A blank stored code or message falls back to the generic terminal text.
                  String code = task.lastErrorCode;
                  if (StringsKt.isBlank(code)) {
                     code = "audio_memo_create_terminal";
                  }

                  String storedMessage = task.lastErrorMessage;
                  String message = storedMessage;
                  if (StringsKt.isBlank(storedMessage)) {
                     message = "audio memo creation has already failed permanently";
                  }

                  callback.onPair(code, message);
               } else if (result.inserted) {
                  // Registers the callback before scheduleTask. Otherwise a run started through
                  // the scheduler could finish and look for the callback before it is in the map.
                  synchronized(this.lock) {
                     this.callbacks.put(task.taskId, callback);
                  }

                  this.scheduleTask(task);
               } else {
                  // Rescheduling an already pending task is harmless because queuedIds and
                  // scheduledIds drop duplicates. This caller's callback is not stored.
                  this.scheduleTask(task);
                  callback.onPair("audio_memo_create_pending", "audio memo creation is already pending");
               }
            }
         }
      }
   }

   /**
    * Builds the task key as the SHA-1 hex of "scope|absolutePath". The same file under the same
    * account, even through a different relative path, always maps to one task id.
    */
   public final AudioMemoCreateTask buildTask(String accountScope, CreateRequest request) {
      String path = request.getAudioPath();
      String audioPath = (new File(path)).getAbsolutePath();
      String deviceId;
      int sourceType;
      // A local request gets sourceType 1 and a remote request gets 0. Any other request type
      // throws NoWhenBranchMatchedException.
      if (request instanceof LocalCreateRequest) {
         deviceId = ((LocalCreateRequest)request).deviceId;
         sourceType = 1;
      } else {
         if (!(request instanceof RemoteCreateRequest)) {
            throw new NoWhenBranchMatchedException();
         }

         deviceId = ((RemoteCreateRequest)request).deviceId;
         sourceType = 0;
      }

      String taskId = StringUtils7.sha1Hex(accountScope + "|" + audioPath);
      String content = request.getContent();
      long durationMs = request.getDurationMs();
      long createdAtMs = request.getCreatedAtMs();
      long now = this.clock.invoke().longValue();
      return new AudioMemoCreateTask(accountScope, taskId, sourceType, content, deviceId, audioPath, durationMs, createdAtMs, null, null, null, 0, 0L, null, null, false, false, now, 130816, null);
   }

   /**
    * Replays a finished task: toUploadRequest yields the memo, and a null result is reported as an
    * invalid completed task.
    */
   public final void notifyExistingCompletion(AudioMemoCreateTask task, ResultCallback3 callback) {
      AudioMemo audioMemo = task.toUploadRequest();
      if (audioMemo == null) {
         callback.onPair("audio_memo_completed_task_invalid", "completed audio memo task has no audio memo id");
      } else {
         callback.onResult(audioMemo);
      }

   }

   /**
    * Does nothing when closed or when the id is the active task. Only an id newly added to the
    * queue posts a processNext.
    */
   public final void enqueueTask(String taskId, boolean fromNetworkRecovery) {
      boolean shouldProcess;
      synchronized(this.lock) {
         shouldProcess = false;
         if (!this.closed && !Objects.equals(this.activeTaskId, taskId)) {
            // The network flag is recorded even if the id was already queued, so the pending entry
            // still skips its wait.
            if (fromNetworkRecovery) {
               this.networkRetryIds.add(taskId);
            }

            if (this.queuedIds.add(taskId)) {
               this.pendingQueue.addLast(taskId);
               shouldProcess = true;
            }
         }
      }

      if (shouldProcess) {
         this.scheduler.execute((Runnable)(new Runnable() {
            public final void run() {
               AudioMemoCreateCoordinator.this.processNext();
            }
         }));
      }

   }

   /**
    * Bit 2 of defaultsMask makes fromNetworkRecovery default to false.
    */
   public static void enqueueTask$default(AudioMemoCreateCoordinator coordinator, String taskId, boolean fromNetworkRecovery, int defaultsMask, Object marker) {
      if ((defaultsMask & 2) != 0) {
         fromNetworkRecovery = false;
      }

      coordinator.enqueueTask(taskId, fromNetworkRecovery);
   }

   /**
    * Every path that ends a run must call this. processNext returns early while activeTaskId is
    * set, so a missed call stalls the whole queue.
    */
   public final void releaseActive(String taskId) {
      boolean shouldProcess;
      synchronized(this.lock) {
         // Clears the active id only if it matches, so a stale call cannot release a different
         // running task.
         if (Objects.equals(this.activeTaskId, taskId)) {
            this.activeTaskId = null;
         }

         shouldProcess = !this.closed && !this.pendingQueue.isEmpty();
      }

      if (shouldProcess) {
         this.scheduler.execute((Runnable)(new Runnable() {
            public final void run() {
               AudioMemoCreateCoordinator.this.processNext();
            }
         }));
      }

   }

   /**
    * Reloads the task so the update starts from its stored fields. If the task is gone, it only
    * releases the slot and reports the error.
    */
   public final void handleFailure(String scope, String taskId, String errorCode, String errorMessage) {
      AudioMemoCreateTask storedTask = this.store.create(scope, taskId);
      ResultCallback3 callback = this.removeCallback(taskId);
      if (storedTask == null) {
         this.releaseActive(taskId);
         if (callback != null) {
            callback.onPair(errorCode, errorMessage);
         }

      } else {
         if (this.isRetryableFailure.invoke(errorCode).booleanValue()) {
            Function1<Integer, Long> delays = this.retryDelayMs;
            int attempt = storedTask.attemptCount;
            // attemptCount was already incremented in processNext. The floor of 1 covers tasks
            // that have never started. Example: attemptCount 3 with the default policy gives
            // 120000, so nextAttemptAtMs becomes now + 120000.
            if (attempt < 1) {
               attempt = 1;
            }

            long rawDelayMs = delays.invoke(attempt).longValue();
            long delayMs = rawDelayMs;
            if (rawDelayMs < 0L) {
               delayMs = 0L;
            }

            AudioMemoCreateTask retryTask = AudioMemoCreateTask.copy$default(storedTask, null, null, 0, null, null, null, 0L, 0L, null, null, null, 0, this.clock.invoke().longValue() + delayMs, errorCode, errorMessage, false, false, this.clock.invoke().longValue(), 102399, null);
            boolean saved = this.store.contains(retryTask);
            LogUtils.appendAndLog(new StringBuilder("[retry] taskId=").append(taskId).append(" saved=").append(saved).append(" attempt=").append(storedTask.attemptCount).append(" delayMs=").append(delayMs).append(" code="), errorCode, "AudioMemoCreate");
            // Releases before answering the callback so the next queued task can start.
            this.releaseActive(taskId);
            if (callback != null) {
               callback.onPair(errorCode, errorMessage);
            }

            // A saved task is rescheduled from its stored nextAttemptAtMs. If the save failed, an
            // in-memory timer with the same delay still retries it.
            if (saved) {
               this.scheduleTask(retryTask);
            } else {
               this.scheduleRetry(taskId, delayMs);
            }

         } else {
            // Marks the task terminalFailure with the error stored. It is not rescheduled, and
            // later create calls return this code and message.
            AudioMemoCreateTask terminalTask = AudioMemoCreateTask.copy$default(storedTask, null, null, 0, null, null, null, 0L, 0L, null, null, null, 0, 0L, errorCode, errorMessage, false, true, this.clock.invoke().longValue(), 36863, null);
            boolean saved = this.store.contains(terminalTask);
            AppLog.logError("AudioMemoCreate", "[terminal] taskId=" + taskId + " saved=" + saved + " code=" + errorCode);
            this.releaseActive(taskId);
            if (callback != null) {
               callback.onPair(errorCode, errorMessage);
            }

         }
      }
   }

   /**
    * Stores the memo id, blanks the error fields and marks the task completed. The callback and
    * onTaskCompleted run only if that save succeeds.
    */
   public final void handleCompletion(String scope, String taskId, AudioMemo audioMemo) {
      AudioMemoCreateTask storedTask = this.store.create(scope, taskId);
      boolean saved;
      if (storedTask != null) {
         AudioMemoCreateTask completedTask = AudioMemoCreateTask.copy$default(storedTask, null, null, 0, null, null, null, 0L, 0L, null, null, audioMemo.id, 0, 0L, "", "", true, false, this.clock.invoke().longValue(), 3071, null);
         saved = this.store.contains(completedTask);
      } else {
         saved = false;
      }

      AppLog.logError("AudioMemoCreate", "[complete] taskId=" + taskId + " saved=" + saved + " audioMemoId=" + audioMemo.id);
      ResultCallback3 callback = this.removeCallback(taskId);
      this.releaseActive(taskId);
      if (saved) {
         if (callback != null) {
            callback.onResult(audioMemo);
         }

         this.onTaskCompleted.invoke();
      } else if (callback != null) {
         callback.onPair("audio_memo_task_store_failed", "audio memo create task cannot be persisted");
      }

   }

   /**
    * Handles a failed write of the started task. The delay comes from the attempt count (for
    * example 0 or 1 gives 30000 by default), and the retry is an in-memory timer only.
    */
   public final void handleStoreFailure(String taskId, int attemptCount) {
      long rawDelayMs = this.retryDelayMs.invoke(attemptCount < 1 ? 1 : attemptCount).longValue();
      long delayMs = rawDelayMs;
      if (rawDelayMs < 0L) {
         delayMs = 0L;
      }

      ResultCallback3 callback = this.removeCallback(taskId);
      AppLog.logError("AudioMemoCreate", "[storeFailure] taskId=" + taskId + " delayMs=" + delayMs);
      this.releaseActive(taskId);
      if (callback != null) {
         callback.onPair("audio_memo_task_store_failed", "audio memo create task cannot be persisted");
      }

      this.scheduleRetry(taskId, delayMs);
   }

   /**
    * Returns null if no callback is registered, for example when the caller was not the inserter
    * or the object was closed.
    */
   public final ResultCallback3 removeCallback(String taskId) {
      ResultCallback3 callback;
      synchronized(this.lock) {
         callback = this.callbacks.remove(taskId);
      }

      return callback;
   }

   /**
    * Passed to the processor to record an uploaded media id on the task. A blank id returns false
    * without writing anything.
    */
   public final boolean attachMediaId(AudioMemoCreateTask task, String mediaId) {
      if (!StringsKt.isBlank(mediaId)) {
         // Re-reads the stored task rather than updating the snapshot, so fields saved since the
         // run started are kept. It also clears the last error.
         AudioMemoCreateTask storedTask = this.store.create(task.scope, task.taskId);
         if (storedTask != null) {
            AudioMemoCreateTask updatedTask = AudioMemoCreateTask.copy$default(storedTask, null, null, 0, null, null, null, 0L, 0L, null, mediaId, null, 0, 0L, "", "", false, false, this.clock.invoke().longValue(), 105983, null);
            return this.store.contains(updatedTask);
         }
      }

      return false;
   }

   /**
    * Takes the head of the queue under the lock and marks it active before doing any store work
    * outside the lock. This keeps the rule of at most one running task.
    */
   public final void processNext() {
      String taskId;
      boolean fromNetworkRecovery;
      synchronized(this.lock) {
         if (this.closed || this.activeTaskId != null) {
            return;
         }

         taskId = this.pendingQueue.pollFirst();
         if (taskId != null) {
            this.queuedIds.remove(taskId);
            // Consumes the network-recovery flag, so it applies to this one run only.
            fromNetworkRecovery = this.networkRetryIds.remove(taskId);
            this.activeTaskId = taskId;
         } else {
            fromNetworkRecovery = false;
         }
      }

      if (taskId != null) {
         String accountScope = this.store.getName();
         AudioMemoCreateTask storedTask = accountScope != null ? this.store.create(accountScope, taskId) : null;
         // Drops a task that is missing, completed, terminal or stored under a different account.
         // Any waiting callback gets the account-changed code.
         if (storedTask == null || storedTask.completed || storedTask.terminalFailure || !Objects.equals(storedTask.scope, accountScope)) {
            ResultCallback3 callback = this.removeCallback(taskId);
            this.releaseActive(taskId);
            if (callback != null) {
               callback.onPair("audio_memo_account_changed", "audio memo account changed before creation started");
            }

         } else {
            long now = this.clock.invoke().longValue();
            // A task that is not yet due is released and handed back to scheduleTask, unless
            // network recovery queued it. Example: due in 10 minutes but queued by onNetworkReady,
            // so it runs now.
            if (!fromNetworkRecovery && storedTask.nextAttemptAtMs > now) {
               this.releaseActive(taskId);
               this.scheduleTask(storedTask);
            } else {
               // Increments attemptCount and persists it before starting work, so a retry delay
               // reflects every started attempt.
               final AudioMemoCreateTask startedTask = AudioMemoCreateTask.copy$default(storedTask, null, null, 0, null, null, null, 0L, 0L, null, null, null, storedTask.attemptCount + 1, 0L, null, null, false, false, now, 124927, null);
               if (!this.store.contains(startedTask)) {
                  this.handleStoreFailure(taskId, startedTask.attemptCount);
               } else {
                  AppLog.logError("AudioMemoCreate", "[process] taskId=" + taskId + " attempt=" + startedTask.attemptCount + " resumeMedia=" + (true ^ StringsKt.isBlank(startedTask.mediaId)));
                  // Task id copied into a final local so the inner callbacks can capture it.
                  final String capturedTaskId = taskId;
                  this.processor.filter(startedTask, new Function1<String, Boolean>() {
                     @Override
                     public Boolean invoke(final String mediaId) {
                        return AudioMemoCreateCoordinator.this.attachMediaId(startedTask, mediaId);
                     }
                  }, (ResultCallback3)(new ResultCallback3() {
                     @Override
                     public void onResult(final AudioMemo audioMemo) {
                        // The outcome is handled through scheduler.execute rather than inline in
                        // the processor's callback.
                        AudioMemoCreateCoordinator.this.scheduler.execute(new Runnable() {
                           public final void run() {
                              AudioMemoCreateCoordinator.this.handleCompletion(startedTask.scope, capturedTaskId, audioMemo);
                           }
                        });
                     }

                     @Override
                     public void onPair(final String code, final String message) {
                        AudioMemoCreateCoordinator.this.scheduler.execute(new Runnable() {
                           public final void run() {
                              AudioMemoCreateCoordinator.this.handleFailure(startedTask.scope, capturedTaskId, code, message);
                           }
                        });
                     }
                  }));
               }
            }
         }
      }
   }

   public final void recover() {
      this.scheduleRecovery(false);
   }

   /**
    * Runs on the scheduler. The network-ready trigger queues every stored task immediately with
    * the network flag, and processNext later filters out completed, terminal or other-account
    * tasks. The regular trigger goes through scheduleTask, which skips finished tasks and honours
    * nextAttemptAtMs.
    */
   public final void scheduleRecovery(final boolean fromNetworkReady) {
      if (!this.closed) {
         this.scheduler.execute((Runnable)(new Runnable() {
            public final void run() {
               List<AudioMemoCreateTask> tasks = AudioMemoCreateCoordinator.this.store.listAll();
               StringBuilder message = new StringBuilder("[recoverPending] trigger=");
               String trigger;
               if (fromNetworkReady) {
                  trigger = "networkReady";
               } else {
                  trigger = "regular";
               }

               AppLog.logError("AudioMemoCreate", message.append(trigger).append(" count=").append(tasks.size()).toString());
               Iterator<AudioMemoCreateTask> iterator = tasks.iterator();

               while(iterator.hasNext()) {
                  AudioMemoCreateTask task = iterator.next();
                  if (fromNetworkReady) {
                     AudioMemoCreateCoordinator.this.enqueueTask(task.taskId, true);
                  } else {
                     AudioMemoCreateCoordinator.this.scheduleTask(task);
                  }
               }

            }
         }));
      }

   }

   public final void onNetworkReady() {
      this.scheduleRecovery(true);
   }

   /**
    * delay = nextAttemptAtMs − now, clamped to 0. Example: nextAttemptAtMs = now + 5000 sets a
    * 5000 ms timer, while a past time queues the task at once.
    */
   public final void scheduleTask(AudioMemoCreateTask task) {
      if (!this.closed) {
         if (!task.completed && !task.terminalFailure) {
            long remainingMs = task.nextAttemptAtMs - this.clock.invoke().longValue();
            long delayMs = remainingMs;
            if (remainingMs < 0L) {
               delayMs = 0L;
            }

            if (delayMs == 0L) {
               enqueueTask$default(this, task.taskId, false, 2, (Object)null);
            } else {
               this.scheduleRetry(task.taskId, delayMs);
            }

         }
      }
   }

   /**
    * The timer removes the id from scheduledIds before queuing it, so a later failure can schedule
    * a new timer. A timer that fires after close queues nothing, because enqueueTask checks
    * closed.
    */
   public final void scheduleRetry(final String taskId, long delayMs) {
      boolean shouldSchedule;
      synchronized(this.lock) {
         shouldSchedule = !this.closed && this.scheduledIds.add(taskId);
      }

      if (shouldSchedule) {
         this.scheduler.executeDelayed(delayMs, (Runnable)(new Runnable() {
            public final void run() {
               synchronized(AudioMemoCreateCoordinator.this.lock) {
                  AudioMemoCreateCoordinator.this.scheduledIds.remove(taskId);
               }

               AudioMemoCreateCoordinator.enqueueTask$default(AudioMemoCreateCoordinator.this, taskId, false, 2, (Object)null);
            }
         }));
      }

   }

   /**
    * Discards pending work and callbacks without invoking them. A task already handed to the
    * processor can still finish and write to the store, but releaseActive then starts nothing.
    */
   public final void close() {
      synchronized(this.lock) {
         this.closed = true;
         this.pendingQueue.clear();
         this.queuedIds.clear();
         this.scheduledIds.clear();
         this.networkRetryIds.clear();
         this.callbacks.clear();
      }

   }

   /**
    * Holds the default retry policies that the secondary constructor binds through
    * DefaultRetryDelayRef and RetryableFailureRef.
    */
   public static final class Companion {
      public Companion() {
      }

      /**
       * Examples: " Network Timeout " normalizes to "network timeout", which matches the keyword
       * "network", so it is retryable. "503" and "-1" are retryable, while "404" is not.
       */
      public final boolean defaultIsRetryableFailure(String code) {
         String trimmed = StringsKt.trim(code).toString();
         Locale locale = Locale.US;
         String normalized = trimmed.toLowerCase(locale);
         if (AudioMemoCreateCoordinator.RETRYABLE_CODES.contains(normalized)) {
            return true;
         }

         // When StringsKt.toIntOrNull yields a number, that number alone decides, and keywords are
         // not checked.
         Integer status = StringsKt.toIntOrNull(normalized);
         if (status != null) {
            // Negative codes, 408, 429 and 5xx responses are treated as transient.
            return status.intValue() < 0 || status.intValue() == 408 || status.intValue() == 429 || (new kotlin.ranges.IntRange(500, 599)).contains(status);
         }

         Set<String> keywords = AudioMemoCreateCoordinator.RETRYABLE_KEYWORDS;
         // An empty keyword set makes every code that reaches this point non-retryable.
         if (keywords != null && keywords.isEmpty()) {
            return false;
         }

         // Finally each keyword is tested against the normalized code with StringsKt.contains; any
         // hit makes the failure retryable.
         Iterator<String> iterator = keywords.iterator();
         while(iterator.hasNext()) {
            if (StringsKt.contains(normalized, (CharSequence)iterator.next(), false)) {
               return true;
            }
         }

         return false;
      }

      /**
       * Doubles from 30000 per attempt and caps at 1800000. Attempts 1, 2 and 3 give 30000, 60000
       * and 120000, attempt 7 would give 1920000 and is capped, and 0 or negative attempts give
       * 30000. Clamping the exponent at 20 keeps the shift and product well inside long range.
       */
      public final long defaultRetryDelayMs(int attempt) {
         int exponent = RangesKt.coerceIn(attempt - 1, 0, 20);
         return Math.min(1800000L, 30_000L * (1L << exponent));
      }

      public final Set<String> getRetryableCodes() {
         return AudioMemoCreateCoordinator.RETRYABLE_CODES;
      }

      public final Set<String> getRetryableKeywords() {
         return AudioMemoCreateCoordinator.RETRYABLE_KEYWORDS;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
