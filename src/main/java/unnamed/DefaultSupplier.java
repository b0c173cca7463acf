/*
 * Supplier whose get() returns a new SuppliedObject on every call; getInstance hands out the
 * shared INSTANCE.
 */
package unnamed;

public final class DefaultSupplier implements java.util.function.Supplier {
	public static final DefaultSupplier INSTANCE = new DefaultSupplier(0);
	
	public static java.util.function.Supplier getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object get() {
		return new SuppliedObject();
	}
	
	public DefaultSupplier() {
	}

	/**
	 * The argument is ignored.
	 */
	public DefaultSupplier(int unused) {
	}
}
