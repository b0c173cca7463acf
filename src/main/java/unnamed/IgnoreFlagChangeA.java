/*
 * A stateless function object that takes a Boolean, discards it and returns Unit; INSTANCE is the
 * shared copy.
 */
package unnamed;

// No-op default for the translating-changed callback.
public final class IgnoreFlagChangeA extends LambdaBase implements kotlin.jvm.functions.Function1 {
    public static final IgnoreFlagChangeA INSTANCE = new IgnoreFlagChangeA(1);

    public IgnoreFlagChangeA() {
        super(1);
    }

    public final void ignore(boolean flag) {}

    /**
     * The cast and unboxing still run, so a null or non-Boolean argument throws.
     */
    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return kotlin.Unit.INSTANCE;
    }

    public IgnoreFlagChangeA(int arity) {
        super(arity);
    }
}
