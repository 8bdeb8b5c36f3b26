/*
 * Ties the shared node and edge attribute handling to the edges of the network's 2D graph. Counts,
 * item lists and the selection are read from that graph, new attributes and the ID attribute are
 * built as edge classes, and detached values are kept in hash-map dummies. Graph events also keep
 * each edge's drawn label in step with the label attribute.
 */
package info.caldenia.attributes;

import info.caldenia.base.Network;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.k;

/**
 * Attribute manager for the edges of the network's graph.
 */
public class EdgeAttributeManager extends NodeEdgeAttributeManager<d> {

	public EdgeAttributeManager(Network network) {
		super(network);
	}

	@Override
	protected EdgeIDAttribute createIDAttribute() {
		return new EdgeIDAttribute(this);
	}

	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.EDGE;
	}

	public int getItemsCount() {
		return net.getGraph2D().E();
	}

	public List<d> getAllItems() {
		return Helper4Lists.toArrayList(net.getGraph2D().edges());
	}

	@Override
	public List<d> getSelectedItems() {
		return Helper4Lists.toArrayList(net.getGraph2D().selectedEdges());
	}

	@Override
	public int getNumberOfSelectedItems() {
		return net.getNumberOfSelectedEdges();
	}

	public <T> DummyAttribute<d, T> createDummyAttribute() {
		return new MapDummyAttribute<d, T>();
	}

	@Override
	protected AttributeInterface<d> createAttributeSpecific(String name, AttributeStructure.AttributeType type, Object defaultValue) {
		return new DefaultEdgeAttribute(this, name, type, defaultValue);
	}

	protected void setRealizerLabel(d edge, String label) {
		net.getGraph2D().getRealizer(edge).setLabelText(label);
	}

	/**
	 * The base class handles the event first. A created edge then gets the label text only if a
	 * label attribute is set, while a reinserted edge always gets it, as an empty label when none
	 * is set.
	 */
	public void onGraphEvent(k event) {
		super.onGraphEvent(event);
		// edge created (1) or reinserted (7): its label shows the label attribute
		if ((event.a() == 1 && this.labelAttribute != null) || event.a() == 7) {
			d edge = (d) event.b();
			String label = this.labelAttribute == null ? "" : labelAttribute.getString(edge, "");
			setRealizerLabel(edge, label);
		}
	}
}
