package info.caldenia.visualization.layout.stress.dynamic;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.visualization.layout.Helper4Layouts;
import info.caldenia.visualization.layout.stress.StressCore;

import java.util.Arrays;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Base of the dynamic layouts of an ordered network collection: every network is drawn by stress
 * minimization of its graph distances, and the drawings are kept alike (stable) by anchoring the
 * nodes to reference positions and/or by linking the positions of the same node in different
 * networks. Nodes of different networks are the same if the identifying attribute of the
 * collection says so. This class holds the common options and the combined majorization.
 */
public abstract class CollectionLayouter implements NetworkCollectionAlgorithm {

	/** how the networks are initialized before the layout */
	public enum INITIALIZE_BY_OPTION {
		AGGREGATE, REGSTRESS, REFERENCE, CONSECUTIVE
	}

	/** how the first network is initialized when the others follow their predecessor */
	public enum INITIALIZE_FIRST_BY_OPTION {
		AS_IS, AGGREGATE, REGSTRESS
	}

	/** weight of the anchor of a node relative to the weights of its stress terms */
	public enum ANCHORING_WEIGHT_TYPE {
		MAX, MEAN, SUM
	}

	private static final String AGGREGATION_NETWORK_NAME = "aggregation network";

	protected NetworkCollection collection;
	protected int numberOfIterations = 250;
	protected double linkLength = 200;
	protected CollectionDistanceManager.INF_DIST_OPTION infDistOption = CollectionDistanceManager.INF_DIST_OPTION.INTERPOLATION;
	protected boolean showAggregationNetwork = false;
	protected INITIALIZE_BY_OPTION initializeBy = INITIALIZE_BY_OPTION.AGGREGATE;
	protected INITIALIZE_FIRST_BY_OPTION initializeFirstBy = INITIALIZE_FIRST_BY_OPTION.AS_IS;
	protected ANCHORING_WEIGHT_TYPE anchorWeightType = ANCHORING_WEIGHT_TYPE.MEAN;
	protected AggregationGraphLayouter.AGG_WEIGHT_OPTION aggWeightOption = AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN;
	protected double stability = 0.5;
	protected Network referenceNetwork;

	protected CollectionDistanceManager distances;
	/** positions of the nodes of each network, by node index */
	protected double[][][] positions;
	/** aggregated positions of the union nodes, when computed */
	protected double[][] aggregate;

	@Override
	public void setCollection(NetworkCollection collection) {
		this.collection = collection;
	}

	public void setNumberOfIterations(Integer numberOfIterations) {
		this.numberOfIterations = numberOfIterations;
	}

