package info.caldenia.analysis.centrality;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Alter-based centrality: the sum of the (strength-weighted) degrees of a node's neighbours, one
 * term per link. Inverted, the sum of their inverse degrees: a node scores high if it is an
 * important contact of neighbours that have few others. Link directions are ignored.
 */
public class AlterBasedCentrality extends CentralityAlgorithm {

	private boolean inverted = false;

	public void setInverted(Boolean inverted) {
		this.inverted = inverted;
	}

	@Override
	public boolean isEdgeStrengthEnabled() {
		return true;
	}

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		double[] degree = new double[graph.N()];
		for (d edge : graph.getEdgeArray()) {
			degree[edge.c().d()] += strength(edge);
			degree[edge.d().d()] += strength(edge);
		}
		nodeResult = graph.createNodeMap();
		for (p v : graph.getNodeArray()) {
			double sum = 0;
			for (e it = v.j(); it.ok(); it.next()) {
				double alter = degree[it.edge().a(v).d()];
				if (inverted) {
					sum += alter > 0 ? 1.0 / alter : 0;
				} else {
					sum += alter;
				}
			}
			nodeResult.setDouble(v, sum);
		}
	}
}
