/*
 * Looks up a task's generation status off the caller's thread. queryStatus submits a job to the
 * executor; the job asks CloudFileService for the status by task id. A found LocalMinutesFile is
 * copied field by field into a LocalAudioFile that carries the same task id, and the callback gets
 * it, or null when nothing is found. The shared default executor has one thread, so queries from
 * all instances using it run one at a time in submission order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class TaskStatusQuery implements TaskStatusProvider {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * One thread for the whole class, created when the class loads and shared by every instance
     * that takes the default.
     */
    public static final ExecutorService QUERY_EXECUTOR = Executors.newSingleThreadExecutor();
    @NotNull
    public final CloudFileService dinger;
    @NotNull
    public final Executor executor;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public Companion() {
        }

        public final ExecutorService getQueryExecutor() {
            return TaskStatusQuery.getQueryExecutor();
        }
    }

    public TaskStatusQuery(@NotNull CloudFileService dinger, @NotNull Executor executor) {
        Intrinsics.checkNotNullParameter(dinger, "dinger");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.dinger = dinger;
        this.executor = executor;
    }

    public static final ExecutorService getQueryExecutor() {
        return QUERY_EXECUTOR;
    }

    /**
     * Runs on the executor thread; this$0 is the TaskStatusQuery the job was submitted from.
     */
    public static final void queryAndNotify(TaskStatusQuery this$0, String taskUuid, ResultListener7 callback) {
        LocalAudioFile localAudioFile;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(taskUuid, "$taskUuid");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        LocalMinutesFile fileByName = this$0.dinger.getGenerationStatus(taskUuid);
        if (fileByName != null) {
            localAudioFile = new LocalAudioFile(taskUuid, fileByName.path, fileByName.sizeBytes, fileByName.deviceId, fileByName.fileId, fileByName.fid, fileByName.accountType, fileByName.accountId, fileByName.encrypted);
        } else {
            localAudioFile = null;
        }
        callback.onResult(localAudioFile);
    }

    public TaskStatusQuery(CloudFileService cloudFileService, Executor executor, int i, DefaultConstructorMarker constructorMarker) {
        // Bit value 2 of the mask stands for the second parameter. With mask 2 the shared
        // QUERY_EXECUTOR replaces whatever executor was passed.
        this(cloudFileService, (i & 2) != 0 ? QUERY_EXECUTOR : executor);
    }

    @Override // unnamed.TaskStatusProvider
    public void queryStatus(@NotNull final String taskUuid, @NotNull final ResultListener7 callback) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The callback therefore fires on the executor's thread, not on the caller's.
                TaskStatusQuery.queryAndNotify(TaskStatusQuery.this, taskUuid, callback);
            }
        });
    }
}
