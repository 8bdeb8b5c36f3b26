package info.caldenia.visualization.layout.stress;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Barycenter layout (Tutte): the selected nodes move, each to the barycenter of its neighbours,
 * while the other nodes stay fixed as anchors; repeated for the given number of iterations (the
 * card requires a selection).
 */
public class BarycenterLayouter implements X {

	private int numberOfIterations = 250;

	public void setNumberOfIterations(Integer numberOfIterations) {
		this.numberOfIterations = numberOfIterations;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		double[][] pos = StressCore.getPositions(graph);
		p[] nodes = graph.getNodeArray();
		boolean[] moves = new boolean[nodes.length];
		for (p node : nodes) {
			moves[node.d()] = graph instanceof V && ((V) graph).isSelected(node);
		}
		for (int iteration = 0; iteration < numberOfIterations; iteration++) {
			for (p node : nodes) {
				if (!moves[node.d()]) {
					continue;
				}
				double x = 0;
				double y = 0;
				int count = 0;
				for (e edges = node.j(); edges.ok(); edges.next()) {
					p other = edges.edge().a(node);
					if (other != node) {
						x += pos[other.d()][0];
						y += pos[other.d()][1];
						count++;
					}
				}
				if (count > 0) {
					pos[node.d()][0] = x / count;
					pos[node.d()][1] = y / count;
				}
			}
		}
		StressCore.setPositions(graph, pos);
	}
}
