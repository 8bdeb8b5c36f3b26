/*
 * Gives the superclass edge directedness from the network, both per edge and as a graph-wide
 * default.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.X.c;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;

public class CaldeniaGraphElementProvider extends c {

  private Network network;

  public CaldeniaGraphElementProvider(Network net, h graph) {
    super(graph);
    network = net;
    int cnt = 0;
    e edges = graph.edges();
    while (edges.ok()) {
      if (net.isDirected(edges.edge())) {
        cnt++;
      }
      edges.next();
    }
    // The default is directed when at least half the edges are directed: 3 of 5 gives 6 >= 5,
    // true; 2 of 5 gives 4 >= 5, false; an empty graph is undirected.
    setDefaultDirected((graph.edgeCount() == 0) ? false : 2 * cnt >= graph.edgeCount());
  }

  public boolean isDirected(Object graphElement) {
    return network.isDirected((d) graphElement);
  }

}
