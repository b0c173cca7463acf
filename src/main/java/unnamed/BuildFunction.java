/*
 * Function that finishes a Guava ImmutableBiMap.Builder by calling buildOrThrow. That call throws
 * on duplicate keys or values.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;

import java.util.function.Function;

public final class BuildFunction implements Function {
    public BuildFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((ImmutableBiMap.Builder) obj).buildOrThrow();
    }

    public BuildFunction(int unused) {
    }
}
