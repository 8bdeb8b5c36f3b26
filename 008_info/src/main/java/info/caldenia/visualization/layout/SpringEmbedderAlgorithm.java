/*
 * Reads the current positions through StressCore and separates coinciding points. It then runs
 * rounds until MAX_ITERATIONS or the time limit: every node pair adds a repulsion k²/gap, every
 * edge adds an attraction gap²/length, and each movable node steps along its net force by at most
 * the temperature. The temperature shrinks 5% per round, and k is the mean preferred edge length,
 * or maxEdgeLength when there are no edges. Overlap removal, if enabled, runs after the loop and
 * before the positions are written back.
 */
package info.caldenia.visualization.layout;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Force-directed spring embedder (Fruchterman and Reingold): edges pull their end nodes towards
 * their preferred length, all nodes repel each other, and the moves shrink with a cooling
 * temperature. The preferred length of an edge is its attribute value relative to the largest
 * value, times the maximum link length. It runs for at most the maximum duration.
 */
public class SpringEmbedderAlgorithm implements X {

	/** which nodes move: all, or only the selected ones (the others stay as anchors) */
	public enum Scope {
		ALL, SELECTION;

		@Override
		public String toString() {
			return this == ALL ? "all nodes" : "selected nodes";
		}
	}

	/**
	 * Caps the number of rounds even when the time limit has not been reached.
	 */
	private static final int MAX_ITERATIONS = 500;
	/**
	 * Floor for distances, gaps and lengths, so that no force divides by zero.
	 */
	private static final double MIN_DISTANCE = 0.01;

	private AttributeInterface<d> edgeLengthAttribute;
	private double maxEdgeLength = 200;
	private int maximumDuration = 5;
	private boolean nodeSizeAware = false;
	private boolean nodeOverlapsAllowed = true;
	private Scope scope = Scope.ALL;

	public void setEdgeLengthAttribute(AttributeInterface<d> edgeLengthAttribute) {
		this.edgeLengthAttribute = edgeLengthAttribute;
	}

	public void setMaxEdgeLength(Double maxEdgeLength) {
		this.maxEdgeLength = maxEdgeLength;
	}

	/** in seconds */
	public void setMaximumDuration(Integer maximumDuration) {
		this.maximumDuration = maximumDuration;
	}

	public void setNodeSizeAware(Boolean nodeSizeAware) {
		this.nodeSizeAware = nodeSizeAware;
	}

