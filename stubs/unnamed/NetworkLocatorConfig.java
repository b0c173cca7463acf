/* Stand-in for a class of the AMap location SDK that no registry serves (part libs-a).
 * The network locator's switch (AmapLocationProxy). */
package unnamed;

public class NetworkLocatorConfig {
    public boolean enabled = true;
}
