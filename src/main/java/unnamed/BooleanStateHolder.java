package unnamed;

/**
 * Passes false (singleConsumer: several workers take from the queue) to LockFreeTaskQueue.
 */
public final class BooleanStateHolder extends kotlinx.coroutines.internal.LockFreeTaskQueue<kotlinx.coroutines.scheduling.Task> {

    public BooleanStateHolder() {
        super(false);
    }
}
