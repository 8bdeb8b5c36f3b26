/*
 * Collects the names a new attribute must not take: the distinct attribute names of the given
 * scope in the network set, plus the current value of every related item. Items linked with
 * addRelatedItem therefore also conflict with values chosen in sibling items.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;

import java.util.LinkedList;
import java.util.Set;

public class AttributeNameOptionItem extends AbstractAttributeNameOptionItem {

	protected LinkedList<AttributeNameOptionItem> m_related = new LinkedList<AttributeNameOptionItem>();

	public AttributeNameOptionItem(AttributeStructure.AttributeScope scope, Mediator mediator) {
		super(scope, mediator);
		// init runs after the superclass constructor has set scope and mediator.
		init();
	}

	protected void getAttributeNames(NetworkSet networkSet, Set<String> attributeNames) {
		attributeNames.addAll(networkSet.getDistinctAttributes(scope));
		for (AttributeNameOptionItem item : m_related) {
			// The sibling's current text is added, so two linked items cannot end up with the same
			// name.
			attributeNames.add(item.getValue());
		}
	}

	/**
	 * Links in one direction only, and the same item can be added more than once.
	 */
	public void addRelatedItem(AttributeNameOptionItem item) {
		m_related.add(item);
	}

}
