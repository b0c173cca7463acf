package unnamed;

/**
 * QuicClientPool's idle timer: when it runs, the pool drops the hold that prepare took.
 */
public final class IdleTimeoutTask implements Runnable {
    public IdleTimeoutTask(int arity) {
    }

    @Override
    public void run() {
        QuicClientPool.handleIdleTimeout();
    }
}
