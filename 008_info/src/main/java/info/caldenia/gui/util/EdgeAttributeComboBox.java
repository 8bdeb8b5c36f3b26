package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;

import org.graphdrawing.graphml.h.d;

/**
 * A combo box which shows the edge attributes of the given types or category
 * from the current network set.
 */
public class EdgeAttributeComboBox extends AttributeStructureComboBox<AttributeInterface<d>> {

    /**
     * Fixes the scope to edge attributes; the entries are limited to the given attribute types,
     * and allowFake is passed on unchanged.
     */
    public EdgeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeType... allowTypes) {
        super(m, AttributeStructure.AttributeScope.EDGE, allowFake, allowTypes);
    }

    /**
     * Same as above, but the entries are filtered by one category instead of a list of types.
     */
    public EdgeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeCategory category) {
        super(m, AttributeStructure.AttributeScope.EDGE, allowFake, category);
    }

}
