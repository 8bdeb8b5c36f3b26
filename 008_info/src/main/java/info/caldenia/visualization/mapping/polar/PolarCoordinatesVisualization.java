/*
 * Repositions nodes in polar coordinates around the centroid of the selected nodes, or of all
 * nodes when none is selected. doLayout first runs init, which computes the center, the node list,
 * each node's distance from the center and an empty angle map. It then maps an attribute either to
 * each node's angle, keeping its distance, or to its distance, keeping its direction. After that
 * it recomputes distances to add or remove a background of level rings and releases both node
 * maps. The setters are expected before doLayout.
 */
package info.caldenia.visualization.mapping.polar;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

public class PolarCoordinatesVisualization implements NodeVisualization {
	
	public static Logger logger = Logger.getLogger(PolarCoordinatesVisualization.class);
	
	private Network network;
	private V graph;
	
	private boolean selection;
	
	private Point2D.Double centerPoint;

	private Vector<p> nodes;

	protected boolean mapToAngle = true;
	private double startAngle;
	private double range;
	private boolean clockwise;
	private boolean scaleToView = false;
	
	private AttributeInterface<p> attribute;

	private s lengthMap;
	private s angleMap;

	private boolean displayLevels;
	private boolean regularLevels;
	private boolean nodeLevels;
	private int regularLevelsValue;
	private int nodeLevelsValue;
	
	public void doLayout() {
		init();

		// show hint in status bar
		CaldeniaWindow win = Mediator.getInstance().getWindow();
		if(win != null) win.setStatus("hint: centroid of nodes is used as radial center");

		if (mapToAngle) {
			doLayoutAngle();
		} else {
			doLayoutLength();
		}
		
		displayLevels(displayLevels);

		// Both maps were created from the graph in init; displayLevels may have replaced the
		// length map, and the current one is the one released here.
		graph.disposeNodeMap(lengthMap);
		graph.disposeNodeMap(angleMap);
	}

	/**
	 * Maps the attribute range linearly onto range degrees starting at startAngle, keeping each
	 * node's distance. Example: values 0 to 10, startAngle 90 and range 180 give value 5 an angle
	 * of 180, so the node goes left of the center.
	 */
	private void doLayoutAngle() {
		
		//get max and min attributeValue
		double max = getMaxAttributeValue();
		double min = getMinAttributeValue();
		
		if((max-min) != 0) {
			double ratio = range/(max-min);

			for (p node: nodes) {
				angleMap.setDouble(node, startAngle+((attribute.getDouble(node)-min)*ratio));
				
				double alpha = angleMap.getDouble(node) * Math.PI / 180;
				double length = lengthMap.getDouble(node);
				
				double x = centerPoint.x + Math.cos(alpha) * length;
				// y is subtracted because screen y grows downward, so increasing angles turn
				// counterclockwise on screen.
				double y = centerPoint.y - Math.sin(alpha) * length;
				graph.setCenter(node, x, y);
			}
		}
		else {
			// When all values are equal, every node goes to the right of the center at its current
			// distance.
			for (p node: nodes) {

				double length = lengthMap.getDouble(node);
				graph.setCenter(node, centerPoint.x + length, centerPoint.y);
			}
		}
	}

	/**
	 * Keeps each node's direction from the center and sets its distance to ratioMax times (value -
	 * min); dividing by the current length turns the offset into a unit vector. Example: offset
	 * (30,40), length 50, value - min 2 and ratioMax 100 give ratio 4, offset (120,160) and
	 * distance 200.
	 */
	private void doLayoutLength() {
		double ratio;
		double ratioMax = 1;

		double max = getMaxAttributeValue();
		double min = getMinAttributeValue();
		
		if((max-min) != 0)
		{
			if (scaleToView) {
				// half the diagonal of the window
				double maxLength = 0;
				int height = Mediator.getInstance().getWindow().getHeight();
				int width = Mediator.getInstance().getWindow().getWidth();
				// An 800 by 600 window gives a half-diagonal of 500, so the largest value lands
				// that far from the center.
				maxLength = (int)(Math.sqrt(height*height + width*width)/2);
	
				// get ratio to display nodes in view
				ratioMax = maxLength/(max-min);
			} else {
				ratioMax = 100;
			}
		
			for (p node: nodes) {
				
				double length = lengthMap.getDouble(node);
				
				// A node on the center has no direction, so ratio 0 keeps it there.
				if (length == 0) {
					ratio = 0;
				}
				else {
					ratio = (ratioMax*((attribute.getDouble(node)-min))/length);
				}

				double x = (graph.getCenterX(node) - centerPoint.x)*ratio+centerPoint.x;
				double y = (graph.getCenterY(node) - centerPoint.y)*ratio+centerPoint.y;
				graph.setCenter(node, x, y);
			}
		}
		else
		{
			// special case: all attribute values are equal, nodes get length 100
			for (p node: nodes) {

				double dx;
				double dy;
				
				double length = lengthMap.getDouble(node);

				// Each node moves to distance 100 along its current direction; a node on the
				// center stays there.
				if (length != 0) {
					dx = (graph.getCenterX(node) - centerPoint.x)
					/ length;
					dy = (graph.getCenterY(node) - centerPoint.y)
					/ length;

					dx = dx*100 + centerPoint.x;
					dy = dy*100 + centerPoint.y;

				} else {
					dx = centerPoint.x;
					dy = centerPoint.y;
				}
				graph.setCenter(node, dx, dy);
			}
		}
	}

