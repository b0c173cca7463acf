package unnamed;

@CompatibilityMarker
public abstract class AbstractGraph<N> {
    public final boolean directed;
    /**
     * Self-loops start disallowed, and node and edge order use the defaults. Only directed is
     * fixed at construction.
     */
    public boolean selfLoopsAllowed = false;
    public ElementOrderFactory<N> nodeOrder = ElementOrderFactory.defaultNodeOrder();
    public ElementOrderFactory<N> edgeOrder = ElementOrderFactory.defaultEdgeOrder();
    public Optional3<Integer> degreeCache = (Optional3<Integer>) (Optional3) DefaultElementOrder.INSTANCE;

    public AbstractGraph(boolean directed) {
        this.directed = directed;
    }
}
