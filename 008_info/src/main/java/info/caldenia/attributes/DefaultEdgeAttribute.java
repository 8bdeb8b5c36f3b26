package info.caldenia.attributes;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;

/**
 * Edge attribute with its values in an edge map of the network's graph.
 */
class DefaultEdgeAttribute extends NodeEdgeAttribute<d, g> {

	private final EdgeAttributeManager edgeManager;

	DefaultEdgeAttribute(EdgeAttributeManager manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		super(manager, manager.getNetwork().getGraph2D().createEdgeMap(), name, type, defaultValue, AttributeStructure.AttributeScope.EDGE);
		this.edgeManager = manager;
	}

	@Override
	protected void disposeMap(g map) {
		edgeManager.getNetwork().getGraph2D().disposeEdgeMap(map);
	}
}
