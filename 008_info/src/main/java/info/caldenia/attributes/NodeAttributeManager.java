/*
 * Binds the shared node/edge manager logic to the network's 2D graph. Counts, item lists,
 * selection and the cursor are all read from net.getGraph2D(). New attributes are built as
 * DefaultNodeAttribute, DummyNodeAttribute or the NodeIDAttribute that the base constructor
 * registers. Graph events first go to the base handler, which does the batch counting; for event
 * codes 0 and 6, the event item's realizer label is then rewritten from the label attribute.
 */
package info.caldenia.attributes;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.List;

import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class NodeAttributeManager extends NodeEdgeAttributeManager<p> {

	public NodeAttributeManager(Network network) {
		super(network);
	}

	@Override
	protected NodeIDAttribute createIDAttribute() {
		return new NodeIDAttribute(this);
	}

	public q getCursor() {
		return net.getGraph2D().nodes();
	}

	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.NODE;
	}

	public int getItemsCount() {
		return net.getGraph2D().N();
	}

	public List<p> getAllItems() {
		return Helper4Lists.toArrayList(net.getGraph2D().nodes());
	}
	
	/**
	 * For a HierarchyNetwork the items come from its hierarchy-wide node list; for any other
	 * network this is the same list that getAllItems() returns.
	 */
	public List<p> getAllItemsInHierarchy(){
		if (net instanceof HierarchyNetwork){
			return ((HierarchyNetwork)net).getAllNodesInHierarchy();
		} else {
			return getAllItems();
		}
	}

	@Override
	public List<p> getSelectedItems() {
		return Helper4Lists.toArrayList(net.getGraph2D().selectedNodes());
	}

	@Override
	public int getNumberOfSelectedItems() {
		return net.getNumberOfSelectedNodes();
	}

	@SuppressWarnings("unchecked")
	public <T> DummyAttribute<p, T> createDummyAttribute() {
		return (DummyAttribute<p, T>) new DummyNodeAttribute<T>(net);

	}

	@Override
	protected AttributeInterface<p> createAttributeSpecific(String name,
			AttributeStructure.AttributeType type, Object defaultValue) {
		return new DefaultNodeAttribute(this, name, type, defaultValue);
	}
	
	protected void setRealizerLabel(p node, String label){
		net.getGraph2D().getRealizer(node).setLabelText(label);
	}

	/**
	 * With no label attribute, code 0 is ignored while code 6 sets an empty label. Unlike
	 * setLabelAttribute, this path always uses the attribute's text form, so Decimal values are
	 * not number-formatted here.
	 */
	public void onGraphEvent(k event) {
		super.onGraphEvent(event);
		// event types 0 and 6 need the node's label to be set again
		if ((event.a() == 0 && this.labelAttribute != null) || event.a() == 6) {
			// The event's b() value is cast to the item type, so both handled codes must carry
			// such an item there or a ClassCastException follows.
			p n = (p) event.b();
			String label = this.labelAttribute == null ? "" : labelAttribute.getString(n, "");
			setRealizerLabel(n, label);
		} 
	}
}
