package info.caldenia.io.graphml.attributes;

import info.caldenia.base.Network;
import info.caldenia.io.graphml.CustomIOHandler;
import info.caldenia.io.graphml.Helper4GraphMLIO;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.c.b;
import org.graphdrawing.graphml.c.e;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads GraphML key definitions and data tags for one scope and passes them to an attribute
 * factory. acceptKey creates an attribute for each accepted key and records it under the key's id.
 * parseData later looks that id up, so a key must be accepted before its data arrives. Defaults
 * and descriptions come either from key attributes or from default and desc child elements.
 */
public class ExtendedAttributesInputHandler<AttrStrType> implements CustomIOHandler.CustomInputHandler, e {

  private static final String ATTR_KEY = "key";
  private static final String ATTR_DESCRIPTION = "attr.description";
  private static final String ATTR_DEFAULT = "attr.default";
  private static final String ATTR_TYPE = "attr.type";
  private static final String ATTR_NAME = "attr.name";
  /**
   * Decides the scope, the denied keys and how attributes and values are built; it also receives
   * the network.
   */
  private final ExtendedAttributeFactory<AttrStrType> attributeFactory;
  /**
   * Map for mapping an id to an AttrType instance.
   */
  private final Map<String, AttrStrType> key2Attribute;
  private final Logger logger = Logger.getLogger(ExtendedAttributesInputHandler.class);

  public ExtendedAttributesInputHandler(ExtendedAttributeFactory<AttrStrType> attributeFactory) {
    this.attributeFactory = attributeFactory;
    this.key2Attribute = new HashMap<>();
  }

  @Override
  public void setNetwork(Network network) {
    attributeFactory.setNetwork(network);
  }

  @Override
  public void applyDefault(b element) {
  }

  @Override
  public boolean acceptKey(NamedNodeMap map, int graphMLKeyType) {
    // Keys of another scope are rejected without logging.
    if (graphMLKeyType != attributeFactory.getScopeType())
      return false;

    Node node_name = map.getNamedItem(ATTR_NAME);
    Node node_type = map.getNamedItem(ATTR_TYPE);
    Node node_default = map.getNamedItem(ATTR_DEFAULT);
    Node node_description = map.getNamedItem(ATTR_DESCRIPTION);

    // A key lacking either attr.name or attr.type is rejected.
    if (node_name == null || node_type == null)
      return false;

    String name = node_name.getNodeValue();
    if (attributeFactory.isDenyKey(name))
      return false;
    
    String type = node_type.getNodeValue();
    // The helper returns -1 for type strings it does not support, and such keys are logged and
    // rejected.
    byte byte_type = Helper4GraphMLIO.getByteForTypeString(type);
    if (byte_type == -1) {
      logger.warn("ignoring unsupported attribute type " + type);
      return false;
    }
    // Data tags refer to the key's id, not its name, so the id becomes the map key.
    String id = map.getNamedItem("id").getNodeValue();
    
    // The factory gets the attribute name rather than the id, plus the type byte.
    AttrStrType attr = attributeFactory.defineAttribute(name, byte_type, graphMLKeyType);
    if (node_default != null)
      attributeFactory.setDefaultValue(attr, node_default.getNodeValue());
    // The description is unescaped here, while a default is unescaped inside the factory's
    // conversion.
    if (node_description != null)
      attributeFactory.setDescription(attr, StringEscapeUtils.unescapeXml(node_description.getNodeValue()));
    // A second key with the same id replaces the earlier mapping.
    key2Attribute.put(id, attr);
    return true;
  }

  @Override
  public void parseData(b element, boolean isDefault, Node n) {
    // In this case the node is looked up by its id attribute and read for default and desc
    // children.
    if (isDefault) {
      readDefaultValue(n);
      return;
    }

    // An empty data tag sets nothing.
    if (n.getFirstChild() == null)
      return;

    String id = n.getAttributes().getNamedItem(ATTR_KEY).getNodeValue();

    AttrStrType attribute = key2Attribute.get(id);

    // Only the first child's text is taken and XML-unescaped before it is passed on.
    String value = StringEscapeUtils.unescapeXml(readValue(n));
    
    if(attributeFactory != null) {
      attributeFactory.setValue(element, attribute, value);
    }    
  }

  private void readDefaultValue(Node n) {

    String id = n.getAttributes().getNamedItem("id").getNodeValue();
    AttrStrType attribute = key2Attribute.get(id);

    NodeList children = n.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      // Non-element children such as whitespace text are skipped above, and elements with other
      // names are ignored.
      if (child.getLocalName().equals("default")) {
        attributeFactory.setDefaultValue(attribute, readValue(child));
      }
      if (child.getLocalName().equals("desc")) {
        attributeFactory.setDescription(attribute, readValue(child));
      }
    }
  }

  private String readValue(Node node) {
    // Only the first child is read, such as the text node of a data tag, and an element with no
    // children yields null.
    if (node.getFirstChild() == null)
      return null;
    return node.getFirstChild().getNodeValue();
  }

}
