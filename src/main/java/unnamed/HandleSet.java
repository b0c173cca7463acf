/*
 * Groups one PrimaryAnimatable with four OptionalFloatAnimatable handles named alpha, beta, gamma
 * and delta. All five are fixed when the object is built. The fields are public and final, so
 * reading a field directly gives the same object as its getter.
 */
package unnamed;

public class HandleSet {
    public final PrimaryAnimatable primary;
    public final OptionalFloatAnimatable alpha;
    public final OptionalFloatAnimatable beta;
    public final OptionalFloatAnimatable gamma;
    public final OptionalFloatAnimatable delta;

    /**
     * Each argument is stored as given with no checks, so any handle is null if the caller passes
     * null.
     */
    public HandleSet(final PrimaryAnimatable primary,
              final OptionalFloatAnimatable alpha,
              final OptionalFloatAnimatable beta,
              final OptionalFloatAnimatable gamma,
              final OptionalFloatAnimatable delta) {
        this.primary = primary;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.delta = delta;
    }

    public PrimaryAnimatable getPrimary() {
        return primary;
    }

    public OptionalFloatAnimatable getBeta() {
        return beta;
    }

    public OptionalFloatAnimatable getGamma() {
        return gamma;
    }

    public OptionalFloatAnimatable getAlpha() {
        return alpha;
    }

    public OptionalFloatAnimatable getDelta() {
        return delta;
    }
}
