package unnamed;

public final class DefaultSupplier implements ValueHolder5 {
	public static final DefaultSupplier INSTANCE = new DefaultSupplier(0);
	
	public static ValueHolder5 getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object get() {
		return new SuppliedObject();
	}
	
	public DefaultSupplier() {
	}

	public DefaultSupplier(int unused) {
	}
}
