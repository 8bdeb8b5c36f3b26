package info.caldenia.analysis;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Quad census: counts the connected induced subgraphs on four nodes (graphlets: path, star,
 * cycle, paw, diamond, clique) in which each node takes part, link directions and multiple links
 * ignored. Subgraphs are enumerated with Wernicke's ESU scheme.
 * <p>
 * Orbit-aware, a node's count is split by the position it holds in the graphlet (e.g. the center
 * or a leaf of a star). Non-induced, a graphlet is counted wherever its links are present,
 * whether or not further links join its nodes (orbit counts stay induced). Network frequencies
 * write the totals as network attributes.
 */
public class QuadCensus extends AnalysisAlgorithm {

	static final String[] GRAPHLETS = { "path", "star", "cycle", "paw", "diamond", "clique" };
	static final String[] ORBITS = { "path (end)", "path (center)", "star (leaf)", "star (center)", "cycle",
			"paw (pendant)", "paw (center)", "paw (side)", "diamond (side)", "diamond (center)", "clique" };
	/**
	 * NON_INDUCED[h][g]: copies of graphlet g contained in graphlet h.
	 */
	static final int[][] NON_INDUCED = {
			// path star cycle paw diamond clique
			{ 1, 0, 0, 0, 0, 0 }, // path
			{ 0, 1, 0, 0, 0, 0 }, // star
			{ 4, 0, 1, 0, 0, 0 }, // cycle
			{ 2, 1, 0, 1, 0, 0 }, // paw
			{ 6, 2, 1, 4, 1, 0 }, // diamond
			{ 12, 4, 3, 12, 6, 1 } }; // clique

	private boolean orbitAware = true;
	private boolean nonInduced = false;
	private boolean networkFrequencies = false;

	private List<Set<Integer>> adj;
	private long[][] graphletCount;
	private long[][] orbitCount;

	public void orbitAwareFrequencies(Boolean orbitAware) {
		this.orbitAware = orbitAware;
	}

	public void writeNonIndFreq(Boolean nonInduced) {
		this.nonInduced = nonInduced;
	}

	public void writeNetworkFreq(Boolean networkFrequencies) {
		this.networkFrequencies = networkFrequencies;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		adj = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashSet<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				adj.get(edge.c().d()).add(edge.d().d());
				adj.get(edge.d().d()).add(edge.c().d());
			}
		}
		graphletCount = new long[n][GRAPHLETS.length];
		orbitCount = new long[n][ORBITS.length];
		long[] total = new long[GRAPHLETS.length];

		for (int v = 0; v < n; v++) {
			List<Integer> ext = new ArrayList<Integer>();
			for (int u : adj.get(v)) {
				if (u > v) {
					ext.add(u);
				}
			}
			List<Integer> sub = new ArrayList<Integer>();
			sub.add(v);
			extend(sub, ext, v, total);
		}

		if (nonInduced) {
			total = toNonInduced(total);
			for (int i = 0; i < n; i++) {
				graphletCount[i] = toNonInduced(graphletCount[i]);
			}
		}

		p[] nodes = graph.getNodeArray();
		if (orbitAware) {
			for (int o = 0; o < ORBITS.length; o++) {
				writeNodeAttribute("quad census: " + ORBITS[o], nodes, orbitCount, o);
			}
		} else {
			for (int g = 0; g < GRAPHLETS.length; g++) {
				writeNodeAttribute("quad census: " + GRAPHLETS[g], nodes, graphletCount, g);
			}
		}
		if (networkFrequencies) {
			for (int g = 0; g < GRAPHLETS.length; g++) {
				NetworkAttribute attribute = network.getNetworkAttributeManager()
						.createAttribute("quad census: " + GRAPHLETS[g], AttributeStructure.AttributeType.Integer);
				attribute.set((int) total[g]);
			}
		}
	}

	private void writeNodeAttribute(String name, p[] nodes, long[][] counts, int column) {
		AttributeInterface<p> attribute = network.getNodeAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Integer, 0);
		for (p v : nodes) {
			attribute.setInt(v, (int) counts[v.d()][column]);
		}
	}

	private static long[] toNonInduced(long[] induced) {
		long[] result = new long[GRAPHLETS.length];
		for (int h = 0; h < GRAPHLETS.length; h++) {
			for (int g = 0; g < GRAPHLETS.length; g++) {
				result[g] += NON_INDUCED[h][g] * induced[h];
			}
		}
		return result;
	}

	/**
	 * ESU: grows the subgraph by nodes from the extension, which only takes nodes greater than
	 * the root that are exclusive neighbours of the node just added.
	 */
	private void extend(List<Integer> sub, List<Integer> ext, int root, long[] total) {
		if (sub.size() == 4) {
			count(sub, total);
			return;
		}
		List<Integer> remaining = new ArrayList<Integer>(ext);
		while (!remaining.isEmpty()) {
			int w = remaining.remove(remaining.size() - 1);
			List<Integer> newExt = new ArrayList<Integer>(remaining);
			for (int u : adj.get(w)) {
				if (u > root && !sub.contains(u) && !newExt.contains(u) && !adjacentToAny(u, sub)) {
					newExt.add(u);
				}
			}
			sub.add(w);
			extend(sub, newExt, root, total);
			sub.remove(sub.size() - 1);
		}
	}

	private boolean adjacentToAny(int u, List<Integer> sub) {
		for (int x : sub) {
			if (adj.get(u).contains(x)) {
				return true;
			}
		}
		return false;
	}

	private void count(List<Integer> sub, long[] total) {
		int[] deg = new int[4];
		int edges = 0;
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				if (adj.get(sub.get(i)).contains(sub.get(j))) {
					deg[i]++;
					deg[j]++;
					edges++;
				}
			}
		}
		int graphlet;
		switch (edges) {
		case 3:
			graphlet = max(deg) == 3 ? 1 : 0;
			break;
		case 4:
			graphlet = max(deg) == 3 ? 3 : 2;
			break;
		case 5:
			graphlet = 4;
			break;
		default:
			graphlet = 5;
		}
		total[graphlet]++;
		for (int i = 0; i < 4; i++) {
			int v = sub.get(i);
			graphletCount[v][graphlet]++;
			orbitCount[v][orbit(graphlet, deg[i])]++;
		}
	}

	private static int orbit(int graphlet, int degree) {
		switch (graphlet) {
		case 0:
			return degree == 1 ? 0 : 1;
		case 1:
			return degree == 1 ? 2 : 3;
		case 2:
			return 4;
		case 3:
			return degree == 1 ? 5 : degree == 3 ? 6 : 7;
		case 4:
			return degree == 2 ? 8 : 9;
		default:
			return 10;
		}
	}

	private static int max(int[] values) {
		int m = 0;
		for (int v : values) {
			m = Math.max(m, v);
		}
		return m;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
