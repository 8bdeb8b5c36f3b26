package info.caldenia.visualization.layout.genealogy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Multi-stage layered layout for genealogies (parents above their children), in stages:
 * 1. layering along the link direction (links from parent to child; reversed if asked): by longest
 * path, which gives the least height, or, without minimizing the height, each node as low as its
 * children allow; at most width nodes per layer (0: unbounded), extra nodes move one layer down;
 * 2. ordering within the layers by barycenters of the neighbours in the adjacent layer and/or by
 * greedily switching neighbours while that removes crossings; 3. coordinates: layers at equal
 * distances, nodes evenly spaced and centred. Links that close a cycle are ignored for the layering.
 */
public class GenMultiStageLayouter implements X {

	private static final double LAYER_DISTANCE = 100;
	private static final double NODE_GAP = 30;
	private static final int SWEEPS = 8;

	private boolean reverseEdges = false;
	private boolean minimizeHeight = true;
	private int width = 0;
	private boolean useBaryCenter = true;
	private boolean useGreedySwitch = true;
	private List<List<Integer>> children;

	public void setReverseEdges(Boolean reverseEdges) {
		this.reverseEdges = reverseEdges;
	}

	public void setMinimizeHeight(Boolean minimizeHeight) {
		this.minimizeHeight = minimizeHeight;
	}

	/** maximal number of nodes per layer, 0 for no limit */
	public void setWidth(Integer width) {
		this.width = width;
	}

	public void setUseBaryCenter(Boolean useBaryCenter) {
		this.useBaryCenter = useBaryCenter;
	}

	public void setUseGreedySwitch(Boolean useGreedySwitch) {
		this.useGreedySwitch = useGreedySwitch;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		p[] nodes = graph.getNodeArray();
		List<List<Integer>> children = new ArrayList<List<Integer>>();
		for (int i = 0; i < n; i++) {
			children.add(new ArrayList<Integer>());
		}
		for (d edge : acyclicEdges(graph)) {
			int parent = (reverseEdges ? edge.d() : edge.c()).d();
			int child = (reverseEdges ? edge.c() : edge.d()).d();
			if (parent != child) {
				children.get(parent).add(child);
			}
		}
		this.children = children;
		int[] layer = layering(children, n);
		List<List<Integer>> layers = limitWidth(layer, nodes, graph);
		order(layers, layer, nodes);
		double maxWidth = 0;
		for (p node : nodes) {
			maxWidth = Math.max(maxWidth, graph.getWidth(node));
		}
		double distance = maxWidth + NODE_GAP;
		double widest = 0;
		for (List<Integer> row : layers) {
			widest = Math.max(widest, (row.size() - 1) * distance);
		}
		for (int l = 0; l < layers.size(); l++) {
			List<Integer> row = layers.get(l);
			double start = (widest - (row.size() - 1) * distance) / 2;
			for (int k = 0; k < row.size(); k++) {
				graph.setCenter(nodes[row.get(k)], start + k * distance, l * LAYER_DISTANCE);
			}
		}
		if (graph instanceof V) {
			for (e edges = graph.edges(); edges.ok(); edges.next()) {
				((V) graph).getRealizer(edges.edge()).clearBends();
			}
		}
	}

	/** the links without those that close a cycle (found by depth-first search) */
	private static List<d> acyclicEdges(Q graph) {
		int n = graph.nodeCount();
		int[] state = new int[n];
		List<d> result = new ArrayList<d>();
		for (p start : graph.getNodeArray()) {
			if (state[start.d()] != 0) {
				continue;
			}
			List<Object[]> stack = new ArrayList<Object[]>();
			stack.add(new Object[] { start, start.l() });
			state[start.d()] = 1;
			while (!stack.isEmpty()) {
				Object[] top = stack.get(stack.size() - 1);
				e out = (e) top[1];
				if (!out.ok()) {
					state[((p) top[0]).d()] = 2;
					stack.remove(stack.size() - 1);
					continue;
				}
				d edge = out.edge();
				out.next();
				p target = edge.d();
				if (state[target.d()] == 1) {
					continue;
				}
				result.add(edge);
				if (state[target.d()] == 0) {
					state[target.d()] = 1;
					stack.add(new Object[] { target, target.l() });
				}
			}
		}
		return result;
	}

