package info.caldenia.analysis.embeddedness;

import info.caldenia.algorithms.connectivity.Listing.TriangleQuadrangleListingAlgorithm;
import info.caldenia.analysis.centrality.CentralityAlgorithm;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * Simmelian strength of a link: the number of triangles it lies on, i.e. of common neighbours of
 * its end nodes. Link directions and multiple links are ignored; self-loops get 0.
 */
public class SimmelianStrength extends CentralityAlgorithm {

	@Override
	protected void doCentralityAnalysis() {
		V graph = network.getGraph2D();
		TriangleQuadrangleListingAlgorithm listing = new TriangleQuadrangleListingAlgorithm(true, false, false, false);
		listing.doMainAnalysis(graph);
		g triangles = listing.getEdgeTrianglesMap(graph);
		edgeResult = graph.createEdgeMap();
		for (d edge : graph.getEdgeArray()) {
			edgeResult.setDouble(edge, triangles.getInt(edge));
		}
		graph.disposeEdgeMap(triangles);
	}
}
