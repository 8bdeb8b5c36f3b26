package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Krackhardt's four indices of how close a network is to an outtree (a pure hierarchy), each
 * between 0 and 1 and stored as a network attribute:
 * <ul>
 * <li>connectedness: share of node pairs joined by a path, directions ignored;</li>
 * <li>hierarchy: 1 - share of mutually reachable pairs among the pairs where one reaches the
 * other;</li>
 * <li>efficiency: 1 - links beyond the n-1 a component needs, relative to the most there can be
 * ((n-1)(n-2)/2), summed over the components;</li>
 * <li>least upper boundedness: 1 - node pairs within a component that lack a common node reaching
 * both (a common superior; a node reaches itself), relative to (n-1)(n-2)/2 summed over the
 * components.</li>
 * </ul>
 * Links point from superior to subordinate; undirected links count both ways.
 */
public class Krackhardt extends AnalysisAlgorithm {

	public static final String CONNECTEDNESS = "Krackhardt's connectedness";
	public static final String HIERARCHY = "Krackhardt's hierarchy";
	public static final String EFFICIENCY = "Krackhardt's efficiency";
	public static final String LUB = "Krackhardt's least upper boundedness";

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, true);
		boolean[][] reach = new boolean[n][];
		for (p v : nodes) {
			double[] dist = Helper4Algorithms.getShortestPaths(graph, leaving, v, null).dist;
			reach[v.d()] = new boolean[n];
			for (int j = 0; j < n; j++) {
				reach[v.d()][j] = dist[j] != Double.POSITIVE_INFINITY;
			}
		}
		int[] comp = Helper4Algorithms.getComponents(graph);

		long pairs = 0;
		long connected = 0;
		long oneWay = 0;
		long mutual = 0;
		long lubMissing = 0;
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				pairs++;
				if (comp[i] == comp[j]) {
					connected++;
					boolean bound = false;
					for (int k = 0; k < n && !bound; k++) {
						bound = reach[k][i] && reach[k][j];
					}
					if (!bound) {
						lubMissing++;
					}
				}
				if (reach[i][j] || reach[j][i]) {
					oneWay++;
				}
				if (reach[i][j] && reach[j][i]) {
					mutual++;
				}
			}
		}

		int components = 0;
		for (int c : comp) {
			components = Math.max(components, c + 1);
		}
		long[] size = new long[components];
		long[] links = new long[components];
		for (int c : comp) {
			size[c]++;
		}
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				links[comp[edge.c().d()]]++;
			}
		}
		long excess = 0;
		long maxExcess = 0;
		for (int c = 0; c < components; c++) {
			excess += Math.max(0, links[c] - (size[c] - 1));
			maxExcess += (size[c] - 1) * (size[c] - 2) / 2;
		}

		store(CONNECTEDNESS, pairs == 0 ? 1 : (double) connected / pairs);
		store(HIERARCHY, oneWay == 0 ? 1 : 1 - (double) mutual / oneWay);
		store(EFFICIENCY, maxExcess == 0 ? 1 : 1 - (double) excess / maxExcess);
		store(LUB, maxExcess == 0 ? 1 : 1 - (double) lubMissing / maxExcess);
	}

	private void store(String name, double value) {
		NetworkAttribute attribute = network.getNetworkAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Decimal);
		attribute.set(value);
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
