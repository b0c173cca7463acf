/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** A proxy over a delegate it makes once, on first use (createDelegate). */
public abstract class ProxyBase {
    private volatile Object delegate;

    public abstract Object createDelegate();

    public final Object delegate() {
        if (delegate == null) {
            synchronized (this) {
                if (delegate == null) {
                    delegate = createDelegate();
                }
            }
        }
        return delegate;
    }
}
