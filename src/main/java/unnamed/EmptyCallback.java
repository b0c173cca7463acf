package unnamed;

/**
 * Default no-op callback. e casts its argument to Boolean, so any other type throws
 * ClassCastException, and it always returns rqc.a.
 */
public final class EmptyCallback extends ty5 implements zj4 {
    public static final EmptyCallback INSTANCE = new EmptyCallback(1);

    public final void invoke(boolean z) {
    }

    @Override
    public Object e(Object obj) {
        ((Boolean) obj).booleanValue();
        return rqc.a;
    }

    public EmptyCallback() {
        super(1);
    }

    public EmptyCallback(int arity) {
        super(arity);
    }
}
