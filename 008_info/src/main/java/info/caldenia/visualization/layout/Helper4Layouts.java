package info.caldenia.visualization.layout;

import info.caldenia.visualization.layout.stress.P2D;

import java.util.ArrayList;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Static helpers shared by the layouters.
 */
public final class Helper4Layouts {

	private Helper4Layouts() {
	}

	/** Removes the bends of all edges, so the edges are drawn straight after a new layout. */
	public static void removeBends(V graph) {
		for (e edges = graph.edges(); edges.ok(); edges.next()) {
			graph.getRealizer(edges.edge()).clearBends();
		}
	}

	/** The centres of the given nodes, in the order of the array. */
	public static ArrayList<P2D> getP2DLayout(Q graph, p[] nodes) {
		ArrayList<P2D> layout = new ArrayList<P2D>(nodes.length);
		for (p node : nodes) {
			layout.add(new P2D(graph.getCenterX(node), graph.getCenterY(node)));
		}
		return layout;
	}
}
