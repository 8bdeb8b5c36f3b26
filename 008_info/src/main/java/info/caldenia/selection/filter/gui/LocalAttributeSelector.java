/*
 * Selects, for a numeric link attribute, the links holding the highest or lowest value among the
 * links at one of their end nodes. The combined option item pairs a combo box of numeric link
 * attributes with a maximum/minimum dropdown and builds a LocalExtremeFilter from the two choices.
 * That filter does all the work in prepare, collecting the accepted links into a set; accept then
 * only looks a link up, and cleanup empties the set.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.selection.ComplexSelectionFilter;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Selection modal for the links with the highest (or lowest) value of a link attribute among the
 * links of at least one of their end nodes, e.g. the strongest tie of every node.
 */
public class LocalAttributeSelector
		extends CombinedOptionItem<AttributeFactory<AttributeInterface<d>>, LocalAttributeSelector.Extreme, LocalAttributeSelector.LocalExtremeFilter> {

	public enum Extreme {
		MAXIMUM("maximum"), MINIMUM("minimum");

		private final String name;

		Extreme(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** accepts the links extreme at one of their end nodes */
	public static class LocalExtremeFilter extends ComplexSelectionFilter<d> {
		private final AttributeFactory<AttributeInterface<d>> attribute;
		private final Extreme extreme;
		/**
		 * Reused across runs; prepare clears it before filling it again.
		 */
		private final Set<d> accepted = new HashSet<d>();

		public LocalExtremeFilter(AttributeFactory<AttributeInterface<d>> attribute, Extreme extreme) {
			this.attribute = attribute;
			this.extreme = extreme;
		}

		@Override
		public void prepare(Network network) {
			super.prepare(network);
			AttributeInterface<d> attr = attribute.getAttribute(network);
			accepted.clear();
			for (q nodes = network.getGraph2D().nodes(); nodes.ok(); nodes.next()) {
				p node = nodes.node();
				// Starting from the infinity on the losing side means the first value seen always
				// replaces it; a node without links keeps it and adds nothing.
				double best = extreme == Extreme.MAXIMUM ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
				for (e edges = network.edges(node); edges.ok(); edges.next()) {
					double v = attr.getDouble(edges.edge());
					best = extreme == Extreme.MAXIMUM ? Math.max(best, v) : Math.min(best, v);
				}
				// A second pass is needed because the extreme is only known after the first; every
				// link that ties with it is kept. Example with maximum: values 3, 5, 5 at a node
				// give best 5, and both links with 5 are added. A link is accepted if it is
				// extreme at either end, since each end node is visited.
				for (e edges = network.edges(node); edges.ok(); edges.next()) {
					if (attr.getDouble(edges.edge()) == best) {
						accepted.add(edges.edge());
					}
				}
			}
		}

		@Override
		public boolean accept(d edge) {
			return accepted.contains(edge);
		}

		@Override
		public void cleanup(Network network) {
			accepted.clear();
			super.cleanup(network);
		}
	}

	public LocalAttributeSelector(Mediator mediator) {
		super(new AttributeStructureComboBox<AttributeInterface<d>>(mediator, AttributeScope.EDGE, false, AttributeCategory.Number),
				new DropdownOptionItem<Extreme>(Extreme.values()), true);
	}

	@Override
	protected LocalExtremeFilter createCombined(AttributeFactory<AttributeInterface<d>> attribute, Extreme extreme) {
		return new LocalExtremeFilter(attribute, extreme);
	}

	@Override
	protected AttributeFactory<AttributeInterface<d>> getFirst(LocalExtremeFilter filter) {
		return filter.attribute;
	}

	@Override
	protected Extreme getSecond(LocalExtremeFilter filter) {
		return filter.extreme;
	}
}
