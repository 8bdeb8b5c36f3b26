package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;

import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.p;

/**
 * This class creates the handlers for node attributes.
 */
public class NodeAttributeFactory extends AbstractAttributeFactory {

  @Override
  public int getScopeType() {
    // Scope 1 is the same scope NodeIDAttributeIOHandler uses.
    return 1;
  }

  /**
   * The node ID key is read by IDAttributeIOHandler instead.
   */
  @Override
  public boolean isDenyKey(String key) {
    return IDAttributeIOHandler.NODE_ID_LABEL.equals(key);
  }

  @Override
  public void setValue(b element, AttributeStructure attribute, String value) {
    @SuppressWarnings({ "rawtypes", "unchecked" })
    final AttributeInterface<p> genericAttribute = (AttributeInterface) attribute;
    setAttributeValue(element, genericAttribute, value);
  }

  @Override
  protected AttributeStructure defineAttribute(String graphMLId, AttributeType type) {
    return network.getNodeAttributeManager().createAttribute(graphMLId, type);
  }

}
