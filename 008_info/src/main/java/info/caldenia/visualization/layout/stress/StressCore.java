package info.caldenia.visualization.layout.stress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.o.Q;

/**
 * The computations shared by the distance based layouts (stress majorization, MDS, radial and
 * matrix layouts): graph distances, stress and its majorization. Positions are arrays of n points
 * {x, y}, indexed like the node array they were made for; nodes are numbered by their index in the
 * graph.
 */
public final class StressCore {

	/**
	 * How a majorization iteration updates the positions: one node after the other, each using the
	 * newest positions of the others (GAUSS_SEIDEL), or all nodes from the positions of the last
	 * iteration (JACOBI).
	 */
	public enum UPDATE_STYLE {
		GAUSS_SEIDEL, JACOBI;

		@Override
		public String toString() {
			return this == GAUSS_SEIDEL ? "node by node" : "all at once";
		}
	}

	/** relative change of stress below which the majorization stops */
	public static final double EPSILON = 1e-4;

	private StressCore() {
	}

	/**
	 * Lengths of the shortest paths between all nodes, edges taken as undirected; edgeLength is
	 * indexed by edge index. Unreachable pairs get Double.POSITIVE_INFINITY.
	 */
	public static double[][] shortestPaths(Q graph, double[] edgeLength) {
		p[] nodes = graph.getNodeArray();
		double[][] dist = new double[nodes.length][];
		for (p node : nodes) {
			dist[node.d()] = shortestPaths(graph, node, edgeLength);
		}
		return dist;
	}

	/** Lengths of the shortest paths from source to every node (Dijkstra, edges undirected). */
	public static double[] shortestPaths(Q graph, p source, double[] edgeLength) {
		double[] dist = new double[graph.nodeCount()];
		Arrays.fill(dist, Double.POSITIVE_INFINITY);
		dist[source.d()] = 0;
		PriorityQueue<double[]> queue = new PriorityQueue<double[]>((a, b) -> Double.compare(a[0], b[0]));
		p[] nodes = graph.getNodeArray();
		queue.add(new double[] { 0, source.d() });
		while (!queue.isEmpty()) {
			double[] top = queue.poll();
			int u = (int) top[1];
			if (top[0] > dist[u]) {
				continue;
			}
			for (e edges = nodes[u].j(); edges.ok(); edges.next()) {
				d edge = edges.edge();
				p other = edge.a(nodes[u]);
				double candidate = dist[u] + (edgeLength == null ? 1 : edgeLength[edge.b()]);
				if (candidate < dist[other.d()]) {
					dist[other.d()] = candidate;
					queue.add(new double[] { candidate, other.d() });
				}
			}
		}
		return dist;
	}

	/** The same length for every edge. */
	public static double[] uniformEdgeLengths(Q graph, double length) {
		double[] lengths = new double[graph.edgeCount()];
		Arrays.fill(lengths, length);
		return lengths;
	}

	/**
	 * Replaces the infinite distances (pairs in different components) by the largest finite
	 * distance plus the given gap, so components are kept apart but near each other.
	 */
	public static void replaceInfinite(double[][] dist, double gap) {
		double max = 0;
		for (double[] row : dist) {
			for (double value : row) {
				if (!Double.isInfinite(value)) {
					max = Math.max(max, value);
				}
			}
		}
		for (double[] row : dist) {
			for (int j = 0; j < row.length; j++) {
				if (Double.isInfinite(row[j])) {
					row[j] = max + gap;
				}
			}
		}
	}

