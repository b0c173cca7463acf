package unnamed;

/**
 * What a FrameScheduler calls at each tick: FrameDispatcher's dispatchFrame. The runnable is run once
 * the tick's batch is finished, so the scheduler goes on only then.
 */
public interface DispatchHandler {
    void dispatch(Runnable onFinished);
}
