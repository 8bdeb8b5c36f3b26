package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.DyadAttribute;

import org.apache.commons.lang3.StringEscapeUtils;
import org.graphdrawing.graphml.e.g;

/**
 * Writes a dyad attribute as a key named with the dyad prefix and a value made of nested CSV
 * lines, the format that setDyadAttributeValue reads back.
 */
public class DyadAttributeProvider extends ExtendedAttributeProvider<DyadAttribute> {

  public DyadAttributeProvider(DyadAttribute attr) {
    super(attr);
  }

  @Override
  public String getName() {
    return StringEscapeUtils.escapeXml(DyadAttributeFactory.DYAD_ATTRIBUTE_PREFIX + attribute.getName());
  }

  @Override
  public Object getValue(g element) {
    final Object[][] matrix = attribute.get();
    // One cells buffer of length matrix.length is reused for every row, so each row is taken to
    // have as many columns as the matrix has rows.
    final String[] lines = new String[matrix.length];
    final String[] cells = new String[matrix.length];
    for (int i = 0; i < matrix.length; i++) {
      for (int j = 0; j < matrix.length; j++) {
        cells[j] = convertToString(matrix[i][j]);
      }
      lines[i] = csvParser.parseToLine(cells, true);
    }
    return StringEscapeUtils.escapeXml(csvParser.parseToLine(lines, true));
  }

}
