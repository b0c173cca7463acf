/*
 * Moves queued frames from a FrameQueue to registered sinks, on a scheduler's timing. Adding or
 * removing a sink calls refreshDispatch, which runs the scheduler while sinks exist and stops it
 * when none remain. The scheduler calls dispatchFrame, which drains the queue into a TaskBatch and
 * hands it to the sinks. The batch callback releases unconsumed frames, flushes the queue and runs
 * the scheduler's runnable. After shutdown nothing restarts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameDispatcher {
    public static final String TAG = "McsFrameDispatcher";
    /**
     * Counts dispatches whose batch callback has not yet run. It is used only in vsync mode and
     * reset to 0 when a vsync scheduler is created or dispatch stops.
     */
    public final AtomicInteger inFlightFrames = new AtomicInteger();
    public final List<StateListener2> frameSinks = new CopyOnWriteArrayList<>();
    public final FrameQueue frameSource;
    public volatile FrameScheduler scheduler;
    public volatile boolean shutdown;
    public final int renderInterval;
    /**
     * Read when the scheduler is first created, which fixes its type; later changes affect only
     * the in-flight counting and dropped-frame reporting.
     */
    public boolean vsyncEnabled;

    public FrameDispatcher(FrameQueue frameSource, int renderInterval) {
        this.frameSource = frameSource;
        this.renderInterval = renderInterval;
    }

    public final void dispatchFrame(final Runnable runnable) {
        if (vsyncEnabled) {
            inFlightFrames.incrementAndGet();
        }

        // Snapshot taken up front, so sinks added or removed during this dispatch do not change
        // who receives it.
        final ArrayList<StateListener2> sinks = new ArrayList<>(frameSinks);

        TaskBatch.Callback3 callback = new TaskBatch.Callback3() {
            @Override
            public void onComplete(TaskBatch taskBatch) {
                // Frames not consumed by any sink are released here
                if (!taskBatch.allTasksDone()) {
                    for (NamedItem item : taskBatch.getTasks()) {
                        item.releaseBy("Dispatcher#onReleaseCallback");
                    }
                }

                // In vsync mode the queue is flushed only when the last outstanding dispatch
                // finishes. Example: two dispatches raise the count to 2; the first callback drops
                // it to 1 and skips the flush, and the second drops it to 0 and flushes.
                if (!FrameDispatcher.this.vsyncEnabled ||
                        FrameDispatcher.this.inFlightFrames.decrementAndGet() <= 0) {
                    FrameDispatcher.this.frameSource.flushPending();
                }

                runnable.run();
            }
        };

        TaskBatch taskBatch = new TaskBatch(frameSource.drainAll(), callback);

        // Sinks get the batch while it has pending tasks. A non-empty batch with nothing pending
        // only triggers onComplete, and an empty batch reaches no sink.
        if (taskBatch.hasPendingTasks()) {
            for (StateListener2 sink : sinks) {
                sink.onEvent(taskBatch);
            }
        } else if (CollectionUtils2.isNotEmpty(taskBatch.tasks)) {
            for (StateListener2 sink : sinks) {
                sink.onComplete();
            }
        }

        taskBatch.release();
    }

    public final void refreshDispatch() {
        if (this.shutdown) {
            AppLogger.info("McsFrameDispatcher", "already shutdown");
            return;
        }
        if (this.frameSinks.isEmpty()) {
            stopDispatch();
        } else {
            startDispatch();
        }
    }

    public void addFrameSink(StateListener2 frameSink) {
        // Null and duplicate sinks are ignored, so each sink is held once and refreshDispatch runs
        // only on a real change.
        if (frameSink == null || this.frameSinks.contains(frameSink)) {
            return;
        }
        this.frameSinks.add(frameSink);
        AppLogger.info("McsFrameDispatcher", "attachFrameSink: " + this.frameSinks.size());
        refreshDispatch();
    }

    public void removeFrameSink(StateListener2 frameSink) {
        if (frameSink == null || !this.frameSinks.contains(frameSink)) {
            return;
        }
        this.frameSinks.remove(frameSink);
        AppLogger.info("McsFrameDispatcher", "detachFrameSink: " + this.frameSinks.size());
        refreshDispatch();
    }

    public void setVsyncEnabled(boolean enabled) {
        this.vsyncEnabled = enabled;
    }

    public void shutdown() {
        this.shutdown = true;
        this.frameSinks.clear();
        if (this.scheduler != null) {
            this.scheduler.release();
        }
        this.frameSource.setListener(null);
        this.scheduler = null;
    }

    public final void startDispatch() {
        // The scheduler is built once; a later start after stopDispatch restarts that same one.
        if (this.scheduler == null) {
            AppLogger.info("McsFrameDispatcher", "start dispatchFrame, renderInterval: " + this.renderInterval + ", enableVsyncFrameDispatcher: " + this.vsyncEnabled);
            DispatchHandler handler = new DispatchHandler() {
                @Override
                public void dispatch(Runnable runnable) {
                    FrameDispatcher.this.dispatchFrame(runnable);
                }
            };

            if (this.vsyncEnabled) {
                this.scheduler = new VsyncFrameScheduler(this.renderInterval, handler);
                this.inFlightFrames.set(0);
            } else {
                this.scheduler = new IntervalFrameScheduler(this.renderInterval, handler);
            }

            this.frameSource.setListener(new FrameQueue.FrameQueueListener() {
                @Override
                public void onFrameAdded(NamedItem frame) {
                    FrameScheduler currentScheduler = FrameDispatcher.this.scheduler;
                    // Read into a local once, since shutdown may set the volatile field to null
                    // from another thread between the check and the call.
                    if (currentScheduler != null && !FrameDispatcher.this.shutdown) {
                        currentScheduler.submitFrame(frame);
                    }
                }

                @Override
                public void onFrameDropped(String streamId, NamedItem frame) {
                    if (FrameDispatcher.this.vsyncEnabled) {
                        FrameScheduler currentScheduler = FrameDispatcher.this.scheduler;
                        if (currentScheduler != null && !FrameDispatcher.this.shutdown) {
                            currentScheduler.onFrameDropped();
                        }
                    }
                }
            });
        }
        this.scheduler.start();
    }

    public final void stopDispatch() {
        if (this.scheduler != null) {
            AppLogger.info("McsFrameDispatcher", "stop dispatchFrame");
            this.scheduler.stop();
            if (this.vsyncEnabled) {
                this.inFlightFrames.set(0);
            }
        }
    }
}
