package unnamed;

/**
 * The options a Gaea proxy client takes (GaeaProxyClient.updateRequestInfo, under
 * Transmission's name). No file of the first commit reads or builds one, so it carries no members.
 */
public class ConnectionOptions {
}
