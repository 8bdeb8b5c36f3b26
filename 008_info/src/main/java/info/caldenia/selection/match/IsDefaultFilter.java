/*
 * Selects graph items by whether an attribute reports them as default. The attribute factory is
 * resolved for the network in prepare, accept asks it about each item, and cleanup drops it, so
 * accept only works between prepare and cleanup.
 */
package info.caldenia.selection.match;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.selection.ComplexSelectionFilter;

/**
 * Accepts the items that have (or have not) a value of their own for an attribute.
 */
public class IsDefaultFilter<GraphItem> extends ComplexSelectionFilter<GraphItem> {

	public enum IsDefault {
		DEFAULT("is default"), NOT_DEFAULT("is not default");

		private final String name;

		IsDefault(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private final AttributeFactory<AttributeInterface<GraphItem>> attribute;
	private final IsDefault isDefault;
	private AttributeInterface<GraphItem> attr;

	public IsDefaultFilter(AttributeFactory<AttributeInterface<GraphItem>> attribute, IsDefault isDefault) {
		this.attribute = attribute;
		this.isDefault = isDefault;
	}

	public AttributeFactory<AttributeInterface<GraphItem>> getAttribute() {
		return attribute;
	}

	public IsDefault isDefault() {
		return isDefault;
	}

	@Override
	public void prepare(Network network) {
		attr = attribute.getAttribute(network);
		super.prepare(network);
	}

	@Override
	public boolean accept(GraphItem item) {
		// The item passes when isDefault(item) agrees with the chosen option: true passes for
		// DEFAULT, false for NOT_DEFAULT.
		return attr.isDefault(item) == (isDefault == IsDefault.DEFAULT);
	}

	@Override
	public void cleanup(Network network) {
		super.cleanup(network);
		attr = null;
	}
}
