/*
 * Abstract ValueGraph that answers each query it overrides by calling delegate() and forwarding to
 * the graph it returns, so a subclass only supplies that graph. delegate() is called afresh on
 * every such query, so a subclass that returns different graphs over time changes the answers.
 * edgeCount is the only override that does not call the same-named method on the delegate. The
 * class keeps no state of its own, and both constructors do nothing.
 */
package unnamed;

import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.ValueGraph;

import java.util.Set;

import javax.annotation.CheckForNull;

@CompatibilityMarker
public abstract class ForwardingGraph<N, V> extends AbstractValueGraph<N, V> {
    public ForwardingGraph() {}

    /**
     * Must return a non-null graph, since every overridden query dereferences the result.
     */
    public abstract ValueGraph<N, V> delegate();

    @Override
    @CheckForNull
    public V edgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
        // The delegate decides, per ValueGraph, when defaultValue is returned because no edge
        // joins the nodes.
        return this.delegate().edgeValueOrDefault(nodeU, nodeV, defaultValue);
    }

    @Override
    public long edgeCount() {
        // This counts the delegate's edges() through the set's size instead of calling the
        // delegate's edgeCount, and widens the result to long.
        return this.delegate().edges().size();
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return this.delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public boolean isDirected() {
        return this.delegate().isDirected();
    }

    @Override
    public boolean hasEdgeConnecting(EndpointPair<N> endpoints) {
        // Forwarding the EndpointPair form directly lets the delegate apply its own rules for
        // ordered and unordered pairs.
        return this.delegate().hasEdgeConnecting(endpoints);
    }

    @Override
    public int degree(N node) {
        return this.delegate().degree(node);
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return this.delegate().nodeOrder();
    }

    @Override
    public int inDegree(N node) {
        return this.delegate().inDegree(node);
    }

    @Override
    public boolean allowsSelfLoops() {
        return this.delegate().allowsSelfLoops();
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return this.delegate().adjacentNodes(node);
    }

    @Override
    public Set<N> nodes() {
        return this.delegate().nodes();
    }

    @Override
    public int outDegree(N node) {
        return this.delegate().outDegree(node);
    }

    @Override
    public ElementOrder<N> incidentEdgeOrder() {
        return this.delegate().incidentEdgeOrder();
    }

    @Override
    @CheckForNull
    public V edgeValueOrDefault(EndpointPair<N> endpoints, @CheckForNull V defaultValue) {
        return this.delegate().edgeValueOrDefault(endpoints, defaultValue);
    }

    @Override
    public Set<N> predecessors(N node) {
        return this.delegate().predecessors(node);
    }

    @Override
    public Set<N> successors(N node) {
        return this.delegate().successors(node);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public ForwardingGraph(int i) {}
}
