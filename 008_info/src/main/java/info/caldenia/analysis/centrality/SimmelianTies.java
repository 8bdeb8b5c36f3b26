package info.caldenia.analysis.centrality;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Simmelian ties (Krackhardt): a tie is Simmelian if it is reciprocated and both of its nodes
 * have reciprocated ties to a common third node. Undirected links count as reciprocated. Each
 * link gets 1 if it is a Simmelian tie and 0 otherwise; each node gets the number of its
 * Simmelian ties.
 */
public class SimmelianTies extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		List<Set<Integer>> out = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			out.add(new HashSet<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			int a = edge.c().d();
			int b = edge.d().d();
			if (a == b) {
				continue;
			}
			out.get(a).add(b);
			if (!network.isDirected(edge)) {
				out.get(b).add(a);
			}
		}
		// reciprocated neighbours
		List<Set<Integer>> mutual = new ArrayList<Set<Integer>>(n);
		for (int i = 0; i < n; i++) {
			Set<Integer> m = new HashSet<Integer>();
			for (int j : out.get(i)) {
				if (out.get(j).contains(i)) {
					m.add(j);
				}
			}
			mutual.add(m);
		}
		edgeResult = graph.createEdgeMap();
		nodeResult = graph.createNodeMap();
		double[] count = new double[n];
		for (d edge : graph.getEdgeArray()) {
			int a = edge.c().d();
			int b = edge.d().d();
			boolean simmelian = false;
			if (a != b && mutual.get(a).contains(b)) {
				for (int c : mutual.get(a)) {
					if (c != b && mutual.get(b).contains(c)) {
						simmelian = true;
						break;
					}
				}
			}
			edgeResult.setDouble(edge, simmelian ? 1 : 0);
		}
		for (int a = 0; a < n; a++) {
			for (int b : mutual.get(a)) {
				for (int c : mutual.get(a)) {
					if (c != b && mutual.get(b).contains(c)) {
						count[a]++;
						break;
					}
				}
			}
		}
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, count[v.d()]);
		}
	}
}
