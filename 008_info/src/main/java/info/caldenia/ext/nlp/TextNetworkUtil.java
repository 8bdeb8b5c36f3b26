package info.caldenia.ext.nlp;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.ext.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

/**
 * Reads the text a network was created from. The text is the network attribute {@link #TEXT}, one
 * sentence per line with the words separated by blanks. The node attribute {@link #TEXT_POSITIONS}
 * names the words a node stands for as blank separated "sentence:word" pairs, e.g. "0:3 2:1".
 */
public class TextNetworkUtil {

	public static final String TEXT = "text";
	public static final String TEXT_POSITIONS = "text positions";

	private TextNetworkUtil() {
	}

	/** The source text, or null if the network has none. */
	public static String getText(Network network) {
		return NetworkUtil.getNetworkAttribute(network, TEXT);
	}

	/**
	 * The text positions of each node as a node map of {@code List<TextPosition>}, or null if the
	 * network has no text positions attribute.
	 */
	public static s getTextPositions(Network network) {
		if (!network.getNodeAttributeManager().isAttribute(TEXT_POSITIONS)) {
			return null;
		}
		AttributeInterface<p> attribute = network.getNodeAttributeManager().getAttribute(TEXT_POSITIONS);
		s map = network.getGraph2D().createNodeMap();
		for (q nodes = network.getGraph2D().nodes(); nodes.ok(); nodes.next()) {
			Object value = attribute.get(nodes.node());
			if (value != null) {
				map.set(nodes.node(), parsePositions(value.toString()));
			}
		}
		return map;
	}

	static List<TextPosition> parsePositions(String value) {
		List<TextPosition> positions = new ArrayList<TextPosition>();
		for (String pair : value.trim().split("\\s+")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				positions.add(new TextPosition(Integer.parseInt(pair.substring(0, colon)),
						Integer.parseInt(pair.substring(colon + 1))));
			}
		}
		return positions;
	}
}
