package info.caldenia.base;

import info.caldenia.gui.realizer.CaldeniaGroupNodeRealizer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * A network whose nodes can be grouped: a group node contains other nodes, and a closed group
 * (folder node) hides its content until it is opened again.
 */
public class HierarchyNetwork extends DefaultNetwork {

	public HierarchyNetwork(Mediator mediator) {
		super(mediator);
		new org.graphdrawing.graphml.Q.p(getGraph2D());
	}

	private org.graphdrawing.graphml.Q.p getHierarchyManager() {
		return getGraph2D().getHierarchyManager();
	}

	public boolean isGroupNode(p node) {
		return getHierarchyManager().l(node);
	}

	public boolean isFolderNode(p node) {
		return getHierarchyManager().k(node);
	}

	/** the group containing the node, null on the top level */
	public p getParentNode(p node) {
		return getHierarchyManager().o(node);
	}

	/** the nodes directly inside the group, the top level nodes for null */
	public q getChildren(p group) {
		return getHierarchyManager().q(group);
	}

	/** a new, empty group node on the top level of the graph */
	public p createGroupNode(V graph) {
		p node = graph.createNode(new CaldeniaGroupNodeRealizer());
		getHierarchyManager().convertToGroupNode(node);
		return node;
	}

	/** a new, empty group node inside the given group (top level for null) */
	public p createGroupNode(p parent) {
		p node = createGroupNode(getGraph2D());
		getHierarchyManager().setParentNode(node, parent);
		return node;
	}

	public void convertToGroupNode(p node) {
		getHierarchyManager().convertToGroupNode(node);
	}

	public void convertToFolderNode(p node) {
		getHierarchyManager().convertToFolderNode(node, new V());
	}

	/** moves the nodes into the group */
	public void groupSubgraph(r nodes, p group) {
		for (Object node : nodes) {
			if (node != group) {
				getHierarchyManager().setParentNode((p) node, group);
			}
		}
	}

	/** moves the nodes into the closed group and hides them */
	public void foldSubgraph(r nodes, p folder) {
		groupSubgraph(nodes, folder);
		for (Object node : nodes) {
			if (node != folder) {
				setContentVisible((p) node, false);
			}
		}
	}

	/** closes the group: its content is hidden, its links to the outside are drawn from the group */
	public void closeGroupNode(p group) {
		setChildrenVisible(group, false);
		convertToFolderNode(group);
		attachInterEdges();
	}

	/** opens the closed group: its content is shown again, with its links */
	public void openFolder(p folder) {
		convertToGroupNode(folder);
		setChildrenVisible(folder, true);
		attachInterEdges();
	}

	/** draws each link between the outermost closed groups holding its real ends (or the ends themselves) */
	private void attachInterEdges() {
		V graph = getGraph2D();
		for (d edge : graph.getEdgeArray()) {
			p source = getHierarchyManager().b(edge);
			p target = getHierarchyManager().c(edge);
			p shownSource = getShownNode(source);
			p shownTarget = getShownNode(target);
			if (shownSource != shownTarget && (edge.c() != shownSource || edge.d() != shownTarget)) {
				graph.changeEdge(edge, shownSource, shownTarget);
				convertToInterEdge(edge, source, target);
				graph.getRealizer(edge).setVisible(graph.getRealizer(shownSource).isVisible()
						&& graph.getRealizer(shownTarget).isVisible());
			}
		}
	}

	/** the outermost closed group containing the node, the node itself if none */
	private p getShownNode(p node) {
		p shown = node;
		for (p parent = getParentNode(node); parent != null; parent = getParentNode(parent)) {
			if (isFolderNode(parent)) {
				shown = parent;
			}
		}
		return shown;
	}

	private void setChildrenVisible(p group, boolean visible) {
		for (q children = getChildren(group); children.ok(); children.next()) {
			setContentVisible(children.node(), visible);
		}
	}

	/** shows or hides a node, its edges and, unless it is closed, its content */
	private void setContentVisible(p node, boolean visible) {
		V graph = getGraph2D();
		graph.getRealizer(node).setVisible(visible);
		for (org.graphdrawing.graphml.h.e edges = node.j(); edges.ok(); edges.next()) {
			d edge = edges.edge();
			boolean otherVisible = graph.getRealizer(edge.a(node)).isVisible();
			graph.getRealizer(edge).setVisible(visible && otherVisible);
		}
		if (!isFolderNode(node)) {
			setChildrenVisible(node, visible);
		}
	}

	/** the nodes of the list that have no ancestor in the list */
	public List<p> getTopHierarchyLevel(List<p> nodes) {
		Set<p> set = new HashSet<p>(nodes);
		List<p> result = new ArrayList<p>();
		for (p node : nodes) {
			boolean top = true;
			for (p parent = getParentNode(node); parent != null; parent = getParentNode(parent)) {
				if (set.contains(parent)) {
					top = false;
					break;
				}
			}
			if (top) {
				result.add(node);
			}
		}
		return result;
	}

	/** the number of groups the node is nested in */
	public int getLocalGroupDepth(p node) {
		int depth = 0;
		for (p parent = getParentNode(node); parent != null; parent = getParentNode(parent)) {
			depth++;
		}
		return depth;
	}

	/** all nodes, each group directly followed by its content (pre-order) */
	public Iterator<p> preTraversal() {
		List<p> order = new ArrayList<p>();
		addPreOrder(null, order);
		return order.iterator();
	}

	private void addPreOrder(p group, List<p> order) {
		for (q children = getChildren(group); children.ok(); children.next()) {
			p node = children.node();
			order.add(node);
			addPreOrder(node, order);
		}
	}

	/** the nodes of the graph and of the inner graphs of its folder nodes */
	public List<p> getAllNodesInHierarchy() {
		List<p> result = new ArrayList<p>();
		addNodes(getGraph2D(), result);
		return result;
	}

	private void addNodes(V graph, List<p> result) {
		org.graphdrawing.graphml.Q.p hierarchy = graph.getHierarchyManager();
		for (p node : graph.getNodeArray()) {
			result.add(node);
			V inner = hierarchy == null ? null : hierarchy.n(node);
			if (inner != null && inner != graph) {
				addNodes(inner, result);
			}
		}
	}

	/** makes the edge, drawn on its ends, a link between the given real end nodes (inside closed groups) */
	public void convertToInterEdge(d edge, p source, p target) {
		if (source != null && target != null) {
			getHierarchyManager().convertToInterEdge(edge, source, target);
		}
	}

	/** gives every node and edge a distinct name before the network is written */
	public void prepareForSaving() {
		assignNodeIDs();
		assignEdgeIDs();
	}
}
