/*
 * Counts links once over all edges, then computes each switched-on index from those counts, from
 * component labels, or from a core-number run. Every result is written as a decimal network
 * attribute named after the index label, so the enum labels double as attribute names and renaming
 * one changes where results land.
 */
package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.CoreAlgorithm;
import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.EnumMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Network statistics: each index switched on in {@link #getAnalyse()} is stored as a network
 * attribute named by the index. Self-loops are left out of density and degrees; an undirected
 * link counts as two arcs, one each way.
 */
public class NetworkIndex extends AnalysisAlgorithm {

	public enum Indices {
		DENSITY("density"), AVGDEG("average degree"), AVGINOUTDEG("average in/outdegree"), NOCOMP(
				"number of components"), HIGHESTK("highest core number"), CORENODES("nodes in highest core");

		private final String label;

		Indices(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * The constructor puts every index on; callers change entries through getAnalyse, and a
	 * missing or null entry counts as off.
	 */
	private final Map<Indices, Boolean> analyse = new EnumMap<Indices, Boolean>(Indices.class);

	public NetworkIndex() {
		for (Indices index : Indices.values()) {
			analyse.put(index, Boolean.TRUE);
		}
	}

	/**
	 * Which indices to compute; all are on at first.
	 */
	public Map<Indices, Boolean> getAnalyse() {
		return analyse;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		long links = 0;
		long arcs = 0;
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			links++;
			// A directed link adds one arc and an undirected one two. For example, with n = 3 and
			// one undirected link, density is 2 / (3 · 2) ≈ 0.333 and average degree is 2 · 1 / 3
			// ≈ 0.667.
			arcs += network.isDirected(edge) ? 1 : 2;
		}
		if (isOn(Indices.DENSITY)) {
			// The product is computed in double, so large node counts cannot overflow int.
			store(Indices.DENSITY, n > 1 ? arcs / (n * (n - 1.0)) : 0);
		}
		if (isOn(Indices.AVGDEG)) {
			store(Indices.AVGDEG, n > 0 ? 2.0 * links / n : 0);
		}
		if (isOn(Indices.AVGINOUTDEG)) {
			store(Indices.AVGINOUTDEG, n > 0 ? (double) arcs / n : 0);
		}
		if (isOn(Indices.NOCOMP)) {
			int components = 0;
			for (int c : Helper4Algorithms.getComponents(graph)) {
				// The number of components is taken as the largest component label plus one; a
				// graph without nodes yields 0.
				components = Math.max(components, c + 1);
			}
			store(Indices.NOCOMP, components);
		}
		if (isOn(Indices.HIGHESTK) || isOn(Indices.CORENODES)) {
			CoreAlgorithm cores = new CoreAlgorithm();
			cores.setNetwork(network);
			cores.doAnalysis();
			int highest = 0;
			int count = 0;
			for (p v : graph.getNodeArray()) {
				int k = cores.getNodeResult().getInt(v);
				// A higher core number restarts the count. If every node has core number 0, all n
				// nodes count as lying in the highest core.
				if (k > highest) {
					highest = k;
					count = 0;
				}
				if (k == highest) {
					count++;
				}
			}
			// The core maps are freed as soon as the core numbers have been read.
			cores.disposeMaps();
			if (isOn(Indices.HIGHESTK)) {
				store(Indices.HIGHESTK, highest);
			}
			if (isOn(Indices.CORENODES)) {
				store(Indices.CORENODES, count);
			}
		}
	}

	private boolean isOn(Indices index) {
		return Boolean.TRUE.equals(analyse.get(index));
	}

	private void store(Indices index, double value) {
		NetworkAttribute attribute = network.getNetworkAttributeManager()
				.createAttribute(index.toString(), AttributeStructure.AttributeType.Decimal);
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
