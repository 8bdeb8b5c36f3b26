/*
 * Reorders the graph's nodes by a node attribute. setNetwork and setWeight must both be called
 * before doLayout. doLayout turns the attribute values into numbers in a temporary node map, sorts
 * the graph's nodes by those numbers, and releases the map.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.Comparator;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * A node visualization that arranges the z-layers of the nodes according to a node attribute: nodes
 * with higher values are drawn later, i.e. on top.
 */
public class NodeZLayerVisualization implements NodeVisualization {

	/**
	 * Both fields are null until their setters run, and doLayout reads both.
	 */
	private Network network;
	private AttributeInterface<p> weight;

	@Override
	public void doLayout() {
		V graph = network.getGraph2D();
		s weightMap = graph.createNodeMap();
		try {
			Helper4Algorithms.getSortedNumericalMap(weight.getAllItems(), weight, weightMap, false);
			// Ascending order, so the node with the smallest mapped number comes first.
			graph.sortNodes(Comparator.comparingDouble(weightMap::getDouble));
		} finally {
			// In finally so that the node map is released even when filling or sorting throws.
			graph.disposeNodeMap(weightMap);
		}
	}

	@Override
	public String getLevel() {
		return "Level.Misc";
	}

	@Override
	public String getName() {
		return "Node Z-Layer";
	}

	@Override
	public String getProperty() {
		return "Property.NodeZLayer";
	}

	@Override
	public void setNetwork(Network network) {
		this.network = network;
	}

	@Override
	public void setWeight(AttributeInterface<p> weight) {
		this.weight = weight;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
