package info.caldenia.analysis;

import info.caldenia.algorithms.connectivity.Listing.TriangleQuadrangleListingAlgorithm;
import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * <p>
 * The global clustering coefficient takes on values between 0 and 1 and is a
 * measure for the likelihood that if two nodes share a third neighbor, they are
 * also neighbors themselves. It is defined as the ratio between the number of
 * closed triplets (aka triangles) and the total number of triplets.
 */
public class ClusteringCoefficientGlobal extends AnalysisAlgorithm {
	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	/**
	 * Nothing is computed here, so nodeResult stays null and setToAttribute stores nothing.
	 */
	@Override
	protected void doMainAnalysis() {
	}

	public static double getGlobalClusteringCoefficient(V graph) {
		TriangleQuadrangleListingAlgorithm algo = new TriangleQuadrangleListingAlgorithm(
				true, false, false, false);
		algo.doMainAnalysis(graph);
		g edgeTrianglesMap = algo.getEdgeTrianglesMap(graph);

		int l = 0;
		int path3count = 0;

		for (d e : graph.getEdgeArray()) {
			// Each triangle is counted once on each of its three edges, once per closed triplet.
			l += edgeTrianglesMap.getInt(e);
		}

		for (q v = graph.nodes(); v.ok(); v.next()) {
			p n = v.node();
			// Number of unordered pairs from n.a() items. For example, 4 gives 6.
			path3count += n.a() * (n.a() - 1) / 2;
		}

		// A zero pair count does not throw. The double division gives NaN or infinity.
		return l / (1.0 * path3count);
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}  
}
