package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Sizes the nodes like balloons under equal air pressure: the area of each node is proportional
 * to its weight, while the total area of all nodes stays as it was. Nodes of weight zero or less
 * keep their size.
 */
public class AirpressureTransformation extends TransformationAlgorithm {

	private AttributeInterface<p> nodeWeight;

	public void setNodeWeight(AttributeInterface<p> nodeWeight) {
		this.nodeWeight = nodeWeight;
	}

	@Override
	protected void doTransformation() {
		V graph = network.getGraph2D();
		List<p> nodes = new ArrayList<p>();
		double area = 0;
		double weight = 0;
		for (q nc = graph.nodes(); nc.ok(); nc.next()) {
			p node = nc.node();
			double w = nodeWeight.getDouble(node);
			if (w > 0) {
				nodes.add(node);
				area += graph.getWidth(node) * graph.getHeight(node);
				weight += w;
			}
		}
		if (weight <= 0) {
			return;
		}
		for (p node : nodes) {
			double target = area * nodeWeight.getDouble(node) / weight;
			double scale = Math.sqrt(target / (graph.getWidth(node) * graph.getHeight(node)));
			graph.setSize(node, graph.getWidth(node) * scale, graph.getHeight(node) * scale);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
