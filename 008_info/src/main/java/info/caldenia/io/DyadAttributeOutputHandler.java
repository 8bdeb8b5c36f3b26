/*
 * Writes a dyad attribute as a square CSV matrix whose rows and columns follow one shared item
 * order. SORT_NUM and SORT_LEX sort the items by their node attribute and write no labels.
 * JOIN_COLUMNS keeps the order of getAllItems and writes a header of attribute values. JOIN_BOTH
 * also puts each row's attribute value in the first column and the edge attribute's name in the
 * corner cell. This is the layout the matching input handler reads for each mode.
 */
package info.caldenia.io;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Network;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;

import org.graphdrawing.graphml.h.p;

public class DyadAttributeOutputHandler<T extends AttributeStructure> {

    private static final p[] NODE_ARRAY = new p[0];
    private static final String NAN_STRING = "NA";

    private final char cellDelimiter;
    private final char textFrameDelimiter;

    public DyadAttributeOutputHandler(char cellDelimiter, char textFrameDelimiter) {
        this.cellDelimiter = cellDelimiter;
        this.textFrameDelimiter = textFrameDelimiter;
    }

    private static final class LexicographicComparator implements Comparator<p> {

        private final AttributeInterface<p> attr;

        private LexicographicComparator(AttributeInterface<p> attr) {
            this.attr = attr;
        }

        @Override
        public int compare(p o1, p o2) {
            String s1 = attr.getString(o1);
            String s2 = attr.getString(o2);
            return s1.compareTo(s2);
        }
    }

    private static final class NumericComparator implements Comparator<p> {

        private final AttributeInterface<p> attr;

        private NumericComparator(AttributeInterface<p> attr) {
            this.attr = attr;
        }

        @Override
        public int compare(p o1, p o2) {
            return Double.compare(attr.getDouble(o1), attr.getDouble(o2));
        }
    }

    /**
     * Labels are index-aligned with nodes, so label i names both row i and column i.
     */
    private String[] getAttributesSortedLikeNodes(AttributeInterface<p> attr, p[] nodes) {
        String[] ret = new String[nodes.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = attr.getString(nodes[i]);
        }
        return ret;
    }

    public void write(OutputStream os, Network net, String edgeAttrName, String nodeAttrName, DyadAttributeIOHandlerFactory.DyadAttributeIOMode ioMode, boolean exportNA) throws IOException {
        if (net == null) {
            throw new IOException("No attribute manager specified.");
        }
        if (os == null) {
            throw new IOException("No outstream specified.");
        }

        try (Writer buffy = Helper4IO.createBufferedStreamWriter(os);
             ICSVWriter csvWriter = new CSVWriterBuilder(buffy).withSeparator(cellDelimiter).withQuoteChar(textFrameDelimiter).build()) {

            DyadAttribute edgeAttribute = net.getDyadAttributeManager().getAttribute(edgeAttrName);

            AttributeInterface<p> nodeAttr = net.getNodeAttributeManager().getAttribute(nodeAttrName);

            // Placeholder passed to getString for pairs without a value. It is empty unless NA
            // export is requested.
            String nanString = (exportNA) ? NAN_STRING : "";
            // The join modes leave this array unsorted, in the order getAllItems returns.
            p[] nodes = nodeAttr.getAllItems().toArray(NODE_ARRAY);

            boolean writeHeader = false;
            boolean writeRowAttrValues = false;
            int attrValueOffset = 0;
            switch (ioMode) {
                case SORT_NUM:
                    Arrays.sort(nodes, new NumericComparator(nodeAttr));
                    break;
                case SORT_LEX:
                    Arrays.sort(nodes, new LexicographicComparator(nodeAttr));
                    break;
                case JOIN_COLUMNS:
                    writeHeader = true;
                    break;
                case JOIN_BOTH:
                    writeRowAttrValues = true;
                    writeHeader = true;
                    attrValueOffset = 1;
                    break;
                default:
                    throw new UnsupportedOperationException(ioMode.name());
            }

            String[] attributeValuesAsStrings = getAttributesSortedLikeNodes(nodeAttr, nodes);

            int size = nodes.length;
            // One buffer is reused for every row. Each row overwrites all of its cells before
            // writeNext, so no value carries over.
            String[] line = new String[size + attrValueOffset];
            if (writeHeader) {
                if (writeRowAttrValues) {
                    // The corner cell holds the edge attribute name. A reader in JOIN_BOTH mode
                    // discards it.
                    line[0] = edgeAttribute.getName();
                }
                System.arraycopy(attributeValuesAsStrings, 0, line, attrValueOffset, size);
                csvWriter.writeNext(line);
            }

            for (int i = 0; i < attributeValuesAsStrings.length; i++) {
                p v = nodes[i];
                if (writeRowAttrValues) {
                    line[0] = attributeValuesAsStrings[i];
                }
                for (int j = 0; j < attributeValuesAsStrings.length; j++) {
                    // Row item v against column item j, the same orientation the reader uses for
                    // high and low ends.
                    line[j + attrValueOffset] = edgeAttribute.getString(v, nodes[j], nanString);
                    // A stored NaN prints as "NaN", which becomes "NA" here, the same text used
                    // for pairs that have no value.
                    if (exportNA && line[j + attrValueOffset].equals(new Double(Double.NaN).toString())) {
                        line[j + attrValueOffset] = NAN_STRING;
                    }
                }
                csvWriter.writeNext(line);
            }

        }
    }

}
