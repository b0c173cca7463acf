/*
 * Passes every TrackOutput call straight to the wrapped output with unchanged arguments and
 * returns the delegate's results as they are. Because the class is not final and its methods are
 * public, a subclass can override any single call to watch or change it, and the rest keep flowing
 * to the delegate.
 */
package unnamed;

import java.io.IOException;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Wraps a {@link androidx.media3.extractor.TrackOutput}, forwarding all methods.
 */
@Keep
public class ForwardingSampleOutput implements androidx.media3.extractor.TrackOutput {
    /**
     * Receives every call; this class adds no buffering or state of its own.
     */
    public final androidx.media3.extractor.TrackOutput delegate;

    public ForwardingSampleOutput(androidx.media3.extractor.TrackOutput delegate) {
        this.delegate = delegate;
    }

    @Override
    public void sampleData(androidx.media3.common.util.ParsableByteArray data, int length) {
        delegate.sampleData(data, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable androidx.media3.extractor.TrackOutput.CryptoData cryptoData) {
        // Sample metadata follows the sample data calls, with size and offset referring back to
        // data already written, so overrides must keep call order intact.
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public void sampleData(androidx.media3.common.util.ParsableByteArray data, int offset, int length) {
        delegate.sampleData(data, offset, length);
    }

    @Override
    public void format(androidx.media3.common.Format format) {
        delegate.format(format);
    }

    @Override
    public int sampleData(androidx.media3.common.DataReader source, int length, boolean allowEndOfInput) throws IOException {
        // Returns the delegate's count of bytes read, or its end-of-input result, so the caller's
        // read loop behaves exactly as it would with the delegate.
        return delegate.sampleData(source, length, allowEndOfInput);
    }

    @Override
    public void durationUs(long sampleOffsetUs) {
        delegate.durationUs(sampleOffsetUs);
    }

    @Override
    public int sampleData(androidx.media3.common.DataReader source, int length, boolean allowEndOfInput, int flags) throws IOException {
        return delegate.sampleData(source, length, allowEndOfInput, flags);
    }
}
