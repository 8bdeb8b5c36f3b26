package info.caldenia.visualization.layout.stress2;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.visualization.layout.Helper4Layouts;
import info.caldenia.visualization.layout.stress.StressCore;
import info.caldenia.visualization.layout.stress2.manager.TermManager;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Dynamic layout of a collection from dyad attributes (e.g. expected distances of simulations):
 * in every network the desired distance of a pair is its value of the distance dyad attribute
 * times the link length (or interpolated between a minimum and a maximum), weighted by the weight
 * dyad attribute or by the inverse squared distance (scaled as the weight type says). The networks
 * are laid out in order, each anchored with the stability to the drawing of the one before (nodes
 * matched by the identifying attribute of the collection, or by ID).
 */
public class DynamicProbLayouter implements NetworkCollectionAlgorithm {

	private NetworkCollection collection;
	private double edgeLength = 200;
	private int numberOfIterations = 250;
	private double stability = 0.5;
	private TermManager.WEIGHT_TYPE weightType = TermManager.WEIGHT_TYPE.MEAN;
	private String distAttr;
	private String weightAttr;
	private boolean interpolation = false;
	private double minValue = 20;
	private double maxValue = 300;

	@Override
	public void setCollection(NetworkCollection collection) {
		this.collection = collection;
	}

	public void setEdgeLength(Double edgeLength) {
		this.edgeLength = edgeLength;
	}

	public void setNumberOfIterations(Integer numberOfIterations) {
		this.numberOfIterations = numberOfIterations;
	}

	public void setStability(Double stability) {
		this.stability = stability;
	}

	public void setWeightType(TermManager.WEIGHT_TYPE weightType) {
		this.weightType = weightType;
	}

	/** name of the dyad attribute with the desired distances */
	public void setDist_Attr(String distAttr) {
		this.distAttr = distAttr;
	}

	/** name of the dyad attribute with the weights (none: inverse squared distances) */
	public void setWeight_Attr(String weightAttr) {
		this.weightAttr = weightAttr;
	}

	public void useInterpolation(Boolean interpolation) {
		this.interpolation = interpolation;
	}

	public void setInterpolationValues(double minValue, double maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		Map<Object, double[]> previous = null;
		for (Network network : collection.getNetworks()) {
			V graph = network.getGraph2D();
			p[] nodes = graph.getNodeArray();
			int n = nodes.length;
			double[][] dist = matrix(network, distAttr, nodes);
			if (dist == null) {
				continue;
			}
			for (double[] row : dist) {
				for (int j = 0; j < n; j++) {
					row[j] *= edgeLength;
				}
			}
			if (interpolation) {
				StressCore.interpolate(dist, minValue, maxValue);
			}
			double[][] weights = weightAttr == null ? TermManager.weights(dist, weightType, 2) : matrix(network,
					weightAttr, nodes);
			if (weights == null) {
				weights = TermManager.weights(dist, weightType, 2);
			}
			for (int i = 0; i < n; i++) {
				weights[i][i] = 0;
				for (int j = 0; j < n; j++) {
					if (Double.isNaN(dist[i][j]) || Double.isNaN(weights[i][j]) || weights[i][j] < 0) {
						weights[i][j] = 0;
						dist[i][j] = 0;
					}
				}
			}
			double[][] pos = StressCore.getPositions(graph);
			final double[][] anchors = new double[n][];
			Object[] keys = keys(network, nodes);
			if (previous != null) {
				for (int i = 0; i < n; i++) {
					anchors[i] = previous.get(keys[i]);
					if (anchors[i] != null) {
						pos[nodes[i].d()] = anchors[i].clone();
					}
				}
			}
			StressCore.separateCoincidingPoints(pos, edgeLength);
			final Map<Integer, Integer> arrayPosition = new HashMap<Integer, Integer>();
			for (int i = 0; i < n; i++) {
				arrayPosition.put(nodes[i].d(), i);
			}
			double[][] byIndex = reorder(dist, nodes);
			double[][] weightsByIndex = reorder(weights, nodes);
			StressCore.majorize(pos, byIndex, weightsByIndex, numberOfIterations, StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true,
					null, (iteration, current) -> {
						for (int index = 0; index < current.length; index++) {
							double[] anchor = anchors[arrayPosition.get(index)];
							if (anchor != null) {
								current[index][0] = (1 - stability) * current[index][0] + stability * anchor[0];
								current[index][1] = (1 - stability) * current[index][1] + stability * anchor[1];
							}
						}
					});
			Helper4Layouts.removeBends(graph);
			StressCore.setPositions(graph, pos);
			previous = new HashMap<Object, double[]>();
			for (int i = 0; i < n; i++) {
				previous.put(keys[i], pos[nodes[i].d()]);
			}
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	/** values of the dyad attribute by array position of the nodes, NaN where missing */
	private static double[][] matrix(Network network, String name, p[] nodes) {
		DyadAttribute attribute = name == null ? null : network.getDyadAttributeManager().getAttribute(name);
		if (attribute == null) {
			return null;
		}
		double[][] matrix = new double[nodes.length][nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			for (int j = 0; j < nodes.length; j++) {
				Object value = attribute.get(nodes[i], nodes[j]);
				matrix[i][j] = value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
			}
		}
		return matrix;
	}

	/** the matrix indexed by node index instead of array position */
	private static double[][] reorder(double[][] matrix, p[] nodes) {
		double[][] result = new double[nodes.length][nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			for (int j = 0; j < nodes.length; j++) {
				result[nodes[i].d()][nodes[j].d()] = matrix[i][j];
			}
		}
		return result;
	}

	private Object[] keys(Network network, p[] nodes) {
		String name = collection.getAttribute();
		Object[] keys = new Object[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			keys[i] = name == null ? network.getNodeAttributeManager().getIDAttribute().get(nodes[i]) : network
					.getNodeAttributeManager().getAttribute(name).get(nodes[i]);
		}
		return keys;
	}
}
