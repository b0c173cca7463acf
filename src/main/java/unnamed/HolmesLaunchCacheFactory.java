/*
 * Lazy initializer for the shared HolmesLaunchCache: each invoke builds a fresh cache, and kotlin
 * lazy calls it once.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class HolmesLaunchCacheFactory extends LambdaBase<HolmesLaunchCache> implements kotlin.jvm.functions.Function0<HolmesLaunchCache> {
    public static final HolmesLaunchCacheFactory INSTANCE = new HolmesLaunchCacheFactory();

    public HolmesLaunchCacheFactory() {
        super(0);
    }

    @NonNull
    public final HolmesLaunchCache invoke() {
        return new HolmesLaunchCache();
    }
}
