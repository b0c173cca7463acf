/*
 * Runs keyed upload jobs one at a time in arrival order. enqueue records the key, appends a Work
 * and posts startNext to the executor. startNext moves the head of pending into running and calls
 * its start function with an AcceptGuard. When that guard is invoked, finishWork clears running
 * and the key, then starts the next job. Pending, keys and running are read and written only under
 * lock, while start functions and executor posts run outside it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nDingerFileUploadQueue.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileUploadQueue.kt\ncom/example/notes/dinger/file/DingerFileUploadQueue\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,88:1\n1855#2,2:89\n1#3:91\n*S KotlinDebug\n*F\n+ 1 DingerFileUploadQueue.kt\ncom/example/notes/dinger/file/DingerFileUploadQueue\n*L\n48#1:89,2\n*E\n"})
public final class DingerFileUploadQueue {
    @NotNull
    public final Executor executor;
    public final int capacity;
    @NotNull
    public final Object lock;
    @NotNull
    public final ArrayDeque<Work> pending;
    // Keys of every pending work and the running one. A key stays here until its work finishes or
    // is cleared from pending, and this is what rejects duplicates.
    @NotNull
    public final HashSet<String> keys;
    // The one started work, or null when idle; finishWork compares against it by reference.
    @Nullable
    public Work running;
    @Deprecated
    public static final int DEFAULT_CAPACITY = 100;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public DingerFileUploadQueue() {
        // Mask 3 selects both defaults: a new single-thread executor and capacity 100.
        this(null, 0, 3, null);
    }

    public static Thread createThread(Runnable runnable) {
        return newDaemonThread(runnable);
    }

    // The thread is named for the queue and marked daemon, so on its own it does not keep the JVM
    // alive.
    public static final Thread newDaemonThread(Runnable r) {
        Thread thread = new Thread(r, "dinger-file-upload-queue");
        thread.setDaemon(true);
        return thread;
    }

    public static final void callFinishWork(DingerFileUploadQueue queue, Work work) {
        queue.finishWork(work);
    }

    public static final Executor getExecutor(DingerFileUploadQueue queue) {
        return queue.executor;
    }

    public final void finishWork(Work work) {
        synchronized (lock) {
            Work running = this.running;
            // A finish for work that is no longer running, such as a repeat or a stale callback,
            // is ignored so it cannot free the slot of a later job.
            if (running != work) {
                return;
            }
            this.running = null;
            this.keys.remove(work.getKey());
        }
        // Called outside the lock so the next start function does not run while the lock is held.
        startNext();
    }

    // Starts the next pending work if nothing is running; only one work runs at a time.
    public final void startNext() {
        Work workParamType = null;
        synchronized (lock) {
            if (this.running == null && !this.pending.isEmpty()) {
                Object next = this.pending.removeFirst();
                DingerFileUploadQueue.Work work = (DingerFileUploadQueue.Work) next;
                this.running = work;
                workParamType = work;
            }
        }
        final DingerFileUploadQueue.Work work2 = workParamType;
        if (work2 == null) {
            return;
        }

        final AtomicBoolean accepted = new AtomicBoolean(false);
        Function1<Function0<Unit>, Unit> start = work2.getStart();
        Function0<Unit> paramItem = new AcceptGuard(accepted, this, work2);
        // Invoked on the calling thread after the lock is released. The work stays running until
        // the guard is called, so a start function that never calls it stalls the queue.
        start.invoke(paramItem);
    }

    // Returns false when the key is already queued or running, or when the queue is full.
    public final boolean enqueue(@NotNull final String key, @NotNull Function0<Unit> onAccepted,
            @NotNull Function1<? super Function0<Unit>, Unit> start) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(onAccepted, "onAccepted");
        Intrinsics.checkNotNullParameter(start, "start");
        synchronized (lock) {
            // add returns false for a key already pending or running, so the duplicate is rejected
            // without touching any state.
            if (!this.keys.add(key)) {
                return false;
            }
            // Example: capacity 2 with one running and one pending gives occupied 2, so the new
            // key is removed again and the call fails; capacity 0 rejects every call.
            int occupied = this.pending.size() + ((this.running == null) ? 0 : 1);
            if (occupied >= this.capacity) {
                this.keys.remove(key);
                return false;
            }
            final DingerFileUploadQueue.Work work = new DingerFileUploadQueue.Work(key, start);
            this.pending.addLast(work);
            // onAccepted runs while the lock is held and before startNext is posted, so it sees
            // the work queued but not yet started.
            onAccepted.invoke();
        }
        this.executor.execute(() -> startNext());
        return true;
    }

    // Drops only pending work and frees its keys; the running work keeps its key and finishes
    // normally.
    public final void clearPending() {
        synchronized (lock) {
            final Iterator<Work> iterator = this.pending.iterator();
            while (iterator.hasNext()) {
                this.keys.remove(iterator.next().getKey());
            }
            this.pending.clear();
        }
    }

    public DingerFileUploadQueue(@NotNull final Executor executor, int capacity) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
        this.capacity = capacity;
        this.lock = new Object();
        this.pending = new ArrayDeque<>();
        this.keys = new HashSet<>();
    }

    public DingerFileUploadQueue(Executor executor, int capacity, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? newDefaultExecutor() : executor, (mask & 2) != 0 ? 100 : capacity);
    }

    // Used when the executor bit of the constructor mask is set.
    private static Executor newDefaultExecutor() {
        Executor executor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory2(0));
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor \u2026{ isDaemon = true }\n    }");
        return executor;
    }

    public static boolean enqueue$default(DingerFileUploadQueue dingerFileUploadQueue, String key, Function0 onAccepted, Function1 start, int mask, Object marker) {
        // Bit 2 replaces onAccepted with the shared no-op callback.
        if ((mask & 2) != 0) {
            onAccepted = NoOpCallback6.INSTANCE;
        }
        return dingerFileUploadQueue.enqueue(key, onAccepted, start);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultMarker) {
        }

        public Companion() {
        }
    }

    public static final class Work {
        @NotNull
        public final String key;
        @NotNull
        public final Function1<Function0<Unit>, Unit> start;

        public Work(@NotNull
                               String key, @NotNull
                               Function1<? super Function0<Unit>, Unit> start) {
            super();
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(start, "start");
            this.key = key;
            // start is stored as given; it receives the finish callback when this work is taken
            // off pending.
            this.start = (Function1<Function0<Unit>, Unit>) (Function1) start;
        }

        @NotNull
        public final String getKey() {
            return key;
        }

        @NotNull
        public final Function1<Function0<Unit>, Unit> getStart() {
            return start;
        }
    }

}
