package info.caldenia.visualization.layout.stress.sparse;

import info.caldenia.analysis.centrality.CentralityAlgorithm;
import info.caldenia.visualization.layout.stress.sparse.eval.delaunay.BowyerWatson;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Link index telling which links carry the shape of the current drawing: 1 for a link whose ends
 * are neighbours in the Gabriel graph of the node positions (no other node inside the circle over
 * the link), 0 for the others.
 */
public class ShapeSampler extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		p[] nodes = graph.getNodeArray();
		// the Gabriel graph of a copy of the node positions
		V positions = new V();
		p[] copies = new p[nodes.length];
		for (p node : nodes) {
			copies[node.d()] = positions.createNode();
			positions.setCenter(copies[node.d()], graph.getCenterX(node), graph.getCenterY(node));
		}
		new BowyerWatson().triangulate(positions);
		boolean[][] gabriel = new boolean[nodes.length][nodes.length];
		int[] original = new int[nodes.length];
		for (int i = 0; i < copies.length; i++) {
			original[copies[i].d()] = i;
		}
		for (d edge : positions.getEdgeArray()) {
			int a = original[edge.c().d()];
			int b = original[edge.d().d()];
			if (!isGabriel(positions, copies, a, b)) {
				continue;
			}
			gabriel[a][b] = true;
			gabriel[b][a] = true;
		}
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			edgeResult.setDouble(edge, gabriel[edge.c().d()][edge.d().d()] ? 1 : 0);
		}
	}

	private static boolean isGabriel(V positions, p[] copies, int a, int b) {
		double ax = positions.getCenterX(copies[a]);
		double ay = positions.getCenterY(copies[a]);
		double bx = positions.getCenterX(copies[b]);
		double by = positions.getCenterY(copies[b]);
		for (int k = 0; k < copies.length; k++) {
			if (k == a || k == b) {
				continue;
			}
			double x = positions.getCenterX(copies[k]);
			double y = positions.getCenterY(copies[k]);
			if ((x - ax) * (x - bx) + (y - ay) * (y - by) < 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isAbsoluteValueEnabled() {
		return false;
	}
}
