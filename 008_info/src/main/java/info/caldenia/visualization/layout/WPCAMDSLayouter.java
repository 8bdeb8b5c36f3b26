package info.caldenia.visualization.layout;

import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * MDS by a principal component analysis of the distances to a sample of nodes: besides the
 * links, a share of random node pairs enters as extra links of their graph distance, so the sample
 * distances reach across the network. The number of eigenvalues is the number of sampled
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
		// a copy of the graph (nodes in the order of their index) with the random pairs as extra
		// links of their graph distance; the network itself is not changed
		V copy = new V();
		p[] nodes = graph.getNodeArray();
		p[] copies = new p[n];
		for (int i = 0; i < n; i++) {
			copies[i] = copy.createNode();
		}
		List<Double> copyLengths = new ArrayList<Double>();
		for (d edge : graph.getEdgeArray()) {
			copy.createEdge(copies[edge.c().d()], copies[edge.d().d()]);
			copyLengths.add(lengths[edge.b()]);
		}
		Random random = new Random(n);
		for (int i = 0; i < extra; i++) {
			p source = nodes[random.nextInt(n)];
			p target = nodes[random.nextInt(n)];
			double distance = StressCore.shortestPaths(graph, source, lengths)[target.d()];
			if (source != target && !Double.isInfinite(distance)) {
				copy.createEdge(copies[source.d()], copies[target.d()]);
				copyLengths.add(distance);
			}
		}
		double[] all = new double[copy.edgeCount()];
		for (d edge : copy.getEdgeArray()) {
			all[edge.b()] = copyLengths.get(edge.b());
		}
		double[][] pos = layout(copy, all, numberOfEigenvalues);
		for (p node : nodes) {
			graph.setCenter(node, pos[copies[node.d()].d()][0], pos[copies[node.d()].d()][1]);
		}
	}
}
