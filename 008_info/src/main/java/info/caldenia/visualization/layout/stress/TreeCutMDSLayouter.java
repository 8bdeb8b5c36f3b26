package info.caldenia.visualization.layout.stress;

import info.caldenia.visualization.layout.PivotMDS;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * MDS of a tree cut out of the network: a breadth-first spanning tree from the node of highest
 * degree keeps its links, the other links are cut, and PivotMDS lays out the tree distances.
 */
public class TreeCutMDSLayouter implements X {

	private static final double EDGE_LENGTH = 100;
	private static final int PIVOTS = 50;

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		double[] lengths = new double[graph.edgeCount()];
		Arrays.fill(lengths, Double.POSITIVE_INFINITY);
		boolean[] reached = new boolean[graph.nodeCount()];
		p[] nodes = graph.getNodeArray();
		Arrays.sort(nodes, (a, b) -> b.a() - a.a());
		for (p root : nodes) {
			if (reached[root.d()]) {
				continue;
			}
			ArrayDeque<p> queue = new ArrayDeque<p>();
			queue.add(root);
			reached[root.d()] = true;
			while (!queue.isEmpty()) {
				p node = queue.poll();
				for (e edges = node.j(); edges.ok(); edges.next()) {
					d edge = edges.edge();
					p other = edge.a(node);
					if (!reached[other.d()]) {
						reached[other.d()] = true;
						lengths[edge.b()] = EDGE_LENGTH;
						queue.add(other);
					}
				}
			}
		}
		StressCore.setPositions(graph, PivotMDS.layout(graph, lengths, PIVOTS));
	}
}
