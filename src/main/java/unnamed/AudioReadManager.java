/*
 * Streams an audio file to a PcmListener in chunks. startReading runs dispatchPending(false) on a
 * one-thread scheduled executor every mQuestTimeStep milliseconds. Each run drains every chunk the
 * AudioFileReader has ready, reports it to the callback, then marks it sent. stopAsync shuts the
 * executor down and, on a separate thread, waits up to six seconds for it, does a last
 * dispatchPending(true) and may delete the file. dispatchPending is synchronized, so that last
 * drain never overlaps a scheduled run.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Periodically reads chunks of an audio file and hands them to a callback.
 */
public final class AudioReadManager {

    @NotNull
    public final AudioFileReader mReader;
    /**
     * Volatile so the scheduler thread and the cleanup thread see writes made through setRunning.
     * It only changes how the finished flag is handed out in dispatchPending.
     */
    public volatile boolean mIsRunning;
    /**
     * Period of the scheduled reads in milliseconds, fixed at construction. setQuestTimeStep does
     * not change it.
     */
    public final int mQuestTimeStep;
    @Nullable
    public ScheduledExecutorService mExecutor;
    @NotNull
    public final PcmListener mCallback;
    @NotNull
    public final String mPath;

    /**
     * Calls nextChunk with the same flag until it returns null and queues the chunks in read
     * order. The queue is empty when nothing is ready.
     */
    public final Queue<AudioFileReader.Chunk> collectPending(boolean taskIsFinished) {
        Queue<AudioFileReader.Chunk> chunk = new LinkedList<AudioFileReader.Chunk>();
        AudioFileReader.Chunk temp = this.mReader.nextChunk(taskIsFinished);
        while (temp != null) {
            chunk.offer(temp);
            temp = this.mReader.nextChunk(taskIsFinished);
        }
        return chunk;
    }

    public final boolean isRunning() {
        return this.mIsRunning;
    }

    /**
     * When running, only the last chunk of a final drain is reported as finished: three chunks
     * with taskIsFinished true give false, false, true. When not running, every chunk gets
     * taskIsFinished as is, so all three would be true. An empty drain makes no callback at all,
     * even when taskIsFinished is true.
     */
    public final synchronized void dispatchPending(boolean taskIsFinished) {
        Queue<AudioFileReader.Chunk> list = this.collectPending(taskIsFinished);
        if (isRunning()) {
            int index = 0;
            for (Object data : list) {
                AudioFileReader.Chunk chunk = (AudioFileReader.Chunk) data;
                PcmListener callback = this.mCallback;

                // Check if the last file chunk
                boolean isFinished = taskIsFinished && index == list.size() - 1;
                // markSent follows onChunk, so a chunk whose callback throws is not marked sent.
                callback.onChunk(isFinished, chunk.path, chunk.size);
                mReader.markSent(chunk.path);
                index++;
            }
        } else {
            for (Object data : list) {
                AudioFileReader.Chunk chunk = (AudioFileReader.Chunk) data;
                this.mCallback.onChunk(taskIsFinished, chunk.path, chunk.size);
                mReader.markSent(chunk.path);
            }
        }
    }

    public final void setRunning(boolean flag) {
        this.mIsRunning = flag;
    }

    /**
     * Zero or negative steps are ignored. The value goes only to the reader's questTimeStep; the
     * executor period keeps mQuestTimeStep.
     */
    public final void setQuestTimeStep(int questTimeStep) {
        if (questTimeStep <= 0) {
            return;
        }

        this.mReader.questTimeStep = questTimeStep;
    }
    public final void startReading() {
        // An initial delay of 0 makes the first read immediate. scheduleAtFixedRate throws
        // IllegalArgumentException when mQuestTimeStep is zero or negative. Each call makes a new
        // executor and stores it in mExecutor.
        ScheduledExecutorService ses = new ScheduledThreadPoolExecutor(1, new AudioThreadFactory(0));
        this.mExecutor = ses;

        ses.scheduleAtFixedRate(() -> {
            dispatchPending(false);
        }, 0, mQuestTimeStep, TimeUnit.MILLISECONDS);
    }

    public final void stop() {
        stopAsync(true);
    }

    /**
     * shutdown stops later periodic runs but lets a run in progress finish. The wait and the last
     * drain happen on a new thread, so the caller does not block for up to six seconds. With a
     * null executor, it goes straight to starting the cleanup thread.
     */
    public final void stopAsync(final boolean deleteFile) {
        if (this.mExecutor != null) {
            this.mExecutor.shutdown();
        }
        ThreadHelper.named(TAG).start(() -> {
            finishAndCleanup(deleteFile);
        });
    }

    /**
     * awaitTermination lets an in-progress tick finish before the final dispatchPending(true),
     * which passes taskIsFinished true to nextChunk and to the callback. A timeout does not stop
     * the cleanup; it carries on after six seconds. If the wait is interrupted, the final drain
     * and the deletion are both skipped.
     */
    private void finishAndCleanup(boolean deleteFile) {
        try {
            final long timeout = 6L;
            ExecutorService mExecutor = this.mExecutor;
            if (mExecutor != null) {
                mExecutor.awaitTermination(timeout, TimeUnit.SECONDS);
            }
            dispatchPending(true);
            if (deleteFile) {
                new File(this.mPath).delete();
            }
        } catch (InterruptedException e) {
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String TAG = "AudioReadManager";
    public static final long STOP_TIMEOUT_SECONDS = 6L;

    /**
     * Returns a new, unstarted thread named TAG; newThread just forwards to createThread.
     */
    public static Thread newThread(Runnable runnable) {
        return createThread(runnable);
    }

    public static final Thread createThread(Runnable runnable) {
        Thread localThread = new Thread(runnable, TAG);
        return localThread;
    }

    /**
     * The reader is built on the same path, so the reads and the optional delete in cleanup work
     * on one file. Nothing is read until startReading.
     */
    public AudioReadManager(@NotNull String path, int questTimeStep, @NotNull final PcmListener callback) {
        super();
        this.mPath = path;
        this.mQuestTimeStep = questTimeStep;
        this.mCallback = callback;
        this.mReader = new AudioFileReader(this.mPath);
    }

}
