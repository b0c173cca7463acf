/*
 * An abstract random source over a java.util.Random: subclasses supply the Random and its double,
 * int and long draws.
 */
package unnamed;

import java.util.Random;

/**
 * Random numbers from a platform java.util.Random (ThreadLocalRandomSource).
 */
public abstract class PlatformRandomBase {
    public abstract Random getRandom();

    public abstract double nextDouble(double until);

    public abstract int nextInt(int from, int until);

    public abstract long nextLong(long until);

    public abstract long nextLong(long from, long until);
}
