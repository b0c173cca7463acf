/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** The Wi-Fi source's base: the delegate it resolves once, on first use (getDelegate). */
public abstract class BaseWifiManager {
    private volatile Object current;

    public abstract Object getDelegate();

    public final Object currentDelegate() {
        if (current == null) {
            synchronized (this) {
                if (current == null) {
                    current = getDelegate();
                }
            }
        }
        return current;
    }
}
