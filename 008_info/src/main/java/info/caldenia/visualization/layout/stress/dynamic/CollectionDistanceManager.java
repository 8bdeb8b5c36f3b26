package info.caldenia.visualization.layout.stress.dynamic;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * The nodes and distances of the networks of a collection: the nodes of all networks are matched
 * by the identifying attribute of the collection (or by their ID), and each network gets its
 * graph distance matrix, in which the distances between disconnected nodes are replaced as the
 * infinite distance option says.
 */
public class CollectionDistanceManager {

	/**
	 * Replacement of infinite distances: n or sqrt(n) times the link length, the largest finite
	 * distance plus a link length, or the finite distance of the pair in the nearest earlier and
	 * later networks (interpolated; the largest finite distance where there is none).
	 */
	public enum INF_DIST_OPTION {
		CONSTANT_N, CONSTANT_SQRTN, MAXIMAL_FINITE, INTERPOLATION
	}

	private final List<Network> networks;
	/** key of every node in the union of all networks, by index */
	private final List<Object> keys = new ArrayList<Object>();
	/** for each network: node index in the graph to index in the union */
	private final int[][] unionIndex;
	/** for each network: the distance matrix, indexed by node index in the graph */
	private final double[][][] distances;

	public CollectionDistanceManager(NetworkCollection collection, double linkLength, INF_DIST_OPTION option) {
		this.networks = collection.getNetworks();
		Map<Object, Integer> indexOfKey = new HashMap<Object, Integer>();
		unionIndex = new int[networks.size()][];
		distances = new double[networks.size()][][];
		for (int t = 0; t < networks.size(); t++) {
			Network network = networks.get(t);
			V graph = network.getGraph2D();
			AttributeInterface<p> identifier = collection.getAttribute() == null ? network.getNodeAttributeManager()
					.getIDAttribute() : network.getNodeAttributeManager().getAttribute(collection.getAttribute());
			unionIndex[t] = new int[graph.nodeCount()];
			for (p node : graph.getNodeArray()) {
				Object key = identifier == null ? node.d() : identifier.get(node);
				Integer index = indexOfKey.get(key);
				if (index == null) {
					index = keys.size();
					keys.add(key);
					indexOfKey.put(key, index);
				}
				unionIndex[t][node.d()] = index;
			}
			distances[t] = StressCore.shortestPaths(graph, StressCore.uniformEdgeLengths(graph, linkLength));
		}
		// filled into copies, so that interpolation reads the other networks' own distances
		double[][][] filled = new double[networks.size()][][];
		for (int t = 0; t < networks.size(); t++) {
			filled[t] = replaceInfinite(t, linkLength, option);
		}
		System.arraycopy(filled, 0, distances, 0, filled.length);
	}

	private double[][] replaceInfinite(int t, double linkLength, INF_DIST_OPTION option) {
		double[][] dist = distances[t].clone();
		for (int i = 0; i < dist.length; i++) {
			dist[i] = dist[i].clone();
		}
		int n = dist.length;
		if (option == INF_DIST_OPTION.CONSTANT_N || option == INF_DIST_OPTION.CONSTANT_SQRTN) {
			double value = (option == INF_DIST_OPTION.CONSTANT_N ? n : Math.sqrt(n)) * linkLength;
			for (double[] row : dist) {
				for (int j = 0; j < n; j++) {
					if (Double.isInfinite(row[j])) {
						row[j] = value;
					}
				}
			}
			return dist;
		}
		if (option == INF_DIST_OPTION.INTERPOLATION) {
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					if (Double.isInfinite(dist[i][j])) {
						dist[i][j] = interpolate(t, unionIndex[t][i], unionIndex[t][j]);
					}
				}
			}
		}
		// what is left (and everything with MAXIMAL_FINITE)
		StressCore.replaceInfinite(dist, linkLength);
		return dist;
	}

	/** the finite distance of the pair in the nearest networks before and after t, interpolated */
	private double interpolate(int t, int a, int b) {
		double before = Double.NaN;
		int tBefore = -1;
		for (int s = t - 1; s >= 0 && tBefore < 0; s--) {
			double value = distance(s, a, b);
			if (!Double.isNaN(value) && !Double.isInfinite(value)) {
				before = value;
				tBefore = s;
			}
		}
		double after = Double.NaN;
		int tAfter = -1;
		for (int s = t + 1; s < networks.size() && tAfter < 0; s++) {
			double value = distance(s, a, b);
			if (!Double.isNaN(value) && !Double.isInfinite(value)) {
				after = value;
				tAfter = s;
			}
		}
		if (tBefore >= 0 && tAfter >= 0) {
			return before + (after - before) * (t - tBefore) / (double) (tAfter - tBefore);
		}
		return tBefore >= 0 ? before : tAfter >= 0 ? after : Double.POSITIVE_INFINITY;
	}

	/** distance of the union nodes a and b in network t, NaN if one of them is missing there */
	public double distance(int t, int a, int b) {
		int i = localIndex(t, a);
		int j = localIndex(t, b);
		return i < 0 || j < 0 ? Double.NaN : distances[t][i][j];
	}

	/** node index in network t of the union node, or -1 */
	public int localIndex(int t, int unionNode) {
		int[] indices = unionIndex[t];
		for (int i = 0; i < indices.length; i++) {
			if (indices[i] == unionNode) {
				return i;
			}
		}
		return -1;
	}

	public int getUnionSize() {
		return keys.size();
	}

	public int getNetworkCount() {
		return networks.size();
	}

	public Network getNetwork(int t) {
		return networks.get(t);
	}

	/** union index of the node with the given node index in network t */
	public int unionIndex(int t, int localNode) {
		return unionIndex[t][localNode];
	}

	/** distance matrix of network t, indexed by node index */
	public double[][] getDistances(int t) {
		return distances[t];
	}
}
