/*
 * Defines named, scoped accessors for one numeric size of a graph item, plus a graph-wide scale
 * hook. getScope picks the items to process, get and set read and write each item's size, and
 * scale runs once afterwards. AverageSizeAlgorithm uses them in that order: it sums get over all
 * items, calls set with the scaled value, then calls scale with the same factor, or with 1 when
 * the sum is zero.
 */
package info.caldenia.visualization.geometry;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.gui.util.LineStroke;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public abstract class AverageSizeProperty<GraphItem> {

	private final String name;
	private final AttributeScope scope;

	/**
	 * The constructor is private, so the static constants below are the only instances.
	 */
	private AverageSizeProperty(String name, AttributeScope scope) {
		this.name = name;
		this.scope = scope;
	}

	@Override
	public String toString() {
		return name;
	}

	public AttributeScope getScope() {
		return scope;
	}

	/**
	 * Each result is added into the sum from which AverageSizeAlgorithm derives its factor, so it
	 * must be the item's current size.
	 */
	public abstract double get(V graph, GraphItem item);

	/**
	 * Does nothing by default, so a property without an override, such as EDGE_LENGTH, leaves
	 * every item unchanged here and relies on scale instead.
	 */
	public void set(V graph, GraphItem item, double size) {
	}

	/**
	 * Does nothing by default; it is called once, after set has been called for every item.
	 */
	public void scale(V graph, double factor) {
	}

	public static final AverageSizeProperty<p> NODE_WIDTH = new AverageSizeProperty<p>("node width", AttributeScope.NODE) {

		@Override
		public double get(V graph, p item) {
			return graph.getRealizer(item).getWidth();
		}

		@Override
		public void set(V graph, p item, double size) {
			graph.getRealizer(item).setWidth(size);
		}

	};

	public static final AverageSizeProperty<p> NODE_HEIGHT = new AverageSizeProperty<p>("node height", AttributeScope.NODE) {

		@Override
		public double get(V graph, p item) {
			return graph.getRealizer(item).getHeight();
		}

		@Override
		public void set(V graph, p item, double size) {
			graph.getRealizer(item).setHeight(size);
		}
	};

	public static final AverageSizeProperty<p> NODE_LABEL = new AverageSizeProperty<p>("node label size", AttributeScope.NODE) {

		@Override
		public double get(V graph, p item) {
			return graph.getRealizer(item).getLabel().getFontSize();
		}

		@Override
		public void set(V graph, p item, double size) {
			// Font size is stored as an int, so the value is rounded half up: 11.5 becomes 12 and
			// 11.4 becomes 11.
			graph.getRealizer(item).getLabel().setFontSize((int)(size+.5));
		}
	};

	public static final AverageSizeProperty<d> EDGE_WIDTH = new AverageSizeProperty<d>("link width", AttributeScope.EDGE) {

		@Override
		public double get(V graph, d item) {
			return graph.getRealizer(item).getLineType().getLineWidth();
		}

		@Override
		public void set(V graph, d item, double size) {
			LineStroke.setLineWidth(graph.getRealizer(item), size);
		}

	};

	public static final AverageSizeProperty<d> EDGE_LABEL = new AverageSizeProperty<d>("link label size", AttributeScope.EDGE) {

		@Override
		public double get(V graph, d item) {
			return graph.getRealizer(item).getLabel().getFontSize();
		}

		@Override
		public void set(V graph, d item, double size) {
			graph.getRealizer(item).getLabel().setFontSize((int)(size+.5));
		}
	};

	public static final AverageSizeProperty<d> EDGE_LENGTH = new AverageSizeProperty<d>("link length", AttributeScope.EDGE) {

		@Override
		public double get(V graph, d item) {
			// Euclidean distance between the centers the graph reports for item.c() and item.d();
			// for example, centers (0,0) and (3,4) give 5.
			return Math.hypot(graph.getCenterX(item.c()) - graph.getCenterX(item.d()), graph.getCenterY(item.c()) - graph.getCenterY(item.d()));
		}

		@Override
		public void scale(V graph, double factor) {
			// Multiplies every center coordinate by factor about the origin, so each length
			// measured in get grows by the same factor: with factor 2, (0,0) and (3,4) move to
			// (0,0) and (6,8), giving length 10.
			p[] nodes = graph.getNodeArray();
			for ( p node: nodes ) {
				graph.setCenter(node, graph.getCenterX(node)*factor, graph.getCenterY(node)*factor);
			}
		}
	};

}
