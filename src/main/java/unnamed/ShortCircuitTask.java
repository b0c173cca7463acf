package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The desugared stream library's short-circuiting task: the first leaf that finds a
 * decisive answer publishes it (shortCircuit) to the whole tree, which then stops; with none, the
 * root answers getDefaultResult.
 */
public abstract class ShortCircuitTask extends StreamTask {
    public final AtomicReference<Object> sharedResult;

    public ShortCircuitTask(StreamPipelineHelper helper, ElementSink spliterator) {
        super(helper, spliterator);
        this.sharedResult = new AtomicReference<>(null);
    }

    public ShortCircuitTask(ShortCircuitTask parent, ElementSink spliterator) {
        super(parent, spliterator);
        this.sharedResult = parent.sharedResult;
    }

    public abstract Object getDefaultResult();

    public void shortCircuit(Object result) {
        if (result != null) {
            this.sharedResult.compareAndSet(null, result);
        }
    }

    @Override
    public boolean taskCanceled() {
        return this.sharedResult.get() != null;
    }

    @Override
    public Object getRawResult() {
        Object answer = this.sharedResult.get();
        return answer != null ? answer : getDefaultResult();
    }
}
