// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cX;

/** Writes what a view shows as a bitmap image (PNG here; subclasses choose other formats). */
public class f extends d {
	private boolean antialiasing = true;

	public f() {
	}

	/** Whether the image shows the selection. */
	public void a(boolean selectionPainting) {
		setSelectionPaintingEnabled(selectionPainting);
	}

	/** Antialiased image or not. */
	public void b(boolean on) {
		antialiasing = on;
	}

	/** Whether the image has an alpha channel. */
	boolean hasAlpha() {
		return true;
	}

	/** Writes the image in the format of this handler. */
	void writeImage(BufferedImage image, OutputStream out) throws IOException {
		if (!ImageIO.write(image, "png", out)) {
			throw new IOException("no PNG writer");
		}
	}

	/** Writes an image of the view at its size. */
	public void a(as view, OutputStream out) throws IOException {
		int width = view.getWidth();
		int height = view.getHeight();
		if (width <= 0 || height <= 0) {
			Rectangle box = view.B().getBoundingBox();
			width = Math.max(1, (int) Math.ceil(box.width * view.z()) + 20);
			height = Math.max(1, (int) Math.ceil(box.height * view.z()) + 20);
			view.setSize(width, height);
		}
		BufferedImage image = new BufferedImage(width, height,
				hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			if (!hasAlpha()) {
				g.setColor(java.awt.Color.WHITE);
				g.fillRect(0, 0, width, height);
			}
			if (antialiasing) {
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			}
			if (!isSelectionPaintingEnabled()) {
				g.setRenderingHint(cX.a, cX.b);
			}
			JComponent canvas = view.r();
			canvas.setBounds(0, 0, width, height);
			canvas.printAll(g);
		} finally {
			g.dispose();
		}
		writeImage(image, out);
	}

	@Override
	public String getFileFormatString() {
		return "PNG";
	}

	@Override
	public String getFileNameExtension() {
		return "png";
	}

	@Override
	public boolean canRead() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public void read(V graph, InputStream in) throws IOException {
		throw new IOException(getFileFormatString() + " cannot be read");
	}

	/** Writes an image of the whole graph at zoom 1. */
	@Override
	public void write(V graph, OutputStream out) throws IOException {
		as view = new as(graph);
		try {
			Rectangle box = graph.getBoundingBox();
			view.setSize(box.width + 20, box.height + 20);
			view.b(box.x - 10, box.y - 10);
			a(view, out);
		} finally {
			graph.removeView(view);
		}
	}
}
