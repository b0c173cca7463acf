package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ForwardingExtractorInput;

import androidx.annotation.RestrictTo;

/**
 * Presents the base input shifted by offset: position, length and peek position are reduced by offset, and
 * retry positions are raised by it. With offset 100 and base position 150, getPosition() gives 50,
 * and setRetryPosition(10, e) moves the base to 110.
 */
@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetInput extends ForwardingExtractorInput {
    public final long offset;

    public OffsetInput(ExtractorInput baseInput, long offset) {
        super(baseInput);
        // The base must already be at or past offset, so reported positions start non-negative.
        Preconditions.checkArgument(baseInput.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public long getLength() {
        return super.getLength() - this.offset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - this.offset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - this.offset;
    }

    @Override
    public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        super.setRetryPosition(position + this.offset, e);
    }
}
