package unnamed;

/**
 * The desugared stream library's terminal operation: the shape it takes, its flags,
 * and its evaluation over a pipeline's source, in parallel or in sequence (MatchOps.MatchOp).
 */
public interface TerminalOperation<E_IN, R> {
    ElementShape getStreamShape();

    int getOpFlags();

    <P_IN> R evaluate(StreamPipelineHelper<E_IN> helper, ElementSink<P_IN> spliterator);

    <P_IN> R evaluateSequential(StreamPipelineHelper<E_IN> helper, ElementSink<P_IN> spliterator);
}
