package unnamed;

import java.util.concurrent.CountedCompleter;
import java.util.concurrent.ForkJoinPool;

/**
 * The desugared stream library's parallel task: splits its source while it is
 * larger than a leaf's share, forks one half, works on the other, and computes a result at each
 * leaf (computeResult). Subclasses make the children (makeChild).
 */
public abstract class StreamTask extends CountedCompleter<Object> {
    public final StreamPipelineHelper helper;
    public ElementSink spliterator;
    public final long targetSize;
    public Object localResult;

    public StreamTask(StreamPipelineHelper helper, ElementSink spliterator) {
        super(null);
        this.helper = helper;
        this.spliterator = spliterator;
        // About four leaves a worker, as the library sizes them.
        long leafs = ForkJoinPool.getCommonPoolParallelism() << 2;
        long size = spliterator.estimateSize() / leafs;
        this.targetSize = size > 0 ? size : 1;
    }

    public StreamTask(StreamTask parent, ElementSink spliterator) {
        super(parent);
        this.helper = parent.helper;
        this.spliterator = spliterator;
        this.targetSize = parent.targetSize;
    }

    public abstract Object computeResult();

    public abstract StreamTask makeChild(ElementSink spliterator);

    /** Checked between splits; a short-circuiting task stops splitting once it is answered. */
    public boolean taskCanceled() {
        return false;
    }

    @Override
    public void compute() {
        ElementSink rs = this.spliterator;
        ElementSink ls;
        StreamTask task = this;
        boolean forkRight = false;
        while (!task.taskCanceled() && rs.estimateSize() > task.targetSize && (ls = rs.trySplit()) != null) {
            StreamTask left = task.makeChild(ls);
            StreamTask right = task.makeChild(rs);
            task.setPendingCount(1);
            StreamTask taskToFork;
            if (forkRight) {
                forkRight = false;
                rs = ls;
                task = left;
                taskToFork = right;
            } else {
                forkRight = true;
                task = right;
                taskToFork = left;
            }
            taskToFork.fork();
        }
        task.localResult = task.taskCanceled() ? null : task.computeResult();
        task.tryComplete();
    }

    @Override
    public Object getRawResult() {
        return this.localResult;
    }
}
