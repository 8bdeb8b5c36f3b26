/*
 * Handles scope 3 keys marked caldenia.type="properties": on output it writes a properties element
 * whose children come from sub-handlers, and on input it walks the properties children of the data
 * element and hands each child to every sub-handler that accepts its local name. setNetwork must
 * run first, because it stores the network the sub-handlers work on and creates the sub-handler
 * list, which is null until then. The only sub-handler, LabelAttributeProperty, carries the names
 * of the node and edge label attributes.
 */
package info.caldenia.io.graphml;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.LinkedList;

import org.graphdrawing.graphml.c.b;
import org.graphdrawing.graphml.c.e;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads and writes one "properties" element in the caldenia namespace and passes its child elements
 * to the sub-handlers.
 */
public class GraphPropertiesHandler implements CustomIOHandler.CustomInputHandler, CustomIOHandler.CustomOutputHandler, e, k {

	/**
	 * A sub-handler claims children by local name in acceptData, reads one element in parseData
	 * and writes its own element in printDataOutput.
	 */
	public interface PropertyHandler {
		public void parseData(b init, Node node);
		public boolean acceptData(String tagName);
		public void printDataOutput(g context, p writer);
	}

	private static final String TYPE_ATTR = "caldenia.type";
	private static final String TAG_NAME = "properties";

	private Network network;
	private LinkedList<PropertyHandler> subHandlers;

	/**
	 * Creates a new sub-handler list on every call, so repeated calls never stack duplicates.
	 */
	@Override
	public void setNetwork(Network network) {
		this.network = network;
		subHandlers = new LinkedList<PropertyHandler>();
		subHandlers.add(new LabelAttributeProperty());
	}

	@Override
	public void printDataAttributes(g context, p writer) {
	}

	@Override
	public void printDataOutput(g context, p writer) {
		// Sub-handlers write between the b call with the caldenia namespace and the closing d
		// call.
		writer.b(TAG_NAME, "http://caldenia.info/xmlns");
		for (PropertyHandler subH : subHandlers) {
			subH.printDataOutput(context, writer);
		}
		writer.d();
	}

	@Override
	public void printKeyAttributes(g context, p writer) {
		// Marks the key with the same attribute and value that acceptKey checks on input.
		writer.c(TYPE_ATTR, TAG_NAME);
	}

	public void printKeyOutput(g context, p writer) {
	}

	@Override
	public boolean acceptKey(NamedNodeMap attrs, int scope) {
		// Accepts only scope 3 keys whose caldenia.type is "properties"; keys without that attribute
		// are rejected.
		if (scope != 3) {
			return false;
		}
		Node type = attrs.getNamedItem(TYPE_ATTR);
		if (type == null) {
			return false;
		}
		if (type.getNodeValue().equals(TAG_NAME)) {
			return true;
		}
		return false;
	}

	@Override
	public void parseData(b init, boolean isGrouped,
			Node elem) {
		// Grouped data is ignored entirely.
		if (isGrouped) {
			return;
		}

		Node nd1 = elem.getFirstChild();
		while (nd1 != null) {
			// Only element children named properties are descended into; text children of those
			// have a null local name, which no sub-handler accepts.
			if (nd1.getNodeType() == Node.ELEMENT_NODE && TAG_NAME.equals(nd1.getLocalName())) {
				Node nd2 = nd1.getFirstChild();
				while (nd2 != null) {
					for (PropertyHandler subH : subHandlers) {
						if (subH.acceptData(nd2.getLocalName())) {
							subH.parseData(init, nd2);
						}
					}
					nd2 = nd2.getNextSibling();
				}
			}
			nd1 = nd1.getNextSibling();
		}
	}

	@Override
	public void applyDefault(b init) {
	}

	private class LabelAttributeProperty implements PropertyHandler {
		/**
		 * Shadows the outer TAG_NAME, so this handler matches labelAttribute rather than
		 * properties.
		 */
		private static final String TAG_NAME = "labelAttribute";
		private static final String NODE_LABEL = "nodeLabel";
		private static final String EDGE_LABEL = "edgeLabel";

		@Override
		public boolean acceptData(String tagName) {
			return TAG_NAME.equals(tagName);
		}

		@Override
		public void parseData(b init, Node elem) {
			NamedNodeMap attrs = elem.getAttributes();
			Node attr = attrs.getNamedItem(NODE_LABEL);
			// A missing attribute leaves the current label attribute unchanged.
			if (attr != null) {
				network.getNodeAttributeManager().setLabelAttribute(attr.getNodeValue());
			}
			attr = attrs.getNamedItem(EDGE_LABEL);
			if (attr != null) {
				network.getEdgeAttributeManager().setLabelAttribute(attr.getNodeValue());
			}
		}

		@Override
		public void printDataOutput(g context, p writer) {
			writer.b(TAG_NAME, "http://caldenia.info/xmlns");
			AttributeInterface label = network.getNodeAttributeManager().getLabelAttribute();
			// With no label attribute set, an empty string is written.
			writer.c(NODE_LABEL, label != null ? label.getName() : "");

			label = network.getEdgeAttributeManager().getLabelAttribute();
			writer.c(EDGE_LABEL, label != null ? label.getName() : "");
			writer.d();
		}
	}
}
