package info.caldenia.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Buffered readers and writers over the streams the IOManager hands to the handlers.
 */
public class Helper4IO {

	private Helper4IO() {
	}

	/**
	 * A buffered UTF-8 writer on the stream.
	 */
	public static Writer createBufferedStreamWriter(OutputStream out) {
		return new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
	}

	/**
	 * A buffered reader on the stream in the given charset (UTF-8 when null).
	 */
	public static BufferedReader createBufferedStreamReader(InputStream in, Charset charset) {
		return new BufferedReader(new InputStreamReader(in, charset != null ? charset : StandardCharsets.UTF_8));
	}

	/** the text attribute holding the names of nodes and links */
	public static final String NAME_ATTRIBUTE = "id";

	/**
	 * Creates a node with the given name (the name a file format gives the node).
	 */
	public static p createNamedNode(Network network, String name) {
		p node = network.getGraph2D().createNode();
		setNodeName(network, node, name);
		return node;
	}

	/**
	 * Gives the node the name read from a file.
	 */
	public static void setNodeName(Network network, p node, String name) {
		getOrCreateAttribute(network.getNodeAttributeManager(), NAME_ATTRIBUTE, AttributeType.Text).set(node, name);
	}

	/**
	 * The name a file format writes for the node: its name, or its number if it has none.
	 */
	public static String getNodeName(Network network, p node) {
		String name = network.getNodeAttributeManager().isAttribute(NAME_ATTRIBUTE) ? network.getName(node) : "";
		return name != null && !name.isEmpty() ? name : String.valueOf(node.d() + 1);
	}

	/**
	 * Creates an edge, directed or not, between the two nodes.
	 */
	public static d createEdge(Network network, p source, p target, boolean directed) {
		d edge = network.getGraph2D().createEdge(source, target);
		network.setDirected(edge, directed);
		return edge;
	}

	/**
	 * Returns the attribute of that name, created with the given type if it is missing.
	 */
	@SuppressWarnings("unchecked")
	public static <T> AttributeInterface<T> getOrCreateAttribute(AttributeManager<T> manager, String name,
			AttributeType type) {
		if (manager.isAttribute(name)) {
			return manager.getAttribute(name);
		}
		return manager.createAttribute(name, type);
	}

	/**
	 * Shows the node names as labels after a file has been read.
	 */
	public static void showIDsAsLabels(Network network) {
		network.getNodeAttributeManager().setLabelAttribute(NAME_ATTRIBUTE);
	}
}
