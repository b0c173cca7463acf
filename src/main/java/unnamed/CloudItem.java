package unnamed;

/**
 * One cloud setting item that ListenerRegistry4 hands its listeners.
 */
public class CloudItem {
}
