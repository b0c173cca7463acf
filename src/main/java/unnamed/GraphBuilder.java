/*
 * Configures and creates mutable value graphs: a builder records directedness, self-loop
 * permission, node order, incident-edge order and an expected node count, and build hands the
 * builder itself to ConfiguredValueGraph, while edgeBuilder passes it to
 * FixedValueGraph.EdgeBuilder. copyOf seeds a builder from an existing ValueGraph's settings,
 * carrying directedness, self loops, node order and incident-edge order but no expected node
 * count, and copy clones all five fields of this builder. Setters return the builder so calls can
 * be chained, and cast and the order setters narrow its type parameters without making a new
 * object.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.graph.MutableValueGraph;
import com.google.common.graph.ValueGraph;

import java.util.Objects;

@CompatibilityMarker
@ElementTypesNonNull
public final class GraphBuilder<N, V> extends AbstractGraphBuilder<N> {
    public GraphBuilder(boolean directed) {
        super(directed);
    }

    public static GraphBuilder<Object, Object> directedGraph() {
        // directedGraph and undirectedGraph differ only in the directed flag they pass.
        return new GraphBuilder<Object, Object>(true, 0);
    }

    public static <N, V> GraphBuilder<N, V> copyOf(ValueGraph<N, V> graph) {
        GraphBuilder<N, V> newBuilder = new GraphBuilder<N, V>(graph.isDirected(), 0);
        newBuilder.allowsSelfLoops = graph.allowsSelfLoops();
        newBuilder.nodeOrder = Objects.requireNonNull(graph.nodeOrder());
        // Goes through incidentEdgeOrder2, so a source graph whose incident-edge order is neither
        // unordered nor stable makes copyOf throw IllegalArgumentException.
        newBuilder.incidentEdgeOrder2(graph.incidentEdgeOrder());
        return newBuilder;
    }

    public static GraphBuilder<Object, Object> undirectedGraph() {
        return new GraphBuilder<Object, Object>(false, 0);
    }

    @CanIgnoreReturnValue
    public GraphBuilder<N, V> allowsSelfLoops(boolean allowsSelfLoops) {
        this.allowsSelfLoops = allowsSelfLoops;
        return this;
    }

    public <N1 extends N, V1 extends V> MutableValueGraph<N1, V1> build() {
        return new ConfiguredValueGraph<N1, V1>(this);
    }

    /**
     * Unchecked cast of the same instance: no copy is made, so later setter calls through either
     * reference change one builder.
     */
    public final <N1 extends N, V1 extends V> GraphBuilder<N1, V1> cast() {
        return (GraphBuilder<N1, V1>) this;
    }

    public GraphBuilder<N, V> copy() {
        // The order objects are shared by reference between the two builders rather than
        // duplicated.
        GraphBuilder<N, V> newBuilder = new GraphBuilder<N, V>(directed, 0);
        newBuilder.allowsSelfLoops = allowsSelfLoops;
        newBuilder.nodeOrder = nodeOrder;
        newBuilder.nodeCapacity = nodeCapacity;
        newBuilder.incidentEdgeOrder = incidentEdgeOrder;
        return newBuilder;
    }

    @CanIgnoreReturnValue
    public GraphBuilder<N, V> expectedNodeCount(int n) {
        // Negative counts are rejected before nodeCapacity changes; the count is kept wrapped in a
        // PresentValue.
        GraphPreconditions.checkNonNegative(n);
        Integer count = n;
        nodeCapacity = new PresentValue<>(count);
        return this;
    }

    public <N1 extends N, V1 extends V> FixedValueGraph.EdgeBuilder<N1, V1> edgeBuilder() {
        return new FixedValueGraph.EdgeBuilder<N1, V1>(this);
    }

    public <N1 extends N> GraphBuilder<N1, V> incidentEdgeOrder2(ElementOrderFactory<N1> elementOrderFactory) {
        ElementOrderFactory.Type type = elementOrderFactory.type;
        // Only the UNORDERED and STABLE types pass; any other type throws IllegalArgumentException
        // with the given order in the message.
        Preconditions.checkArgument(type == ElementOrderFactory.Type.UNORDERED || type == ElementOrderFactory.Type.STABLE, "The given elementOrder (%s) is unsupported. incidentEdgeOrder() only supports ElementOrder.unordered() and ElementOrder.stable().", elementOrderFactory);
        incidentEdgeOrder = elementOrderFactory;
        return (GraphBuilder<N1, V>) this;
    }

    public <N1 extends N> GraphBuilder<N1, V> nodeOrder(ElementOrderFactory<N1> elementOrderFactory) {
        // Unlike incidentEdgeOrder2, any non-null order is accepted here; null throws
        // NullPointerException.
        nodeOrder = Objects.requireNonNull(elementOrderFactory);
        return (GraphBuilder<N1, V>) this;
    }

    // The int parameter is ignored.
    public GraphBuilder(boolean directed, int unused) {
        super(directed);
    }
}
