/*
 * Shared stateless function object that accepts one Boolean, ignores it and returns Unit.
 */
package unnamed;

// No-op default for the editing-changed callback.
public final class IgnoreFlagChangeB extends LambdaBase implements kotlin.jvm.functions.Function1 {
    public static final IgnoreFlagChangeB INSTANCE = new IgnoreFlagChangeB(1);

    public IgnoreFlagChangeB() {
        super(1);
    }

    public final void ignore(boolean flag) {}

    /**
     * Casting and unboxing happen before the value is dropped, so null or a non-Boolean throws.
     */
    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return kotlin.Unit.INSTANCE;
    }

    public IgnoreFlagChangeB(int arity) {
        super(arity);
    }
}
