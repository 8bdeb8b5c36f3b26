/*
 * Attribute combo box fixed to the DYAD scope; the constructors that take no uniform flag build it
 * without a uniform entry, and the others pass the flag and the type or category filter through
 * unchanged.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;

public final class DyadAttributeComboBox extends AttributeStructureComboBox<DyadAttribute> {

    public DyadAttributeComboBox (Mediator mediator, boolean uniform, AttributeStructure.AttributeType... types) {
        super (mediator, AttributeStructure.AttributeScope.DYAD, uniform, types);
    }

    public DyadAttributeComboBox (Mediator mediator, boolean uniform, AttributeStructure.AttributeCategory category) {
        super (mediator, AttributeStructure.AttributeScope.DYAD, uniform, category);
    }

    public DyadAttributeComboBox (Mediator mediator, AttributeStructure.AttributeType... types) {
        super (mediator, AttributeStructure.AttributeScope.DYAD, false, types);
    }

    public DyadAttributeComboBox (Mediator mediator, AttributeStructure.AttributeCategory category) {
        super (mediator, AttributeStructure.AttributeScope.DYAD, false, category);
    }

}
