/*
 * Turns GraphML key definitions and data strings into attributes and values of a Network, leaving
 * the manager and scope to subclasses. The public defineAttribute checks the scope, derives the
 * attribute type and cleaned name, and passes them to the subclass hook. Each subclass's setValue
 * then routes to one of three setters. Plain values are stored as strings, lists are split with
 * the shared CSV parser, and dyad values are read as a nested CSV matrix. The network field must
 * be set before any attribute is defined.
 */
package info.caldenia.io.graphml.attributes;

import com.opencsv.ICSVParser;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.attributes.IDAttributeInitializedListener;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Network;
import info.caldenia.io.graphml.GraphMLIOHandler;
import info.caldenia.io.graphml.Helper4GraphMLIO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.h.p;

/**
 * Super class for the factories to create handlers for attributes. Contains
 * shared logic.
 *
 */
public abstract class AbstractAttributeFactory implements ExtendedAttributeFactory<AttributeStructure> {

  private final Logger logger = Logger.getLogger(AbstractAttributeFactory.class);
  /**
   * Set through setNetwork and used by subclasses in defineAttribute to reach the attribute
   * manager for their scope.
   */
  protected Network network;

  @Override
  public void setNetwork(Network network) {
    this.network = network;
  }

  @Override
  public boolean isDenyKey(String key) {
    return false;
  }

  /**
   * Subclass hook that creates the attribute from a name already passed through cleanAttributeName
   * and a resolved type.
   */
  protected abstract AttributeStructure defineAttribute(String graphMLId, AttributeType type);

  @Override
  public AttributeStructure defineAttribute(String graphMLkey, int graphMLKeyType, int graphMLScopeType) {
    // A mismatched scope is a caller error here, whereas acceptKey in the input handler quietly
    // rejects such keys.
    if (graphMLScopeType != getScopeType()) {
      throw new IllegalArgumentException("Passed scope type differs from expected scope type.");
    }
    // The type is resolved from both the key name and the GraphML type string.
    AttributeType type = Helper4GraphMLIO.getTypeForString(graphMLkey, Helper4GraphMLIO.getStringForType(graphMLKeyType));
    return defineAttribute(Helper4GraphMLIO.cleanAttributeName(graphMLkey, type), type);
  }

  @SuppressWarnings("unchecked")
  protected <GraphItem> void setAttributeValue(b element, AttributeInterface<GraphItem> attribute, String value) {
    value = StringEscapeUtils.unescapeXml(value);
    GraphItem item = (GraphItem) Helper4GraphMLIO.getGraphElement(element);
    if (!attribute.isList()) {
      attribute.set(item, value);
    } else {
      attribute.set(item, new ArrayList<>());
      List<Object> list = attribute.getList(item);
      try {
        // A value that starts with a space is taken as the legacy list format.
        ICSVParser parser = value.startsWith(" ") ? GraphMLIOHandler.LEGACY_CSV_PARSER.get() : GraphMLIOHandler.CSV_PARSER.get();
        List<String> parsed = Arrays.asList(parser.parseLine(value));

        // Unbalanced quotes are only logged, and the fields the parser returned are still stored.
        if (parser.isPending()) {
          logger.warn("error while parsing attribute list [" + value + "] in attribute " + attribute.getName() + ": unbalanced quotes");
        }

        // A field that fails to convert, such as "x" in a decimal list, is logged and skipped, so
        // three fields with one bad one give two entries.
        switch (attribute.getType()) {
          case DecimalList:
            for (String s : parsed) {
              try {
                list.add(Double.parseDouble(s));
              } catch (Exception e) {
                logger.warn("error while parsing attribute value: " + s + " in attribute " + attribute.getName());
              }
            }
            break;
          case IntegerList:
            for (String s : parsed) {
              try {
                list.add(Integer.parseInt(s));
              } catch (Exception e) {
                logger.warn("error while parsing attribute value: " + s + " in attribute " + attribute.getName());
              }
            }
            break;
          case TextList:
            list.addAll(parsed);
            break;
          // Other types leave the list empty.
          default:
            break;
        }
      } catch (IOException e) {
        logger.warn("error while parsing attribute list: [" + value + "] in attribute " + attribute.getName(), e);
      }
    }
  }