	/** maps the desired distances (NaN: none) linearly onto [from, to] */
	public static void interpolate(double[][] dist, double from, double to) {
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < dist.length; i++) {
			for (int j = 0; j < dist.length; j++) {
				if (i != j && !Double.isNaN(dist[i][j])) {
					min = Math.min(min, dist[i][j]);
					max = Math.max(max, dist[i][j]);
				}
			}
		}
		for (int i = 0; i < dist.length; i++) {
			for (int j = 0; j < dist.length; j++) {
				if (i != j && !Double.isNaN(dist[i][j])) {
					double ratio = max > min ? (dist[i][j] - min) / (max - min) : 0.5;
					dist[i][j] = from + ratio * (to - from);
				}
			}
		}
	}

	/** The usual stress weights d^exponent (exponent -2 for stress); 0 on the diagonal. */
	public static double[][] weights(double[][] dist, double exponent) {
		double[][] weights = new double[dist.length][dist.length];
		for (int i = 0; i < dist.length; i++) {
			for (int j = 0; j < dist.length; j++) {
				if (i != j && dist[i][j] > 0 && !Double.isInfinite(dist[i][j])) {
					weights[i][j] = Math.pow(dist[i][j], exponent);
				}
			}
		}
		return weights;
	}

	/** Current centres of the nodes, indexed by node index. */
	public static double[][] getPositions(Q graph) {
		double[][] pos = new double[graph.nodeCount()][2];
		for (p node : graph.getNodeArray()) {
			pos[node.d()][0] = graph.getCenterX(node);
			pos[node.d()][1] = graph.getCenterY(node);
		}
		return pos;
	}

	/** Moves the nodes to the positions (indexed by node index). */
	public static void setPositions(Q graph, double[][] pos) {
		for (p node : graph.getNodeArray()) {
			graph.setCenter(node, pos[node.d()][0], pos[node.d()][1]);
		}
	}

	/**
	 * Spreads coinciding points: if two or more points lie on the same spot, all points get a small
	 * random offset (seeded, so a layout is repeatable), since majorization cannot separate them.
	 */
	public static void separateCoincidingPoints(double[][] pos, double scale) {
		boolean coinciding = false;
		for (int i = 0; i < pos.length && !coinciding; i++) {
			for (int j = i + 1; j < pos.length && !coinciding; j++) {
				coinciding = pos[i][0] == pos[j][0] && pos[i][1] == pos[j][1];
			}
		}
		if (coinciding) {
			Random random = new Random(pos.length);
			for (double[] point : pos) {
				point[0] += (random.nextDouble() - 0.5) * scale;
				point[1] += (random.nextDouble() - 0.5) * scale;
			}
		}
	}

	/** The weighted stress: sum over pairs of w_ij (|x_i - x_j| - d_ij)^2. */
	public static double stress(double[][] pos, double[][] dist, double[][] weights) {
		double stress = 0;
		for (int i = 0; i < pos.length; i++) {
			for (int j = i + 1; j < pos.length; j++) {
				if (weights[i][j] > 0) {
					double diff = Math.hypot(pos[i][0] - pos[j][0], pos[i][1] - pos[j][1]) - dist[i][j];
					stress += weights[i][j] * diff * diff;
				}
			}
		}
		return stress;
	}

	/**
	 * Stress majorization (localized updates): moves each free point to the weighted mean of the
	 * places its distances ask for. Stops after maxIterations or, with breakCondition, when the
	 * stress changes by less than EPSILON (relative). fixed[i][k] keeps coordinate k of point i;
	 * fixed may be null. The listener, if any, is called after each iteration.
	 * 
	 * @return the number of iterations done
	 */
	public static int majorize(double[][] pos, double[][] dist, double[][] weights, int maxIterations,
			UPDATE_STYLE style, boolean breakCondition, boolean[][] fixed, IterationListener listener) {
		int n = pos.length;
		double oldStress = stress(pos, dist, weights);
		int iteration = 0;
		while (iteration < maxIterations) {
			double[][] source = style == UPDATE_STYLE.JACOBI ? copy(pos) : pos;
			double[][] target = pos;
			double[][] updated = style == UPDATE_STYLE.JACOBI ? new double[n][2] : null;
			for (int i = 0; i < n; i++) {
				double sumWeights = 0;
				double x = 0;
				double y = 0;
				for (int j = 0; j < n; j++) {
					if (i == j || weights[i][j] == 0) {
						continue;
					}
					double dx = source[i][0] - source[j][0];
					double dy = source[i][1] - source[j][1];
					double norm = Math.hypot(dx, dy);
					double factor = norm > 0 ? dist[i][j] / norm : 0;
					x += weights[i][j] * (source[j][0] + factor * dx);
					y += weights[i][j] * (source[j][1] + factor * dy);
					sumWeights += weights[i][j];
				}
				double[] point = updated != null ? updated[i] : target[i];
				if (sumWeights > 0) {
					point[0] = fixed != null && fixed[i][0] ? source[i][0] : x / sumWeights;
					point[1] = fixed != null && fixed[i][1] ? source[i][1] : y / sumWeights;
				} else {
					point[0] = source[i][0];
					point[1] = source[i][1];
				}
			}
			if (updated != null) {
				for (int i = 0; i < n; i++) {
					pos[i][0] = updated[i][0];
					pos[i][1] = updated[i][1];
				}
			}
			iteration++;
			if (listener != null) {
				listener.iterationDone(iteration, pos);
			}
			double newStress = stress(pos, dist, weights);
			if (breakCondition && Math.abs(oldStress - newStress) <= EPSILON * Math.max(oldStress, 1e-12)) {
				break;
			}
			oldStress = newStress;
		}
		return iteration;
	}

	/** Called after each majorization iteration, e.g. to enforce constraints. */
	public interface IterationListener {
		void iterationDone(int iteration, double[][] pos);
	}

	/** The connected components (edges undirected) as lists of nodes. */
	public static List<List<p>> components(Q graph) {
		List<List<p>> components = new ArrayList<List<p>>();
		boolean[] seen = new boolean[graph.nodeCount()];
		for (p start : graph.getNodeArray()) {
			if (seen[start.d()]) {
				continue;
			}
			List<p> component = new ArrayList<p>();
			seen[start.d()] = true;
			component.add(start);
			for (int k = 0; k < component.size(); k++) {
				for (q neighbours = component.get(k).m(); neighbours.ok(); neighbours.next()) {
					p next = neighbours.node();
					if (!seen[next.d()]) {
						seen[next.d()] = true;
						component.add(next);
					}
				}
			}
			components.add(component);
		}
		return components;
	}

	/**
	 * Places the components (each already laid out) next to each other in rows, largest first,
	 * keeping gap between them.
	 */
	public static void arrangeComponents(double[][] pos, List<List<p>> components, double gap) {
		components.sort((a, b) -> b.size() - a.size());
		double rowWidth = 0;
		for (List<p> component : components) {
			double[] box = box(pos, component);
			rowWidth += box[2] - box[0] + gap;
		}
		rowWidth = Math.max(Math.sqrt(rowWidth * rowWidth / Math.max(1, components.size())), 1) * 1.5;
		double x = 0;
		double y = 0;
		double rowHeight = 0;
		for (List<p> component : components) {
			double[] box = box(pos, component);
			double width = box[2] - box[0];
			double height = box[3] - box[1];
			if (x > 0 && x + width > rowWidth) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			for (p node : component) {
				pos[node.d()][0] += x - box[0];
				pos[node.d()][1] += y - box[1];
			}
			x += width + gap;
			rowHeight = Math.max(rowHeight, height);
		}
	}

	private static double[] box(double[][] pos, List<p> nodes) {
		double[] box = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (p node : nodes) {
			double[] point = pos[node.d()];
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}

	private static double[][] copy(double[][] pos) {
		double[][] copy = new double[pos.length][];
		for (int i = 0; i < pos.length; i++) {
			copy[i] = pos[i].clone();
		}
		return copy;
	}
}
