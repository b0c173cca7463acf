package unnamed;

/**
 * The desugared stream library's pipeline helper: pushes a source's elements
 * through the pipeline's stages into a sink and hands the sink back.
 */
public interface StreamPipelineHelper<P_OUT> {
    <P_IN, S extends Sink3<P_OUT>> S wrapAndCopyInto(S sink, ElementSink<P_IN> spliterator);
}
