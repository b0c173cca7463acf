/* Stand-in for a class of the AMap location SDK that no registry serves.
 * Told the discern run's result once its scheduled steps time out. */
package unnamed;

public interface LocationListener {
    void onResult(DiscernResult result);
}
