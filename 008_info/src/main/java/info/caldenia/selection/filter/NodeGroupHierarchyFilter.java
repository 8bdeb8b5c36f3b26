/*
 * Filters nodes by group hierarchy relations to the current node selection. prepare lets the
 * variant's collect gather the related nodes of each selected node into one set, accept answers by
 * membership, and cleanup empties the set. A network that is not a HierarchyNetwork leaves the set
 * empty, so nothing is accepted.
 */
package info.caldenia.selection.filter;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.selection.ComplexSelectionFilter;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Accepts nodes by their place in the group hierarchy relative to the selected nodes: the
 * children (or all descendants) of selected group nodes, or the group nodes holding a selected
 * node directly (parent) or at any depth (ancestor).
 */
public abstract class NodeGroupHierarchyFilter extends ComplexSelectionFilter<p> {

	public static final NodeGroupHierarchyFilter CHILD = new NodeGroupHierarchyFilter("child of selected") {
		@Override
		protected void collect(HierarchyNetwork network, p selected, Set<p> result) {
			for (q children = network.getChildren(selected); children.ok(); children.next()) {
				result.add(children.node());
			}
		}
	};

	public static final NodeGroupHierarchyFilter PARENT = new NodeGroupHierarchyFilter("parent of selected") {
		@Override
		protected void collect(HierarchyNetwork network, p selected, Set<p> result) {
			p parent = network.getParentNode(selected);
			if (parent != null) {
				result.add(parent);
			}
		}
	};

	public static final NodeGroupHierarchyFilter DESCENDANT = new NodeGroupHierarchyFilter("descendant of selected") {
		@Override
		protected void collect(HierarchyNetwork network, p selected, Set<p> result) {
			for (q children = network.getChildren(selected); children.ok(); children.next()) {
				// Recurses only on children newly added. For example, if group A and its subgroup
				// B are both selected, B's children are added during A's pass and skipped on B's
				// pass.
				if (result.add(children.node())) {
					collect(network, children.node(), result);
				}
			}
		}
	};

	public static final NodeGroupHierarchyFilter ANCESTOR = new NodeGroupHierarchyFilter("ancestor of selected") {
		@Override
		protected void collect(HierarchyNetwork network, p selected, Set<p> result) {
			// Walks up until getParentNode returns null, adding every enclosing group on the way.
			for (p parent = network.getParentNode(selected); parent != null; parent = network.getParentNode(parent)) {
				result.add(parent);
			}
		}
	};

	private final String name;
	private final Set<p> accepted = new HashSet<p>();

	private NodeGroupHierarchyFilter(String name) {
		this.name = name;
	}

	/** adds the nodes related to a selected node */
	protected abstract void collect(HierarchyNetwork network, p selected, Set<p> result);

	@Override
	public void prepare(Network network) {
		super.prepare(network);
		accepted.clear();
		// The set is cleared before this check so that a non-hierarchy network keeps no nodes from
		// a previous prepare.
		if (!(network instanceof HierarchyNetwork)) {
			return;
		}
		HierarchyNetwork hierarchy = (HierarchyNetwork) network;
		for (q selected = network.getGraph2D().selectedNodes(); selected.ok(); selected.next()) {
			// CHILD and DESCENDANT start only from selected group nodes, while PARENT and ANCESTOR
			// start from any selected node.
			if (this == PARENT || this == ANCESTOR || hierarchy.isGroupNode(selected.node())) {
				collect(hierarchy, selected.node(), accepted);
			}
		}
	}

	@Override
	public boolean accept(p item) {
		return accepted.contains(item);
	}

	@Override
	public void cleanup(Network network) {
		accepted.clear();
		super.cleanup(network);
	}

	@Override
	public String toString() {
		return name;
	}
}
