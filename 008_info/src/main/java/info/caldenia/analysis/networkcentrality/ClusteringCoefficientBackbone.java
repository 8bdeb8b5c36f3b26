package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.ClusteringCoefficientGlobal;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Finds the threshold on a link attribute at which the backbone (the links whose value reaches
 * the threshold) has the highest global clustering coefficient; among equal coefficients the
 * lowest threshold, which keeps the most links, is taken. Optionally the threshold is stored as
 * the network attribute "backbone threshold".
 */
public class ClusteringCoefficientBackbone extends AnalysisAlgorithm {

	private AttributeInterface<?> edgeAttribute;
	private boolean saveToAttr = true;
	private double selectedThreshold = Double.NaN;

	public void setEdgeAttribute(AttributeInterface<?> edgeAttribute) {
		this.edgeAttribute = edgeAttribute;
	}

	public void setSaveToAttr(boolean saveToAttr) {
		this.saveToAttr = saveToAttr;
	}

	/**
	 * The threshold found by the last run.
	 */
	public double getSelectedThreshold() {
		return selectedThreshold;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		d[] edges = graph.getEdgeArray();
		double[] value = new double[edges.length];
		TreeSet<Double> thresholds = new TreeSet<Double>();
		for (d edge : edges) {
			value[edge.b()] = edgeAttribute.getDataMap().getDouble(edge);
			thresholds.add(value[edge.b()]);
		}
		double best = -1;
		for (double t : thresholds) {
			List<d> kept = new ArrayList<d>();
			for (d edge : edges) {
				if (value[edge.b()] >= t) {
					kept.add(edge);
				}
			}
			double cc = globalCoefficient(graph.N(), kept);
			if (cc > best) {
				best = cc;
				selectedThreshold = t;
			}
		}
		if (saveToAttr) {
			NetworkAttribute attribute = network.getNetworkAttributeManager()
					.createAttribute("backbone threshold", AttributeStructure.AttributeType.Decimal);
			attribute.set(selectedThreshold);
		}
	}

	/**
	 * Closed triplets over all triplets of the simple undirected graph on the links; 0 without
	 * triplets.
	 */
	static double globalCoefficient(int n, Iterable<d> links) {
		V simple = new V();
		p[] nodes = new p[n];
		for (int i = 0; i < n; i++) {
			nodes[i] = simple.createNode();
		}
		Set<List<Integer>> pairs = new HashSet<List<Integer>>();
		for (d edge : links) {
			int s = edge.c().d();
			int t = edge.d().d();
			if (s != t && pairs.add(s < t ? List.of(s, t) : List.of(t, s))) {
				simple.createEdge(nodes[s], nodes[t]);
			}
		}
		double coefficient = ClusteringCoefficientGlobal.getGlobalClusteringCoefficient(simple);
		return Double.isNaN(coefficient) ? 0 : coefficient;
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
