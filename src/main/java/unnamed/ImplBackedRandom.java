/*
 * Adapts a Kotlin Random to the java.util.Random API by forwarding next(bits) and each
 * value-generating override to impl, so code that needs a java.util.Random draws from the Kotlin
 * generator.
 */
package unnamed;

import java.util.Random;
import org.jetbrains.annotations.NotNull;

/**
 * Adapter that delegates to a {@link kotlin.random.Random}.
 */
public final class ImplBackedRandom extends Random {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 0L;

    @NotNull
    public static final Companion Companion = new Companion();

    /*
     * Whether setSeed has already been called once.
     */
    public boolean seedSet;

    /**
     * The delegate
     */
    @NotNull
    public final kotlin.random.Random impl;

    /**
     * The superclass constructor calls setSeed before impl is assigned, and seedSet has no
     * initializer, so the true set during super() survives instead of being reset afterwards.
     */
    public ImplBackedRandom(@NotNull kotlin.random.Random impl) {
        super();
        this.impl = impl;
    }

    @NotNull
    public final kotlin.random.Random impl() {
        return this.impl;
    }

    @Override
    public int next(int bitCount) {
        // Because next() is routed to impl, inherited methods that build on next() also draw from
        // the Kotlin generator.
        return this.impl.nextBits(bitCount);
    }

    @Override
    public boolean nextBoolean() {
        return this.impl.nextBoolean();
    }

    @Override
    public void nextBytes(@NotNull byte[] array) {
        this.impl.nextBytes(array);
    }

    @Override
    public double nextDouble() {
        return this.impl.nextDouble();
    }

    @Override
    public float nextFloat() {
        return this.impl.nextFloat();
    }

    @Override
    public int nextInt() {
        return this.impl.nextInt();
    }

    @Override
    public long nextLong() {
        return this.impl.nextLong();
    }

    /**
     * Allows only the first call; any later call throws.
     *
     * @param seed ignored
     */
    @Override
    public void setSeed(long seed) {
        // This lets the constructor's own call pass, while any later explicit call throws.
        if (seedSet) {
            throw new UnsupportedOperationException("Setting seed is not supported.");
        } else {
            seedSet = true;
        }
    }

    @Override
    public int nextInt(int to) {
        return this.impl.nextInt(to);
    }

    public static final class Companion {
        public Companion() {
        }

    }

}
