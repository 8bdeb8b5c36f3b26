package info.caldenia.visualization.mapping;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Base of the mappings that work item by item. The items are all nodes or all edges of the
 * network, or only the selected ones when the selection is respected and something of that kind is
 * selected.
 */
public abstract class MappingAlgorithm<GraphItem> {

	protected Network network;
	protected AttributeInterface<GraphItem> weight;
	protected boolean respectSelection = false;

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setWeight(AttributeInterface<GraphItem> weight) {
		this.weight = weight;
	}

	public void setRespectSelection(boolean respectSelection) {
		this.respectSelection = respectSelection;
	}

	public void doLayout() {
		doLayoutStatic();
	}

	protected abstract void doLayoutStatic();

	public abstract String getName();

	/**
	 * The items the mapping applies to: those of the attribute's kind (nodes or edges), restricted
	 * to the selected ones if the selection is respected and not empty.
	 */
	@SuppressWarnings("unchecked")
	protected List<GraphItem> getAllItems() {
		V graph = network.getGraph2D();
		List<GraphItem> items = new ArrayList<GraphItem>();
		boolean edges = isEdgeMapping();
		if (edges) {
			for (d edge : graph.getEdgeArray()) {
				if (!respectSelection || graph.isSelected(edge)) {
					items.add((GraphItem) edge);
				}
			}
		} else {
			for (p node : graph.getNodeArray()) {
				if (!respectSelection || graph.isSelected(node)) {
					items.add((GraphItem) node);
				}
			}
		}
		if (items.isEmpty() && respectSelection) {
			// nothing selected: the whole network
			respectSelection = false;
			items = getAllItems();
			respectSelection = true;
		}
		return items;
	}

	/** Whether this mapping works on edges; judged by the kind of visualization. */
	protected boolean isEdgeMapping() {
		return this instanceof EdgeVisualization;
	}
}
