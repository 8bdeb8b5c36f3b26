/*
 * Filters links by whether they are directed: the property source turns each link into one of two
 * enum constants, and the inherited equality selector compares that constant with the one chosen
 * in a dropdown listing all constants.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for directed or undirected links.
 */
public class EdgeDirectionSelector
		extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, EdgeDirectionSelector.Direction> {

	/**
	 * toString returns the lower-case label, so that text is what any printed constant shows.
	 */
	public enum Direction {
		DIRECTED("directed"), UNDIRECTED("undirected");

		private final String name;

		Direction(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static final PropertySource<d, Direction> DIRECTION = new PropertySource<d, Direction>("link") {
		@Override
		public Direction getValue(d edge, Network network) {
			return network.isDirected(edge) ? Direction.DIRECTED : Direction.UNDIRECTED;
		}
	};

	public EdgeDirectionSelector() {
		super(new DropdownOptionItem<Direction>(Direction.values()), DIRECTION);
	}
}
