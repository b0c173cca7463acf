/*
 * Receives a media3 decoder output buffer; @Keep stops it being shrunk away.
 */
package unnamed;

import androidx.media3.decoder.DecoderOutputBuffer;

import androidx.annotation.Keep;

@Keep
public interface OutputBufferSink {
    void setOutputBuffer(DecoderOutputBuffer buffer);
}
