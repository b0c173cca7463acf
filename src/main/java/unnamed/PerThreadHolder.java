/*
 * ThreadLocal that gives each thread its own RecursionDepth, made on that thread's first get; the
 * int constructor ignores its argument.
 */
package unnamed;

public final class PerThreadHolder extends ThreadLocal {
    public PerThreadHolder() {
    }

    @Override
    public final Object initialValue() {
        return new RecursionDepth();
    }

    public PerThreadHolder(int i) {
    }
}
