package unnamed;

/**
 * Part network: the options a Gaea proxy client takes (GaeaProxyClient.setOptions). No file of the
 * first commit reads or builds one, so it carries no members yet.
 */
public class ConnectionOptions {
}
