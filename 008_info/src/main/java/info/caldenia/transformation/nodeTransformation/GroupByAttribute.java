/*
 * Base for grouping transformations. doTransformation deletes all existing group nodes, copies
 * every node's source-attribute value into a map created by createNodeMap, and passes that map to
 * the subclass's doCreateGroupNodes. Subclasses fill groupNodeName with names for the groups they
 * create. setToAttribute then writes those names into a text node attribute, so it does nothing
 * before a run has set groupNodeName.
 */
package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

public abstract class GroupByAttribute extends TransformationAlgorithm {

	protected AttributeInterface<p> m_sourceAttribute;
	/**
	 * Stays null until a subclass's doCreateGroupNodes assigns it.
	 */
	protected s groupNodeName = null;

	public s getGroupNodeName() {
		return groupNodeName;
	}

	/**
	 * @param s
	 *            the attribute to set
	 */
	public void setAttribute(AttributeInterface<p> s) {
		m_sourceAttribute = s;
	}

	@Override
	protected void doTransformation() {
		// Deleting existing groups first means each run groups a network that has no group nodes.
		network.deleteAllGroupNodes();
		doCreateGroupNodes(AttributeInterfaceToNodeMap(m_sourceAttribute, network), network);
	}

	public AttributeStructure.AttributeCategory getAttributeCategory() {
		return AttributeStructure.AttributeCategory.All;
	}

	public abstract void doCreateGroupNodes(s attributeDataMap, Network network);

	/**
	 * Takes a snapshot of the values for all current nodes, so subclasses read from the map rather
	 * than from the attribute.
	 */
	private s AttributeInterfaceToNodeMap(AttributeInterface<p> attr, Network network) {
		s atr = network.getGraph2D().createNodeMap();
		q nnc = network.getGraph2D().nodes();
		while (nnc.ok()) {
			p n = nnc.node();
			atr.set(n, attr.get(n));
			nnc.next();
		}
		return atr;
	}

	public void setToAttribute(String toAttribute, Network network) {
		s nodeMapping = this.getGroupNodeName();

		if (nodeMapping != null) {
			AttributeManager attrMan = network.getNodeAttributeManager();
			AttributeInterface<String> targetAttribute;

			// An existing attribute is reused only if its type is Text; otherwise createAttribute
			// is called with the same name.
			if (attrMan.isAttribute(toAttribute)
					&& ((AttributeInterface<String>) attrMan.getAttribute(toAttribute)).getType()
							.equals(AttributeStructure.AttributeType.Text))
				targetAttribute = (AttributeInterface<String>) attrMan.getAttribute(toAttribute);
			else
				targetAttribute = (AttributeInterface<String>) attrMan.createAttribute(toAttribute,
						AttributeStructure.AttributeType.Text);

			targetAttribute.set(nodeMapping);
		}
	}

}
