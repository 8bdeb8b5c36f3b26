package info.caldenia.visualization.layout;

import info.caldenia.visualization.layout.stress.StressCore;

import java.util.Random;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * MDS by a principal component analysis of the distances to a random sample of nodes: besides
 * the links, a share of random node pairs enters as extra links of their graph distance, so the
 * sample distances reach across the network. The number of eigenvalues is the number of sampled
 * nodes (the dimension of the analysed distance matrix).
 */
public class WPCAMDSLayouter extends MDSLayouter {

	private int numberOfEigenvalues = 50;
	private double randomEdges = 0.0;

	public void setNumberOfEigenvalues(double numberOfEigenvalues) {
		this.numberOfEigenvalues = (int) numberOfEigenvalues;
	}

	/** share of the node pairs added as random links */
	public void setRandomEdges(double randomEdges) {
		this.randomEdges = randomEdges;
	}

	@Override
	public void doLayout(Q graph) {
		double[] lengths = getEdgeLengths(graph);
		int n = graph.nodeCount();
		int extra = (int) Math.round(randomEdges * n * (n - 1) / 2.0);
		if (extra <= 0 || n < 2) {
			StressCore.setPositions(graph, layout(graph, lengths, numberOfEigenvalues));
			return;
		}
		// random pairs become links of their graph distance, removed again after the layout
		Random random = new Random(n);
		p[] nodes = graph.getNodeArray();
		d[] added = new d[extra];
		double[] distances = new double[extra];
		for (int i = 0; i < extra; i++) {
			p source = nodes[random.nextInt(n)];
			p target = nodes[random.nextInt(n)];
			distances[i] = StressCore.shortestPaths(graph, source, lengths)[target.d()];
			added[i] = source == target || Double.isInfinite(distances[i]) ? null : graph.createEdge(source, target);
		}
		double[] all = new double[graph.edgeCount()];
		System.arraycopy(lengths, 0, all, 0, lengths.length);
		for (int i = 0; i < extra; i++) {
			if (added[i] != null) {
				all[added[i].b()] = distances[i];
			}
		}
		double[][] pos = layout(graph, all, numberOfEigenvalues);
		for (d edge : added) {
			if (edge != null) {
				graph.removeEdge(edge);
			}
		}
		StressCore.setPositions(graph, pos);
	}
}
