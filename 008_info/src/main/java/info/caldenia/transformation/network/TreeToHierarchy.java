package info.caldenia.transformation.network;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * Turns a tree (or forest) into nested group nodes: every node with children becomes a group
 * node holding its children. The roots are the nodes without incoming directed links; from them
 * the tree is walked along outgoing and undirected links.
 */
public class TreeToHierarchy extends TransformationAlgorithm {

	private boolean removeEdges = true;

	/** whether the links of the tree are deleted after grouping */
	public void setRemoveEdges(boolean removeEdges) {
		this.removeEdges = removeEdges;
	}

	@Override
	protected void doTransformation() {
		HierarchyNetwork nw = (HierarchyNetwork) network;
		List<p> roots = new ArrayList<p>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			if (!nw.isGroupNode(nc.node()) && !network.onlyInEdges(nc.node()).ok()) {
				roots.add(nc.node());
			}
		}
		Map<p, r> children = new LinkedHashMap<p, r>();
		List<d> treeEdges = new ArrayList<d>();
		Set<p> seen = new HashSet<p>();
		ArrayDeque<p> queue = new ArrayDeque<p>();
		for (p root : roots) {
			if (!seen.add(root)) {
				continue;
			}
			queue.add(root);
			while (!queue.isEmpty()) {
				p u = queue.poll();
				for (e out = network.outEdges(u); out.ok(); out.next()) {
					p w = network.opposite(out.edge(), u);
					if (seen.add(w)) {
						children.computeIfAbsent(u, x -> new r()).add(w);
						treeEdges.add(out.edge());
						queue.add(w);
					}
				}
			}
		}
		for (Map.Entry<p, r> entry : children.entrySet()) {
			nw.convertToGroupNode(entry.getKey());
			nw.groupSubgraph(entry.getValue(), entry.getKey());
		}
		if (removeEdges) {
			for (d edge : treeEdges) {
				network.getGraph2D().removeEdge(edge);
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
