package info.caldenia.selection.filter;

import info.caldenia.base.Network;
import info.caldenia.selection.ComplexSelectionFilter;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Accepts nodes by their relation to the selected nodes or links, over links of the chosen
 * confirmation. The selection is read in prepare, so it is the one before the filter is applied.
 *
 * @param <Direction> the kinds of relation
 */
public abstract class NodeNeighborhoodFilter<Direction> extends ComplexSelectionFilter<p> {

	public enum Confirmation {
		ANY("any link"), CONFIRMED("confirmed link"), UNCONFIRMED("unconfirmed link");

		private final String name;

		Confirmation(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private final Direction direction;
	private final Confirmation confirmation;
	/** the nodes found in prepare */
	protected final Set<p> accepted = new HashSet<p>();

	protected NodeNeighborhoodFilter(Direction direction, Confirmation confirmation) {
		this.direction = direction;
		this.confirmation = confirmation;
	}

	public Direction getDirection() {
		return direction;
	}

	public Confirmation getConfirmation() {
		return confirmation;
	}

	/** whether the link has the chosen confirmation */
	protected boolean hasConfirmation(Network network, d edge) {
		switch (confirmation) {
		case CONFIRMED:
			return network.isConfirmed(edge);
		case UNCONFIRMED:
			return !network.isConfirmed(edge);
		default:
			return true;
		}
	}

	@Override
	public boolean accept(p item) {
		return accepted.contains(item);
	}

	@Override
	public void cleanup(Network network) {
		accepted.clear();
		super.cleanup(network);
	}
}