	private double getMaxAttributeValue() {
		// Starts at the lowest finite double so that any finite attribute value replaces it; the
		// minimum below mirrors this.
		double max = -Double.MAX_VALUE;
		
		for (p node: nodes) {
			double temp = attribute.getDouble(node);
			if(temp > max) max = temp;
		}
		return max;
	}

	private double getMinAttributeValue() {
		double min = Double.MAX_VALUE;

		for (p node: nodes) {
			double temp = attribute.getDouble(node);
			if(temp < min) min = temp;
		}
		return min;
	}

	private void init() {
		graph = network.getGraph2D();
		
		initCenterPoint();
		initNodeVector();
		initlengthMap();
		initAngleMap();
		
		// The sign of range sets the turning direction, so clockwise turns it negative here.
		if (clockwise) range = -1*range;
	}

	private void initAngleMap() {
		angleMap = graph.createNodeMap();
	}

	/**
	 * Averages the centers of the selected nodes and sets selection, so that initNodeVector takes
	 * the same nodes; with no selection it averages all nodes. Example: selected nodes at (0,0)
	 * and (10,20) give the center (5,10).
	 */
	private void initCenterPoint() {
		double x = 0;
		double y = 0;
		
		int c = 0;
		for (q i = graph.nodes(); i.ok(); i.next()) {
			if (graph.isSelected(i.node())) {
				x += graph.getCenterX(i.node());
				y += graph.getCenterY(i.node());
				c++;
			}
		}
		
		if (c != 0) {
			x = x / c;
			y = y / c;
			
			selection = true;
		}
		else {
			x = 0;
			y = 0;
			c = 0;
			
			for (q i = graph.nodes(); i.ok(); i.next()) {
				x += graph.getCenterX(i.node());
				y += graph.getCenterY(i.node());
				c++;
			}
			x = x / c;
			y = y / c;	
			
			selection = false;
		}
		
		centerPoint = new Point2D.Double(x, y);
	}

	/**
	 * Runs after initCenterPoint, whose selection flag decides whether only selected nodes are
	 * laid out.
	 */
	private void initNodeVector() {
		nodes = new Vector<p>();

		if (selection == true) {
			for (q i = graph.nodes(); i.ok();i.next()) {
				if (graph.isSelected(i.node())) {
					nodes.add(i.node());
				}
			}
		} else {
			for (q i = graph.nodes(); i.ok();i.next()) {
				nodes.add(i.node());
			}
		}
	}

	/**
	 * Stores each node's Euclidean distance from centerPoint, which both layout modes read.
	 */
	private void initlengthMap() {
		lengthMap = graph.createNodeMap();

		double xValue;
		double yValue;

		for (p node: nodes) {
			xValue = graph.getCenterX(node) - centerPoint.x;
			yValue = graph.getCenterY(node) - centerPoint.y;
			lengthMap.setDouble(node, Math.sqrt(xValue*xValue + yValue*yValue));
		}
	}
	
	/**
	 * Recomputes the distances because the layout moved the nodes, and collects them truncated to
	 * int; the largest sets both the size of the square drawable and the radius split into regular
	 * rings.
	 */
	private void displayLevels(boolean setOn) {
		
		if(setOn) {
			ArrayList<Integer> nodeValues = new ArrayList<Integer>();
			int maxLength = 0; 
			
			graph.disposeNodeMap(lengthMap);
			initlengthMap();
			
			for (p node : nodes) {
				int length = (int)lengthMap.getDouble(node);
				if(maxLength < length) maxLength = length;
				
				nodeValues.add(length);
			}
			
			int nodeLN = nodeLevelsValue;
			// The ring count is capped at the number of nodes, since PolarBackgroundDrawable reads
			// that many entries of the list.
			if(nodeLN > nodeValues.size() ) {
				nodeLN = nodeValues.size();
			}
			
			String name = "polar coordinates";
			PolarBackgroundDrawable pb = new PolarBackgroundDrawable(
					name,
					new Rectangle(2*maxLength,2*maxLength),
					centerPoint,
					regularLevels,
					regularLevelsValue,
					nodeLevels,
					nodeLN,
					nodeValues,
					maxLength
			);
			
			network.addVisualizationBGDrawable(pb, true);
			
		} else {
			network.removeAllVisualizationBGDrawables(true, false);
		}
	}

	public String getLevel() {
		return "Level.NodePosition";
	}

	public String getName() {
		return "polar coordinates";
	}

	public String getProperty() {
		return "Property.polarCoordinates";
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setWeight(AttributeInterface<p> weight) {
		attribute = weight;
	}

	public void setStartAngle(double startAngle) {
		// The user's angle is shifted by 90 degrees, so 0 points up: cos 90° = 0 and sin 90° = 1
		// put the node straight above the center.
		this.startAngle = startAngle + 90;
	}

	public void setRange(double range) {
		this.range = range;
	}

	public void setMapToAngle(boolean mapToAngle) {
		this.mapToAngle = mapToAngle;
	}

	public void setScaleToView(boolean scaleToView) {
		this.scaleToView  = scaleToView;
	}

	public void setClockwise(boolean clockwise) {
		this.clockwise = clockwise;
	}

	public void setDisplayLevels(int regularLevelsValue, int nodeLevelsValue) {
		// A count of 0 turns that kind of ring off, and levels are shown if either count is
		// nonzero.
		regularLevels = regularLevelsValue != 0;
		this.regularLevelsValue = regularLevelsValue;
		nodeLevels = nodeLevelsValue != 0;
		this.nodeLevelsValue = nodeLevelsValue;
		
		displayLevels = regularLevels | nodeLevels;
	}
	
	@Override
	public boolean mustRunOnMainThread() {
		return true;
	}


}
