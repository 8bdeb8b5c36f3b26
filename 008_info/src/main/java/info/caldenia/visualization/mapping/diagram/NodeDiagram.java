/*
 * Turns each node into a small pie chart of the colors its list attribute mentions. doLayoutStatic
 * works on the selected nodes, or on all nodes when none are selected. For each node it counts how
 * often each key of colorMapping appears in the node's string list and draws one slice per share
 * into an image. It outlines the image with the node's line style and installs it through a new aT
 * built from the node's realizer. setColorMapping must be called first, and its key order fixes
 * the slice order.
 */
package info.caldenia.visualization.mapping.diagram;

import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.NodeVisualization;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

public class NodeDiagram extends MappingAlgorithm<p> implements NodeVisualization {
	
	/**
	 * Maps each attribute value to its slice color; values absent from this map are never drawn.
	 */
	private Map<String, Color> colorMapping;
	
	public void setColorMapping(Map<String, Color> colorMapping) {
		this.colorMapping = colorMapping;
	}

	@Override
	public String getName() {
		return "NodeColorDiagram";
	}

	@Override
	public String getLevel() {
		return "Node";
	}

	@Override
	public String getProperty() {
		return "Integer attribute";
	}

	@Override
	protected void doLayoutStatic() {
		q nodes = network.getGraph2D().selectedNodes();
		if (nodes.size() == 0) {
			nodes = network.getGraph2D().nodes();
		}
		s m = network.getGraph2D().createNodeMap();
		// Keys are copied to a list so each value gets a fixed array index, and index maps the
		// value back to that slot.
		ArrayList<String> colors = new ArrayList<String>(colorMapping.keySet().size());
		colors.addAll(colorMapping.keySet());
		HashMap<String, Integer> index = new HashMap<String, Integer>();
		for (int i = 0; i < colors.size(); i++) {
			index.put(colors.get(i), i);
		}
		
		while (nodes.ok()) {
			p node = (p) nodes.current();
			double[] fractions = new double[colors.size()];
			for (String s : weight.getStringList(node)) {
				if (s == null) {
					continue;
				}
				Integer i = index.get(s);
				if (i == null) {
					continue;
				}
				// Each occurrence counts, so [a, a, b] gives a share of 2/3 to a and 1/3 to b;
				// nulls and unmapped values are skipped and do not dilute the shares.
				fractions[i]++;
			}
			double sum = 0;
			for (double d : fractions) {
				sum += d;
			}
			for (int i=0; i<fractions.length; i++) {
				// If no value matched, sum is 0 and every fraction becomes NaN; (int) of NaN is 0,
				// so no slice is drawn and only the outline remains.
				fractions[i] /= sum;
			}
			m.set(node, fractions);
			

		    V view = (V) node.e();
			bO bo = view.getRealizer(node);
			int diameter = 3;
			int off = 7;
			int width = (int) bo.getWidth();
			// Sides under 300 are tripled: a 30-pixel-wide node gives a 90-pixel oval in a
			// 104-pixel-wide image, with off as margin on each side.
			if (width < 300) {
				width = width * diameter;
			}
			int height = (int) bo.getHeight();
			if (height < 300) {
				height = height * diameter;
			}
			BufferedImage bim = new BufferedImage(width+2*off, height+2*off, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2d = bim.createGraphics();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// draw one pie slice per value, proportional to its share
			int start = 0;
			for (int i=0; i<fractions.length; i++) {
				// Angles are truncated, so three equal shares give 119 degrees each and the slices
				// cover 357 of 360; fillArc starts at 3 o'clock and runs counter-clockwise.
				int angle = (int) (fractions[i]*360);
				if (angle > 0) {
					g2d.setColor(colorMapping.get(colors.get(i)));
					g2d.fillArc(off, off, width, height, start, angle);
					start += angle;
				}
			}
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2d.setStroke(bo.getLineType());
			g2d.setColor(bo.getLineColor());
			g2d.drawOval(off, off, width, height);
			g2d.dispose();

			aT g = new aT(bo);
			g.a(bim);
			g.a(true);
			view.setRealizer(node, g);
			nodes.next();
		}
		network.getGraph2D().disposeNodeMap(m);
		
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
	

}
