/*
 * Records how the global clustering coefficient changes as links are removed in ascending strength
 * order. Strengths are read once into an array indexed by link index, and the links are sorted by
 * them. If keepConnectivity is set, a union-find pass marks a maximum spanning forest whose links
 * are never removed. Removal is tracked only in a boolean array, and each recorded coefficient is
 * computed by ClusteringCoefficientBackbone.globalCoefficient on the links still kept.
 * doMainAnalysis stores the positions list, which getFilters returns.
 */
package info.caldenia.analysis.networkcentrality;

import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;

/**
 * Global clustering coefficient followed while links are removed weakest first: after all links
 * of one strength are gone, a {@link FilterPosition} records the links left, the coefficient and
 * that strength (the first position describes the whole network, threshold -1). To keep the
 * network connected, the links of a maximum spanning forest of the strengths can be kept.
 */
public class ClusteringCoefficientBackboneNew extends ClusterQualityAnalysisIncremental {

	private static final String METHOD_NAME = "ClusteringCoefficient";

	private final boolean keepConnectivity;
	private ArrayList<FilterPosition> filters = new ArrayList<FilterPosition>();

	public ClusteringCoefficientBackboneNew(Boolean keepConnectivity) {
		this.keepConnectivity = keepConnectivity;
	}

	public void setEdgeStrength(info.caldenia.attributes.AttributeInterface<d> edgeStrength) {
		this.edgeStrength = edgeStrength;
	}

	/**
	 * The positions of the last run.
	 */
	public ArrayList<FilterPosition> getFilters() {
		return filters;
	}

	@Override
	protected void doMainAnalysis() {
		filters = computeClusterQualityIncremental();
	}

	@Override
	public ArrayList<FilterPosition> computeClusterQualityIncremental() {
		V graph = network.getGraph2D();
		int n = graph.N();
		d[] edges = graph.getEdgeArray();
		final double[] strength = new double[edges.length];
		for (d edge : edges) {
			// Without a strength attribute every link has 1.0, so after the initial position only
			// one more position is recorded.
			strength[edge.b()] = edgeStrength == null ? 1.0 : edgeStrength.getDouble(edge);
		}
		d[] sorted = edges.clone();
		// The order is ascending, and links of equal strength keep their edge-array order because
		// sorting objects is stable.
		Arrays.sort(sorted, (x, y) -> Double.compare(strength[x.b()], strength[y.b()]));

		// maximum spanning forest (Kruskal on decreasing strength)
		boolean[] forest = new boolean[edges.length];
		if (keepConnectivity) {
			int[] parent = new int[n];
			for (int i = 0; i < n; i++) {
				parent[i] = i;
			}
			// Scanning from the strongest link down, a link joins the forest only if its two ends
			// lie in different trees, and the two trees are merged.
			for (int k = sorted.length - 1; k >= 0; k--) {
				int a = find(parent, sorted[k].c().d());
				int c = find(parent, sorted[k].d().d());
				if (a != c) {
					parent[a] = c;
					forest[sorted[k].b()] = true;
				}
			}
		}

		boolean[] removed = new boolean[edges.length];
		ArrayList<FilterPosition> result = new ArrayList<FilterPosition>();
		result.add(new FilterPosition(METHOD_NAME, edges.length, coefficient(edges, removed, n), -1));
		int left = edges.length;
		for (int k = 0; k < sorted.length; k++) {
			// Forest links are never removed, so with keepConnectivity set, left ends at the
			// forest's link count.
			if (!forest[sorted[k].b()]) {
				removed[sorted[k].b()] = true;
				left--;
			}
			// Example: strengths 1, 1, 2 with no forest give the positions (3 links, -1), (1 link,
			// threshold 1) and (0 links, threshold 2); k=0 records nothing because the next link
			// also has strength 1.
			boolean lastOfStrength = k == sorted.length - 1 || strength[sorted[k + 1].b()] != strength[sorted[k].b()];
			if (lastOfStrength) {
				result.add(new FilterPosition(METHOD_NAME, left, coefficient(edges, removed, n), strength[sorted[k].b()]));
			}
		}
		return result;
	}

	private static double coefficient(d[] edges, boolean[] removed, int n) {
		List<d> kept = new ArrayList<d>();
		for (d edge : edges) {
			if (!removed[edge.b()]) {
				kept.add(edge);
			}
		}
		return ClusteringCoefficientBackbone.globalCoefficient(n, kept);
	}

	/**
	 * Path halving: while climbing to the root, each visited node is pointed at its grandparent.
	 */
	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}

	@Override
	double computeClusterQuality(V graph, b classes) {
		return ClusteringCoefficientBackbone.globalCoefficient(graph.N(), Arrays.asList(graph.getEdgeArray()));
	}

	@Override
	public String getDefaultAttributeName() {
		return "clustering coefficient";
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.DecimalList;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
