/*
 * Base for graph types. Directedness is fixed at construction; self-loop permission (off by
 * default), node order (insertion), edge order (unordered) and an absent degree cache are public
 * fields that callers may reassign.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;

@CompatibilityMarker
public abstract class AbstractGraph<N> {
    public final boolean directed;
    public boolean selfLoopsAllowed = false;
    public ElementOrder<N> nodeOrder = ElementOrder.insertion();
    public ElementOrder<N> edgeOrder = ElementOrder.unordered();
    public Optional<Integer> degreeCache = Optional.absent();

    public AbstractGraph(boolean directed) {
        this.directed = directed;
    }
}
