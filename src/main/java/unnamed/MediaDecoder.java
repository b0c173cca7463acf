package unnamed;

import androidx.media3.decoder.Decoder;
import androidx.media3.decoder.DecoderException;

import java.util.concurrent.Executor;

/**
 * media3's Decoder with a listener that BufferedDecoder tells, on the given executor, when an
 * output buffer is ready and when an input buffer is free again.
 */
public interface MediaDecoder<I, O, E extends DecoderException> extends Decoder<I, O, E> {

    interface Listener {
        void onOutputAvailable();

        void onInputAvailable();
    }

    void setListener(Listener listener, Executor executor);
}
