/*
 * Builds a named group of nodes as an integer attribute on every network of the SienaConnector's
 * active collection, where 1 marks a member and 0 does not. The constructor collects values of the
 * collection's attribute from the active network's selection. In each network it then sets the
 * group attribute to 1 on nodes with a matching value. getAllGroupNodes reads the marks back per
 * network, and setName renames the attribute in all networks.
 */
package info.caldenia.rSiena.grouping;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.rSiena.SienaConnector;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class Group {

	/**
	 * Fixed to the network that is active when the Group is built; the selection and the check in
	 * setName both use it.
	 */
	private final Network myNet = Mediator.getInstance().getActiveNetwork();

	private String attributeName;
	private ArrayList<ArrayList<p>> groupNodes = null;

	public Group(final String attributeName) {
		this.attributeName = attributeName;

		// Nodes are matched across networks by the value of this attribute; a selected node with
		// value 7 marks the node with value 7 in every network.
		final String oldAttribute = SienaConnector.getInstance()
				.getActiveNetworkCollection().getAttribute();
		final List<Integer> idList = new ArrayList<Integer>();

		// load ids of the selected nodes into an Integerlist
		final AttributeInterface tmp = (AttributeInterface) myNet.getNodeAttributeManager()
				.getAttribute(oldAttribute);
		for (q selectedNodes = myNet.getGraph2D().selectedNodes(); selectedNodes
				.ok(); selectedNodes.next()) {
			final int id = tmp.getInt(selectedNodes.node());
			idList.add(id);
		}

		// mark the nodes in the networks that belong to the group with the group attribute
		for (final Network activeNetwork : SienaConnector.getInstance()
				.getActiveNetworkCollection().getNetworks()) {
			final AttributeInterface attr = (AttributeInterface) activeNetwork
					.getNodeAttributeManager().createAttribute(attributeName,
							AttributeStructure.AttributeType.Integer, 0);
			final AttributeInterface id = (AttributeInterface) activeNetwork
					.getNodeAttributeManager().getAttribute(oldAttribute);
			for (final p node : activeNetwork.getGraph2D().getNodeArray()) {
				if (idList.contains(id.getInt(node))) {
					attr.set(node, 1);
				}
			}
		}
	}

	/**
	 * Rebuilt on each call; the outer list follows the collection's network order and each inner
	 * list holds that network's nodes marked 1.
	 */
	public ArrayList<ArrayList<p>> getAllGroupNodes() {
		final List<Network> networks = SienaConnector.getInstance()
				.getActiveNetworkCollection().getNetworks();
		groupNodes = new ArrayList<ArrayList<p>>();
		for (final Network network : networks) {
			final ArrayList<p> nodes = new ArrayList<p>();
			for (final p node : network.getGraph2D().getNodeArray()) {
				// Looked up by the current name, so the lists follow a rename made through
				// setName.
				if (((AttributeInterface) network.getNodeAttributeManager().getAttribute(getName()))
						.getInt(node) == 1) {
					nodes.add(node);
				}
			}
			groupNodes.add(nodes);
		}
		return groupNodes;
	}

	public String getName() {
		return attributeName;
	}

	public Group getGroup() {
		return this;
	}

	public void setName(final String name) {

		// Only the stored network is checked; if it lacks the attribute, nothing is renamed and
		// the old name is kept.
		final AttributeInterface attr = (AttributeInterface) myNet.getNodeAttributeManager()
				.getAttribute(getName());

		if (attr != null) {
			for (final Network network : SienaConnector.getInstance()
					.getActiveNetworkCollection().getNetworks()) {
				network.getNodeAttributeManager().renameAttribute(
						(AttributeInterface) network.getNodeAttributeManager()
								.getAttribute(getName()), name);
			}
			attributeName = name;
		}
	}

}
