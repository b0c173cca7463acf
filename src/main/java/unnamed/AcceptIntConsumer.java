package unnamed;

/**
 * Stateless adapter that passes the int to the iterator's accept, so INSTANCE can be shared.
 */
public final class AcceptIntConsumer implements ObjIntConsumer<PrimitiveIterator> {
    public static final AcceptIntConsumer INSTANCE = new AcceptIntConsumer();

    public AcceptIntConsumer() {
    }

    public static ObjIntConsumer<PrimitiveIterator> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(PrimitiveIterator it, int i) {
        it.accept(i);
    }
}
