package info.caldenia.visualization.layout.backbone;

import info.caldenia.analysis.backbone.AbstractParametricSimmelianBackbone.StrengthType;
import info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.uka.algo.utils.Helper4Colors;
import info.caldenia.visualization.layout.stress.StressCore;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Backbone layout: the strength of every link is computed from its embeddedness (triangles or
 * quadrilaterals through it, or an edge attribute), the strongest links form the backbone (see
 * {@link BackboneSparsification}), and the network is laid out by stress minimization on the
 * backbone only. The strength and the backbone membership are stored as edge attributes (result
 * name + "_strength", result name); weak links may be deleted, and links may be coloured by their
 * strength, the backbone in its own colour.
 */
public class BackboneLayout {

	/** where the embeddedness of a link comes from */
	public enum BackboneType {
		TRIANGLES, QUADRILATERALS, ATTRIBUTE_REDUNDANCY_NUMERIC, ATTRIBUTE_EMBEDDEDNESS_NUMERIC, ATTRIBUTE_BINARY;

		@Override
		public String toString() {
			switch (this) {
			case TRIANGLES:
				return "triangles";
			case QUADRILATERALS:
				return "quadrilaterals";
			case ATTRIBUTE_REDUNDANCY_NUMERIC:
				return "attribute (redundancy)";
			case ATTRIBUTE_EMBEDDEDNESS_NUMERIC:
				return "attribute (embeddedness)";
			default:
				return "attribute (binary)";
			}
		}
	}

	private static final double LINK_LENGTH = 100;
	private static final int ITERATIONS = 250;

	private final BackboneSparsification sparsifyer = new BackboneSparsification();
	private BackboneType backboneType = BackboneType.TRIANGLES;
	private StrengthType strengthType = StrengthType.OVERLAP;
	private AttributeInterface<d> edgeWeight;
	private int maxRanking = Integer.MAX_VALUE;
	private boolean includeComparedDyad = false;
	private boolean deleteWeakEdges = false;
	private boolean highlightStrongEdges = false;
	private Color colorMin = Color.LIGHT_GRAY;
	private Color colorMax = Color.DARK_GRAY;
	private Color colorBackbone = Color.RED;
	private boolean doLayout = true;

	public BackboneSparsification getSparsifyer() {
		return sparsifyer;
	}

	public void setBackboneType(BackboneType backboneType) {
		this.backboneType = backboneType;
	}

	public void setStrengthType(StrengthType strengthType) {
		this.strengthType = strengthType;
	}

	/** edge attribute of the attribute based backbone types */
	public void setEdgeWeight(AttributeInterface<d> edgeWeight) {
		this.edgeWeight = edgeWeight;
	}

	/** with overlap strength: how many strongest neighbours of each node are compared */
	public void setMaxRanking(Integer maxRanking) {
		this.maxRanking = maxRanking;
	}

	/** with overlap strength: whether the two ends count as neighbours of each other */
	public void setIncludeComparedDyad(Boolean includeComparedDyad) {
		this.includeComparedDyad = includeComparedDyad;
	}

	public void setDeleteWeakEdges(boolean deleteWeakEdges) {
		this.deleteWeakEdges = deleteWeakEdges;
	}

	public void setHighlightStrongEdges(boolean highlightStrongEdges) {
		this.highlightStrongEdges = highlightStrongEdges;
	}

	public void setHighlightColors(Color colorMin, Color colorMax, Color colorBackbone) {
		this.colorMin = colorMin;
		this.colorMax = colorMax;
		this.colorBackbone = colorBackbone;
	}

	public void setDoLayout(Boolean doLayout) {
		this.doLayout = doLayout;
	}

	/** computes and stores strength and backbone, then lays out, highlights and deletes as set */
	public void doLayout(Network network) {
		V graph = network.getGraph2D();
		boolean[] backbone = doLayoutWithoutDrawing(network);
		double[] strength = strength(graph);
		if (doLayout) {
			double[] lengths = new double[graph.edgeCount()];
			for (d edge : graph.getEdgeArray()) {
				lengths[edge.b()] = backbone[edge.b()] ? LINK_LENGTH : Double.POSITIVE_INFINITY;
			}
			double[][] dist = StressCore.shortestPaths(graph, lengths);
			StressCore.replaceInfinite(dist, LINK_LENGTH);
			double[][] pos = StressCore.getPositions(graph);
			StressCore.separateCoincidingPoints(pos, LINK_LENGTH);
			StressCore.majorize(pos, dist, StressCore.weights(dist, -2), ITERATIONS,
					StressCore.UPDATE_STYLE.GAUSS_SEIDEL, true, null, null);
			StressCore.setPositions(graph, pos);
		}
		if (highlightStrongEdges) {
			double min = Double.POSITIVE_INFINITY;
			double max = Double.NEGATIVE_INFINITY;
			for (double value : strength) {
				min = Math.min(min, value);
				max = Math.max(max, value);
			}
			for (d edge : graph.getEdgeArray()) {
				double ratio = max > min ? (strength[edge.b()] - min) / (max - min) : 1;
				graph.getRealizer(edge).setLineColor(backbone[edge.b()] ? colorBackbone : Helper4Colors.interpolateRGB(ratio, colorMin, colorMax));
			}
		}
		if (deleteWeakEdges) {
			List<d> weak = new ArrayList<d>();
			for (d edge : graph.getEdgeArray()) {
				if (!backbone[edge.b()]) {
					weak.add(edge);
				}
			}
			for (d edge : weak) {
				graph.removeEdge(edge);
			}
		}
	}

