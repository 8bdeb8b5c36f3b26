package info.caldenia.selection.filter;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Accepts the nodes adjacent to a selected node: any neighbour, a successor (link from the
 * selected node) or a predecessor (link to it). Undirected links count both ways.
 */
public class NodeAdjacencyFilter extends NodeNeighborhoodFilter<NodeAdjacencyFilter.Direction> {

	public enum Direction {
		ANY("adjacent to selected"), SUCCESSOR("successor of selected"), PREDECESSOR("predecessor of selected");

		private final String name;

		Direction(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public NodeAdjacencyFilter(Direction direction, Confirmation confirmation) {
		super(direction, confirmation);
	}

	@Override
	public void prepare(Network network) {
		super.prepare(network);
		accepted.clear();
		for (q selected = network.getGraph2D().selectedNodes(); selected.ok(); selected.next()) {
			p node = selected.node();
			e edges = getDirection() == Direction.SUCCESSOR ? network.outEdges(node)
					: getDirection() == Direction.PREDECESSOR ? network.inEdges(node) : network.edges(node);
			for (; edges.ok(); edges.next()) {
				d edge = edges.edge();
				if (hasConfirmation(network, edge)) {
					accepted.add(network.opposite(edge, node));
				}
			}
		}
	}
}
