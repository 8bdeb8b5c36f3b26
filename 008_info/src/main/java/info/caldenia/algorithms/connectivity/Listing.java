package info.caldenia.algorithms.connectivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * Listings of small cycles in a graph.
 */
public class Listing {

	private Listing() {
	}

	/**
	 * Counts the triangles (3-cycles) and quadrangles (4-cycles without chord restriction) each
	 * edge and each node lies on. The graph is taken as simple and undirected: directions,
	 * self-loops and parallel edges are ignored, and parallel edges get the count of their pair.
	 */
	public static class TriangleQuadrangleListingAlgorithm {

		private final boolean edgeTriangles;
		private final boolean edgeQuadrangles;
		private final boolean nodeTriangles;
		private final boolean nodeQuadrangles;

		private final Map<d, Integer> edgeTriangleCount = new HashMap<d, Integer>();
		private final Map<d, Integer> edgeQuadrangleCount = new HashMap<d, Integer>();
		private final Map<p, Integer> nodeTriangleCount = new HashMap<p, Integer>();
		private final Map<p, Integer> nodeQuadrangleCount = new HashMap<p, Integer>();

		/**
		 * @param edgeTriangles count the triangles of every edge
		 * @param edgeQuadrangles count the quadrangles of every edge
		 * @param nodeTriangles count the triangles of every node
		 * @param nodeQuadrangles count the quadrangles of every node
		 */
		public TriangleQuadrangleListingAlgorithm(boolean edgeTriangles, boolean edgeQuadrangles, boolean nodeTriangles,
				boolean nodeQuadrangles) {
			this.edgeTriangles = edgeTriangles;
			this.edgeQuadrangles = edgeQuadrangles;
			this.nodeTriangles = nodeTriangles;
			this.nodeQuadrangles = nodeQuadrangles;
		}

		/** counts what the constructor asked for */
		public void doMainAnalysis(V graph) {
			edgeTriangleCount.clear();
			edgeQuadrangleCount.clear();
			nodeTriangleCount.clear();
			nodeQuadrangleCount.clear();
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
				if (u == v) {
					edgeTriangleCount.put(edge, 0);
					edgeQuadrangleCount.put(edge, 0);
					continue;
				}
				if (edgeTriangles) {
					int t = 0;
					for (p w : neighbours.get(u)) {
						if (w != v && neighbours.get(v).contains(w)) {
							t++;
						}
					}
					edgeTriangleCount.put(edge, t);
				}
				if (edgeQuadrangles) {
					edgeQuadrangleCount.put(edge, quadranglesThrough(neighbours, u, v));
				}
			}
			for (p node : graph.getNodeArray()) {
				List<p> ns = new ArrayList<p>(neighbours.get(node));
				if (nodeTriangles) {
					int t = 0;
					for (int i = 0; i < ns.size(); i++) {
						for (int j = i + 1; j < ns.size(); j++) {
							if (neighbours.get(ns.get(i)).contains(ns.get(j))) {
								t++;
							}
						}
					}
					nodeTriangleCount.put(node, t);
				}
				if (nodeQuadrangles) {
					// every quadrangle through the node uses two of its edges; count per edge, halve
					int q = 0;
					for (p w : ns) {
						q += quadranglesThrough(neighbours, node, w);
					}
					nodeQuadrangleCount.put(node, q / 2);
				}
			}
		}

		/** the number of 4-cycles u - v - x - w - u */
		private static int quadranglesThrough(Map<p, Set<p>> neighbours, p u, p v) {
			int q = 0;
			for (p w : neighbours.get(u)) {
				if (w == v) {
					continue;
				}
				for (p x : neighbours.get(v)) {
					if (x != u && x != w && neighbours.get(w).contains(x)) {
						q++;
					}
				}
			}
			return q;
		}

		/** a new edge map with the triangle count of every edge (0 if not counted) */
		public g getEdgeTrianglesMap(V graph) {
			return edgeMap(graph, edgeTriangleCount);
		}

		/** a new edge map with the quadrangle count of every edge (0 if not counted) */
		public g getEdgeQuadranglesMap(V graph) {
			return edgeMap(graph, edgeQuadrangleCount);
		}

		/** a new node map with the triangle count of every node (0 if not counted) */
		public s getNodeTrianglesMap(V graph) {
			s map = graph.createNodeMap();
			for (p node : graph.getNodeArray()) {
				map.setInt(node, nodeTriangleCount.getOrDefault(node, 0));
			}
			return map;
		}

		/** a new node map with the quadrangle count of every node (0 if not counted) */
		public s getNodeQuadranglesMap(V graph) {
			s map = graph.createNodeMap();
			for (p node : graph.getNodeArray()) {
				map.setInt(node, nodeQuadrangleCount.getOrDefault(node, 0));
			}
			return map;
		}

		private static g edgeMap(V graph, Map<d, Integer> counts) {
			g map = graph.createEdgeMap();
			for (d edge : graph.getEdgeArray()) {
				map.setInt(edge, counts.getOrDefault(edge, 0));
			}
			return map;
		}
	}
}