	/**
	 * Computes the strengths and the backbone and stores them as edge attributes, without
	 * changing the drawing.
	 * 
	 * @return backbone membership by edge index
	 */
	public boolean[] doLayoutWithoutDrawing(Network network) {
		V graph = network.getGraph2D();
		double[] strength = strength(graph);
		boolean[] backbone = sparsifyer.sparsify(graph, strength);
		String name = sparsifyer.getResultName();
		AttributeInterface<d> strengthAttribute = network.getEdgeAttributeManager().createAttribute(name + "_strength",
				AttributeStructure.AttributeType.Decimal, 0.0);
		AttributeInterface<d> backboneAttribute = network.getEdgeAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Binary, false);
		for (d edge : graph.getEdgeArray()) {
			strengthAttribute.setDouble(edge, strength[edge.b()]);
			backboneAttribute.setBool(edge, backbone[edge.b()]);
		}
		return backbone;
	}

	/** strength of every link (by edge index) */
	private double[] strength(V graph) {
		double[] embeddedness = embeddedness(graph);
		if (backboneType == BackboneType.ATTRIBUTE_BINARY) {
			return embeddedness;
		}
		double[] strength = new double[embeddedness.length];
		for (d edge : graph.getEdgeArray()) {
			p u = edge.c();
			p v = edge.d();
			if (strengthType == StrengthType.REDUNDANCY) {
				// share of the possible common structures that are there
				int possible = Math.min(neighbours(u).size(), neighbours(v).size()) - 1;
				strength[edge.b()] = possible > 0 ? embeddedness[edge.b()] / possible : 0;
			} else {
				// overlap (Jaccard) of the strongest neighbours of both ends
				Set<p> a = strongest(graph, u, v, embeddedness);
				Set<p> b = strongest(graph, v, u, embeddedness);
				Set<p> both = new HashSet<p>(a);
				both.retainAll(b);
				Set<p> any = new HashSet<p>(a);
				any.addAll(b);
				strength[edge.b()] = any.isEmpty() ? 0 : both.size() / (double) any.size();
			}
		}
		return strength;
	}

	/** the maxRanking neighbours of node linked most strongly to it (and node itself if asked) */
	private Set<p> strongest(V graph, p node, p other, double[] embeddedness) {
		List<d> edges = new ArrayList<d>();
		for (e cursor = node.j(); cursor.ok(); cursor.next()) {
			if (cursor.edge().a(node) != node) {
				edges.add(cursor.edge());
			}
		}
		edges.sort((x, y) -> Double.compare(embeddedness[y.b()], embeddedness[x.b()]));
		Set<p> result = new HashSet<p>();
		for (d edge : edges) {
			if (result.size() >= maxRanking) {
				break;
			}
			p neighbour = edge.a(node);
			if (includeComparedDyad || neighbour != other) {
				result.add(neighbour);
			}
		}
		if (includeComparedDyad) {
			result.add(node);
		}
		return result;
	}

	/** embeddedness of every link (by edge index) */
	private double[] embeddedness(V graph) {
		if (backboneType == BackboneType.QUADRILATERALS) {
			return QuadrilateralEdgeEmbeddedness.count(graph);
		}
		double[] values = new double[graph.edgeCount()];
		for (d edge : graph.getEdgeArray()) {
			switch (backboneType) {
			case ATTRIBUTE_BINARY:
				values[edge.b()] = edgeWeight != null && edgeWeight.getBool(edge) ? 1 : 0;
				break;
			case ATTRIBUTE_REDUNDANCY_NUMERIC:
			case ATTRIBUTE_EMBEDDEDNESS_NUMERIC:
				values[edge.b()] = edgeWeight == null ? 0 : edgeWeight.getDouble(edge);
				break;
			default:
				Set<p> common = neighbours(edge.c());
				common.retainAll(neighbours(edge.d()));
				values[edge.b()] = common.size();
			}
		}
		return values;
	}

	private static Set<p> neighbours(p node) {
		Set<p> result = new HashSet<p>();
		for (e edges = node.j(); edges.ok(); edges.next()) {
			p other = edges.edge().a(node);
			if (other != node) {
				result.add(other);
			}
		}
		return result;
	}
}
