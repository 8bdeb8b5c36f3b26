package info.caldenia.analysis.centrality;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Krackhardt and Stern's E-I index (E - I) / (E + I) for the clusters given by a node attribute,
 * E counting links to other clusters and I links within the own one (weighted by strength): per
 * node (scope 0), per cluster, given to each of its nodes (scope 1), or for the whole network,
 * stored as a network attribute (scope 2). Values range from -1 (all links inside) to +1 (all
 * outside); nodes without links get 0.
 */
public class EIIndex extends CentralityAlgorithm {

	private int scope = 0;
	private AttributeInterface<?> clusterAttribute;
	private double networkValue;

	public void setScope(int scope) {
		this.scope = scope;
	}

	public void setClusterAttribute(AttributeInterface<?> clusterAttribute) {
		this.clusterAttribute = clusterAttribute;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		Object[] cluster = new Object[n];
		for (p v : nodes) {
			Object c = clusterAttribute.getDataMap().get(v);
			cluster[v.d()] = c;
		}
		double[] external = new double[n];
		double[] internal = new double[n];
		Map<Object, double[]> perCluster = new HashMap<Object, double[]>();
		double e = 0;
		double i = 0;
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			int a = edge.c().d();
			int b = edge.d().d();
			double w = strength(edge);
			boolean same = cluster[a] == null ? cluster[b] == null : cluster[a].equals(cluster[b]);
			double[] target = same ? internal : external;
			target[a] += w;
			target[b] += w;
			if (same) {
				i += w;
			} else {
				e += w;
			}
			for (Object c : new Object[] { cluster[a], cluster[b] }) {
				double[] counts = perCluster.computeIfAbsent(c, x -> new double[2]);
				counts[same ? 1 : 0] += w;
			}
			if (same) {
				// an inner link was added to its cluster twice
				perCluster.get(cluster[a])[1] -= w;
			}
		}
		networkValue = ei(e, i);
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			double value;
			if (scope == 1) {
				double[] counts = perCluster.get(cluster[v.d()]);
				value = counts == null ? 0 : ei(counts[0], counts[1]);
			} else if (scope == 2) {
				value = networkValue;
			} else {
				value = ei(external[v.d()], internal[v.d()]);
			}
			nodeResult.setDouble(v, value);
		}
	}

	private static double ei(double e, double i) {
		return e + i > 0 ? (e - i) / (e + i) : 0;
	}

	/**
	 * For the network scope, the index becomes a network attribute of the given name.
	 */
	@Override
	public void setToAttribute(String name) {
		if (scope == 2) {
			NetworkAttribute attribute = network.getNetworkAttributeManager().createAttribute(name,
					AttributeStructure.AttributeType.Decimal);
			attribute.set(networkValue);
		} else {
			super.setToAttribute(name);
		}
	}
}
