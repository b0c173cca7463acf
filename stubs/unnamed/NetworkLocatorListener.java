/* Stand-in for a class of the AMap location SDK that no registry serves.
 * What the host hands AmapLocationProxy.initialize to hear from the network locator; the proxy
 * only keeps it on its platform. */
package unnamed;

public interface NetworkLocatorListener {
}
