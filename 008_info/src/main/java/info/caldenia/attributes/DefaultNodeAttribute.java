package info.caldenia.attributes;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * Node attribute with its values in a node map of the network's graph.
 */
class DefaultNodeAttribute extends NodeEdgeAttribute<p, s> {

	private final NodeAttributeManager nodeManager;

	DefaultNodeAttribute(NodeAttributeManager manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		super(manager, manager.getNetwork().getGraph2D().createNodeMap(), name, type, defaultValue, AttributeStructure.AttributeScope.NODE);
		this.nodeManager = manager;
	}

	@Override
	protected void disposeMap(s map) {
		nodeManager.getNetwork().getGraph2D().disposeNodeMap(map);
	}
}
