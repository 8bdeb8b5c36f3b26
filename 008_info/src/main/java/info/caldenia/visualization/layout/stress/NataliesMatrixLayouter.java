package info.caldenia.visualization.layout.stress;

import info.caldenia.attributes.DyadAttribute;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Stress minimization with the desired distances and the weights of the node pairs given by
 * dyad attributes (matrices): the desired distance of a pair is its shortest-path distance times
 * the link length, or the value of the distance matrix (optionally interpolated between a minimum
 * and a maximum length); its weight is the desired distance to the power of minus the exponent,
 * or the value of the weight matrix. Pairs without a distance or weight do not count.
 */
public class NataliesMatrixLayouter implements X {

	private static final int ITERATIONS = 300;

	private DyadAttribute distanceMatrix;
	private DyadAttribute weightMatrix;
	private boolean usePower = true;
	private boolean useShortestPath = true;
	private boolean interpolate = false;
	private double minInterpolValue = 20;
	private double maxInterpolValue = 300;
	private double linkLength = 100;
	private int exponent = 2;

	public void setDistanceMatrix(DyadAttribute distanceMatrix) {
		this.distanceMatrix = distanceMatrix;
	}

	public void setWeightMatrix(DyadAttribute weightMatrix) {
		this.weightMatrix = weightMatrix;
	}

	/** weights as a power of the distances instead of from the weight matrix */
	public void setUsePower(Boolean usePower) {
		this.usePower = usePower;
	}

	/** distances from shortest paths instead of from the distance matrix */
	public void setUseShortestPath(Boolean useShortestPath) {
		this.useShortestPath = useShortestPath;
	}

	public void interpolateDesiredDistances(Boolean interpolate) {
		this.interpolate = interpolate;
	}

	public void setMinInterpolValue(Double minInterpolValue) {
		this.minInterpolValue = minInterpolValue;
	}

	public void setMaxInterpolValue(Double maxInterpolValue) {
		this.maxInterpolValue = maxInterpolValue;
	}

	public void setLinkLength(Double linkLength) {
		this.linkLength = linkLength;
	}

	public void setExpontent(Integer exponent) {
		this.exponent = exponent;
	}

	@Override
	public boolean canLayout(Q graph) {
		return graph.nodeCount() > 0;
	}

	@Override
	public void doLayout(Q graph) {
		int n = graph.nodeCount();
		p[] nodes = graph.getNodeArray();
		double[][] dist;
		if (useShortestPath || distanceMatrix == null) {
			dist = StressCore.shortestPaths(graph, StressCore.uniformEdgeLengths(graph, linkLength));
			StressCore.replaceInfinite(dist, linkLength);
		} else {
			dist = new double[n][n];
			for (p a : nodes) {
				for (p b : nodes) {
					dist[a.d()][b.d()] = a == b ? 0 : value(distanceMatrix, a, b);
				}
			}
		}
		if (interpolate) {
			StressCore.interpolate(dist, minInterpolValue, maxInterpolValue);
		}
		double[][] weights = new double[n][n];
		for (p a : nodes) {
			for (p b : nodes) {
				int i = a.d();
				int j = b.d();
				if (i == j || Double.isNaN(dist[i][j]) || dist[i][j] <= 0) {
					continue;
				}
				double weight = usePower || weightMatrix == null ? Math.pow(dist[i][j], -exponent) : value(weightMatrix, a, b);
				weights[i][j] = Double.isNaN(weight) || weight < 0 ? 0 : weight;
			}
		}
		double[][] pos = StressCore.getPositions(graph);
		StressCore.separateCoincidingPoints(pos, linkLength);
		StressCore.majorize(pos, dist, weights, ITERATIONS, StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, null, null);
		StressCore.setPositions(graph, pos);
	}

	private static double value(DyadAttribute matrix, p a, p b) {
		Object value = matrix.get(a, b);
		if (value == null) {
			value = matrix.get(b, a);
		}
		return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
	}
}
