package unnamed;

import androidx.annotation.NonNull;

public final class InstanceFactory extends LambdaBase implements NoArgFunction<HolmesLaunchCache> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public InstanceFactory() {
        super(0);
    }

    @NonNull
    public final HolmesLaunchCache invoke() {
        // Builds a new cache on every call. The shared one is whatever HolmesLaunchCache.instance
        // holds.
        return new HolmesLaunchCache();
    }
}