	public void setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION infDistOption) {
		this.infDistOption = infDistOption;
	}

	public void setLinkLength(double linkLength) {
		this.linkLength = linkLength;
	}

	public void setShowAggregationNetwork(boolean showAggregationNetwork) {
		this.showAggregationNetwork = showAggregationNetwork;
	}

	public void setInitialzeBy(INITIALIZE_BY_OPTION initializeBy) {
		this.initializeBy = initializeBy;
	}

	public void setInitializeFirstBy(INITIALIZE_FIRST_BY_OPTION initializeFirstBy) {
		this.initializeFirstBy = initializeFirstBy;
	}

	public void setAnchorWeightType(ANCHORING_WEIGHT_TYPE anchorWeightType) {
		this.anchorWeightType = anchorWeightType;
	}

	public void setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION aggWeightOption) {
		this.aggWeightOption = aggWeightOption;
	}

	/** between 0 (every network on its own) and 1 (fully held in place) */
	public void setStability(Double stability) {
		this.stability = stability;
	}

	public void setReferenceNetwork(Network referenceNetwork) {
		this.referenceNetwork = referenceNetwork;
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		distances = new CollectionDistanceManager(collection, linkLength, infDistOption);
		int count = distances.getNetworkCount();
		positions = new double[count][][];
		for (int t = 0; t < count; t++) {
			positions[t] = StressCore.getPositions(distances.getNetwork(t).getGraph2D());
			StressCore.separateCoincidingPoints(positions[t], linkLength);
		}
		layout();
		for (int t = 0; t < count; t++) {
			V graph = distances.getNetwork(t).getGraph2D();
			Helper4Layouts.removeBends(graph);
			StressCore.setPositions(graph, positions[t]);
		}
	}

	/** computes the positions of all networks */
	protected abstract void layout();

	@Override
	public void cleanup() {
		if (showAggregationNetwork && aggregate != null && distances != null) {
			showAggregationNetwork();
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	/** regular stress majorization of network t from its current positions */
	protected void regularStress(int t) {
		double[][] dist = distances.getDistances(t);
		StressCore.majorize(positions[t], dist, StressCore.weights(dist, -2), numberOfIterations,
				StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, null, null);
	}

	/**
	 * The aggregated layout: stress of the union nodes with the mean distance of each pair over the
	 * networks that hold both; weights 1/d^2, with MEAN_AND_VARIANCE lowered by the variance.
	 */
	protected double[][] computeAggregate() {
		int u = distances.getUnionSize();
		int count = distances.getNetworkCount();
		double[][] mean = new double[u][u];
		double[][] weights = new double[u][u];
		double[][] start = new double[u][2];
		int[] seen = new int[u];
		for (int t = 0; t < count; t++) {
			for (int i = 0; i < positions[t].length; i++) {
				int a = distances.unionIndex(t, i);
				start[a][0] += positions[t][i][0];
				start[a][1] += positions[t][i][1];
				seen[a]++;
			}
		}
		for (int a = 0; a < u; a++) {
			start[a][0] /= Math.max(1, seen[a]);
			start[a][1] /= Math.max(1, seen[a]);
		}
		for (int a = 0; a < u; a++) {
			for (int b = a + 1; b < u; b++) {
				double sum = 0;
				double squares = 0;
				int n = 0;
				for (int t = 0; t < count; t++) {
					double d = distances.distance(t, a, b);
					if (!Double.isNaN(d)) {
						sum += d;
						squares += d * d;
						n++;
					}
				}
				if (n == 0) {
					continue;
				}
				double m = sum / n;
				double variance = Math.max(0, squares / n - m * m);
				mean[a][b] = mean[b][a] = m;
				double w = m > 0 ? 1 / (m * m + (aggWeightOption == AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN_AND_VARIANCE ? variance : 0)) : 0;
				weights[a][b] = weights[b][a] = w;
			}
		}
		StressCore.separateCoincidingPoints(start, linkLength);
		StressCore.majorize(start, mean, weights, numberOfIterations, StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, null,
				null);
		return start;
	}

	/** sets the positions of network t from union positions (nodes missing there keep theirs) */
	protected void copyFromUnion(int t, double[][] union) {
		for (int i = 0; i < positions[t].length; i++) {
			double[] point = union[distances.unionIndex(t, i)];
			positions[t][i][0] = point[0];
			positions[t][i][1] = point[1];
		}
	}

	/** union positions of network t (NaN for union nodes not in it) */
	protected double[][] toUnion(int t) {
		double[][] union = new double[distances.getUnionSize()][2];
		for (double[] point : union) {
			Arrays.fill(point, Double.NaN);
		}
		for (int i = 0; i < positions[t].length; i++) {
			union[distances.unionIndex(t, i)] = positions[t][i].clone();
		}
		return union;
	}

	/** index of the reference network in the collection, the first one if unset */
	protected int referenceIndex() {
		for (int t = 0; t < distances.getNetworkCount(); t++) {
			if (distances.getNetwork(t) == referenceNetwork) {
				return t;
			}
		}
		return 0;
	}

	/**
	 * Initializes all networks as initializeBy says; CONSECUTIVE initializes only the first (the
	 * others are done in order by the layout).
	 */
	protected void initialize() {
		int count = distances.getNetworkCount();
		switch (initializeBy) {
		case AGGREGATE:
			aggregate = computeAggregate();
			for (int t = 0; t < count; t++) {
				copyFromUnion(t, aggregate);
			}
			break;
		case REGSTRESS:
			for (int t = 0; t < count; t++) {
				regularStress(t);
			}
			break;
		case REFERENCE:
			int r = referenceIndex();
			regularStress(r);
			double[][] reference = toUnion(r);
			aggregate = computeAggregate();
			for (int a = 0; a < reference.length; a++) {
				if (Double.isNaN(reference[a][0])) {
					reference[a] = aggregate[a];
				}
			}
			for (int t = 0; t < count; t++) {
				copyFromUnion(t, reference);
			}
			break;
		default:
			switch (initializeFirstBy) {
			case AGGREGATE:
				aggregate = computeAggregate();
				copyFromUnion(0, aggregate);
				break;
			case REGSTRESS:
				regularStress(0);
				break;
			default:
			}
		}
	}

	/**
	 * Combined majorization of all networks: the stress of each network, plus for every node an
	 * anchor term pulling it to anchors[t] (if not null, weight anchorFactor times the MAX/MEAN/SUM
	 * of its stress weights) and link terms pulling it to its copies in the other networks (weight
	 * linkFactor times the linking weight of the two networks times its mean stress weight).
	 * 
	 * @param networksToDo the networks that move
	 */
	protected void majorize(double[][][] anchors, double anchorFactor, double[][] linking, double linkFactor,
			int[] networksToDo) {
		int count = distances.getNetworkCount();
		double[][][] weights = new double[count][][];
		for (int t : networksToDo) {
			weights[t] = StressCore.weights(distances.getDistances(t), -2);
		}
		// local index of each union node in each network
		int u = distances.getUnionSize();
		int[][] local = new int[count][u];
		for (int t = 0; t < count; t++) {
			Arrays.fill(local[t], -1);
			for (int i = 0; i < positions[t].length; i++) {
				local[t][distances.unionIndex(t, i)] = i;
			}
		}
		for (int iteration = 0; iteration < numberOfIterations; iteration++) {
			double movement = 0;
			double extent = 1;
			for (int t : networksToDo) {
				double[][] pos = positions[t];
				double[][] dist = distances.getDistances(t);
				double[][] w = weights[t];
				for (int i = 0; i < pos.length; i++) {
					double x = 0;
					double y = 0;
					double sum = 0;
					double max = 0;
					for (int j = 0; j < pos.length; j++) {
						if (i == j || w[i][j] == 0) {
							continue;
						}
						double dx = pos[i][0] - pos[j][0];
						double dy = pos[i][1] - pos[j][1];
						double norm = Math.hypot(dx, dy);
						double factor = norm > 0 ? dist[i][j] / norm : 0;
						x += w[i][j] * (pos[j][0] + factor * dx);
						y += w[i][j] * (pos[j][1] + factor * dy);
						sum += w[i][j];
						max = Math.max(max, w[i][j]);
					}
					double stressSum = sum;
					double meanWeight = pos.length > 1 ? stressSum / (pos.length - 1) : 1;
					if (anchors != null && anchors[t] != null && anchorFactor > 0) {
						double[] anchor = anchors[t][i];
						if (anchor != null && !Double.isNaN(anchor[0])) {
							double base = anchorWeightType == ANCHORING_WEIGHT_TYPE.MAX ? max
									: anchorWeightType == ANCHORING_WEIGHT_TYPE.SUM ? stressSum : meanWeight;
							double a = anchorFactor * (base > 0 ? base : 1);
							x += a * anchor[0];
							y += a * anchor[1];
							sum += a;
						}
					}
					if (linking != null && linkFactor > 0) {
						int unionNode = distances.unionIndex(t, i);
						for (int s = 0; s < count; s++) {
							int k = local[s][unionNode];
							if (s == t || k < 0 || linking[t][s] == 0) {
								continue;
							}
							double l = linkFactor * linking[t][s] * (meanWeight > 0 ? meanWeight : 1);
							x += l * positions[s][k][0];
							y += l * positions[s][k][1];
							sum += l;
						}
					}
					if (sum > 0) {
						movement += Math.hypot(pos[i][0] - x / sum, pos[i][1] - y / sum);
						pos[i][0] = x / sum;
						pos[i][1] = y / sum;
					}
					extent = Math.max(extent, Math.abs(pos[i][0]) + Math.abs(pos[i][1]));
				}
			}
			if (movement <= StressCore.EPSILON * extent) {
				break;
			}
		}
	}

	/** factor of the stability terms for a stability s in [0, 1) */
	protected static double stabilityFactor(double s) {
		return s >= 1 ? 1e6 : s / (1 - s);
	}

	/** opens a network of the union nodes at their aggregated positions, linked as in any network */
	private void showAggregationNetwork() {
		Network network = Mediator.getInstance().createNetwork();
		network.fireNetworkModificationPreEvent(AGGREGATION_NETWORK_NAME);
		try {
			V graph = network.getGraph2D();
			int u = distances.getUnionSize();
			p[] nodes = new p[u];
			for (int a = 0; a < u; a++) {
				nodes[a] = graph.createNode();
				graph.setCenter(nodes[a], aggregate[a][0], aggregate[a][1]);
			}
			boolean[][] linked = new boolean[u][u];
			for (int t = 0; t < distances.getNetworkCount(); t++) {
				V source = distances.getNetwork(t).getGraph2D();
				for (org.graphdrawing.graphml.h.d edge : source.getEdgeArray()) {
					int a = distances.unionIndex(t, edge.c().d());
					int b = distances.unionIndex(t, edge.d().d());
					if (a != b && !linked[a][b] && !linked[b][a]) {
						linked[a][b] = true;
						network.createEdge(nodes[a], nodes[b], false);
					}
				}
			}
		} finally {
			network.fireNetworkModificationPostEvent(AGGREGATION_NETWORK_NAME);
		}
	}
}
