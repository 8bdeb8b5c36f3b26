package info.caldenia.visualization.mapping.radial;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Radial visualization of a node value (centrality): the higher the value, the closer the node
 * is to the centre, the highest in the centre and the lowest on the outer circle. The circular
 * order of the nodes is chosen to shorten the links: each node moves to the weighted mean direction
 * of its neighbours, then the nodes are spread evenly around in that order; repeated a few times.
 */
public class RadialVisualization implements X {

	/** which nodes are placed: all, or only the selected ones */
	public enum Scope {
		ALL, SELECTION;

		@Override
		public String toString() {
			return this == ALL ? "all nodes" : "selected nodes";
		}
	}

	private static final int ROUNDS = 20;
	private static final double MIN_RADIUS = 200;
	private static final double RADIUS_PER_NODE = 10;

	private Network network;
	private AttributeInterface<p> weight;
	private AttributeInterface<d> edgeWeight;
	private Scope scope = Scope.ALL;

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setWeight(AttributeInterface<p> weight) {
		this.weight = weight;
	}

	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}

	/** lays out the graph of the network */
	public void doLayout() {
		doLayout(network.getGraph2D());
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		List<p> nodes = new ArrayList<p>();
		for (p node : graph.getNodeArray()) {
			if (scope == Scope.ALL || !(graph instanceof V) || ((V) graph).isSelected(node)) {
				nodes.add(node);
			}
		}
		if (nodes.isEmpty()) {
			return;
		}
		int n = nodes.size();
		double cx = 0;
		double cy = 0;
		for (p node : nodes) {
			cx += graph.getCenterX(node) / n;
			cy += graph.getCenterY(node) / n;
		}
		double[] angle = new double[graph.nodeCount()];
		for (p node : graph.getNodeArray()) {
			angle[node.d()] = Math.atan2(graph.getCenterY(node) - cy, graph.getCenterX(node) - cx);
		}
		spreadEvenly(nodes, angle);
		for (int round = 0; round < ROUNDS; round++) {
			double[] next = angle.clone();
			for (p node : nodes) {
				double x = 0;
				double y = 0;
				for (e edges = node.j(); edges.ok(); edges.next()) {
					d edge = edges.edge();
					p other = edge.a(node);
					if (other == node) {
						continue;
					}
					double w = edgeWeight == null ? 1 : Math.abs(edgeWeight.getDouble(edge));
					x += w * Math.cos(angle[other.d()]);
					y += w * Math.sin(angle[other.d()]);
				}
				if (x != 0 || y != 0) {
					next[node.d()] = Math.atan2(y, x);
				}
			}
			for (p node : nodes) {
				angle[node.d()] = next[node.d()];
			}
			spreadEvenly(nodes, angle);
		}
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (p node : nodes) {
			double value = value(node);
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		double outer = Math.max(MIN_RADIUS, n * RADIUS_PER_NODE);
		for (p node : nodes) {
			double ratio = max > min ? (max - value(node)) / (max - min) : 1;
			double radius = ratio * outer;
			graph.setCenter(node, cx + radius * Math.cos(angle[node.d()]), cy + radius * Math.sin(angle[node.d()]));
		}
	}

	private double value(p node) {
		return weight == null ? 0 : weight.getDouble(node);
	}

	/** keeps the circular order of the nodes but gives them equal angular distances */
	private static void spreadEvenly(List<p> nodes, final double[] angle) {
		List<p> order = new ArrayList<p>(nodes);
		order.sort(Comparator.comparingDouble(node -> Math.atan2(Math.sin(angle[node.d()]), Math.cos(angle[node.d()]))));
		double start = Math.atan2(Math.sin(angle[order.get(0).d()]), Math.cos(angle[order.get(0).d()]));
		for (int i = 0; i < order.size(); i++) {
			angle[order.get(i).d()] = start + 2 * Math.PI * i / order.size();
		}
	}
}
