// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Node realizer drawn as a shape. Shape types: 0 rectangle, 1 round rectangle, 2 ellipse,
 * 3 triangle, 4 parallelogram, 5 hexagon, 6 diamond, 7 octagon, 8 trapezoid, 9 upside-down
 * trapezoid, 10 3D rectangle.
 */
public class ct extends bO {
	protected Shape shape;
	private byte shapeType;

	public ct() {
	}

	public ct(byte shapeType) {
		this.shapeType = shapeType;
	}

	public ct(bO original) {
		super(original);
		if (original instanceof ct) {
			shapeType = ((ct) original).shapeType;
		}
	}

	@Override
	public bO createCopy(bO original) {
		return new ct(original);
	}

	public byte getShapeType() {
		return shapeType;
	}

	public void setShapeType(byte type) {
		shapeType = type;
		repaint();
	}

	@Override
	Shape outline() {
		if (shape != null && !(shape instanceof Rectangle2D) && shapeType > 10) {
			return shape;
		}
		double x = getX();
		double y = getY();
		double w = getWidth();
		double h = getHeight();
		switch (shapeType) {
		case 1:
			return new RoundRectangle2D.Double(x, y, w, h, Math.min(w, h) / 3, Math.min(w, h) / 3);
		case 2:
			return new Ellipse2D.Double(x, y, w, h);
		case 3:
			return polygon(x, y, w, h, new double[] { 0.5, 0, 1, 1, 0, 1 });
		case 4:
			return polygon(x, y, w, h, new double[] { 0.25, 0, 1, 0, 0.75, 1, 0, 1 });
		case 5:
			return polygon(x, y, w, h, new double[] { 0.25, 0, 0.75, 0, 1, 0.5, 0.75, 1, 0.25, 1, 0, 0.5 });
		case 6:
			return polygon(x, y, w, h, new double[] { 0.5, 0, 1, 0.5, 0.5, 1, 0, 0.5 });
		case 7:
			return polygon(x, y, w, h,
					new double[] { 0.3, 0, 0.7, 0, 1, 0.3, 1, 0.7, 0.7, 1, 0.3, 1, 0, 0.7, 0, 0.3 });
		case 8:
			return polygon(x, y, w, h, new double[] { 0.25, 0, 0.75, 0, 1, 1, 0, 1 });
		case 9:
			return polygon(x, y, w, h, new double[] { 0, 0, 1, 0, 0.75, 1, 0.25, 1 });
		default:
			return new Rectangle2D.Double(x, y, w, h);
		}
	}

	private static Shape polygon(double x, double y, double w, double h, double[] rel) {
		GeneralPath path = new GeneralPath();
		path.moveTo(x + rel[0] * w, y + rel[1] * h);
		for (int i = 2; i < rel.length; i += 2) {
			path.lineTo(x + rel[i] * w, y + rel[i + 1] * h);
		}
		path.closePath();
		return path;
	}

	@Override
	boolean contains(double px, double py) {
		return outline().contains(px, py);
	}
}
