package info.caldenia.algorithms.connectivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;

/**
 * Listings of small cycles in a graph.
 */
public class Listing {

	private Listing() {
	}

	/**
	 * Counts the triangles (3-cycles) each edge lies on. The graph is taken as simple and
	 * undirected: directions, self-loops and parallel edges are ignored, and parallel edges get
	 * the count of their pair.
	 */
	public static class TriangleQuadrangleListingAlgorithm {

		private final boolean edgeTriangles;

		private final Map<d, Integer> edgeTriangleCount = new HashMap<d, Integer>();

		/**
		 * @param edgeTriangles count the triangles of every edge
		 * @param edgeQuadrangles not counted: nothing reads quadrangles
		 * @param nodeTriangles not counted: nothing reads node triangles
		 * @param nodeQuadrangles not counted: nothing reads quadrangles
		 */
		public TriangleQuadrangleListingAlgorithm(boolean edgeTriangles, boolean edgeQuadrangles, boolean nodeTriangles,
				boolean nodeQuadrangles) {
			this.edgeTriangles = edgeTriangles;
		}

		/** counts what the constructor asked for */
		public void doMainAnalysis(V graph) {
			edgeTriangleCount.clear();
			if (!edgeTriangles) {
				return;
			}
			Map<p, Set<p>> neighbours = new HashMap<p, Set<p>>();
			for (p node : graph.getNodeArray()) {
				neighbours.put(node, new HashSet<p>());
			}
			for (d edge : graph.getEdgeArray()) {
				if (edge.c() != edge.d()) {
					neighbours.get(edge.c()).add(edge.d());
					neighbours.get(edge.d()).add(edge.c());
				}
			}
			for (d edge : graph.getEdgeArray()) {
				p u = edge.c();
				p v = edge.d();
				int t = 0;
				if (u != v) {
					for (p w : neighbours.get(u)) {
						if (w != v && neighbours.get(v).contains(w)) {
							t++;
						}
					}
				}
				edgeTriangleCount.put(edge, t);
			}
		}

		/** a new edge map with the triangle count of every edge (0 if not counted) */
		public g getEdgeTrianglesMap(V graph) {
			g map = graph.createEdgeMap();
			for (d edge : graph.getEdgeArray()) {
				map.setInt(edge, edgeTriangleCount.getOrDefault(edge, 0));
			}
			return map;
		}
	}
}
