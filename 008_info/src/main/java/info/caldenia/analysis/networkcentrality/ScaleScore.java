package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Scale score of a node in a hierarchy: the damped, weighted number of directed walks of length
 * 1 up to the limit that end at the node, walks of length k counting damp^(k-1). With damping 1
 * and a limit of 1 this is the weighted indegree. Undirected links count both ways.
 */
public class ScaleScore extends AnalysisAlgorithm {

	private AttributeInterface<d> weight;
	private double damp = 1.0;
	private int limit = 1;

	public void setWeight(AttributeInterface<d> weight) {
		this.weight = weight;
	}

	public void setDamp(Double damp) {
		this.damp = damp;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		d[] edges = graph.getEdgeArray();
		double[] walks = new double[n];
		java.util.Arrays.fill(walks, 1);
		double[] score = new double[n];
		double factor = 1;
		for (int k = 1; k <= limit; k++) {
			double[] next = new double[n];
			for (d edge : edges) {
				double w = weight == null ? 1.0 : weight.getDouble(edge);
				int s = edge.c().d();
				int t = edge.d().d();
				next[t] += w * walks[s];
				if (!network.isDirected(edge) && s != t) {
					next[s] += w * walks[t];
				}
			}
			for (int i = 0; i < n; i++) {
				score[i] += factor * next[i];
			}
			walks = next;
			factor *= damp;
		}
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			nodeResult.setDouble(v, score[v.d()]);
		}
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
