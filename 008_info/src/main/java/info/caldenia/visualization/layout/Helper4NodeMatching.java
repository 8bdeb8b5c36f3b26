package info.caldenia.visualization.layout;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.HashMap;

import org.graphdrawing.graphml.h.p;

/**
 * Matching the nodes of different networks by the value of a node attribute.
 */
public final class Helper4NodeMatching {

	private Helper4NodeMatching() {
	}

	/**
	 * The nodes of the network by their value of the named node attribute (for a value held by
	 * several nodes, the last one); empty if the network has no such attribute. Nodes without a
	 * value are left out.
	 */
	public static HashMap<Object, p> getInverseAttrInterface(Network network, String attributeName) {
		HashMap<Object, p> inverse = new HashMap<Object, p>();
		AttributeInterface<p> attribute = network.getNodeAttributeManager().getAttribute(attributeName);
		if (attribute == null) {
			return inverse;
		}
		for (p node : network.getGraph2D().getNodeArray()) {
			Object value = attribute.get(node);
			if (value != null) {
				inverse.put(value, node);
			}
		}
		return inverse;
	}
}
