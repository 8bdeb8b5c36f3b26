package info.caldenia.io.csv.format;

import com.opencsv.ICSVWriter;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.csv.CSVCommonParameters;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.p;

/**
 * A network layout of CSV rows. Nodes are named by the values of one node attribute
 * (their names, "id", by default); reading creates a node for every new name.
 */
public abstract class CSVNetworkFormat {

	protected final Network network;
	protected final CSVCommonParameters parameters;
	protected final AttributeInterface<p> nameAttribute;
	private final Map<String, p> nodesByName = new HashMap<>();

	protected CSVNetworkFormat(Network network, CSVCommonParameters parameters, String nameAttribute) {
		this.network = network;
		this.parameters = parameters;
		AttributeManager<p> nam = network.getNodeAttributeManager();
		// the node names, unless another attribute is named
		this.nameAttribute = Helper4IO.getOrCreateAttribute(nam,
				nameAttribute != null && nam.isAttribute(nameAttribute) ? nameAttribute : Helper4IO.NAME_ATTRIBUTE,
				AttributeType.Text);
		for (p node : network.getGraph2D().getNodeArray()) {
			nodesByName.put(name(node), node);
		}
	}

	protected String name(p node) {
		Object value = nameAttribute.get(node);
		return value != null ? value.toString() : Helper4IO.getNodeName(network, node);
	}

	protected p node(String name) {
		return nodesByName.computeIfAbsent(name, n -> {
			p node = Helper4IO.createNamedNode(network, n);
			nameAttribute.set(node, n);
			return node;
		});
	}

	/**
	 * Builds the network from the rows (after the header line, if any).
	 */
	public abstract void readBody(List<String[]> rows, String[] header) throws IOException;

	/**
	 * Writes the network as rows.
	 */
	public abstract void writeBody(ICSVWriter writer) throws IOException;
}
