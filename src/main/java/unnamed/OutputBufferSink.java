package unnamed;

import androidx.annotation.Keep;

@Keep
public interface OutputBufferSink {
    void setOutputBuffer(DecoderOutputBuffer buffer);
}
