package info.caldenia.visualization.mapping.status.sugiyama;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.status.LevelsBackgroundDrawable;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

/**
 * Status layout in the style of Sugiyama: the nodes are put on horizontal layers by their value
 * (one layer per distinct value, the smallest value on top, like y coordinates), and within the
 * layers ordered by the barycenters of their neighbours, sweeping down and up, to reduce
 * crossings. Nodes without a value stay where they are. Optionally the layers are drawn as
 * background lines.
 */
public class SugiyamaVisualization implements X {

	private static final String BACKGROUND_NAME = "status niveaus";
	private static final double LAYER_DISTANCE = 100;
	private static final double NODE_GAP = 20;
	private static final int SWEEPS = 8;

	private Network network;
	private AttributeInterface<p> weight;
	private boolean showBackground = true;

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setWeight(AttributeInterface<p> weight) {
		this.weight = weight;
	}

	public void setShowBackground(boolean showBackground) {
		this.showBackground = showBackground;
	}

	/** lays out the graph of the network */
	public void doLayout() {
		doLayout(network.getGraph2D());
	}

	@Override
	public boolean canLayout(Q graph) {
		return weight != null;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void doLayout(Q graph) {
		// layers by value, numbers compared as numbers, other values as text
		TreeMap<Object, List<p>> byValue = new TreeMap<Object, List<p>>((a, b) -> {
			if (a instanceof Number && b instanceof Number) {
				return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
			}
			if (a instanceof Comparable && a.getClass() == b.getClass()) {
				return ((Comparable) a).compareTo(b);
			}
			return a.toString().compareTo(b.toString());
		});
		for (p node : graph.getNodeArray()) {
			Object value = weight.get(node);
			if (value != null) {
				byValue.computeIfAbsent(value, v -> new ArrayList<p>()).add(node);
			}
		}
		if (byValue.isEmpty()) {
			return;
		}
		List<List<p>> layers = new ArrayList<List<p>>(byValue.values());
		int[] layerOf = new int[graph.nodeCount()];
		java.util.Arrays.fill(layerOf, -1);
		for (int l = 0; l < layers.size(); l++) {
			for (p node : layers.get(l)) {
				layerOf[node.d()] = l;
			}
			// start from the current left-to-right order
			layers.get(l).sort(Comparator.comparingDouble(graph::getCenterX));
		}
		double[] position = new double[graph.nodeCount()];
		updatePositions(layers, position);
		for (int sweep = 0; sweep < SWEEPS; sweep++) {
			boolean down = sweep % 2 == 0;
			for (int k = 1; k < layers.size(); k++) {
				int l = down ? k : layers.size() - 1 - k;
				int neighbourLayer = down ? l - 1 : l + 1;
				orderByBarycenter(layers.get(l), layerOf, neighbourLayer, position);
				updatePositions(layers, position);
			}
		}
		double maxWidth = 0;
		for (p node : graph.getNodeArray()) {
			maxWidth = Math.max(maxWidth, graph.getWidth(node));
		}
		double distance = maxWidth + NODE_GAP;
		double widest = 0;
		for (List<p> layer : layers) {
			widest = Math.max(widest, (layer.size() - 1) * distance);
		}
		List<Double> yLevels = new ArrayList<Double>();
		for (int l = 0; l < layers.size(); l++) {
			List<p> layer = layers.get(l);
			double y = l * LAYER_DISTANCE;
			yLevels.add(y);
			double start = (widest - (layer.size() - 1) * distance) / 2;
			for (int i = 0; i < layer.size(); i++) {
				graph.setCenter(layer.get(i), start + i * distance, y);
			}
		}
		if (network != null) {
			network.removeVisualizationBGDrawable(BACKGROUND_NAME);
			if (showBackground) {
				Rectangle area = new Rectangle((int) -distance, 0, (int) (widest + 2 * distance),
						(int) ((layers.size() - 1) * LAYER_DISTANCE));
				network.addVisualizationBGDrawable(new LevelsBackgroundDrawable(BACKGROUND_NAME, area,
						new ArrayList<Double>(), yLevels), true);
			}
		}
		if (graph instanceof V) {
			for (e edges = graph.edges(); edges.ok(); edges.next()) {
				((V) graph).getRealizer(edges.edge()).clearBends();
			}
		}
	}

	/** sorts the layer by the mean position of each node's neighbours in the neighbour layer */
	private static void orderByBarycenter(List<p> layer, int[] layerOf, int neighbourLayer, double[] position) {
		final double[] barycenter = new double[layer.size()];
		for (int i = 0; i < layer.size(); i++) {
			p node = layer.get(i);
			double sum = 0;
			int count = 0;
			for (e edges = node.j(); edges.ok(); edges.next()) {
				p other = edges.edge().a(node);
				if (layerOf[other.d()] == neighbourLayer) {
					sum += position[other.d()];
					count++;
				}
			}
			// nodes without neighbours there keep their place
			barycenter[i] = count > 0 ? sum / count : position[node.d()];
		}
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < layer.size(); i++) {
			indices.add(i);
		}
		indices.sort(Comparator.comparingDouble(i -> barycenter[i]));
		List<p> sorted = new ArrayList<p>();
		for (int i : indices) {
			sorted.add(layer.get(i));
		}
		layer.clear();
		layer.addAll(sorted);
	}

	/** the position of each node in its layer, scaled to [0, 1] */
	private static void updatePositions(List<List<p>> layers, double[] position) {
		for (List<p> layer : layers) {
			for (int i = 0; i < layer.size(); i++) {
				position[layer.get(i).d()] = layer.size() == 1 ? 0.5 : i / (double) (layer.size() - 1);
			}
		}
	}
}
