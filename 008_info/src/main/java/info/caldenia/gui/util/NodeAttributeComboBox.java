package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;

import org.graphdrawing.graphml.h.p;

/**
 * A combo box which shows the node attributes of the given types or category
 * from the current network set.
 */
public class NodeAttributeComboBox extends AttributeStructureComboBox<AttributeInterface<p>> {

	/**
	 * Fixes the scope to node attributes; the entries are limited to the given attribute types,
	 * and allowFake is passed on unchanged.
	 */
	public NodeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeType... allowTypes) {
		super(m, AttributeStructure.AttributeScope.NODE, allowFake, allowTypes);
	}

	/**
	 * Same as above, but the entries are filtered by one category instead of a list of types.
	 */
	public NodeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeCategory category) {
		super(m, AttributeStructure.AttributeScope.NODE, allowFake, category);
	}

}
