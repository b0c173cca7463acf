package unnamed;

/**
 * Default connection-state reporter used by the defaulting constructor; drops every state.
 */
public final class NoOpStateHandler extends ty5 implements zj4 {
    public static final NoOpStateHandler INSTANCE = new NoOpStateHandler();

    public NoOpStateHandler() {
        super(1);
    }

    public final void onStateChanged(LwpConnectionState it) {
    }

    @Override
    public Object e(Object obj) {
        onStateChanged((LwpConnectionState) obj);
        return rqc.a;
    }
}
