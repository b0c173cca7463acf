package unnamed;

/**
 * Makes the RpcCalls that send over the slaver connection pool, which ConnectionManager registers
 * when it builds the pool. Before that (or with no slaver pool) there is no channel: null.
 */
public final class ChannelFactory {
    public static final ChannelFactory instance = new ChannelFactory();
    public static final ChannelFactory defaultFactory = instance;

    public volatile ConnectionPool pool;

    public void register(ConnectionPool pool) {
        this.pool = pool;
    }

    public RpcCall create(RpcCall.ChannelType2 type) {
        ConnectionPool current = pool;
        return current == null ? null : new RpcCall(current, type);
    }

    public RpcCall obtain(RpcCall.ChannelType2 type) {
        return create(type);
    }
}
