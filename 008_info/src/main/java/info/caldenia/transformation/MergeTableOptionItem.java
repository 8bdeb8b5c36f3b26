package info.caldenia.transformation;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeTableOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;

/**
 * Table of the attributes of one scope with the combine option chosen for each.
 *
 * @param <GraphItem> node or link
 */
public class MergeTableOptionItem<GraphItem>
		extends AttributeTableOptionItem<AttributeStructure, CombineOption, DropdownOptionItem<CombineOption>> {

	public MergeTableOptionItem(AttributeStructure.AttributeScope scope, Mediator mediator) {
		super(scope, CombineOption.FIRST, "combine", new DropdownOptionItem<CombineOption>(CombineOption.values()), mediator);
	}

}
