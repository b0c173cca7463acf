/*
 * A BiConsumer holding a Transformer3 handler and a second BiConsumer. On each accept it passes
 * both of them, together with the two arguments, to ArrayOps.dispatch; of simply constructs one.
 */
package unnamed;

public final class PairAction implements java.util.function.BiConsumer {
    public final Transformer3 handler;
    public final java.util.function.BiConsumer listener;

    public PairAction(Transformer3 handler, java.util.function.BiConsumer listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public static java.util.function.BiConsumer of(Transformer3 handler, java.util.function.BiConsumer listener) {
        return new PairAction(handler, listener);
    }

    @Override
    public void accept(Object objX, Object objY) {
        ArrayOps.dispatch(handler, listener, objX, objY);
    }
}
