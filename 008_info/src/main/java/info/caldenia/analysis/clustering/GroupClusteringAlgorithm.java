/*
 * Turns the per-node cluster array a subclass computes into the integer node result and, when
 * asked, wraps clusters in group nodes. doMainAnalysis captures the node array, calls
 * computeClusters once and fills nodeResult through each node's d() value. Groups are built only
 * after that, so the result covers just the nodes that existed before grouping. Grouping needs a
 * HierarchyNetwork and otherwise does nothing.
 */
package info.caldenia.analysis.clustering;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.HierarchyNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Base class of the clusterings: a subclass assigns each node a cluster number in
 * {@link #computeClusters()}, which becomes the integer result. On request each cluster of more
 * than one node is put into a group node whose value of the group attribute names the cluster.
 */
public abstract class GroupClusteringAlgorithm extends AnalysisAlgorithm {

	private boolean createGroupNodes = false;
	private String groupAttributeName = "group name";

	/**
	 * The Boolean is unboxed on assignment, so a null argument throws.
	 */
	public void setCreateGroupNodes(Boolean createGroupNodes) {
		this.createGroupNodes = createGroupNodes;
	}

	public void setGroupAttributeName(String groupAttributeName) {
		this.groupAttributeName = groupAttributeName;
	}

	/**
	 * Cluster number per node index.
	 */
	protected abstract int[] computeClusters();

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		p[] nodes = graph.getNodeArray();
		int[] clusters = computeClusters();
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setInt(v, clusters[v.d()]);
		}
		if (createGroupNodes) {
			createGroupNodes(nodes, clusters);
		}
	}

	private void createGroupNodes(p[] nodes, int[] clusters) {
		if (!(network instanceof HierarchyNetwork)) {
			return;
		}
		HierarchyNetwork hierarchy = (HierarchyNetwork) network;
		// A TreeMap keeps cluster numbers ascending, so groups are created in cluster order, and
		// each member list keeps node-array order.
		Map<Integer, List<p>> members = new TreeMap<Integer, List<p>>();
		for (p v : nodes) {
			members.computeIfAbsent(clusters[v.d()], c -> new ArrayList<p>()).add(v);
		}
		AttributeManager<p> manager = network.getNodeAttributeManager();
		// An existing attribute of this name is reused as it is; otherwise a Text attribute with
		// default "" is created.
		AttributeInterface<p> name = manager.isAttribute(groupAttributeName) ? manager.getAttribute(groupAttributeName)
				: manager.createAttribute(groupAttributeName, AttributeStructure.AttributeType.Text, "");
		for (Map.Entry<Integer, List<p>> cluster : members.entrySet()) {
			// A cluster of a single node gets no group node.
			if (cluster.getValue().size() < 2) {
				continue;
			}
			// The group goes under the parent of the cluster's first member and is labelled from
			// the cluster number, for example "cluster 3".
			p group = hierarchy.createGroupNode(hierarchy.getParentNode(cluster.getValue().get(0)));
			hierarchy.groupSubgraph(new r(cluster.getValue().iterator()), group);
			name.set(group, "cluster " + cluster.getKey());
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
