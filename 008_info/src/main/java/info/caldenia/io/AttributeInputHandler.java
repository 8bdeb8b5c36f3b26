/*
 * Imports attribute values from a delimited text file into existing graph items, matching rows to
 * items by the value in a join column. read checks that the join attribute exists and creates any
 * missing target attributes. It then skips the header and, for each data row, finds every item
 * whose join attribute equals the row's join cell and writes the row's other cells to it. Value
 * changes are bracketed by the manager's pre and post events, and all parsing options are fixed at
 * construction.
 */
package info.caldenia.io;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.exceptions.CsvValidationException;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.io.csv.CSVCustomParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class AttributeInputHandler<GraphItem> {

    private final Charset charset;
    private final char cellDelimiter;
    private final char textFrameDelimiter;
    private final boolean mergeEmptyCells;
    private final String ignoreLinePattern;
    private final boolean hasHeader;
    private final String joinAttrName;
    private final int joinAttrIndex;
    private final String[] attributeNames;
    private final AttributeStructure.AttributeType[] attributeTypes;

    /**
     * Package-private, built by the factory from the CSV input options; attributeNames and
     * attributeTypes are indexed by column, and a null type marks a column that is not imported.
     */
    AttributeInputHandler(Charset charset, char cellDelimiter, char textFrameDelimiter, boolean mergeEmptyCells, String ignoreLinePattern,
                          boolean hasHeader, String joinAttrName, int joinAttrIndex, String[] attributeNames,
                          AttributeStructure.AttributeType[] attributeTypes) {
        this.charset = charset;
        this.cellDelimiter = cellDelimiter;
        this.textFrameDelimiter = textFrameDelimiter;
        this.mergeEmptyCells = mergeEmptyCells;
        this.ignoreLinePattern = ignoreLinePattern;
        this.hasHeader = hasHeader;
        this.joinAttrName = joinAttrName;
        this.joinAttrIndex = joinAttrIndex;
        this.attributeNames = attributeNames;
        this.attributeTypes = attributeTypes;
    }

    public void read(InputStream in, AttributeManager<GraphItem> attributeManager) throws IOException {
        if (in == null) {
            throw new IOException("No instream specified.");
        }

        CSVCustomParser parser = new CSVCustomParser(cellDelimiter, textFrameDelimiter, mergeEmptyCells, ignoreLinePattern);

        String[] line;
        try (BufferedReader reader = Helper4IO.createBufferedStreamReader(in, charset);
             CSVReader csvReader = new CSVReaderBuilder(reader).withCSVParser(parser).build()) {


            // A missing join attribute shows an error dialog and returns without reading or
            // throwing, so callers see no exception.
            if (!attributeManager.isAttribute(joinAttrName)) {
                JOptionPane.showMessageDialog(null, "joining attribute does not exist in network", "import failed", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // cache often used information
            AttributeStructure.AttributeType[] attrbsTypes = this.attributeTypes;
            String[] attrbsNames = this.attributeNames;
            int joinAttrIdx = this.joinAttrIndex;
            // Maps each join value to all items holding it, so one row can update several items;
            // it is built once, so each row costs a single lookup.
            HashMap<String, List<GraphItem>> attrbsMap = Helper4Attributes.getNodeListByAttributeValue(attributeManager.getAttribute(joinAttrName));
            // Slots stay null for columns with no type and for the join column itself, so the join
            // attribute is never overwritten by the import.
            AttributeInterface<?>[] attrbsMan = new AttributeInterface[attrbsNames.length];
            for (int i = 0; i < attrbsNames.length; i++) {
                if (attrbsTypes[i] == null || i == joinAttrIdx) {
                    continue;
                }
                if (!attributeManager.isAttribute(attrbsNames[i])) {
                    attributeManager.createAttribute(attrbsNames[i], attrbsTypes[i]);
                }
                attrbsMan[i] = attributeManager.getAttribute(attrbsNames[i]);
            }

            if (hasHeader) {
                // skip the header line, passing over lines the parser ignores
                while ((line = csvReader.readNext()) != null && parser.lastLineIgnored()) ;
            }

            try {
                attributeManager.fireAttributeValuePreEvent();

                // read and store all the other attributes
                while ((line = csvReader.readNext()) != null) {
                    // Skips ignored lines and rows too short to hold the join cell; for example,
                    // with joinAttrIdx 2, a row of two cells is dropped.
                    if (parser.lastLineIgnored() || joinAttrIdx >= line.length) {
                        continue;
                    }
                    // A row whose join value matches no item is skipped without notice.
                    List<GraphItem> items = attrbsMap.get(line[joinAttrIdx]);
                    if (items == null) {
                        continue;
                    }
                    for (GraphItem item : items) {
                        // Each cell goes to the attribute at the same column index, and read-only
                        // attributes keep their values.
                        for (int i = 0; i < line.length; i++) {
                            AttributeInterface attr = attrbsMan[i];
                            if (attr != null && attr.isWriteable()) {
                                attr.set(item, line[i]);
                            }
                        }
                    }
                }
            } finally {
                // Runs even when reading fails, so the pre event is always matched by a post
                // event.
                attributeManager.fireAttributeValuePostEvent();
            }
        } catch (CsvValidationException e) {
            // Wraps opencsv validation errors so that callers handle only IOException.
            throw new IOException("CSV validation failed", e);
        }
    }
}
