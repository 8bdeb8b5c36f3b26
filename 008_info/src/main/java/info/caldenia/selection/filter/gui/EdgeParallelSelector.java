/*
 * Filters links by whether another link joins the same two end nodes: the property source scans
 * the links at the source node and reports one of two enum constants, which the inherited equality
 * selector compares with the dropdown choice.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for links that have a parallel link (another link between the
 * same two nodes, in any direction).
 */
public class EdgeParallelSelector extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, EdgeParallelSelector.Parallel> {

	public enum Parallel {
		PARALLEL("has parallel links"), SINGLE("has no parallel link");

		private final String name;

		Parallel(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static final PropertySource<d, Parallel> PARALLEL = new PropertySource<d, Parallel>("link") {
		@Override
		public Parallel getValue(d edge, Network network) {
			p source = network.getSource(edge);
			p target = network.getTarget(edge);
			// Only the source's links are walked; any other link whose far end, seen from the
			// source, is the target counts, whichever way it points. For a self-loop, source
			// equals target, so another loop on that node makes it parallel.
			for (e ec = network.edges(source); ec.ok(); ec.next()) {
				d other = ec.edge();
				if (other != edge && network.opposite(other, source) == target) {
					return Parallel.PARALLEL;
				}
			}
			return Parallel.SINGLE;
		}
	};

	public EdgeParallelSelector() {
		super(new DropdownOptionItem<Parallel>(Parallel.values()), PARALLEL);
	}
}
