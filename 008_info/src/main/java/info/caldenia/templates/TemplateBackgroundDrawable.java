/*
 * Draws a snapshot of an `InteractiveLegendPanel` into a graph view as a background drawable. The
 * constructor copies the panel into a `BasicLegendPanel` and records the panel location and the
 * view values stored as `viewPoint` and `zoom`. Later moves or zoom changes are therefore not
 * reflected. `paint` and `getBounds` use the same mapping from panel coordinates into view
 * coordinates.
 */
package info.caldenia.templates;

import info.caldenia.gui.window.BasicLegendPanel;
import info.caldenia.gui.window.InteractiveLegendPanel;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import org.graphdrawing.graphml.P.M;
import org.graphdrawing.graphml.P.as;

public class TemplateBackgroundDrawable implements M {
	private final BasicLegendPanel panel;
	private final int panelLocationX;
	private final int panelLocationY;
	private final Point viewPoint;
	private final double zoom;

	public TemplateBackgroundDrawable(InteractiveLegendPanel panel) {
		this.panel = new BasicLegendPanel(panel);
		Point point = panel.getLocation();
		this.panelLocationX = point.x;
		this.panelLocationY = point.y;
		as javaView = panel.getView();
		this.viewPoint = javaView.E();
		this.zoom = javaView.z();
	}

	/**
	 * The three transforms together map a panel point p to viewPoint + (panelLocation + p) / zoom.
	 * For example, zoom 2, viewPoint (100,50) and panel location (40,20) put the panel origin at
	 * (120,60).
	 */
	public void paint(java.awt.Graphics2D gfx) {
		AffineTransform at = gfx.getTransform();
		AffineTransform atOld = (AffineTransform) at.clone();
		at.translate(viewPoint.x, viewPoint.y);
		at.scale(1/zoom, 1/zoom);
		at.translate(panelLocationX, panelLocationY);
		gfx.setTransform(at);
		
		panel.paint(gfx);
		// Restoring the saved clone keeps this drawable's transform from leaking into later
		// drawing.
		gfx.setTransform(atOld);		
	}

	public Rectangle getBounds() {
		Rectangle result = panel.getBounds();
		// Bounds use the same mapping as `paint`, so in the example above x is 120, y is 60, and
		// width and height are halved.
		result.x = new Double((1/zoom)*panelLocationX+viewPoint.x).intValue();
		result.y = new Double((1/zoom)*panelLocationY+viewPoint.y).intValue();
		result.width = new Double((1/zoom)*result.width).intValue();
		result.height = new Double((1/zoom)*result.height).intValue();
		return result;
	}

	public void dispose() {
		panel.removeNotify();
	}
}
