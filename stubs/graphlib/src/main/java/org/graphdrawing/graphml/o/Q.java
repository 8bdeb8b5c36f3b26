// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

import java.awt.geom.Dimension2D;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.i.m;

/** Graph with a drawing: every node has a box, every edge a path of bend points. Layouters work on it. */
public abstract class Q extends h {
	public abstract double getCenterX(p node);

	public abstract double getCenterY(p node);

	public abstract double getWidth(p node);

	public abstract double getHeight(p node);

	public abstract void setCenter(p node, double x, double y);

	public abstract void setSize(p node, double width, double height);

	/** Bend points of the edge. */
	public abstract m[] getBendPoints(d edge);

	/** Replaces the bend points of the edge. */
	public abstract void setBendPoints(d edge, m[] points);

	public m getCenter(p node) {
		return new m(getCenterX(node), getCenterY(node));
	}

	public void setCenter(p node, m point) {
		setCenter(node, point.a, point.b);
	}

	public Dimension2D getSize(p node) {
		return new Size(getWidth(node), getHeight(node));
	}

	public void setSize(p node, Dimension2D size) {
		setSize(node, size.getWidth(), size.getHeight());
	}

	/** Box of the node as a layout: upper left corner and size. */
	public ac getLayout(p node) {
		double w = getWidth(node);
		double h = getHeight(node);
		return new ac(getCenterX(node) - w / 2, getCenterY(node) - h / 2, w, h);
	}

	/** Size with double precision. */
	static final class Size extends Dimension2D {
		private double width;
		private double height;

		Size(double width, double height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public double getWidth() {
			return width;
		}

		@Override
		public double getHeight() {
			return height;
		}

		@Override
		public void setSize(double width, double height) {
			this.width = width;
			this.height = height;
		}
	}
}
