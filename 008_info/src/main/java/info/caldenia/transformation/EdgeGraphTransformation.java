/*
 * Replaces the graph in place with a graph of its edges. Each edge becomes a node at the midpoint
 * of its two end nodes, and two such nodes are joined when their edges meet at an end node.
 * performTransformation builds the new nodes and edges. doTransformation then removes everything
 * that existed before, inside one pre/post event pair.
 */
package info.caldenia.transformation;

import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;

public class EdgeGraphTransformation extends TransformationAlgorithm {

	@Override
	protected void doTransformation() {
		final V graph = network.getGraph2D();
		graph.firePreEvent();
		try {
			// These snapshots are taken before the transformation, so only the old elements are
			// removed afterwards and the newly created ones remain.
			final List<p> oldNodes = Helper4Lists.toList(graph.nodes());
			final List<d> oldEdges = Helper4Lists.toList(graph.edges());

			final g edge2node = performTransformation(graph, graph);
			for (final d e : oldEdges) {
				graph.removeEdge(e);
			}
			for (final p v : oldNodes) {
				graph.removeNode(v);
			}
			graph.disposeEdgeMap(edge2node);
		} finally {
			graph.firePostEvent();
		}
	}

	public static g performTransformation(final V sourceGraph,
			final V targetGraph) {

		g edge2node = null;

		final List<d> edges = Helper4Lists.toList(sourceGraph.edges());
		// The map is created on sourceGraph and returned, so the caller must dispose of it, as
		// doTransformation does.
		edge2node = sourceGraph.createEdgeMap();
		for (final d e : edges) {

			// calculate the center point of the edge
			final double centerEdgeX = (sourceGraph.getCenterX(e.d()) + sourceGraph
					.getCenterX(e.c())) / 2.0;
			final double centerEdgeY = (sourceGraph.getCenterY(e.d()) + sourceGraph
					.getCenterY(e.c())) / 2.0;

			final p v = targetGraph.createNode(centerEdgeX, centerEdgeY);

			edge2node.set(e, v);
		}
		// This second pass starts only after every edge has a node, so each edge2node lookup finds
		// one. The containsEdge checks in both directions keep a single edge per node pair, and v
		// != u keeps a node from being linked to itself.
		for (final d e : edges) {
			final p v = (p) edge2node.get(e);
			for (e adjs = e.d().j(); adjs.ok(); adjs.next()) {
				final p u = (p) edge2node.get(adjs.current());
				if (!targetGraph.containsEdge(v, u)
						&& !targetGraph.containsEdge(u, v) && v != u) {
					targetGraph.createEdge(v, u);
				}
			}
			for (e adjt = e.c().j(); adjt.ok(); adjt.next()) {
				final p u = (p) edge2node.get(adjt.current());
				if (!targetGraph.containsEdge(v, u)
						&& !targetGraph.containsEdge(u, v) && v != u) {
					targetGraph.createEdge(v, u);
				}
			}
		}
		return edge2node;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
