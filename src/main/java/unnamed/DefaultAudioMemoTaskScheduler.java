/*
 * Runs audio memo tasks, either at once or after a delay, on one static single-thread scheduled
 * executor shared by every instance, so submitted tasks never run concurrently with one another.
 * The executor's threads come from newThread and carry the name audio-memo-create.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoCreateCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoCreateCoordinator.kt\ncom/obtaren/qwnote/dinger/audiomemo/DefaultAudioMemoTaskScheduler\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,478:1\n1#2:479\n*E\n")
public final class DefaultAudioMemoTaskScheduler implements DelayedExecutor {
    @NotNull
    public static final DefaultAudioMemoTaskScheduler INSTANCE = new DefaultAudioMemoTaskScheduler(0);
    @NotNull
    public static final String THREAD_NAME = "audio-memo-create";
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(DefaultAudioMemoTaskScheduler::newThread);

    public DefaultAudioMemoTaskScheduler() {
    }

    public static Thread newThread(Runnable runnable) {
        return newThread$lambda$2(runnable);
    }

    // Worker threads are daemons so they never keep the process alive.
    public static final Thread newThread$lambda$2(Runnable runnable) {
        Thread thread = new Thread(runnable, THREAD_NAME);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void executeDelayed(long delayMs, @NotNull Runnable task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // A negative delay is clamped to 0, so a delay of -50 ms runs the task as soon as the
        // thread is free.
        executor.schedule(task, delayMs < 0 ? 0L : delayMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void execute(@NotNull Runnable task) {
        Intrinsics.checkNotNullParameter(task, "task");
        executor.execute(task);
    }

    /**
     * The int argument is ignored; INSTANCE is created through this constructor.
     */
    public DefaultAudioMemoTaskScheduler(int i) {
    }
}
