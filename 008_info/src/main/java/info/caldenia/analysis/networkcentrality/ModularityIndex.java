package info.caldenia.analysis.networkcentrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

import java.util.HashMap;
import java.util.Map;

/**
 * Newman's modularity of the node partition: the share of link weight inside clusters minus the
 * share expected if links were placed at random keeping the weighted degrees. Links are taken as
 * undirected; nodes without a cluster form clusters of their own.
 */
public class ModularityIndex extends ClusterQualityAnalysis {

	@Override
	public double computeClusterQuality(V graph, b classes, b weights) {
		Map<Object, Double> inside = new HashMap<Object, Double>();
		Map<Object, Double> degree = new HashMap<Object, Double>();
		double total = 0;
		for (d edge : graph.getEdgeArray()) {
			double w = weights == null ? 1.0 : weights.getDouble(edge);
			total += w;
			Object cs = cluster(classes, edge.c());
			Object ct = cluster(classes, edge.d());
			degree.merge(cs, w, Double::sum);
			degree.merge(ct, w, Double::sum);
			if (cs.equals(ct)) {
				inside.merge(cs, w, Double::sum);
			}
		}
		if (total == 0) {
			return 0;
		}
		double q = 0;
		for (Map.Entry<Object, Double> entry : degree.entrySet()) {
			double in = inside.containsKey(entry.getKey()) ? inside.get(entry.getKey()) : 0;
			double share = entry.getValue() / (2 * total);
			q += in / total - share * share;
		}
		return q;
	}

	private static Object cluster(b classes, p node) {
		Object c = classes.get(node);
		return c != null ? c : node;
	}

	@Override
	public String getDefaultAttributeName() {
		return "modularity";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
