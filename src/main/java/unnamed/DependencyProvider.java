/*
 * A Supplier that captures nine functional arguments and, on every get(), passes all of them in
 * constructor order to ArrayOps.provide and returns the result. Nothing runs at construction, and
 * get() calls provide again each time, so this class caches no result. create is a factory that
 * returns the instance typed as the plain Supplier interface. The fields are public and final, so
 * they are fixed once built.
 */
package unnamed;

import java.util.function.Supplier;

public final class DependencyProvider implements Supplier {
    public final Supplier firstProvider;
    public final Supplier secondProvider;
    public final java.util.function.BiConsumer firstConsumer;
    public final java.util.function.BiConsumer secondConsumer;
    public final java.util.function.BinaryOperator firstOperator;
    public final java.util.function.BinaryOperator secondOperator;
    public final Transformer3 firstTransformer;
    public final Transformer3 secondTransformer;
    public final java.util.function.BiFunction function;

    /**
     * References are stored without null checks, and nulls reach ArrayOps.provide unchanged.
     */
    public DependencyProvider(final Supplier firstProvider, final Supplier secondProvider, final java.util.function.BiConsumer firstConsumer, final java.util.function.BiConsumer secondConsumer, final java.util.function.BinaryOperator firstOperator, final java.util.function.BinaryOperator secondOperator, final Transformer3 firstTransformer, final Transformer3 secondTransformer, final java.util.function.BiFunction function) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.firstConsumer = firstConsumer;
        this.secondConsumer = secondConsumer;
        this.firstOperator = firstOperator;
        this.secondOperator = secondOperator;
        this.firstTransformer = firstTransformer;
        this.secondTransformer = secondTransformer;
        this.function = function;
    }

    public static Supplier create(final Supplier firstProvider, final Supplier secondProvider, final java.util.function.BiConsumer firstConsumer, final java.util.function.BiConsumer secondConsumer, final java.util.function.BinaryOperator firstOperator, final java.util.function.BinaryOperator secondOperator, final Transformer3 firstTransformer, final Transformer3 secondTransformer, final java.util.function.BiFunction function) {
        return new DependencyProvider(firstProvider, secondProvider, firstConsumer, secondConsumer, firstOperator, secondOperator, firstTransformer, secondTransformer, function);
    }

    @Override
    public Object get() {
        // Argument order must match the parameter order of ArrayOps.provide. Swapping two
        // arguments of the same type still compiles but silently changes which function plays
        // which role.
        return ArrayOps.provide(this.firstProvider, this.secondProvider, this.firstConsumer, this.secondConsumer, this.firstOperator, this.secondOperator, this.firstTransformer, this.secondTransformer, this.function);
    }
}
