/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The network locator's switch (AmapLocationProxy). */
package unnamed;

public class NetworkLocatorConfig {
    public boolean enabled = true;
}
