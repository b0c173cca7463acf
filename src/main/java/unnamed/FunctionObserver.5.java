package unnamed;

/**
 * Adapter that passes every observed value to function.e.
 */
public final class FunctionObserver implements ck8, zk4 {

    public final zj4 function;

    public FunctionObserver(zj4 function) {
        bn5.p(function, "function");
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        this.function.e(obj);
    }

    @Override
    @ye8
    public final sk4<?> b() {
        return this.function;
    }

    /**
     * Equals any object implementing both ck8 and zk4 whose b() matches this function, so wrappers
     * around the same function are equal. hashCode follows the same rule.
     */
    public final boolean equals(@gh8 Object obj) {
        if ((obj instanceof ck8) && (obj instanceof zk4)) {
            return bn5.g(this.function, ((zk4) obj).b());
        }
        return false;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }
}
