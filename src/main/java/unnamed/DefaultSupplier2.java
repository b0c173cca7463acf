/*
 * Guava Supplier that returns the shared ServiceHolder.INSTANCE on each get; the int constructor
 * ignores its argument.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class DefaultSupplier2 implements Supplier {
	public DefaultSupplier2() {}

	@Override public final Object get() { return ServiceHolder.INSTANCE; }

	public DefaultSupplier2(int i) {}
}
