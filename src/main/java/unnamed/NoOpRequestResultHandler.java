package unnamed;

/**
 * Default request-result reporter used by the defaulting constructor; drops every result.
 */
public final class NoOpRequestResultHandler extends ty5 implements zj4 {
    public static final NoOpRequestResultHandler INSTANCE = new NoOpRequestResultHandler();

    public NoOpRequestResultHandler() {
        super(1);
    }

    public final void onRequestResult(LiteRpcRequestResult it) {
    }

    @Override
    public Object e(Object obj) {
        onRequestResult((LiteRpcRequestResult) obj);
        return rqc.a;
    }
}
