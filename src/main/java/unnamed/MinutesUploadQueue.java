/*
 * Runs upload requests one at a time, in arrival order. handle wraps each request in a task that
 * checks the file and target before calling the OSS client. enqueue and scheduleNext both hop onto
 * the queue executor, where enqueueAndRun and runNextTask take tasks from pendingTasks under lock
 * and run them outside it. The busy flag is set when a task is taken and cleared only when
 * runNextTask finds the deque empty. A running task releases the queue only through a failure or
 * success callback: deliverResult for a rejected request, CallbackWrapper for an upload.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

/**
 * 保证上传任务串行（FIFO）执行，后入队任务必须等前一个任务回调结果后才开始执行。
 */
@SourceDebugExtension("SMAP\nMinutesUploadService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesUploadService.kt\ncom/obtaren/qwnote/paas/upload/MinutesUploadServiceImpl\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,159:1\n1#2:160\n*E\n")
public final class MinutesUploadQueue implements RequestHandler {
    /**
     * Every queue-state change runs through this executor; by default it is a single daemon
     * thread.
     */
    public final Executor queueExecutor;
    public final OssClient ossClient;
    /**
     * Tasks waiting for the running one to report back; guarded by lock together with busy.
     */
    public final ArrayDeque<Function0<Unit>> pendingTasks;
    public final Object lock;
    /**
     * True from the moment a task is taken until runNextTask finds nothing left to run, so while
     * false the deque is empty.
     */
    public boolean busy;

    @Deprecated
    @NonNull
    public static final String INVALID_FILE_ERROR = "minutes_upload_invalid_file";

    @Deprecated
    @NonNull
    public static final String INVALID_TARGET_ERROR = "minutes_upload_invalid_target";

    @NonNull
    public static final Companion Companion = new Companion(null);

    public MinutesUploadQueue(OssClient ossClient, Executor queueExecutor) {
        this.ossClient = ossClient;
        this.queueExecutor = queueExecutor;
        this.lock = new Object();
        this.pendingTasks = new ArrayDeque();
    }

    public MinutesUploadQueue(OssClient ossClient, Executor executor, int i, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: the mask decides whether the given executor is kept.
        this(ossClient, withDefaultExecutor(executor, i));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "minutes-upload-queue");
        // Daemon, so an idle queue thread does not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }

    public static Thread createDaemonThread(Runnable runnable) {
        return createThread(runnable);
    }

    @Override
    public void handle(@NonNull UploadFile file, @NonNull OssUploadTarget target, @NonNull UploadCallback callback) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(callback, "callback");

        final class UploadTask extends LambdaBase implements Function0 {
            public UploadTask() {
                super(0);
            }

            public final void execute() {
                // Checks run when the task is dequeued, not when handle is called, so a file
                // deleted while waiting is reported as missing.
                final String error = checkFilePath(file);
                if (error != null) {
                    MinutesUploadQueue.this.deliverResult(callback, MinutesUploadQueue.INVALID_FILE_ERROR, error);
                    return;
                }
                // A rejected request still reports through deliverResult, which also advances the
                // queue.
                if (target.uploadAddress.length() == 0) {
                    MinutesUploadQueue.this.deliverResult(callback, MinutesUploadQueue.INVALID_TARGET_ERROR, "OSS upload target is invalid");
                    return;
                }
                // The wrapper calls scheduleNext once the OSS client reports success or failure;
                // progress reports do not advance the queue.
                MinutesUploadQueue.this.ossClient.upload(file, target, new CallbackWrapper(callback, MinutesUploadQueue.this));
            }

            @Override
            public Object invoke() {
                execute();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
        // handle returns at once; the task runs later on the queue executor.
        enqueue(new UploadTask());
    }

    public final void enqueue(final Function0<Unit> function0) {
        // Deque changes happen on the queue executor rather than on the caller's thread.
        queueExecutor.execute(() -> enqueueAndRun(MinutesUploadQueue.this, function0));
    }

    public final void deliverResult(UploadCallback callback, String errorCode, String errorMsg) {
        try {
            callback.onFailure(errorCode, errorMsg);
        } finally {
            // In finally so a throwing callback cannot leave the queue stuck busy.
            scheduleNext();
        }
    }

    public final void scheduleNext() {
        // Posted to the executor so the next task starts on the queue thread whatever thread
        // delivered the result.
        queueExecutor.execute(() -> runNextTask(MinutesUploadQueue.this));
    }

    public final UploadCallback wrapCallback(final UploadCallback callback) {
        // Wraps a callback the same way handle does for uploads, so its result releases this
        // queue.
        return new CallbackWrapper(callback, this);
    }

    public final String checkFilePath(UploadFile file) {
        // Returns null when the path is usable, else the message deliverResult sends with
        // INVALID_FILE_ERROR; isFile is false for directories as well as for missing paths.
        if (file.path.length() == 0) {
            return "upload file path is empty";
        }
        if (!new File(file.path).isFile()) {
            return "upload file is missing";
        }
        return null;
    }

    private static Executor withDefaultExecutor(Executor executor, int i) {
        // Bit value 2 of the mask marks the executor argument as omitted: mask 2 replaces even a
        // non-null executor with a new single-thread daemon executor, while mask 0 keeps the given
        // one.
        if ((i & 2) != 0) {
            executor = Executors.newSingleThreadExecutor(MinutesUploadQueue::createDaemonThread);
            Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor …{ isDaemon = true }\n    }");
        }
        return executor;
    }

    public static final void enqueueAndRun(MinutesUploadQueue this$0, Function0<Unit> task) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "$upload");
        // Appended first so arrival order is kept; when idle the deque was empty, so the head
        // taken is this same task.
        synchronized (this$0.lock) {
            this$0.pendingTasks.addLast(task);
            if (this$0.busy) {
                task = null;
            } else {
                this$0.busy = true;
                task = this$0.pendingTasks.removeFirst();
            }
        }
        // Invoked outside the lock so the task's work does not hold it.
        if (task != null) {
            task.invoke();
        }
    }

    public static final void runNextTask(MinutesUploadQueue this$0) {
        Function0<Unit> function0 = null;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        synchronized (this$0.lock) {
            // An empty deque ends the busy period, so the next enqueue runs its task at once;
            // otherwise busy stays true and the head runs.
            if (this$0.pendingTasks.isEmpty()) {
                this$0.busy = false;
            } else {
                function0 = this$0.pendingTasks.removeFirst();
            }
        }
        if (function0 != null) {
            function0.invoke();
        }
    }
}
