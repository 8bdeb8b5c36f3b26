package info.caldenia.transformation.network;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.transformation.edgeTransformation.Cluster;
import info.caldenia.transformation.edgeTransformation.UnionFindAlgorithm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * Agglomerative clustering along the links by decreasing weight. Two clusters joined by a link
 * are merged if the links between them make up at least half of the links (inside and leaving)
 * of the smaller cluster, or of both clusters. With alternative testing, rejected links are tried again after each round of
 * merges until nothing changes. Every cluster of more than one node becomes a group node.
 */
public class ConnectivityClustering extends TransformationAlgorithm {

	public enum CRITERIA {
		SMALLER("half of the links of one cluster"),
		BOTH("half of both clusters' links");

		private final String name;

		CRITERIA(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private AttributeInterface<d> edgeAttribute;
	private CRITERIA criteria = CRITERIA.SMALLER;
	private boolean alternativeTesting;

	public void setEdgeAttribute(AttributeInterface<d> edgeAttribute) {
		this.edgeAttribute = edgeAttribute;
	}

	public void setClusteringCriteria(CRITERIA criteria) {
		this.criteria = criteria;
	}

	public void setAlternativeTesting(Boolean alternativeTesting) {
		this.alternativeTesting = alternativeTesting;
	}

	@Override
	protected void doTransformation() {
		UnionFindAlgorithm<p> sets = new UnionFindAlgorithm<p>();
		Map<p, Cluster> clusters = new HashMap<p, Cluster>();
		List<p> nodes = new ArrayList<p>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			nodes.add(nc.node());
			clusters.put(nc.node(), new Cluster(nc.node(), sets));
		}
		List<d> edges = new ArrayList<d>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			if (!network.isSelfLoop(ec.edge())) {
				edges.add(ec.edge());
			}
		}
		edges.sort((a, b) -> Double.compare(edgeAttribute.getDouble(b), edgeAttribute.getDouble(a)));

		boolean changed = true;
		while (changed) {
			changed = false;
			for (d edge : edges) {
				p ra = sets.find(edge.c());
				p rb = sets.find(edge.d());
				if (ra == rb) {
					continue;
				}
				Cluster a = clusters.get(ra);
				Cluster b = clusters.get(rb);
				if (accept(sets, a, b)) {
					Cluster merged = Cluster.mergeClusters(sets, a, b);
					clusters.remove(ra);
					clusters.remove(rb);
					clusters.put(merged.getRootNode(), merged);
					changed = true;
				}
			}
			changed &= alternativeTesting;
		}

		Map<p, r> groups = new HashMap<p, r>();
		for (p node : nodes) {
			groups.computeIfAbsent(sets.find(node), x -> new r()).add(node);
		}
		HierarchyNetwork nw = (HierarchyNetwork) network;
		for (r group : groups.values()) {
			if (group.size() > 1) {
				nw.groupSubgraph(group, nw.createGroupNode(nw.getGraph2D()));
			}
		}
	}

	/** whether the links between the clusters meet the criterion */
	private boolean accept(UnionFindAlgorithm<p> sets, Cluster a, Cluster b) {
		int between = 0;
		for (d edge : a.getExternalEdgeSet()) {
			p other = sets.find(edge.c()) == a.getRootNode() ? edge.d() : edge.c();
			if (sets.find(other) == b.getRootNode()) {
				between++;
			}
		}
		// all links of a cluster: inside it and leaving it
		int ea = a.getInternalEdgeNumber() + a.externalEdgeNumber();
		int eb = b.getInternalEdgeNumber() + b.externalEdgeNumber();
		switch (criteria) {
		case BOTH:
			return 2 * between >= ea && 2 * between >= eb;
		default:
			return 2 * between >= Math.min(ea, eb);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
