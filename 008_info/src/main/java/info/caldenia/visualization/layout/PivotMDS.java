package info.caldenia.visualization.layout;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.uka.algo.math.linalg.IterationFailedException;
import info.caldenia.uka.algo.math.linalg.PowerIteration;
import info.caldenia.uka.algo.math.linalg.vectors.ArrayVector;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.List;
import java.util.Random;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.v;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Metric multidimensional scaling with pivots (PivotMDS): the shortest-path distances of all
 * nodes to a few pivots (chosen far apart by max-min sampling) are double centred, and the two
 * main axes of that matrix give the coordinates. Edges have a uniform length or the value of an
 * edge attribute as length (cost).
 */
public class PivotMDS implements X {

	private static final int POWER_ITERATIONS = 200;
	private static final double TOLERANCE = 1e-6;

	private double edgeLength = 100;
	private AttributeInterface<d> edgeCosts;
	private int numberOfPivots = 50;
	private boolean scale = false;
	private int height;
	private int width;

	public void setEdgeLength(Double edgeLength) {
		this.edgeLength = edgeLength;
	}

	/** edge attribute giving the length of each edge, or null for the uniform length */
	public void setEdgeCosts(AttributeInterface<d> edgeCosts) {
		this.edgeCosts = edgeCosts;
	}

	public void setNumberOfPivots(Integer numberOfPivots) {
		this.numberOfPivots = numberOfPivots;
	}

	/**
	 * With scale, the layout is scaled to fit a view of the given size.
	 */
	public void setScale(boolean scale, int height, int width) {
		this.scale = scale;
		this.height = height;
		this.width = width;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		double[][] pos = layout(graph, getEdgeLengths(graph), numberOfPivots);
		if (scale && width > 0 && height > 0) {
			scaleToView(pos);
		}
		StressCore.setPositions(graph, pos);
	}

	/** lengths of the edges by edge index: the attribute values, else the uniform length */
	protected double[] getEdgeLengths(Q graph) {
		if (edgeCosts == null) {
			return StressCore.uniformEdgeLengths(graph, edgeLength);
		}
		double[] lengths = new double[graph.edgeCount()];
		for (d edge : graph.getEdgeArray()) {
			lengths[edge.b()] = edgeCosts.getDouble(edge);
		}
		return lengths;
	}

