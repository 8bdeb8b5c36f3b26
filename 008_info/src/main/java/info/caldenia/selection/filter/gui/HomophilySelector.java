/*
 * Filters links by comparing a node attribute at their two ends. The combined option item pairs a
 * combo box of node attributes with a same/different dropdown; createCombined turns the two
 * choices into a HomophilyFilter, and getFirst and getSecond split a filter back into them. The
 * filter resolves the attribute for a network in prepare, compares end-node values in accept and
 * drops the attribute in cleanup.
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

import java.util.Objects;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Selection modal for links whose end nodes have the same (or different) values of a node
 * attribute.
 */
public class HomophilySelector
		extends CombinedOptionItem<AttributeFactory<AttributeInterface<p>>, HomophilySelector.Homophily, HomophilySelector.HomophilyFilter> {

	public enum Homophily {
		SAME("same value"), DIFFERENT("different values");

		private final String name;

		Homophily(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** accepts links by the values of their end nodes */
	public static class HomophilyFilter extends ComplexSelectionFilter<d> {
		private final AttributeFactory<AttributeInterface<p>> attribute;
		private final Homophily homophily;
		/**
		 * Set only between prepare and cleanup, so accept needs prepare to have run first; before
		 * that it is null.
		 */
		private AttributeInterface<p> attr;

		public HomophilyFilter(AttributeFactory<AttributeInterface<p>> attribute, Homophily homophily) {
			this.attribute = attribute;
			this.homophily = homophily;
		}

		@Override
		public void prepare(Network network) {
			attr = attribute.getAttribute(network);
			super.prepare(network);
		}

		@Override
		public boolean accept(d edge) {
			// Objects.equals counts two null values as equal, so such a link is "same". Example:
			// end values 3 and 3 give same true, which SAME accepts and DIFFERENT rejects.
			boolean same = Objects.equals(attr.get(network.getSource(edge)), attr.get(network.getTarget(edge)));
			return same == (homophily == Homophily.SAME);
		}

		@Override
		public void cleanup(Network network) {
			super.cleanup(network);
			attr = null;
		}
	}

	public HomophilySelector(Mediator mediator) {
		super(new AttributeStructureComboBox<AttributeInterface<p>>(mediator, AttributeScope.NODE, false, AttributeCategory.All),
				new DropdownOptionItem<Homophily>(Homophily.values()), true);
	}

	@Override
	protected HomophilyFilter createCombined(AttributeFactory<AttributeInterface<p>> attribute, Homophily homophily) {
		return new HomophilyFilter(attribute, homophily);
	}

	@Override
	protected AttributeFactory<AttributeInterface<p>> getFirst(HomophilyFilter filter) {
		return filter.attribute;
	}

	@Override
	protected Homophily getSecond(HomophilyFilter filter) {
		return filter.homophily;
	}
}
