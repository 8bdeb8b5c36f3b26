// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Y;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.graphdrawing.graphml.P.M;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.l.d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Writes SVG of what a view shows (or of the whole graph without a view) through Batik's SVGGraphics2D. */
public class g extends d {
	private static final String SVG_NS = "http://www.w3.org/2000/svg";
	private as view;
	private c renderer = new c();
	private final Map<RenderingHints.Key, Object> hints = new HashMap<>();

	public g() {
	}

	/** View whose area, zoom, background and drawables are written. */
	public void a(as view) {
		this.view = view;
	}

	/** Renderer that builds the SVG elements. */
	public void a(c renderer) {
		this.renderer = renderer;
	}

	/** Removes a rendering hint. */
	public void a(RenderingHints.Key key) {
		hints.remove(key);
	}

	/** Sets a rendering hint for the output. */
	public void a(RenderingHints.Key key, Object value) {
		hints.put(key, value);
	}

	@Override
	public String getFileFormatString() {
		return "SVG";
	}

	@Override
	public String getFileNameExtension() {
		return "svg";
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
		throw new IOException("SVG cannot be read");
	}

	/** Writes the SVG document. */
	@Override
	public void write(V graph, OutputStream out) throws IOException {
		Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		writeSVG(graph, writer);
		writer.flush();
	}

	void writeSVG(V graph, Writer writer) throws IOException {
		Document doc = GenericDOMImplementation.getDOMImplementation().createDocument(SVG_NS, "svg", null);
		SVGGraphics2D g = new SVGGraphics2D(doc);
		double zoom;
		double x;
		double y;
		int width;
		int height;
		Color background = null;
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			Point2D p = view.F();
			zoom = view.z();
			x = p.getX();
			y = p.getY();
			width = view.getWidth();
			height = view.getHeight();
			background = view.M().getColor();
		} else {
			Rectangle box = graph.getBoundingBox();
			zoom = 1;
			x = box.x - 10;
			y = box.y - 10;
			width = box.width + 20;
			height = box.height + 20;
		}
		g.setSVGCanvasSize(new java.awt.Dimension(width, height));
		for (Map.Entry<RenderingHints.Key, Object> hint : hints.entrySet()) {
			g.setRenderingHint(hint.getKey(), hint.getValue());
		}
		Element root = g.getRoot();
		if (background != null && background.getAlpha() > 0) {
			g.setColor(background);
			g.fillRect(0, 0, width, height);
			root.appendChild(g.getTopLevelGroup(true));
		}
		g.scale(zoom, zoom);
		g.translate(-x, -y);
		if (view != null) {
			for (M drawable : view.J()) {
				drawable.paint(g);
			}
			root.appendChild(g.getTopLevelGroup(true));
		}
		renderer.render(g, graph, doc, root);
		if (view != null) {
			for (M drawable : view.I()) {
				drawable.paint(g);
			}
			root.appendChild(g.getTopLevelGroup(true));
		}
		g.stream(root, writer, true, false);
	}
}
