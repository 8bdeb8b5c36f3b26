/*
 * Writes every item's attribute values as a delimited text file: a header row of attribute names,
 * followed by one row per item sorted by the join attribute. The separator and quote character
 * come from the constructor, and the writer is closed by try-with-resources once all rows are
 * written.
 */
package info.caldenia.io;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AttributeOutputHandler<GraphItem> {

    protected static final String TYPE_DECLARATION_SYMBOL = "_";
    /**
     * Zero-length array handed to toArray so that each row comes out as a String[] of exactly its
     * size.
     */
    protected static final String[] STRING_ARRAY = new String[0];
    private final char cellDelimiter;
    private final char textFrameDelimiter;
    private final String joinAttrName;

    AttributeOutputHandler(char cellDelimiter, char textFrameDelimiter, String joinAttrName) {
        this.cellDelimiter = cellDelimiter;
        this.textFrameDelimiter = textFrameDelimiter;
        this.joinAttrName = joinAttrName;
    }

    public void write(OutputStream out, AttributeManager<GraphItem> attributeManager) throws IOException {
        // Both arguments are checked before any stream is opened, so nothing is written on a null
        // input.
        if (attributeManager == null) {
            throw new IOException("No attribute manager specified.");
        }

        if (out == null) {
            throw new IOException("No outstream specified.");
        }

        try (Writer writer = Helper4IO.createBufferedStreamWriter(out);
             ICSVWriter csvWriter = new CSVWriterBuilder(writer).withSeparator(cellDelimiter).withQuoteChar(textFrameDelimiter).build()) {
            List<GraphItem> items = attributeManager.getAllItems();
            // sort the items by the key
            Collections.sort(items, new Comparator<GraphItem>() {

                public int compare(GraphItem o1, GraphItem o2) {
                    // Without the join attribute every pair compares equal, and since
                    // Collections.sort is stable the items keep their original order.
                    if (!attributeManager.isAttribute(joinAttrName)) {
                        return 0;
                    }
                    AttributeInterface keyAttribute = attributeManager.getAttribute(joinAttrName);
                    // Text keys compare without case, so "alpha" sorts before "Beta"; types other
                    // than the four handled return 0 and keep their relative order.
                    switch (keyAttribute.getType()) {
                        case Binary:
                            return Boolean.compare(keyAttribute.getBool(o1), keyAttribute.getBool(o2));
                        case Decimal:
                            return Double.compare(keyAttribute.getDouble(o1), keyAttribute.getDouble(o2));
                        case Integer:
                            return Integer.compare(keyAttribute.getInt(o1), keyAttribute.getInt(o2));
                        case Text:
                            return keyAttribute.getString(o1).compareToIgnoreCase(keyAttribute.getString(o2));
                    }
                    return 0;
                }
            });

            // The header and every row iterate this same set in turn, which keeps each value under
            // its attribute name.
            Set<AttributeInterface<GraphItem>> validAttributes = attributeManager.getAttributes();
            List<String> row = new LinkedList<>();
            // write header
            for (AttributeInterface attr : validAttributes) {
                row.add(attr.getName());
            }
            csvWriter.writeNext(row.toArray(STRING_ARRAY));

            // Iterate over all items
            for (GraphItem item : items) {
                // One list is reused for all rows and cleared first, so no values carry over from
                // the previous item.
                row.clear();
                for (AttributeInterface attr : validAttributes) {
                    row.add(attr.getString(item));
                }
                csvWriter.writeNext(row.toArray(STRING_ARRAY));
            }
        }
    }
}
