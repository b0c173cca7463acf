/*
 * Graph whose edges can carry values. It maps each node to its NodeConnections inside a caching
 * map, using the sorted variant when the backing map is a TreeMap. Neighbour and incident-edge
 * queries go through checkedConnections, which rejects unknown nodes, and wrap the result with
 * guardedSet. Edge-value and edge-existence lookups read the source node's connections and return
 * the default or false, instead of throwing, when a node is absent.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.CheckForNull;

@CompatibilityMarker
public class ValueGraphImpl<N, V> extends BaseValueGraph<N, V> {
  public final boolean isDirected;
  public final boolean allowsSelfLoops;
  public final ElementOrderFactory<N> nodeOrder;
  public final SingleEntryCachingMap<N, NodeConnections<N, V>> nodeConnections;

  public long edgeCount;

  public ValueGraphImpl(AbstractGraph<? super N> builder) {
      // Builds an empty node map from the builder's node order, sized from degreeCache or 10 when
      // that is absent, and starts with zero edges.
      this(
            builder,
            builder.nodeOrder.createMap(builder.degreeCache.or(Integer.valueOf(10)).intValue()),
            0L);
  }

  public ValueGraphImpl(
          AbstractGraph<? super N> builder,
          Map<N, NodeConnections<N, V>> nodeConnections,
          long edgeCount) {
      this.isDirected = builder.directed;
      this.allowsSelfLoops = builder.selfLoopsAllowed;
      ElementOrderFactory<? super N> nodeOrder = builder.nodeOrder;
      // Calling getClass() throws NullPointerException when nodeOrder is null, so it acts as a
      // null check; the same idiom guards the nodes and endpoints below.
      nodeOrder.getClass();
      this.nodeOrder = (ElementOrderFactory<N>) nodeOrder;
      this.nodeConnections =
              (nodeConnections instanceof TreeMap)
                      ? new SortedEntryCachingMap<>(nodeConnections, 0)
                      : new SingleEntryCachingMap<>(nodeConnections);
      // Rejects a negative edge count before it is stored.
      GraphChecks.checkNonNegative(edgeCount);
      this.edgeCount = edgeCount;
  }

  @Override
  public boolean isDirected() {
      return isDirected;
  }

  @Override
  public boolean allowsSelfLoops() {
      return allowsSelfLoops;
  }

  @Override
  public ElementOrderFactory<N> nodeOrder() {
      return nodeOrder;
  }

  @Override
  public Set<N> nodes() {
      // Builds a new KeySetView over nodeConnections on each call.
      return new SingleEntryCachingMap.KeySetView(nodeConnections);
  }

  /**
   * Every per-node neighbour query calls this first, so a node outside the graph fails with an
   * IllegalArgumentException naming that node.
   */
  public final NodeConnections<N, V> checkedConnections(N node) {
      NodeConnections<N, V> connections = nodeConnections.get(node);
      if (connections == null) {
          throw new IllegalArgumentException("Node " + node + " is not an element of this graph.");
      }
      return connections;
  }

  public final boolean containsNode(@CheckForNull N node) {
      return nodeConnections.containsKey(node);
  }

  @Override
  public Set<N> predecessors(N node) {
      return guardedSet(checkedConnections(node).predecessors(), node);
  }

  @Override
  public Set<N> successors(N node) {
      return guardedSet(checkedConnections(node).successors(), node);
  }

  @Override
  public Set<N> adjacentNodes(N node) {
      return guardedSet(checkedConnections(node).adjacentNodes(), node);
  }

  @Override
  public Set<Endpoints<N>> incidentEdges(N node) {
      // Connections are looked up before the view is built, so an unknown node fails at once, and
      // the iterator reuses this lookup.
      NodeConnections<N, V> connections = checkedConnections(node);
      return guardedSet(
              new IncidentEdgeView<N>(this, node) {
                @Override
                public Iterator<Endpoints<N>> iterator() {
                    return connections.incidentEdgeIterator(node);
                }
              },
              node);
  }

  @CheckForNull
  @Override
  public V getEdgeValueOrDefault(Endpoints<N> endpoints, @CheckForNull V defaultValue) {
      // Checks the endpoints first, then performs the same lookup as the node-pair overload.
      validateEndpoints(endpoints);
      return edgeValueOrDefault(endpoints.nodeU, endpoints.nodeV, defaultValue);
  }

  @CheckForNull
  @Override
  public V getEdgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
      nodeU.getClass();
      nodeV.getClass();

      return edgeValueOrDefault(nodeU, nodeV, defaultValue);
  }

  @Override
  public long edgeCount() {
      return edgeCount;
  }

  @Override
  public boolean hasEdgeBetween(Endpoints<N> endpoints) {
      endpoints.getClass();
      // When isOrderingCompatible rejects the endpoints, this returns false without looking up any
      // edge.
      if (!isOrderingCompatible(endpoints)) {
          return false;
      }
      return hasEdgeConnecting(endpoints.nodeU, endpoints.nodeV);
  }

  @CheckForNull
  public final V edgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
      // A missing nodeU, or no value stored toward nodeV, both give null and fall back to
      // defaultValue; a stored value is returned as is.
      NodeConnections<N, V> connectionsU = nodeConnections.get(nodeU);
      V value = connectionsU == null ? null : connectionsU.value(nodeV);
      return value == null ? defaultValue : value;
  }

  @Override
  public boolean hasEdgeBetween(N nodeU, N nodeV) {
      nodeU.getClass();
      nodeV.getClass();

      return hasEdgeConnecting(nodeU, nodeV);
  }

  public final boolean hasEdgeConnecting(N nodeU, N nodeV) {
      NodeConnections<N, V> connectionsU = nodeConnections.get(nodeU);
      // An edge exists when nodeV is among nodeU's successors. An unknown nodeU gives false here
      // rather than the exception thrown by checkedConnections.
      return connectionsU != null && connectionsU.successors().contains(nodeV);
  }

}
