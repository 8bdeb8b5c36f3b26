package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;

/**
 * Global clustering coefficient (transitivity) of the network: the share of triplets (paths of
 * two links) that are closed to triangles. With a link attribute each triplet counts with the
 * mean weight of its two links (Opsahl and Panzarasa). Link directions and multiple links are
 * ignored (parallel links add their weights). Stored as a network attribute under the result
 * name.
 */
public class ClusteringCoefficient extends AnalysisAlgorithm {

	private AttributeInterface<d> edgeAttribute;
	private double value;

	public void setEdgeAttribute(AttributeInterface<d> edgeAttribute) {
		this.edgeAttribute = edgeAttribute;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		java.util.List<Map<Integer, Double>> adj = new java.util.ArrayList<Map<Integer, Double>>(n);
		for (int i = 0; i < n; i++) {
			adj.add(new HashMap<Integer, Double>());
		}
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			double w = edgeAttribute == null ? 1.0 : edgeAttribute.getDouble(edge);
			adj.get(edge.c().d()).merge(edge.d().d(), w, Double::sum);
			adj.get(edge.d().d()).merge(edge.c().d(), w, Double::sum);
		}
		double closed = 0;
		double all = 0;
		for (int center = 0; center < n; center++) {
			Integer[] nb = adj.get(center).keySet().toArray(new Integer[0]);
			for (int x = 0; x < nb.length; x++) {
				for (int y = x + 1; y < nb.length; y++) {
					double w = (adj.get(center).get(nb[x]) + adj.get(center).get(nb[y])) / 2;
					all += w;
					if (adj.get(nb[x]).containsKey(nb[y])) {
						closed += w;
					}
				}
			}
		}
		value = all > 0 ? closed / all : 0;
	}

	/**
	 * The coefficient is a network attribute of the given name.
	 */
	@Override
	public void setToAttribute(String name) {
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
