/*
 * Pseudo-random generator using the xorwow scheme. Five ints form a shift register, and an added
 * counter is summed into each output. Every nextInt shifts the register, mixes the dropped word
 * into the new last word, and returns that word plus the counter. The constructor rejects an
 * all-zero register, then advances the state 64 times before first use.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension("SMAP\nXorWowRandom.kt\nKotlin\n*S Kotlin\n*F\n+ 1 XorWowRandom.kt\nkotlin/random/XorWowRandom\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,60:1\n1#2:61\n*E\n")
public final class XorWowRandom extends kotlin.random.Random implements Serializable {

    public int x;

    public int y;

    public int z;

    public int w;

    public int v;

    public int addend;

    @NonNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private static final long serialVersionUID = 0L;

    public XorWowRandom(int x, int y, int z, int w, int v, int addend) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        this.v = v;
        this.addend = addend;
        // The register must not be all zero; the addend is not part of this check.
        if ((this.x | this.y | this.z | this.w | this.v) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        } else {
            // discard the first outputs to mix the initial state
            for(int i = 0; i < 64; ++i) {
                this.nextInt();
            }
        }
    }

    @Override
    public int nextBits(int bitCount) {
        // Takes the top bitCount bits of the next 32-bit output.
        return kotlin.random.RandomKt.takeUpperBits(this.nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        // Example with x=1, y=z=w=v=0 and addend=0: t=1, the new v is 1^2=3, the addend becomes
        // 362437, and the call returns 362440.
        int t = this.x;
        t ^= t >>> 2;
        this.x = this.y;
        this.y = this.z;
        this.z = this.w;
        int v = this.v;
        this.w = v;
        this.v = v ^ v << 4 ^ (t ^ t << 1);
        this.addend += 362437;
        return this.v + this.addend;
    }

    public XorWowRandom(int seed1, int seed2) {
        // ~seed1 or seed1 is always nonzero, so this constructor never throws. For example,
        // seed1=1 and seed2=16 give v=-2 and addend=1024^1=1025.
        this(seed1, seed2, 0, 0, ~seed1, seed1 << 10 ^ seed2 >>> 4);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
