package info.caldenia.visualization.mapping.status;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.visualization.mapping.BackgroundDrawable;
import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.TreeSet;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Cartesian coordinates: places the nodes by one attribute on the x axis and another on the y
 * axis (higher values to the right and to the top). Either the values are used as coordinates as
 * they are, or they are scaled to the visible area of the view (or, without a view, to the current
 * extent of the nodes). An axis that is not mapped keeps the node coordinates.
 */
public class StatusCoordinatesVisualization extends MappingAlgorithm<p> implements NodeVisualization {

	private static final String BACKGROUND_NAME = "status coordinates";

	private AttributeInterface<p> xAttribute;
	private AttributeInterface<p> yAttribute;
	private boolean mapToX = true;
	private boolean mapToY = true;
	private boolean drawBGforX = true;
	private boolean drawBGforY = true;
	private boolean useAsRealCoords = false;
	private Rectangle viewRect;

	public void setXAttribute(AttributeInterface<p> xAttribute) {
		this.xAttribute = xAttribute;
	}

	public void setYAttribute(AttributeInterface<p> yAttribute) {
		this.yAttribute = yAttribute;
	}

	public void setMapToX(Boolean mapToX) {
		this.mapToX = mapToX;
	}

	public void setMapToY(Boolean mapToY) {
		this.mapToY = mapToY;
	}

	public void setdrawBGforX(Boolean drawBGforX) {
		this.drawBGforX = drawBGforX;
	}

	public void setdrawBGforY(Boolean drawBGforY) {
		this.drawBGforY = drawBGforY;
	}

	public void setUseAsRealCoords(boolean useAsRealCoords) {
		this.useAsRealCoords = useAsRealCoords;
	}

	public void setViewRect(Rectangle viewRect) {
		this.viewRect = viewRect;
	}

	@Override
	protected void doLayoutStatic() {
		V graph = network.getGraph2D();
		List<p> nodes = getAllItems();
		if (nodes.isEmpty()) {
			return;
		}
		Rectangle2D area = viewRect;
		if (area == null || area.isEmpty()) {
			area = extent(graph, nodes);
		}
		TreeSet<Double> xLevels = new TreeSet<Double>();
		TreeSet<Double> yLevels = new TreeSet<Double>();
		double[] xRange = range(xAttribute, nodes, mapToX);
		double[] yRange = range(yAttribute, nodes, mapToY);
		for (p node : nodes) {
			double x = graph.getCenterX(node);
			double y = graph.getCenterY(node);
			if (mapToX && xAttribute.get(node) != null) {
				x = coordinate(xAttribute.getDouble(node), xRange, area.getMinX(), area.getWidth(), false);
				xLevels.add(x);
			}
			if (mapToY && yAttribute.get(node) != null) {
				y = coordinate(yAttribute.getDouble(node), yRange, area.getMaxY(), area.getHeight(), true);
				yLevels.add(y);
			}
			graph.setCenter(node, x, y);
		}
		network.removeVisualizationBGDrawable(BACKGROUND_NAME);
		if ((mapToX && drawBGforX) || (mapToY && drawBGforY)) {
			Rectangle2D box = extent(graph, nodes);
			network.addVisualizationBGDrawable(new LevelsBackgroundDrawable(BACKGROUND_NAME, box.getBounds(),
					mapToX && drawBGforX ? xLevels : new TreeSet<Double>(), mapToY && drawBGforY ? yLevels
							: new TreeSet<Double>()), true);
		}
	}

	/**
	 * A value as a coordinate: as it is for real coordinates, else scaled into [start, start +
	 * length] (y axis: upwards from start, since screen y grows downward).
	 */
	private double coordinate(double value, double[] range, double start, double length, boolean upwards) {
		if (useAsRealCoords) {
			return upwards ? -value : value;
		}
		double ratio = range[1] > range[0] ? (value - range[0]) / (range[1] - range[0]) : 0.5;
		return upwards ? start - ratio * length : start + ratio * length;
	}

	private static double[] range(AttributeInterface<p> attribute, List<p> nodes, boolean mapped) {
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		if (mapped) {
			for (p node : nodes) {
				if (attribute.get(node) != null) {
					double value = attribute.getDouble(node);
					min = Math.min(min, value);
					max = Math.max(max, value);
				}
			}
		}
		return new double[] { min, max };
	}

	private static Rectangle2D extent(V graph, List<p> nodes) {
		Rectangle2D.Double box = null;
		for (p node : nodes) {
			double x = graph.getCenterX(node);
			double y = graph.getCenterY(node);
			if (box == null) {
				box = new Rectangle2D.Double(x, y, 0, 0);
			} else {
				box.add(x, y);
			}
		}
		return box;
	}

	@Override
	public String getLevel() {
		return "Level.Coordinates";
	}

	@Override
	public String getName() {
		return "Cartesian Coordinates";
	}

	@Override
	public String getProperty() {
		return "Property.Coordinates";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
