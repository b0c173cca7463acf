/*
 * Guava Supplier whose get returns the ConstantSource passed to the constructor, the same instance
 * on every call.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class ConstantProvider implements Supplier {
    public final ConstantSource provider;

    public ConstantProvider(ConstantSource provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return this.provider;
    }
}
