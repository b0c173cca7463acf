package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.extractor.ExtractorInput;

import androidx.annotation.RestrictTo;

/**
 * Presents the base input shifted by offset: position, length and limit are reduced by offset, and
 * seek targets are raised by it. With offset 100 and base position 150, getPosition() gives 50,
 * and seek(10) moves the base to 110.
 */
@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetInput extends InputWrapper {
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
    public long getLimit() {
        return super.getLimit() - this.offset;
    }

    @Override
    public <E extends Throwable> void seek(long position, E e) throws E {
        super.seek(position + this.offset, e);
    }
}
