/*
 * Reads a square CSV matrix and stores each cell as a dyad attribute value between the items whose
 * node attribute value matches that cell's row and column labels. The mode decides where the
 * labels come from: the sorted node attribute values (SORT_NUM, SORT_LEX), the first non-ignored
 * header line (JOIN_COLUMNS), or that header line plus the first cell of each row (JOIN_BOTH). A
 * lookup table from attribute value to item list resolves each label. Size problems are reported
 * by dialog and end the import, but values already written stay set. Attribute writes are
 * bracketed by a pre event and a post event.
 */
package info.caldenia.io;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvValidationException;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.io.csv.CSVCustomParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import org.graphdrawing.graphml.h.p;

public class DyadAttributeInputHandler<T extends AttributeStructure> {

    /**
     * Empty template so that toArray returns a String array.
     */
    static final String[] STRING_ARRAY = new String[0];

    private final Charset charset;

    private final char cellDelimiter;

    private final char textFrameDelimiter;

    private final boolean mergeEmptyCells;

    /**
     * Handed to CSVCustomParser, whose lastLineIgnored() reports whether the line just read was
     * skipped because of it.
     */
    private final String ignoreLinePattern;

    public DyadAttributeInputHandler(Charset charset, char cellDelimiter, char textFrameDelimiter, boolean mergeEmptyCells, String ignoreLinePattern) {
        this.charset = charset;
        this.cellDelimiter = cellDelimiter;
        this.textFrameDelimiter = textFrameDelimiter;
        this.mergeEmptyCells = mergeEmptyCells;
        this.ignoreLinePattern = ignoreLinePattern;
    }

    /**
     * Returns the values from getAllValues as row and column labels. In numeric mode each one goes
     * through Double.parseDouble, so a non-numeric value makes read fail with
     * NumberFormatException. For example, "10","9","2" sort numerically to 2,9,10 but
     * lexicographically to "10","2","9".
     */
    private String[] getSortedAttributeValues(AttributeInterface<p> attr, boolean numericSort) {
        String[] items = Helper4Attributes.getAllValues(attr).toArray(STRING_ARRAY);
        if (numericSort) {
            Arrays.sort(items, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    double d1 = Double.parseDouble(o1);
                    double d2 = Double.parseDouble(o2);
                    return Double.compare(d1, d2);
                }
            });
        } else {
            Arrays.sort(items);
        }
        return items;
    }

    /**
     * The mode must match the layout used to write the file. A missing join attribute or a size
     * mismatch shows a dialog and returns normally instead of throwing.
     */
    public void read(InputStream is, Network net, String edgeAttrName, String nodeAttrName, DyadAttributeIOHandlerFactory.DyadAttributeIOMode ioMode) throws IOException {
        if (is == null) {
            throw new IOException("No instream specified.");
        }
        CSVCustomParser csvParser = new CSVCustomParser(cellDelimiter, textFrameDelimiter, mergeEmptyCells, ignoreLinePattern);

        try (BufferedReader br = Helper4IO.createBufferedStreamReader(is, charset);
             CSVReader csvReader = new CSVReaderBuilder(br).withCSVParser(csvParser).build()) {

            DyadAttributeManager handler = net.getDyadAttributeManager();

            // Checked before the edge attribute is created, so a failed join leaves the dyad
            // attributes unchanged.
            if (!net.getNodeAttributeManager().isAttribute(nodeAttrName)) {
                JOptionPane.showMessageDialog(null, "joining attribute does not exist in network", "import failed", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (!handler.isAttribute(edgeAttrName)) {
                handler.createAttribute(edgeAttrName, AttributeStructure.AttributeType.Decimal);
            }
            DyadAttribute edgeAttribute = handler.getAttribute(edgeAttrName);
            AttributeInterface<p> nodeAttr = net.getNodeAttributeManager().getAttribute(nodeAttrName);

            String[] attrValuesOrdered = null;
            boolean skipOneLine = false;
            boolean attrOneInFirstColumn = false;
            // Matrix dimension: the number of value columns, not counting a label column.
            int xy = 0;
            int attrValueOffset = 0;
            switch (ioMode) {
                case SORT_NUM:
                    attrValuesOrdered = getSortedAttributeValues(nodeAttr, true);
                    xy = attrValuesOrdered.length;
                    break;
                case SORT_LEX:
                    attrValuesOrdered = getSortedAttributeValues(nodeAttr, false);
                    xy = attrValuesOrdered.length;
                    break;
                case JOIN_COLUMNS:
                    skipOneLine = true;
                    break;
                case JOIN_BOTH:
                    attrOneInFirstColumn = true;
                    skipOneLine = true;
                    attrValueOffset = 1;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

            String[] firstLine;
            if (skipOneLine) {
                // Keeps reading until a line is not flagged as ignored, so comment or filtered
                // lines before the header are passed over.
                while ((firstLine = csvReader.readNext()) != null && csvParser.lastLineIgnored()) {
                    ; //empty loop body. search for non-ignored line to get the matrix header
                }
                if (firstLine == null) {
                    return;
                }
                // For JOIN_BOTH, the header "x,a,b,c" gives xy 3 and labels a,b,c. The corner cell
                // is dropped.
                xy = firstLine.length - attrValueOffset;
                attrValuesOrdered = new String[xy];
                System.arraycopy(firstLine, attrValueOffset, attrValuesOrdered, 0, xy);
            }

            HashMap<String, List<p>> lookupTable = Helper4Attributes.getNodeListByAttributeValue(nodeAttr);

            String[] nextLine;
            try {
                // The finally block pairs this with the post event, including on early return or
                // exception.
                handler.fireAttributeValuePreEvent();
                int line = 0;
                while ((nextLine = csvReader.readNext()) != null) {
                    // A row that is a single null cell is skipped and does not count toward the
                    // row total.
                    if (nextLine.length == 1 && nextLine[0] == null) {
                        continue;
                    }
                    // Every data row must have exactly xy value cells after the optional label
                    // cell.
                    if ((nextLine.length - attrValueOffset) == xy) {
                        if (line < xy) {
                            List<p> highEnds;
                            if (attrOneInFirstColumn) {
                                highEnds = lookupTable.get(nextLine[0]);
                            } else {
                                highEnds = lookupTable.get(attrValuesOrdered[line]);
                            }
                            // A row label with no matching items still uses up a row index, so
                            // later rows keep their positions.
                            if (highEnds == null) {
                                line++;
                                continue;
                            }
                            // Column i is labelled attrValuesOrdered[i]. Each cell is set for
                            // every pair of high and low items. For example, two items valued "a"
                            // and one valued "b" make cell (a,b) set two pairs.
                            for (int i = 0; i < xy; i++) {
                                List<p> lowEnds = lookupTable.get(attrValuesOrdered[i]);
                                String val = nextLine[i + attrValueOffset];
                                if (lowEnds != null) {
                                    for (p v : highEnds) {
                                        for (p w : lowEnds) {
                                            edgeAttribute.set(v, w, val);
                                        }
                                    }
                                }
                            }
                            ++line;
                        } else {
                            JOptionPane.showMessageDialog(null, "matrix is not quadratic. excess rows dropped.", "import failed", JOptionPane.WARNING_MESSAGE);
                            return;
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "matrix size does not match", "import failed", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                // If there are fewer rows than columns, the values read so far are kept and only a
                // warning is shown.
                if (line < xy) {
                    JOptionPane.showMessageDialog(null, "matrix is not quadratic. some values were not set.", "import failed", JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                handler.fireAttributeValuePostEvent();
            }

        } catch (CsvValidationException e) {
            throw new IOException("CSV validation failed", e);
        }

    }

}
