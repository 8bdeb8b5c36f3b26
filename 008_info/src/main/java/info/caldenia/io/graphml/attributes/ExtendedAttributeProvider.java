/*
 * Supplies one attribute's key definition and values to the GraphML writer: a type-prefixed name,
 * the content type, an optional description and default, and per-element values. Strings leave it
 * XML-escaped, and list values are joined into one CSV line with the shared parser.
 */
package info.caldenia.io.graphml.attributes;

import com.opencsv.ICSVParser;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.io.graphml.GraphMLIOHandler;
import info.caldenia.io.graphml.Helper4GraphMLIO;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

/**
 * This class provides data from caldenia attributes (attribute structure and
 * values) to graphml.
 *
 */
public class ExtendedAttributeProvider<AttrType extends AttributeStructure> implements d {

  protected final AttrType attribute;
  /**
   * Obtained once at construction and reused for every list this provider converts.
   */
  protected final ICSVParser csvParser;

  public ExtendedAttributeProvider(AttrType attr) {
    this.attribute = attr;
    this.csvParser = GraphMLIOHandler.CSV_PARSER.get();
  }

  public boolean hasDescription() {
    final String description = attribute.getDescription();
    // A description made only of whitespace counts as absent.
    return !(description == null || description.trim().equals(""));
  }

  public String getDescription() {
    if (hasDescription()) {
      return StringEscapeUtils.escapeXml(attribute.getDescription());
    } else {
      return "";
    }
  }

  public boolean hasDefaultValue() {
    // network attributes do not have a default value
    if (attribute.getScope() == AttributeScope.NETWORK) {
      return false;
    }
    final Object defaultValue = attribute.getDefaultValue();
    // A default whose string form is blank counts as absent.
    return !(defaultValue == null || defaultValue.toString().trim().equals(""));
  }

  public String getDefaultValue() {
    if (hasDefaultValue()) {
      return StringEscapeUtils.escapeXml(convertToString(attribute.getDefaultValue()));
    } else {
      return "";
    }
  }

  @Override
  public int getContentType() {
    String type = Helper4GraphMLIO.getStringForType(attribute.getType());
    // The type goes through its GraphML type string to reach the same byte code that acceptKey
    // computes when reading.
    return Helper4GraphMLIO.getByteForTypeString(type);
  }

  @Override
  public String getName() {
    return StringEscapeUtils.escapeXml(Helper4GraphMLIO.getNamePrefix(attribute.getType()) + attribute.getName());
  }

  @Override
  public Object getValue(g element) {
    final Object val;
    // A network attribute holds a single value, so the element is ignored.
    if (attribute.getScope().equals(AttributeScope.NETWORK)) {
      val = ((NetworkAttribute) attribute).get();
    } else {
      val = getValueOfItem(element);
    }
    if (val == null) {
      return null;
    }
    return StringEscapeUtils.escapeXml(convertToString(val));
  }

  @SuppressWarnings("unchecked")
  private <GraphItem> Object getValueOfItem(g element) {

    GraphItem item = (GraphItem) Helper4GraphMLIO.getGraphElement(element);
    @SuppressWarnings("rawtypes")
    final AttributeInterface attributeInterface = (AttributeInterface) attribute;
    // Items that still hold the default give null, so only explicitly set values are returned.
    return attributeInterface.isDefault(item) ? null : attributeInterface.get(item);
  }

  protected String convertToString(final Object obj) {
    if (obj == null) {
      return null;
    }

    if (attribute.isList()) {
      // Each element goes through toString and every field is quoted, so a list of 1 and 2 becomes
      // one line of two quoted fields.
      return csvParser.parseToLine(((List<?>) obj).stream().map(Object::toString).toArray(String[]::new), true);
    } else {
      return obj.toString();
    }
  }

}
