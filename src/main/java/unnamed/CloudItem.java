package unnamed;

/**
 * One cloud setting item that ListenerRegistry4 hands its listeners.
 */
public class CloudItem {
    /** What ServiceProxy's upload and modify calls hand on with a file (nothing reads it yet). */
    public interface Filter {
    }
}