  /**
   * The value is stored on the attribute itself. An existing list is reused, so repeated data tags
   * append, and fields stay strings whatever the list type.
   */
  protected void setNetworkAttributeValue(b element, NetworkAttribute attribute, String value) {
    if (!attribute.isList()) {
      attribute.set(value);
    } else {

      if (attribute.get() == null) {
        attribute.set(new LinkedList<>());
      }

      List<Object> list = attribute.getList();
      ICSVParser parser = GraphMLIOHandler.CSV_PARSER.get();
      try {
        String[] parsed = parser.parseLine(value);
        list.addAll(Arrays.asList(parsed));
        if (parser.isPending()) {
          logger.warn("error while parsing attribute list [" + value + "] in attribute " + attribute.getName() + ": unbalanced quotes");
        }
      } catch (IOException e) {
        logger.warn("error while parsing attribute list: [" + value + "] in attribute " + attribute.getName(), e);
      }
    }
  }

  /**
   * Reads the format written by DyadAttributeProvider: one CSV line whose fields are themselves
   * CSV rows. An outer line of three fields allocates a 3 by 3 array, and each row is then
   * replaced by its parsed fields. Any error or unbalanced quote aborts before anything is set.
   */
  protected void setDyadAttributeValue(b element, DyadAttribute attr, String value) {
    final ICSVParser parser = GraphMLIOHandler.CSV_PARSER.get();
    String[] lines;
    try {
      lines = parser.parseLine(value);
      if (parser.isPending()) {
        logger.warn("error while parsing dyad attribute " + attr.getName() + ": unbalanced quotes");
        return;
      }
    } catch (IOException e) {
      logger.warn("error while parsing dyad attribute " + attr.getName(), e);
      return;
    }
    final String[][] matrix = new String[lines.length][lines.length];
    for (int i = 0; i < lines.length; i++) {
      try {
        matrix[i] = parser.parseLine(lines[i]);
        if (parser.isPending()) {
          logger.warn("error while parsing row " + i + " of dyad attribute " + attr.getName() + ": unbalanced quotes");
          return;
        }
      } catch (IOException e) {
        logger.warn("error while parsing row " + i + " of dyad attribute " + attr.getName(), e);
        return;
      }
    }

    // the matrix is only assigned once the node IDs have been set; otherwise it is skipped
    final IDAttribute idAttribute = attr.getManager().getNetwork().getNodeAttributeManager().getIDAttribute();
    // The captured matrix is applied only inside this callback, not when the method returns.
    idAttribute.addInitializeListener(new IDAttributeInitializedListener<p>() {
      @Override
      public void initialized(IDAttribute<p> ida) {
        if (idAttribute.wasSet()) {
          attr.set(matrix);
        } // else -> matrix cannot be legally set, skip
      }
    });
  }

  @Override
  public void setDefaultValue(AttributeStructure attribute, String value) {
    Object defVal = convertFromString(value, attribute);
    attribute.setDefaultValue(defVal);
  }

  @Override
  public void setDescription(AttributeStructure attribute, String value) {
    attribute.setDescription(value);
  }

  /**
   * Null stays null and the text is XML-unescaped. A plain attribute keeps the string, while a
   * list gets its CSV fields as a fixed-size list of strings; parser errors or unbalanced quotes
   * yield null.
   */
  private Object convertFromString(String s, AttributeStructure attribute) {
    if (s == null) {
      return null;
    }
    s = StringEscapeUtils.unescapeXml(s);
    if (!attribute.isList()) {
      return s;
    } else {
      ICSVParser parser = GraphMLIOHandler.CSV_PARSER.get();
      try {
        String[] parsed = parser.parseLine(s);
        if (parser.isPending()) {
          logger.warn("error while parsing attribute list [" + s + "] in attribute " + attribute.getName() + ": unbalanced quotes");
          return null;
        }
        return Arrays.asList(parsed);
      } catch (IOException e) {
        logger.warn("error while parsing attribute list [" + s + "] in attribute " + attribute.getName(), e);
        return null;
      }
    }

  }

}
