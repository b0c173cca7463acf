/*
 * Supplies every one-shot hashing method of Guava's HashFunction by building a Hasher from
 * newHasher, feeding it the whole input and calling hash(), so a subclass only needs to provide
 * the no-argument newHasher(). Methods that know their input length pass it as a size hint, which
 * newHasher(int) validates and then discards.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;


import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Immutable
@ElementTypesAreNonnullByDefault
public abstract class AbstractHashFunction implements HashFunction {

    public AbstractHashFunction() {
    }


    @Override
    public <T> HashCode hashObject(@ParametricNullness T instance,
        Funnel<? super T> funnel) {
        return newHasher()
            .putObject(instance, funnel)
            .hash();
    }


    @Override
    public HashCode hashUnencodedChars(CharSequence input) {
        // The hint is two bytes per char, e.g. a 5-char sequence asks for 10; putUnencodedChars
        // hashes each char without any charset encoding.
        return newHasher(input.length() * 2).putUnencodedChars(input).hash();
    }

    @Override
    public Hasher newHasher(int expectedInputSize) {
        Preconditions.checkArgument(expectedInputSize >= 0, "expectedInputSize must be >= 0 but was %s",
            expectedInputSize);
        return newHasher();
    }


    @Override
    public HashCode hashBytes(byte[] input) {
        return hashBytes(input, 0, input.length);
    }


    @Override
    public HashCode hashInt(int input) {
        return newHasher(4).putInt(input).hash();
    }


    @Override
    public HashCode hashLong(long input) {
        return newHasher(8).putLong(input).hash();
    }


    @Override
    public HashCode hashBytes(byte[] input, int off, int len) {
        // A range outside the array throws IndexOutOfBoundsException, e.g. length 10, off 4, len 8
        // gives end 12 > 10.
        Preconditions.checkPositionIndexes(off, off + len, input.length);
        return newHasher(len).putBytes(input, off, len).hash();
    }


    @Override
    public HashCode hashBytes(ByteBuffer input) {
        return newHasher(input.remaining()).putBytes(input).hash();
    }


    @Override
    public HashCode hashString(CharSequence input, Charset charset) {
        return newHasher().putString(input, charset).hash();
    }

    public AbstractHashFunction(int i) {
    }
}
