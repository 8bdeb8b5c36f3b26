/*
 * Fills, in prepare, the inherited accepted set with the ends of the selected links that match the
 * confirmation setting. The superclass's accept and cleanup then work from that set.
 */
package info.caldenia.selection.filter;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * Accepts the nodes incident to a selected link: as either end, as its source or as its target.
 */
public class NodeIncidenceFilter extends NodeNeighborhoodFilter<NodeIncidenceFilter.Direction> {

	public enum Direction {
		ANY("end of selected"), SOURCE("source of selected"), TARGET("target of selected");

		private final String name;

		Direction(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public NodeIncidenceFilter(Direction direction, Confirmation confirmation) {
		super(direction, confirmation);
	}

	@Override
	public void prepare(Network network) {
		super.prepare(network);
		accepted.clear();
		for (e selected = network.getGraph2D().selectedEdges(); selected.ok(); selected.next()) {
			d edge = selected.edge();
			// A link with the wrong confirmation contributes neither end.
			if (!hasConfirmation(network, edge)) {
				continue;
			}
			// ANY passes both checks and adds both ends, SOURCE skips the target, and TARGET skips
			// the source.
			if (getDirection() != Direction.TARGET) {
				accepted.add(network.getSource(edge));
			}
			if (getDirection() != Direction.SOURCE) {
				accepted.add(network.getTarget(edge));
			}
		}
	}
}
