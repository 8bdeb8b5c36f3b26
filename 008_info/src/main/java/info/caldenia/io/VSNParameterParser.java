package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.util.ConfigurationManager;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads the node and link infos of a VSN file (see {@link VSNParameterEncoder}) into the
 * network: color, position and label of the nodes, direction and value of the links. An
 * info without the fields is taken as a label (or value) alone.
 */
public class VSNParameterParser implements de.uka.algo.io.GWIOHandler.ParameterParser {

	private final Network network;
	private AttributeInterface<p> labels;
	private AttributeInterface<d> values;

	public VSNParameterParser(Network network) {
		this.network = network;
	}

	@Override
	public void parseNode(V graph, p node, String info) {
		if (labels == null) {
			labels = Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(),
					ConfigurationManager.getString("attributes.vsnLabel"), AttributeType.Text);
		}
		String[] fields = info.split(";", 4);
		if (fields.length < 4) {
			labels.set(node, info);
			return;
		}
		try {
			bO realizer = graph.getRealizer(node);
			realizer.setFillColor(VSNIOHandler.parseCaldeniaColor(Integer.parseInt(fields[0].trim())));
			realizer.setCenter(Double.parseDouble(fields[1]), Double.parseDouble(fields[2]));
		} catch (NumberFormatException e) {
			// no color and position: the label alone counts
		}
		labels.set(node, fields[3]);
	}

	@Override
	public void parseEdge(V graph, d edge, String info) {
		if (values == null) {
			values = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(),
					ConfigurationManager.getString("attributes.vsnValue"), AttributeType.Text);
		}
		String[] fields = info.split(";", 2);
		String value = info;
		if (fields.length == 2 && (fields[0].equals("0") || fields[0].equals("1"))) {
			network.setDirected(edge, fields[0].equals("1"));
			value = fields[1];
		}
		if (!value.isEmpty()) {
			values.set(edge, value);
		}
	}
}
