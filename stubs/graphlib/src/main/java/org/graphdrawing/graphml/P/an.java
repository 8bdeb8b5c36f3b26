// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/** Prints the graph of a view on one page, scaled to fit, with an optional title. */
public class an implements Printable {
	/** Title of the printout. */
	public static class a {
		String text;
		Font font = new Font("Dialog", Font.BOLD, 14);

		public a() {
		}

		/** Title text. */
		public void a(String text) {
			this.text = text;
		}

		/** Title font. */
		public void a(Font font) {
			this.font = font;
		}
	}

	private final as view;
	private a title;
	private double scale;

	public an(as view) {
		this.view = view;
	}

	/** Sets the title. */
	public void a(a title) {
		this.title = title;
	}

	/** Scale of the printout; the graph is made smaller when it would not fit on the page. */
	public void a(double scale) {
		this.scale = scale;
	}

	@Override
	public int print(Graphics graphics, PageFormat format, int pageIndex) {
		if (pageIndex > 0 || view.B() == null) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g = (Graphics2D) graphics.create();
		try {
			double x = format.getImageableX();
			double y = format.getImageableY();
			double w = format.getImageableWidth();
			double h = format.getImageableHeight();
			if (title != null && title.text != null) {
				g.setFont(title.font);
				g.setColor(Color.BLACK);
				int height = g.getFontMetrics().getHeight();
				g.drawString(title.text, (float) x, (float) (y + g.getFontMetrics().getAscent()));
				y += height + 4;
				h -= height + 4;
			}
			Rectangle box = view.B().getBoundingBox();
			if (box.width <= 0 || box.height <= 0) {
				return PAGE_EXISTS;
			}
			double fit = Math.min(w / box.width, h / box.height);
			double scale = this.scale > 0 ? Math.min(this.scale, fit) : fit;
			g.translate(x, y);
			g.scale(scale, scale);
			g.translate(-box.x, -box.y);
			g.setRenderingHint(cX.a, cX.b);
			view.paintWorld(g, false);
		} finally {
			g.dispose();
		}
		return PAGE_EXISTS;
	}
}
