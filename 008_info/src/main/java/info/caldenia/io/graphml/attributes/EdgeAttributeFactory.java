/*
 * Handles edge-scope GraphML keys, creating edge attributes and storing data values through the
 * shared per-item setter.
 */
package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;

import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.d;

/**
 * This class creates the handlers for edge attributes.
 *
 */
public class EdgeAttributeFactory extends AbstractAttributeFactory {

  /**
   * Keys this factory skips; the edge ID key is read and written by EdgeIDAttributeIOHandler
   * instead.
   */
  private static final List<String> DENY_KEYS = Arrays.asList("caldenia.direction", "caldenia.confirmation", IDAttributeIOHandler.EDGE_ID_LABEL);

  @Override
  public int getScopeType() {
    // Matches the key scope passed by EdgeIDAttributeIOHandler.
    return 2;
  }

  @Override
  public boolean isDenyKey(String key) {
    return DENY_KEYS.contains(key);
  }

  @Override
  public void setValue(b element, AttributeStructure attribute, String value) {
    // The raw cast lets the shared generic setter treat the attribute as keyed by the edge element
    // type.
    @SuppressWarnings({ "rawtypes", "unchecked" })
    final AttributeInterface<d> genericAttribute = (AttributeInterface) attribute;
    setAttributeValue(element, genericAttribute, value);
  }

  @Override
  protected AttributeStructure defineAttribute(String graphMLId, AttributeType type) {
    return network.getEdgeAttributeManager().createAttribute(graphMLId, type);
  }

}
