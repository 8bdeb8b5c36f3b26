/*
 * Collects, for every network of the set, one attribute's value per node or link, keyed by the
 * value of a joining attribute, and writes the table with opencsv using the delimiters from the
 * CSV options. The setters and setOption come before run, which reads the target file, both
 * attribute names and the output options. forNodes chooses between the node and the link attribute
 * managers.
 */
package info.caldenia.io;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import info.caldenia.algorithms.NetworkSetAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.io.csv.CSVAttributeIOOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes one attribute of all networks of a set as a table to a CSV file: one row per value
 * of the joining attribute, one column per network (in the set's order), the cells holding
 * the attribute's value of the nodes or links with that joining value.
 *
 * @param <GraphItem> node or link
 */
public class AttributeTableExportHandler<GraphItem> extends NetworkSetAlgorithm {

	private final AttributeIOHandlerFactory<GraphItem> options = new AttributeIOHandlerFactory<>();
	private File targetFile;
	private String joinByAttribute;
	private String tableAttribute;
	private boolean forNodes = true;

	public void setTargetFile(File targetFile) {
		this.targetFile = targetFile;
	}

	public void setJoinByAttribute(String joinByAttribute) {
		this.joinByAttribute = joinByAttribute;
	}

	public void setTableAttribute(String tableAttribute) {
		this.tableAttribute = tableAttribute;
	}

	public void setForNodes(boolean forNodes) {
		this.forNodes = forNodes;
	}

	/**
	 * Shows the dialog of the CSV settings; returns the button pressed.
	 */
	public int setOption(boolean isInput) {
		return options.setOption(isInput);
	}

	@SuppressWarnings("unchecked")
	private AttributeManager<GraphItem> manager(Network network) {
		// Unchecked because the item type of the managers is fixed by forNodes, not by the type
		// parameter.
		return (AttributeManager<GraphItem>) (forNodes ? network.getNodeAttributeManager()
				: network.getEdgeAttributeManager());
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		// Keyed by join value in the order values are first met, with the networks taken in set
		// order.
		Map<String, String[]> rows = new LinkedHashMap<>();
		List<String> header = new ArrayList<>();
		header.add(joinByAttribute);
		for (int column = 0; column < networks.size(); column++) {
			Network network = networks.get(column);
			// Every network gets a header, also one lacking either attribute, whose column then
			// stays empty; this keeps header and cell indexes aligned.
			header.add("network " + (column + 1));
			AttributeManager<GraphItem> manager = manager(network);
			if (!manager.isAttribute(joinByAttribute) || !manager.isAttribute(tableAttribute)) {
				continue;
			}
			AttributeInterface<GraphItem> join = manager.getAttribute(joinByAttribute);
			AttributeInterface<GraphItem> values = manager.getAttribute(tableAttribute);
			for (GraphItem item : manager.getAllItems()) {
				// Example with two networks: join value A met only in network 2 gives the row {A,
				// null, value}, written as A,,value. Two items with the same join value in one
				// network share a cell, and the later one wins.
				String[] row = rows.computeIfAbsent(join.getString(item), k -> new String[networks.size() + 1]);
				row[0] = join.getString(item);
				row[column + 1] = values.getString(item);
			}
		}
		CSVAttributeIOOptions<?> out = (CSVAttributeIOOptions<?>) options.getOutputOptions();
		try (Writer writer = Helper4IO.createBufferedStreamWriter(new FileOutputStream(targetFile));
				ICSVWriter csvWriter = new CSVWriterBuilder(writer).withSeparator(out.getCellDelimiter())
						.withQuoteChar(out.getTextFrameDelimiter()).build()) {
			csvWriter.writeNext(header.toArray(new String[0]));
			for (String[] row : rows.values()) {
				for (int i = 0; i < row.length; i++) {
					// Networks without this join value left null here; they are written as empty
					// cells.
					if (row[i] == null) {
						row[i] = "";
					}
				}
				csvWriter.writeNext(row);
			}
		} catch (IOException e) {
			// Wrapped so run, which declares no checked exception, can pass the failure on; the
			// file may already be partly written.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		// The export may run off the main thread; it uses no Swing components.
		return false;
	}
}
