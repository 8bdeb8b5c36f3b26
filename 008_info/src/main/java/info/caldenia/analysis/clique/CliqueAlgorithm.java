package info.caldenia.analysis.clique;

import info.caldenia.analysis.GroupCohesivenessAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Maximal cliques (Bron-Kerbosch with pivoting) with at least the minimum group size; link
 * directions are ignored. Each node gets the list of numbers (0, 1, ...) of the groups it
 * belongs to; groups are numbered by decreasing size.
 * <p>
 * Subclasses relax the clique: with a path length k, groups are maximal sets of nodes pairwise
 * at distance k or less ({@link KCliqueAlgorithm}), possibly with a further condition on the
 * group ({@link KClanAlgorithm}).
 */
public class CliqueAlgorithm extends GroupCohesivenessAlgorithm {

	private int minGroupSize = 3;
	private int pathLength = 1;

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.IntegerList;
	}

	@Override
	public boolean isMinGroupSizeEnabled() {
		return true;
	}

	@Override
	public boolean isPathLengthEnabled() {
		return false;
	}

	@Override
	public int getMinGroupSize() {
		return minGroupSize;
	}

	@Override
	public int getPathLength() {
		return isPathLengthEnabled() ? pathLength : 1;
	}

	@Override
	public void setMinGroupSize(int minGroupSize) {
		this.minGroupSize = minGroupSize;
	}

	@Override
	public void setPathLength(int pathLength) {
		this.pathLength = pathLength;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		int k = getPathLength();

		// pairs at distance k or less (link directions ignored)
		List<List<d>> leaving = Helper4Algorithms.getLeavingEdges(network, false);
		BitSet[] near = new BitSet[n];
		for (p v : nodes) {
			double[] dist = Helper4Algorithms.getShortestPaths(graph, leaving, v, null).dist;
			near[v.d()] = new BitSet(n);
			for (int j = 0; j < n; j++) {
				if (j != v.d() && dist[j] <= k) {
					near[v.d()].set(j);
				}
			}
		}

		List<BitSet> groups = new ArrayList<BitSet>();
		BitSet all = new BitSet(n);
		all.set(0, n);
		bronKerbosch(near, new BitSet(n), all, new BitSet(n), groups);

		List<BitSet> accepted = new ArrayList<BitSet>();
		for (BitSet group : groups) {
			if (group.cardinality() >= minGroupSize && isGroup(graph, nodes, group, k)) {
				accepted.add(group);
			}
		}
		accepted.sort((a, b) -> Integer.compare(b.cardinality(), a.cardinality()));

		nodeResult = graph.createNodeMap();
		for (int g = 0; g < accepted.size(); g++) {
			BitSet group = accepted.get(g);
			for (int i = group.nextSetBit(0); i >= 0; i = group.nextSetBit(i + 1)) {
				@SuppressWarnings("unchecked")
				List<Integer> list = (List<Integer>) nodeResult.get(nodes[i]);
				if (list == null) {
					list = new ArrayList<Integer>();
					nodeResult.set(nodes[i], list);
				}
				list.add(g);
			}
		}
	}

	/**
	 * Further condition a maximal set of pairwise near nodes must meet to be reported.
	 */
	protected boolean isGroup(V graph, p[] nodes, BitSet group, int pathLength) {
		return true;
	}

	private static void bronKerbosch(BitSet[] adj, BitSet r, BitSet p, BitSet x, List<BitSet> result) {
		if (p.isEmpty() && x.isEmpty()) {
			result.add((BitSet) r.clone());
			return;
		}
		// pivot with most neighbours in p
		BitSet px = (BitSet) p.clone();
		px.or(x);
		int pivot = -1;
		int best = -1;
		for (int u = px.nextSetBit(0); u >= 0; u = px.nextSetBit(u + 1)) {
			BitSet tmp = (BitSet) p.clone();
			tmp.and(adj[u]);
			if (tmp.cardinality() > best) {
				best = tmp.cardinality();
				pivot = u;
			}
		}
		BitSet candidates = (BitSet) p.clone();
		candidates.andNot(adj[pivot]);
		for (int v = candidates.nextSetBit(0); v >= 0; v = candidates.nextSetBit(v + 1)) {
			BitSet newR = (BitSet) r.clone();
			newR.set(v);
			BitSet newP = (BitSet) p.clone();
			newP.and(adj[v]);
			BitSet newX = (BitSet) x.clone();
			newX.and(adj[v]);
			bronKerbosch(adj, newR, newP, newX, result);
			p.clear(v);
			x.set(v);
		}
	}
}