	/** layer of each node: roots on top, children below their parents */
	private int[] layering(List<List<Integer>> children, int n) {
		int[] indegree = new int[n];
		for (List<Integer> list : children) {
			for (int child : list) {
				indegree[child]++;
			}
		}
		// topological order
		int[] order = new int[n];
		int head = 0;
		int tail = 0;
		for (int i = 0; i < n; i++) {
			if (indegree[i] == 0) {
				order[tail++] = i;
			}
		}
		while (head < tail) {
			int node = order[head++];
			for (int child : children.get(node)) {
				if (--indegree[child] == 0) {
					order[tail++] = child;
				}
			}
		}
		int[] layer = new int[n];
		// longest path from the roots
		for (int k = 0; k < tail; k++) {
			int node = order[k];
			for (int child : children.get(node)) {
				layer[child] = Math.max(layer[child], layer[node] + 1);
			}
		}
		if (!minimizeHeight) {
			// each node as low as its children allow (leaves at the bottom)
			int bottom = 0;
			for (int value : layer) {
				bottom = Math.max(bottom, value);
			}
			for (int k = tail - 1; k >= 0; k--) {
				int node = order[k];
				int lowest = bottom;
				for (int child : children.get(node)) {
					lowest = Math.min(lowest, layer[child] - 1);
				}
				layer[node] = children.get(node).isEmpty() ? bottom : lowest;
			}
		}
		return layer;
	}

	/** the layers in order; with a width limit, surplus nodes move down */
	private List<List<Integer>> limitWidth(int[] layer, p[] nodes, Q graph) {
		List<List<Integer>> layers = new ArrayList<List<Integer>>();
		Integer[] byLayer = new Integer[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			byLayer[i] = i;
		}
		Arrays.sort(byLayer, Comparator.<Integer> comparingInt(i -> layer[i]).thenComparingDouble(
				i -> graph.getCenterX(nodes[i])));
		for (int i : byLayer) {
			int l = layer[i];
			while (true) {
				while (layers.size() <= l) {
					layers.add(new ArrayList<Integer>());
				}
				if (width <= 0 || layers.get(l).size() < width) {
					break;
				}
				l++;
			}
			layer[i] = l;
			layers.get(l).add(i);
			for (int child : children.get(i)) {
				layer[child] = Math.max(layer[child], l + 1);
			}
		}
		layers.removeIf(List::isEmpty);
		for (int l = 0; l < layers.size(); l++) {
			for (int i : layers.get(l)) {
				layer[i] = l;
			}
		}
		return layers;
	}

	/** orders the layers to reduce crossings */
	private void order(List<List<Integer>> layers, int[] layer, p[] nodes) {
		int n = nodes.length;
		double[] position = new double[n];
		updatePositions(layers, position);
		for (int sweep = 0; sweep < SWEEPS; sweep++) {
			boolean down = sweep % 2 == 0;
			for (int k = 1; k < layers.size(); k++) {
				int l = down ? k : layers.size() - 1 - k;
				int other = down ? l - 1 : l + 1;
				List<Integer> row = layers.get(l);
				if (useBaryCenter) {
					double[] barycenter = new double[n];
					for (int i : row) {
						barycenter[i] = barycenter(nodes[i], layer, other, position);
					}
					row.sort(Comparator.comparingDouble(i -> barycenter[i]));
					updatePositions(layers, position);
				}
				if (useGreedySwitch) {
					greedySwitch(row, nodes, layer, other, position);
					updatePositions(layers, position);
				}
			}
		}
	}

	private static double barycenter(p node, int[] layer, int other, double[] position) {
		double sum = 0;
		int count = 0;
		for (e edges = node.j(); edges.ok(); edges.next()) {
			p neighbour = edges.edge().a(node);
			if (layer[neighbour.d()] == other) {
				sum += position[neighbour.d()];
				count++;
			}
		}
		return count > 0 ? sum / count : position[node.d()];
	}

	/** swaps neighbouring nodes of the row while that lowers the crossings with the other layer */
	private static void greedySwitch(List<Integer> row, p[] nodes, int[] layer, int other, double[] position) {
		boolean improved = true;
		while (improved) {
			improved = false;
			for (int k = 0; k + 1 < row.size(); k++) {
				int u = row.get(k);
				int v = row.get(k + 1);
				if (crossings(nodes[u], nodes[v], layer, other, position) > crossings(nodes[v], nodes[u], layer, other,
						position)) {
					row.set(k, v);
					row.set(k + 1, u);
					improved = true;
				}
			}
		}
	}

	/** crossings between the links to the other layer of left and right, left placed first */
	private static int crossings(p left, p right, int[] layer, int other, double[] position) {
		int count = 0;
		for (e a = left.j(); a.ok(); a.next()) {
			p x = a.edge().a(left);
			if (layer[x.d()] != other) {
				continue;
			}
			for (e b = right.j(); b.ok(); b.next()) {
				p y = b.edge().a(right);
				if (layer[y.d()] == other && position[y.d()] < position[x.d()]) {
					count++;
				}
			}
		}
		return count;
	}

	private static void updatePositions(List<List<Integer>> layers, double[] position) {
		for (List<Integer> row : layers) {
			for (int k = 0; k < row.size(); k++) {
				position[row.get(k)] = k;
			}
		}
	}
}
