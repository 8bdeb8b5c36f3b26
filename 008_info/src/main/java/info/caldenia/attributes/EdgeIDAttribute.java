/*
 * Edge form of the ID attribute: its IDs sit in a map from createEdgeMap, only edge creation and
 * reinsertion events reach handleGraphEvent, and the map is freed with disposeEdgeMap.
 */
package info.caldenia.attributes;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.k;

/**
 * The ID attribute of the edges.
 */
class EdgeIDAttribute extends AbstractIDAttribute<d, g> {

	/**
	 * Empty, used only to give toArray the element type.
	 */
	private static final d[] EDGE_ARRAY = new d[0];

	EdgeIDAttribute(EdgeAttributeManager manager) {
		super(manager, createEdgeMap(manager), AttributeStructure.AttributeScope.EDGE);
	}

	@Override
	public d[] getSortedArray() {
		return getSortedItems().toArray(EDGE_ARRAY);
	}

	@Override
	public void onGraphEvent(k e) {
		// edge created (1) or reinserted (7)
		if (e.a() == 1 || e.a() == 7) {
			handleGraphEvent(e);
		}
	}

	@Override
	protected void disposeMap(g map) {
		disposeEdgeMap(map);
	}
}
