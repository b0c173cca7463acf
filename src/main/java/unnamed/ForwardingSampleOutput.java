package unnamed;

import java.io.IOException;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Wraps a {@link SampleOutput}, forwarding all methods.
 */
@Keep
public class ForwardingSampleOutput implements SampleOutput {
    /**
     * Every call goes to this delegate unchanged. Subclasses override only what they change.
     */
    public final SampleOutput delegate;

    public ForwardingSampleOutput(SampleOutput delegate) {
        // There is no null check. A null delegate fails with NullPointerException on the first
        // call.
        this.delegate = delegate;
    }

    @Override
    public void appendBytes(ByteArrayCursor data, int length) {
        delegate.appendBytes(data, length);
    }

    @Override
    public void appendSampleMetadata(long timeUs, int flags, int size, int offset, @Nullable SampleOutput.CryptoData cryptoData) {
        delegate.appendSampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public void appendBytesWithOffset(ByteArrayCursor data, int offset, int length) {
        delegate.appendBytesWithOffset(data, offset, length);
    }

    @Override
    public void setFormat(androidx.media3.common.Format format) {
        delegate.setFormat(format);
    }

    @Override
    public int consumeSource(ReadableSource source, int length, boolean allowEndOfInput) throws IOException {
        // The delegate's return value and any IOException are passed to the caller unchanged.
        return delegate.consumeSource(source, length, allowEndOfInput);
    }

    @Override
    public void setSampleOffset(long sampleOffsetUs) {
        delegate.setSampleOffset(sampleOffsetUs);
    }

    @Override
    public int readSource(ReadableSource source, int length, boolean allowEndOfInput, int flags) throws IOException {
        return delegate.readSource(source, length, allowEndOfInput, flags);
    }
}
