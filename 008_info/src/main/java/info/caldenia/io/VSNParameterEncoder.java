package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.util.ConfigurationManager;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Writes the node and link data of a network into the infos of a GW file, the way VSN
 * files hold them: a node's info is "color;x;y;label" (color as index of the program's
 * colors, label from the attribute named by "attributes.vsnLabel", else the label text), a
 * link's "directed;value" (1 or 0, value from the attribute named by "attributes.vsnValue").
 */
public class VSNParameterEncoder implements de.uka.algo.io.GWIOHandler.ParameterEncoder {

	private final Network network;

	public VSNParameterEncoder(Network network) {
		this.network = network;
	}

	@Override
	public String encodeNode(V graph, p node) {
		bO realizer = graph.getRealizer(node);
		AttributeInterface<p> label = network.getNodeAttributeManager()
				.getAttribute(ConfigurationManager.getString("attributes.vsnLabel"));
		Object text = label != null ? label.get(node) : realizer.getLabelText();
		return VSNIOHandler.getNearestColorIndex(realizer.getFillColor()) + ";" + realizer.getCenterX() + ";"
				+ realizer.getCenterY() + ";" + (text != null ? text : "");
	}

	@Override
	public String encodeEdge(V graph, d edge) {
		AttributeInterface<d> value = network.getEdgeAttributeManager()
				.getAttribute(ConfigurationManager.getString("attributes.vsnValue"));
		Object v = value != null ? value.get(edge) : null;
		return (network.isDirected(edge) ? "1" : "0") + ";" + (v != null ? v : "");
	}
}
