/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

/** The upload channels' settings the host hands the tunnel; the tunnel stand-in reads none of them. */
public class ChannelConfig {
}
