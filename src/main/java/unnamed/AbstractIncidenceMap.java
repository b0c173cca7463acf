/*
 * Stores one map from each incident edge to the node at its other end and answers every directed
 * query from it. In-edges, out-edges and incident edges are one set, and predecessors and
 * successors are both the adjacent nodes. Adding or removing an in-edge goes through the out-edge
 * methods, except that a self-loop's in-edge side is skipped.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Base incidence map; place to implement shared behavior among the implementations.
 */
@GraphElementsNonNull
public abstract class AbstractIncidenceMap<N, E> implements IncidenceMap<N, E> {
    public final Map<E, N> edgeToNode;

    public AbstractIncidenceMap(Map<E, N> incidentEdgeMap) {
        this.edgeToNode = (Map) incidentEdgeMap.getClass().cast(incidentEdgeMap);
    }

    @Override
    public Set<N> predecessors() {
        return adjacentNodes();
    }

    @Override
    public Set<N> successors() {
        return adjacentNodes();
    }

    @CheckForNull
    @Override
    public N removeInEdge(E edge, boolean isSelfLoop) {
        if (isSelfLoop) {
            return null;
        }
        return removeOutEdge(edge);
    }

    @Override
    public void addOutEdge(E edge, N node) {
        // Checks.check gets false when the edge was already mapped, since put then returns the old
        // node.
        Checks.check(edgeToNode.put(edge, node) == null);
    }

    @Override
    public void addInEdge(E edge, N node, boolean isSelfLoop) {
        if (!isSelfLoop) {
            addOutEdge(edge, node);
        }
    }

    @Override
    public Set<E> incidentEdges() {
        return Collections.unmodifiableSet(edgeToNode.keySet());
    }

    @Override
    public N adjacentNode(E edge) {
        // An edge not in the map makes requireNonNull throw NullPointerException.
        return Objects.requireNonNull(edgeToNode.get(edge));
    }

    @Override
    public Set<E> inEdges() {
        return incidentEdges();
    }

    @Override
    public N removeOutEdge(E edge) {
        return Objects.requireNonNull(edgeToNode.remove(edge));
    }

    @Override
    public Set<E> outEdges() {
        return incidentEdges();
    }
}
