/*
 * Tracks which element indices of a serial descriptor have been handled and yields the remaining
 * ones that readIfAbsent accepts. Indices 0 to 63 live in the bits field, and higher indices live
 * in words. Bits beyond the element count are preset to 1 so they never appear as unset. nextUnset
 * marks each index it visits as it goes, so an index rejected by readIfAbsent is not offered
 * again; set marks an index directly.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@InternalApi
public final class PredicateBitSet {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Deprecated
    @NotNull
    public static final long[] EMPTY_WORDS = new long[0];
    public long bits;
    @NotNull
    public final SerialDescriptor descriptor;
    @NotNull
    public final Function2<SerialDescriptor, Integer, Boolean> readIfAbsent;
    // bits for element indices from 64 on, one word per 64 elements
    @NotNull
    public final long[] words;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PredicateBitSet(@NotNull SerialDescriptor descriptor, @NotNull Function2<? super SerialDescriptor, ? super Integer, Boolean> readIfAbsent) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(readIfAbsent, "readIfAbsent");
        this.descriptor = descriptor;
        this.readIfAbsent = (Function2<SerialDescriptor, Integer, Boolean>) readIfAbsent;
        int size = descriptor.getElementsCount();
        if (size <= 64) {
            // Example: 3 elements gives -1L << 3, so only bits 0 to 2 start clear; exactly 64
            // elements gives 0 because a shift by 64 would wrap to a shift by 0.
            this.bits = size != 64 ? -1L << size : 0L;
            this.words = EMPTY_WORDS;
            return;
        }
        this.bits = 0L;
        this.words = createWords(size);
    }

    public final long[] createWords(int size) {
        // Example: 65 elements gives one word for index 64, and 128 elements gives one word for
        // indices 64 to 127.
        int wordCount = (size - 1) >>> 6;
        long[] wordArray = new long[wordCount];
        if ((size & 63) != 0) {
            int lastWordIndex = wordCount - 1;
            // Java shifts a long by size mod 64, so 65 elements yields -1L << 1, leaving only bit
            // 0 (index 64) clear.
            wordArray[lastWordIndex] = -1L << size;
        }
        return wordArray;
    }

    public final int nextUnset() {
        int size = this.descriptor.getElementsCount();
        // Each pass takes the lowest clear bit and marks it before asking readIfAbsent, so
        // rejected indices are consumed too.
        while (this.bits != -1L) {
            int index = Long.numberOfTrailingZeros(~this.bits);
            this.bits |= 1L << index;
            if (this.readIfAbsent.invoke(this.descriptor, Integer.valueOf(index)).booleanValue()) {
                return index;
            }
        }
        // Only after the low word is full are the higher words searched; -1 means every element
        // has been handled.
        if (size > 64) {
            return nextUnsetInWords();
        }
        return -1;
    }

    public final void set(int index) {
        if (index < 64) {
            this.bits |= 1L << index;
        } else {
            setInWords(index);
        }
    }

    public final void setInWords(int index) {
        // Word 0 holds index 64, so index 130 sets bit 2 of word 1.
        this.words[(index >>> 6) - 1] |= 1L << (index & 63);
    }

    public final int nextUnsetInWords() {
        int length = this.words.length;
        int wordIndex = 0;
        while (wordIndex < length) {
            int nextWordIndex = wordIndex + 1;
            // Word i covers indices (i + 1) * 64 up to (i + 1) * 64 + 63, which is why the offset
            // uses the next index.
            int offset = nextWordIndex * 64;
            long mask = this.words[wordIndex];
            while (mask != -1L) {
                int bitIndex = Long.numberOfTrailingZeros(~mask);
                mask |= 1L << bitIndex;
                int index = bitIndex + offset;
                if (this.readIfAbsent.invoke(this.descriptor, Integer.valueOf(index)).booleanValue()) {
                    // The updated mask is written back before returning, so the index just
                    // returned is not yielded again.
                    this.words[wordIndex] = mask;
                    return index;
                }
            }
            this.words[wordIndex] = mask;
            wordIndex = nextWordIndex;
        }
        return -1;
    }
}
