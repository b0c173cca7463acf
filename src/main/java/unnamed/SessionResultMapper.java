package unnamed;

import java.util.function.Function;

/**
 * Ignores the ScaledCurve argument and returns the owner's conversion result.
 */
public final class SessionResultMapper implements Function<ScaledCurve, Object> {
    public final ResponseConverter owner;

    public SessionResultMapper(ResponseConverter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(ScaledCurve value) {
        return owner.convert();
    }
}
