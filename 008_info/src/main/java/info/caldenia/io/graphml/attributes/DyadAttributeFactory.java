/*
 * Handles GraphML keys whose names start with the dyad prefix, creating dyad attributes and
 * passing their values to the nested CSV matrix reader.
 */
package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;

import org.graphdrawing.graphml.b.b;

/**
 * This class creates the handlers for dyad attributes.
 *
 */
public class DyadAttributeFactory extends AbstractAttributeFactory {

  public static final String DYAD_ATTRIBUTE_PREFIX = "caldenia.dyadAttribute.";

  @Override
  public int getScopeType() {
    // NetworkAttributeFactory uses this same scope; the dyad prefix splits the keys between the
    // two, one requiring it and the other denying it.
    return 3;
  }

  @Override
  public boolean isDenyKey(String key) {
    return !key.startsWith(DYAD_ATTRIBUTE_PREFIX);
  }

  @Override
  public void setValue(b element, AttributeStructure attribute, String value) {
    // The cast relies on the attribute having been created by this factory's defineAttribute.
    final DyadAttribute attr = (DyadAttribute) attribute;
    setDyadAttributeValue(element, attr, value);
  }

  @Override
  protected AttributeStructure defineAttribute(String graphMLId, AttributeType type) {
    // the attribute name is the key name without the dyad prefix
    final String name = graphMLId.replaceFirst("^" + DYAD_ATTRIBUTE_PREFIX, "");
    return network.getDyadAttributeManager().createAttribute(name, type);
  }

}
