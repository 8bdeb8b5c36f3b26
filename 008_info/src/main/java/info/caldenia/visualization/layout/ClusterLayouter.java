package info.caldenia.visualization.layout;

import info.caldenia.attributes.Attribute;
import info.caldenia.visualization.layout.stress.StressCore;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Stress layout that keeps the clusters of a node attribute together. The cluster distances
 * decide the desired distances: the graph distances, or those with links inside a cluster at half
 * and links between clusters at twice the link length. The method either minimizes that stress
 * alone, or also pulls every node towards the centre of its cluster (cluster stability). The layout
 * starts from the current drawing or from PivotMDS.
 */
public class ClusterLayouter implements X {

	/** how the desired distances treat the clusters */
	public enum ClusterDistances {
		GRAPH_DISTANCES, SHORT_INSIDE_LONG_BETWEEN;

		@Override
		public String toString() {
			return this == GRAPH_DISTANCES ? "graph distances" : "short inside, long between";
		}
	}

	/** stress alone, or stress and attraction to the cluster centres */
	public enum ClusterLayoutMethod {
		STRESS, STRESS_WITH_CLUSTER_CENTERS;

		@Override
		public String toString() {
			return this == STRESS ? "stress" : "stress with cluster centres";
		}
	}

	/** where the layout starts */
	public enum InitialLayout {
		CURRENT, PIVOT_MDS;

		@Override
		public String toString() {
			return this == CURRENT ? "current layout" : "PivotMDS";
		}
	}

	private static final int ITERATIONS = 250;
	private static final int PIVOTS = 50;

	private Attribute<p> clusterAttribute;
	private ClusterLayoutMethod method = ClusterLayoutMethod.STRESS;
	private ClusterDistances clusterDistances = ClusterDistances.GRAPH_DISTANCES;
	private InitialLayout initialLayout = InitialLayout.CURRENT;
	private double edgeLength = 200;
	private double clusterStability = 0.0005;

	public void setClusterAttribute(Attribute<p> clusterAttribute) {
		this.clusterAttribute = clusterAttribute;
	}

	public void setMethod(ClusterLayoutMethod method) {
		this.method = method;
	}

	public void setClusterDistances(ClusterDistances clusterDistances) {
		this.clusterDistances = clusterDistances;
	}

	public void setInitialLayout(InitialLayout initialLayout) {
		this.initialLayout = initialLayout;
	}

	public void setEdgeLength(Double edgeLength) {
		this.edgeLength = edgeLength;
	}

	/** weight of the pull towards the cluster centre, relative to the stress weights */
	public void setClusterStability(double clusterStability) {
		this.clusterStability = clusterStability;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		p[] nodes = graph.getNodeArray();
		final Object[] cluster = new Object[n];
		for (p node : nodes) {
			cluster[node.d()] = clusterAttribute == null ? null : clusterAttribute.get(node);
		}
		double[] lengths = new double[graph.edgeCount()];
		for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
			double length = edgeLength;
			if (clusterDistances == ClusterDistances.SHORT_INSIDE_LONG_BETWEEN) {
				Object a = cluster[edge.c().d()];
				Object b = cluster[edge.d().d()];
				length = a != null && a.equals(b) ? edgeLength / 2 : edgeLength * 2;
			}
			lengths[edge.b()] = length;
		}
		double[][] dist = StressCore.shortestPaths(graph, lengths);
		StressCore.replaceInfinite(dist, edgeLength);
		double[][] weights = StressCore.weights(dist, -2);
		double[][] pos = initialLayout == InitialLayout.PIVOT_MDS ? PivotMDS.layout(graph, lengths, PIVOTS) : StressCore
				.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, edgeLength);
		StressCore.IterationListener pull = null;
		if (method == ClusterLayoutMethod.STRESS_WITH_CLUSTER_CENTERS) {
			final double share = Math.min(1, clusterStability * n);
			pull = (iteration, current) -> {
				java.util.Map<Object, double[]> centers = new java.util.HashMap<Object, double[]>();
				for (int i = 0; i < current.length; i++) {
					if (cluster[i] != null) {
						double[] c = centers.computeIfAbsent(cluster[i], k -> new double[3]);
						c[0] += current[i][0];
						c[1] += current[i][1];
						c[2]++;
					}
				}
				for (int i = 0; i < current.length; i++) {
					if (cluster[i] != null) {
						double[] c = centers.get(cluster[i]);
						current[i][0] += share * (c[0] / c[2] - current[i][0]);
						current[i][1] += share * (c[1] / c[2] - current[i][1]);
					}
				}
			};
		}
		StressCore.majorize(pos, dist, weights, ITERATIONS, StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, null, pull);
		StressCore.setPositions(graph, pos);
	}
}
