/*
 * Declares a graph view over nodes of type N that builds on Guava's successor and predecessor
 * functions. It adds queries for edges, adjacency, in-, out- and total degree, directedness,
 * self-loop support, and node and edge ordering. It re-declares successors and predecessors so
 * they return Sets.
 */
package unnamed;

import com.google.common.graph.EndpointPair;
import com.google.common.graph.PredecessorsFunction;
import com.google.common.graph.SuccessorsFunction;

import java.util.Set;

@CompatibilityMarker
public interface Graph<N> extends SuccessorsFunction<N>, PredecessorsFunction<N> {
    @Override
    Set<N> successors(N node);

    @Override
    Set<N> predecessors(N node);

    Set<EndpointPair<N>> edges();

    boolean hasEdgeConnecting(N nodeU, N nodeV);

    boolean isDirected();

    boolean hasEdge(EndpointPair<N> endpoints);

    int degree(N node);

    com.google.common.graph.ElementOrder<N> nodeOrder();

    int inDegree(N node);

    boolean allowsSelfLoops();

    Set<N> adjacentNodes(N node);

    Set<EndpointPair<N>> incidentEdges(N node);

    Set<N> nodes();

    int outDegree(N node);

    com.google.common.graph.ElementOrder<N> edgeOrder();
}
