/*
 * Builds a node-by-node matrix of step counts. Reverse copies are added for all edges, or, when
 * considerDirection is set, only for those isDirected reports false for. Each copy gets its
 * original's length, and spt, read after s.b runs from each node, becomes a predecessor array that
 * calcCatij walks back. The copies are then removed.
 */
package info.caldenia.analysis;

import info.caldenia.analysis.centrality.CentralityAlgorithm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.f.s;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Implements the centrality measure Catij.
 */

public class CatijAlgorithm extends CentralityAlgorithm {

	boolean considerDirection = false;

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}

	@Override
	protected void doCentralityAnalysis() {
		V g = network.getGraph2D();

		Map<d, d> oppositeEdges = new HashMap<d, d>();

		if (considerDirection) {
			for (d e : g.getEdgeArray()) {
				if (!network.isDirected(e)) {
					oppositeEdges.put(e, g.createEdge(e.d(), e.c()));
				}
			}
		} else {
			for (d e : g.getEdgeArray()) {
				oppositeEdges.put(e, g.createEdge(e.d(), e.c()));
			}
		}

		d[] edges = g.getEdgeArray();
		double[] length = new double[edges.length];

		for (d e : edges) {
			if (!oppositeEdges.values().contains(e)) {

				double val = 1;
				// The length is 1 unless both maps are set; for example, strength 4 and length 2
				// give 2. The matrix counts steps, not lengths.
				if (edgeStrength != null && edgeLength != null) {
					val = edgeStrength.getDouble(e) / edgeLength.getDouble(e);
				}
				length[e.b()] = val;

				if (oppositeEdges.containsKey(e)) {
					length[oppositeEdges.get(e).b()] = val;
				}
			}
		}

		double[][] Catij = new double[g.N()][g.N()];
		double[] dist = new double[g.N()];
		d[] spt = new d[g.N()];

		for (p v : g.getNodeArray()) {

			s.b(g, v, true, length, dist, spt);
			p[] prev = new p[g.N()];

			for (d e : spt) {
				if (e != null) {
					prev[e.d().d()] = e.c();
				}
			}

			for (p v1 : g.getNodeArray()) {
				if (v1 != null) {
					Catij[v.d()][v1.d()] = calcCatij(v1, v, prev, Catij);
				}
			}
		}
		for (d e : oppositeEdges.values()) {
			g.removeEdge(e);
		}
		dyadResult = Catij;
	}

	private double calcCatij(p v, p z, p[] prev, double[][] Catij) {
		if (v == null) {
			return Double.POSITIVE_INFINITY;
		}

		// Zero off the diagonal means not yet computed. For a chain z, a, b, calcCatij(b) recurses
		// down to z, which returns 0, then stores 1 for a and 2 for b. A chain that ends in null
		// yields infinity, which is not stored.
		if (v.equals(z) || Catij[z.d()][v.d()] != 0) {
			return Catij[z.d()][v.d()];
		} else {
			double k = calcCatij(prev[v.d()], z, prev, Catij);
			if (k == Double.POSITIVE_INFINITY)
				return Double.POSITIVE_INFINITY;
			Catij[z.d()][v.d()] = k + 1;
			return Catij[z.d()][v.d()];

		}
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed.
	 */
	public void setDirected(Boolean directed) {
		this.considerDirection = directed;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