	/**
	 * PivotMDS positions (indexed by node index) of the graph with the given edge lengths.
	 */
	public static double[][] layout(Q graph, double[] edgeLengths, int numberOfPivots) {
		int n = graph.nodeCount();
		double[][] pos = new double[n][2];
		if (n == 1) {
			return pos;
		}
		List<List<p>> components = StressCore.components(graph);
		if (components.size() > 1) {
			// each component is laid out on its own (copied), then they are placed next to each other
			for (List<p> component : components) {
				V part = new V();
				p[] copies = new p[n];
				for (p node : component) {
					copies[node.d()] = part.createNode();
				}
				double[] partLengths = new double[graph.edgeCount()];
				for (d edge : graph.getEdgeArray()) {
					if (copies[edge.c().d()] != null) {
						partLengths[part.createEdge(copies[edge.c().d()], copies[edge.d().d()]).b()] = edgeLengths[edge.b()];
					}
				}
				double[][] partPos = layout(part, java.util.Arrays.copyOf(partLengths, part.edgeCount()), numberOfPivots);
				for (p node : component) {
					pos[node.d()] = partPos[copies[node.d()].d()];
				}
			}
			StressCore.arrangeComponents(pos, components, meanEdgeLength(edgeLengths));
			return pos;
		}
		p[] nodes = graph.getNodeArray();
		int k = Math.max(2, Math.min(numberOfPivots, n));
		double[][] c = new double[n][k];
		double[] minDist = new double[n];
		java.util.Arrays.fill(minDist, Double.POSITIVE_INFINITY);
		p pivot = nodes[0];
		for (int j = 0; j < k; j++) {
			double[] dist = StressCore.shortestPaths(graph, pivot, edgeLengths);
			for (int i = 0; i < n; i++) {
				c[i][j] = dist[i];
			}
			// the next pivot is the node farthest from all pivots so far (max-min)
			int next = 0;
			double best = -1;
			for (int i = 0; i < n; i++) {
				minDist[i] = Math.min(minDist[i], dist[i]);
				double value = Double.isInfinite(minDist[i]) ? Double.MAX_VALUE : minDist[i];
				if (value > best) {
					best = value;
					next = i;
				}
			}
			pivot = nodes[next];
		}
		StressCore.replaceInfinite(c, meanEdgeLength(edgeLengths));
		// squared distances, double centred
		double total = 0;
		double[] rowMean = new double[n];
		double[] colMean = new double[k];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < k; j++) {
				c[i][j] = c[i][j] * c[i][j];
				rowMean[i] += c[i][j] / k;
				colMean[j] += c[i][j] / n;
				total += c[i][j] / (n * (double) k);
			}
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < k; j++) {
				c[i][j] = -0.5 * (c[i][j] - rowMean[i] - colMean[j] + total);
			}
		}
		// the two main eigenvectors of C^T C by power iteration with deflation
		double[][] ctc = new double[k][k];
		for (int a = 0; a < k; a++) {
			for (int b = 0; b < k; b++) {
				double sum = 0;
				for (int i = 0; i < n; i++) {
					sum += c[i][a] * c[i][b];
				}
				ctc[a][b] = sum;
			}
		}
		double[] first = powerIteration(ctc, null);
		double[] second = powerIteration(ctc, first);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < k; j++) {
				pos[i][0] += c[i][j] * first[j];
				pos[i][1] += c[i][j] * second[j];
			}
		}
		// the axes come without a length unit: scale so the edges get their lengths on average
		double drawn = 0;
		double wanted = 0;
		for (d edge : graph.getEdgeArray()) {
			int s = edge.c().d();
			int t = edge.d().d();
			if (Double.isInfinite(edgeLengths[edge.b()])) {
				continue;
			}
			drawn += Math.hypot(pos[s][0] - pos[t][0], pos[s][1] - pos[t][1]);
			wanted += edgeLengths[edge.b()];
		}
		if (drawn > 0) {
			double factor = wanted / drawn;
			for (double[] point : pos) {
				point[0] *= factor;
				point[1] *= factor;
			}
		}
		StressCore.separateCoincidingPoints(pos, meanEdgeLength(edgeLengths));
		return pos;
	}

	private static double meanEdgeLength(double[] edgeLengths) {
		double sum = 0;
		int count = 0;
		for (double length : edgeLengths) {
			if (!Double.isInfinite(length)) {
				sum += length;
				count++;
			}
		}
		return count == 0 ? 1 : sum / count;
	}

	/** unit eigenvector of the largest eigenvalue of the symmetric matrix, orthogonal to other */
	private static double[] powerIteration(double[][] matrix, double[] other) {
		int k = matrix.length;
		Random random = new Random(k);
		ArrayVector.Matrix m = new ArrayVector.Matrix(k, k);
		ArrayVector start = new ArrayVector(k);
		for (int a = 0; a < k; a++) {
			start.assign(a, random.nextDouble() - 0.5);
			for (int b = 0; b < k; b++) {
				m.getRow(a).assign(b, matrix[a][b]);
			}
		}
		v orthogonalizeTo = new v();
		if (other != null) {
			orthogonalizeTo.add(new ArrayVector(other));
		}
		PowerIteration iteration = new PowerIteration(m, 1, 0, TOLERANCE, null, orthogonalizeTo, start);
		try {
			iteration.run(POWER_ITERATIONS);
		} catch (IterationFailedException e) {
			// no direction left (e.g. a single pivot)
			return new double[k];
		}
		return ((ArrayVector) iteration.getCurrent()).toArray();
	}

	private void scaleToView(double[][] pos) {
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (double[] point : pos) {
			minX = Math.min(minX, point[0]);
			maxX = Math.max(maxX, point[0]);
			minY = Math.min(minY, point[1]);
			maxY = Math.max(maxY, point[1]);
		}
		double factor = Math.min(maxX > minX ? width / (maxX - minX) : 1, maxY > minY ? height / (maxY - minY) : 1);
		for (double[] point : pos) {
			point[0] = (point[0] - minX) * factor;
			point[1] = (point[1] - minY) * factor;
		}
	}
}
