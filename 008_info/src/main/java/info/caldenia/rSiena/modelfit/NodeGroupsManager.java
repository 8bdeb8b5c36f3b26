package info.caldenia.rSiena.modelfit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Node groups for the model fit: each "set group" puts the nodes selected in the active network
 * into a new group, numbered from 1, kept in the node attribute {@link #GROUP}.
 */
public class NodeGroupsManager {

	public static final String GROUP = "node group";

	private static NodeGroupsManager instance;

	private int groups = 0;

	public NodeGroupsManager() {
		instance = this;
	}

	public static NodeGroupsManager getInstance() {
		return instance;
	}

	/** forgets all groups and removes the group attribute from the active network */
	public void reset() {
		groups = 0;
		Network network = Mediator.getInstance().getActiveNetwork();
		if (network != null && network.getNodeAttributeManager().isAttribute(GROUP)) {
			network.getNodeAttributeManager().removeAttribute(GROUP);
		}
	}

	public void addGroup() {
		Network network = Mediator.getInstance().getActiveNetwork();
		if (network == null) {
			return;
		}
		AttributeInterface<p> group = network.getNodeAttributeManager().isAttribute(GROUP)
				? network.getNodeAttributeManager().getAttribute(GROUP)
				: network.getNodeAttributeManager().createAttribute(GROUP, AttributeStructure.AttributeType.Integer, 0);
		groups++;
		for (q nodes = network.getGraph2D().selectedNodes(); nodes.ok(); nodes.next()) {
			group.set(nodes.node(), groups);
		}
	}
}
