package unnamed;

/**
 * A BiConsumer2 that hands both arguments, together with handler and listener, to
 * ArrayOps.dispatch.
 */
public final class PairAction implements BiConsumer2 {
    public final Transformer3 handler;
    public final BiConsumer2 listener;

    public PairAction(Transformer3 handler, BiConsumer2 listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public static BiConsumer2 of(Transformer3 handler, BiConsumer2 listener) {
        return new PairAction(handler, listener);
    }

    @Override
    public void accept(Object objX, Object objY) {
        ArrayOps.dispatch(handler, listener, objX, objY);
    }
}
