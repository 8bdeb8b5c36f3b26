/*
 * Node variant of the ID attribute, backed by a map from createNodeMap and registered as a graph
 * listener. Event codes 0, 6 and 3 go to handleGraphEvent and dispose of the cached position map.
 * getPosition then rebuilds that map lazily from getSortedArray on its next call.
 */
package info.caldenia.attributes;

import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

class NodeIDAttribute extends AbstractIDAttribute<p, s> {

	NodeIDAttribute(NodeAttributeManager manager) {
		super(manager, createNodeMap(manager), AttributeStructure.AttributeScope.NODE);
	}

	
	private s positions;
	/**
	 * The empty array only gives toArray its element type; the list supplies the size.
	 */
	private static final p[] NODE_ARRAY = new p[0];

	@Override
	public p[] getSortedArray(){
		return this.getSortedItems().toArray(NODE_ARRAY);
	}

	public void onGraphEvent(k e) {
		// only event types 0, 6 and 3 are handled
		if (e.a() == 0 || e.a() == 6 || e.a() == 3) {
			handleGraphEvent(e);
			disposeNodeMap(this.positions);
			this.positions = null; // need to clear these up, when the nodes change 
		} else {
			return;
		}
	}

	@Deprecated
	public int getPosition(p n) {
		if (positions == null) {
			positions = createNodeMap((NodeAttributeManager) manager);
			getPositionMap(getSortedArray(), positions);
		}
		// When n.e() differs from the network's getGraph2D(), -1 is returned instead of a map
		// lookup.
		if (n.e() != network.getGraph2D()) {
			return -1;
		} else {
			return positions.getInt(n);
		}
	}

	@Override
	protected void disposeMap(s res) {
		disposeNodeMap(res);
	}
}
