package unnamed;

/**
 * The host's network logger, handed to the long link by LwpManager2.setNetworkLogger and kept in
 * NetworkLogConfig.logger.
 */
public interface NetworkLogger {
}
