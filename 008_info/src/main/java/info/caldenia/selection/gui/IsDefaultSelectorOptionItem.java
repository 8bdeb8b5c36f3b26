/*
 * Pairs an attribute chooser with a dropdown of IsDefault choices and turns the two selections
 * into an IsDefaultFilter. createCombined builds the filter from the two chosen values. getFirst
 * and getSecond split an existing filter back into those two values so the item can display it.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.selection.match.IsDefaultFilter;
import info.caldenia.selection.match.IsDefaultFilter.IsDefault;

public class IsDefaultSelectorOptionItem<GraphItem>
		extends
		CombinedOptionItem<AttributeFactory<AttributeInterface<GraphItem>>, IsDefault, IsDefaultFilter<GraphItem>> {

	public IsDefaultSelectorOptionItem(AttributeScope scope, Mediator mediator) {
		// The combo box lists attributes of the given scope from all categories, and the dropdown
		// offers every IsDefault constant.
		super(new AttributeStructureComboBox(mediator, scope, false,
				AttributeCategory.All), new DropdownOptionItem(
				IsDefaultFilter.IsDefault.values()), true);
	}

	@Override
	protected IsDefaultFilter<GraphItem> createCombined(
			AttributeFactory<AttributeInterface<GraphItem>> factory,
			IsDefaultFilter.IsDefault v) {
		return new IsDefaultFilter<GraphItem>(factory, v);
	}

	@Override
	protected AttributeFactory<AttributeInterface<GraphItem>> getFirst(
			IsDefaultFilter<GraphItem> v) {
		return v.getAttribute();
	}

	@Override
	protected IsDefault getSecond(IsDefaultFilter<GraphItem> v) {
		return v.isDefault();
	}

}
