/*
 * Reorders the network graph's edges by a numeric value taken from the weight attribute, so the
 * edge sequence follows that attribute. setNetwork and setWeight must be called before doLayout,
 * which may run off the main thread.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * An edge visualization that arranges the z-layers of the edges according to an
 * edge attribute
 */
public class EdgeZLayerVisualization implements EdgeVisualization {

  private Network network;
  private AttributeInterface<d> weight;

  @Override
  public void doLayout() {
    V graph = network.getGraph2D();
    // getSortedNumericalMap fills this temporary edge map, and the finally block releases it even
    // if filling or sorting throws.
    g weightMap = graph.createEdgeMap();
    try {
      Helper4Algorithms.getSortedNumericalMap(weight, weightMap, false);
      // Edges are sorted in ascending order of their value in weightMap.
      graph.sortEdges(Comparator.comparingDouble(weightMap::getDouble));
    } finally {
      graph.disposeEdgeMap(weightMap);
    }
  }

  @Override
  public String getLevel() {
    return "Level.Misc";
  }

  @Override
  public String getName() {
    return "Edge Z-Layer";
  }

  @Override
  public String getProperty() {
    return "Property.EdgeZLayer";
  }

  @Override
  public void setNetwork(Network network) {
    this.network = network;
  }

  @Override
  public void setWeight(AttributeInterface<d> weight) {
    this.weight = weight;
  }

  @Override
  public boolean mustRunOnMainThread() {
    return false; // run this on a separate thread
  }

}
