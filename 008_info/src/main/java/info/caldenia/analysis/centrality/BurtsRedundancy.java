package info.caldenia.analysis.centrality;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Burt's redundancy and effective size of ego networks: the redundancy of a node with n
 * neighbours among which t links exist is 2t/n (how many others each contact is tied to on
 * average); the effective size is n minus the redundancy. Link directions and multiple links are
 * ignored.
 */
public class BurtsRedundancy extends CentralityAlgorithm {

	private final boolean redundancy;

	/**
	 * @param redundancy
	 *            true for the redundancy, false for the effective size
	 */
	public BurtsRedundancy(boolean redundancy) {
		this.redundancy = redundancy;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Set<Integer>> adj = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashSet<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			if (!edge.e()) {
				adj.get(edge.c().d()).add(edge.d().d());
				adj.get(edge.d().d()).add(edge.c().d());
			}
		}
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			Set<Integer> alters = adj.get(v.d());
			int size = alters.size();
			int ties = 0;
			for (int a : alters) {
				for (int b : adj.get(a)) {
					if (a < b && alters.contains(b)) {
						ties++;
					}
				}
			}
			double red = size > 0 ? 2.0 * ties / size : 0;
			nodeResult.setDouble(v, redundancy ? red : size - red);
		}
	}
}
