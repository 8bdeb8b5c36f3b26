package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

/**
 * Recursive clustering by centres: the nodes are split into clusters around centres chosen by the
 * sampler (each node joins the centre nearest by shortest path), each cluster becomes a group node,
 * and the clusters are split again, down to the given number of levels or until a cluster has no
 * more nodes than clusters are asked for.
 */
public class HierarchyRecursiveClustering {

	public void main(Network network, CenterSampler sampler, AttributeInterface<d> edgeWeights, int numClusters,
			int levels) {
		if (!(network instanceof HierarchyNetwork) || numClusters < 2) {
			return;
		}
		HierarchyNetwork hierarchy = (HierarchyNetwork) network;
		V graph = network.getGraph2D();
		double[] lengths = CenterSampler.lengths(graph, edgeWeights);
		List<p> nodes = new ArrayList<p>();
		for (p node : graph.getNodeArray()) {
			if (!hierarchy.isGroupNode(node)) {
				nodes.add(node);
			}
		}
		network.fireNetworkModificationPreEvent("recursive clustering");
		try {
			split(hierarchy, graph, nodes, null, sampler, edgeWeights, lengths, numClusters, levels);
		} finally {
			network.fireNetworkModificationPostEvent("recursive clustering");
		}
	}

	private void split(HierarchyNetwork hierarchy, V graph, List<p> nodes, p parent, CenterSampler sampler,
			AttributeInterface<d> edgeWeights, double[] lengths, int numClusters, int levels) {
		if (levels <= 0 || nodes.size() <= numClusters) {
			return;
		}
		List<p> centers = sampler.sample(graph, nodes, numClusters, edgeWeights);
		if (centers.size() < 2) {
			return;
		}
		double[][] dist = new double[centers.size()][];
		for (int c = 0; c < dist.length; c++) {
			dist[c] = StressCore.shortestPaths(graph, centers.get(c), lengths);
		}
		List<List<p>> clusters = new ArrayList<List<p>>();
		for (int c = 0; c < centers.size(); c++) {
			clusters.add(new ArrayList<p>());
		}
		for (p node : nodes) {
			int best = 0;
			for (int c = 1; c < centers.size(); c++) {
				if (dist[c][node.d()] < dist[best][node.d()]) {
					best = c;
				}
			}
			clusters.get(best).add(node);
		}
		for (List<p> cluster : clusters) {
			if (cluster.size() < 2) {
				continue;
			}
			p group = parent == null ? hierarchy.createGroupNode(graph) : hierarchy.createGroupNode(parent);
			hierarchy.groupSubgraph(new r(cluster.toArray(new p[0])), group);
			split(hierarchy, graph, cluster, group, sampler, edgeWeights, lengths, numClusters, levels - 1);
		}
	}
}
