package info.caldenia.io;

import com.opencsv.exceptions.CsvException;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.IOOptionsDialog;
import info.caldenia.io.csv.CSVCustomParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads a matrix of link values from a CSV file into a link attribute: the cell in row i and
 * column j is the value of the link from the i-th to the j-th node. Rows and columns are
 * matched to nodes by the labels heading them (values of the node attribute "id"), or
 * without labels in the order of the nodes. Empty cells are skipped; links missing in the
 * network are created for cells other than 0 if wanted.
 */
public class EdgeAttributeMatrixIOHandler {

	private final EdgeAttributeMatrixIOOptions inOptions = new EdgeAttributeMatrixIOOptions(this, true);
	private String attributeName = EdgeAttributeMatrixIOOptions.DEFAULT_EDGE_ATTR_NAME;
	private boolean createMissingEdges;

	public String getFileFormatDescription() {
		return "Link Attribute Matrix Files";
	}

	public IOOptions getInputOptions() {
		return inOptions;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public void setCreateMissingEdges(Boolean createMissingEdges) {
		this.createMissingEdges = Boolean.TRUE.equals(createMissingEdges);
	}

	/**
	 * Shows the dialog to set the reading options; returns the button pressed.
	 */
	public int setOption(boolean isInput) {
		return new IOOptionsDialog(inOptions, Mediator.getInstance().getWindow()).getPressedButton();
	}

	public void read(InputStream in, Network network) throws IOException {
		if (inOptions.oh == null) {
			// no dialog shown: the default options
			inOptions.getOptionHandler();
		}
		CSVCustomParser parser = new CSVCustomParser(inOptions.getCellDelimiter(), inOptions.getTextFrameDelimiter(),
				inOptions.isMergeCellDelimiters(), null);
		List<String[]> rows;
		try {
			rows = parser.readAll(Helper4IO.createBufferedStreamReader(in, null));
		} catch (CsvException e) {
			throw new IOException("The matrix file is malformed: " + e.getMessage(), e);
		}
		AttributeManager<p> nam = network.getNodeAttributeManager();
		AttributeInterface<p> labels = nam.isAttribute(EdgeAttributeMatrixIOOptions.DEFAULT_NODE_ATTR_NAME)
				? nam.getAttribute(EdgeAttributeMatrixIOOptions.DEFAULT_NODE_ATTR_NAME) : nam.getIDAttribute();
		Map<String, p> byLabel = new HashMap<>();
		p[] nodes = network.getGraph2D().getNodeArray();
		for (p node : nodes) {
			byLabel.put(labels.getString(node), node);
		}
		boolean rowLabels = inOptions.isRowLabelsEnabled();
		boolean columnLabels = inOptions.isColumnLabelsEnabled();
		String[] columnHeader = columnLabels && !rows.isEmpty() ? rows.remove(0) : null;
		int offset = rowLabels ? 1 : 0;

		AttributeStructure.AttributeType type = inOptions.getAttributeType();
		AttributeManager<d> eam = network.getEdgeAttributeManager();
		AttributeInterface<d> attribute = Helper4IO.getOrCreateAttribute(eam, attributeName, type);
		eam.fireAttributeValuePreEvent();
		try {
			for (int i = 0; i < rows.size(); i++) {
				String[] row = rows.get(i);
				p source = rowLabels ? byLabel.get(row[0]) : i < nodes.length ? nodes[i] : null;
				if (source == null) {
					throw new IOException("Row " + (i + 1) + " of the matrix names no node of the network.");
				}
				for (int j = offset; j < row.length; j++) {
					String cell = row[j].trim();
					if (cell.isEmpty()) {
						continue;
					}
					int column = j - offset;
					p target = columnHeader != null
							? byLabel.get(columnHeader[columnHeader.length - (row.length - offset) + column])
							: column < nodes.length ? nodes[column] : null;
					if (target == null) {
						throw new IOException("Column " + (column + 1) + " of the matrix names no node of the network.");
					}
					d edge = source.a(target);
					if (edge == null) {
						edge = target.a(source);
						if (edge != null && network.isDirected(edge)) {
							edge = null;
						}
					}
					if (edge == null) {
						// a zero stands for no link
						if (!createMissingEdges || cell.matches("0+([.,]0*)?")) {
							continue;
						}
						edge = Helper4IO.createEdge(network, source, target, true);
					}
					if (type == AttributeStructure.AttributeType.Decimal) {
						try {
							attribute.setDouble(edge, Double.parseDouble(cell.replace(',', '.')));
						} catch (NumberFormatException e) {
							throw new IOException("\"" + cell + "\" in row " + (i + 1) + " is no number.");
						}
					} else {
						attribute.set(edge, cell);
					}
				}
			}
		} finally {
			eam.fireAttributeValuePostEvent();
		}
	}
}