	public void setNodeOverlapsAllowed(Boolean nodeOverlapsAllowed) {
		this.nodeOverlapsAllowed = nodeOverlapsAllowed;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		p[] nodes = graph.getNodeArray();
		d[] edges = graph.getEdgeArray();
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, maxEdgeLength);
		boolean[] moves = new boolean[n];
		for (p node : nodes) {
			// When scope is ALL, or the graph is not a V so there is no selection to ask, every
			// node moves; otherwise unselected nodes stay fixed but still push and pull the
			// others.
			moves[node.d()] = scope == Scope.ALL || !(graph instanceof V) || ((V) graph).isSelected(node);
		}
		double[] radius = new double[n];
		for (p node : nodes) {
			// Half the diagonal of the node's box. It stays 0 when sizes do not matter, so
			// removeOverlaps skips those pairs (needed == 0).
			radius[node.d()] = nodeSizeAware || !nodeOverlapsAllowed ? Math.hypot(graph.getWidth(node), graph.getHeight(node)) / 2 : 0;
		}
		double[] length = preferredLengths(graph, edges);
		double k = 0;
		for (double l : length) {
			k += l / length.length;
		}
		if (edges.length == 0) {
			k = maxEdgeLength;
		}
		// The start temperature is large enough to cross the drawing. With k = 100 and n = 25 it
		// starts at 500, and after 100 rounds of ×0.95 it is about 3.
		double temperature = k * Math.sqrt(n);
		long end = System.currentTimeMillis() + maximumDuration * 1000L;
		// Seeded with n, so graphs of the same size get the same jitter sequence and repeated runs
		// give the same result.
		Random random = new Random(n);
		for (int iteration = 0; iteration < MAX_ITERATIONS && System.currentTimeMillis() < end; iteration++) {
			double[][] force = new double[n][2];
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					double dx = pos[i][0] - pos[j][0];
					double dy = pos[i][1] - pos[j][1];
					double dist = Math.hypot(dx, dy);
					// Coinciding pairs get a random direction. Only the force direction is
					// jittered; the positions stay as they are.
					if (dist < MIN_DISTANCE) {
						dx = random.nextDouble() - 0.5;
						dy = random.nextDouble() - 0.5;
						dist = Math.hypot(dx, dy);
					}
					double gap = nodeSizeAware ? Math.max(MIN_DISTANCE, dist - radius[i] - radius[j]) : dist;
					double repulsion = k * k / gap;
					force[i][0] += dx / dist * repulsion;
					force[i][1] += dy / dist * repulsion;
					force[j][0] -= dx / dist * repulsion;
					force[j][1] -= dy / dist * repulsion;
				}
			}
			for (d edge : edges) {
				int s = edge.c().d();
				int t = edge.d().d();
				// A self-loop has no direction, so it adds no force.
				if (s == t) {
					continue;
				}
				double dx = pos[s][0] - pos[t][0];
				double dy = pos[s][1] - pos[t][1];
				double dist = Math.max(MIN_DISTANCE, Math.hypot(dx, dy));
				double gap = nodeSizeAware ? Math.max(MIN_DISTANCE, dist - radius[s] - radius[t]) : dist;
				// Example: a gap of 200 on an edge of preferred length 100 gives an attraction of
				// 400.
				double attraction = gap * gap / length[edge.b()];
				force[s][0] -= dx / dist * attraction;
				force[s][1] -= dy / dist * attraction;
				force[t][0] += dx / dist * attraction;
				force[t][1] += dy / dist * attraction;
			}
			for (int i = 0; i < n; i++) {
				if (!moves[i]) {
					continue;
				}
				double magnitude = Math.hypot(force[i][0], force[i][1]);
				if (magnitude > 0) {
					// The temperature caps the step length, so late rounds only fine-tune the
					// layout.
					double step = Math.min(magnitude, temperature);
					pos[i][0] += force[i][0] / magnitude * step;
					pos[i][1] += force[i][1] / magnitude * step;
				}
			}
			temperature *= 0.95;
		}
		if (!nodeOverlapsAllowed) {
			removeOverlaps(pos, radius, moves);
		}
		StressCore.setPositions(graph, pos);
	}

	/** preferred length of each edge (by edge index) */
	private double[] preferredLengths(Q graph, d[] edges) {
		// Indexed by edge.b(), matching the lookups in doLayout.
		double[] length = new double[graph.edgeCount()];
		double max = 0;
		if (edgeLengthAttribute != null) {
			for (d edge : edges) {
				max = Math.max(max, edgeLengthAttribute.getDouble(edge));
			}
		}
		for (d edge : edges) {
			double ratio = max > 0 ? edgeLengthAttribute.getDouble(edge) / max : 1;
			// Example: values 2 and 8 with maxEdgeLength 200 give lengths 50 and 200. Without an
			// attribute, or when no value is positive, max stays 0 and every length is
			// maxEdgeLength.
			length[edge.b()] = Math.max(MIN_DISTANCE, ratio * maxEdgeLength);
		}
		return length;
	}

	/** pushes overlapping nodes (circles of the given radii) apart until none overlap */
	static void removeOverlaps(double[][] pos, double[] radius, boolean[] moves) {
		int n = pos.length;
		// At most 100 rounds, so some overlaps may remain.
		for (int round = 0; round < 100; round++) {
			boolean overlapping = false;
			for (int i = 0; i < n; i++) {
				for (int j = i + 1; j < n; j++) {
					double dx = pos[j][0] - pos[i][0];
					double dy = pos[j][1] - pos[i][1];
					double dist = Math.hypot(dx, dy);
					double needed = radius[i] + radius[j];
					if (dist >= needed || needed == 0) {
						continue;
					}
					overlapping = true;
					if (dist < MIN_DISTANCE) {
						dx = 1;
						dy = 0;
						dist = 1;
					}
					// Each node of the pair moves by half the overlap plus MIN_DISTANCE. With
					// radii 10 and 10 at a distance of 15, each moves 2.51 and the new distance is
					// 20.02. If only one node moves, share doubles its step so it covers the whole
					// gap; if neither moves, nothing changes.
					double push = (needed - dist) / 2 + MIN_DISTANCE;
					double share = moves[i] && moves[j] ? 1 : 2;
					if (moves[i]) {
						pos[i][0] -= dx / dist * push * share;
						pos[i][1] -= dy / dist * push * share;
					}
					if (moves[j]) {
						pos[j][0] += dx / dist * push * share;
						pos[j][1] += dy / dist * push * share;
					}
				}
			}
			if (!overlapping) {
				return;
			}
		}
	}
}
