package unnamed;

@KeepAnnotation
public interface OutputBufferSink {
    void setOutputBuffer(DecoderOutputBuffer buffer);
}
