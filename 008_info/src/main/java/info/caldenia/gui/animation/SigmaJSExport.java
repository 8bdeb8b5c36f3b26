/*
 * Builds one JSON array of networks in memory and writes it into an HTML page. Each network has
 * its name, its nodes (id, label, centre and half width as size) and its edges by node id. The
 * page's script draws one network at a time on an 800 by 600 canvas, and prev and next buttons
 * cycle through them. Write failures are logged and rethrown unchecked.
 */
package info.caldenia.gui.animation;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Writes networks as an HTML page: the graphs as JSON (nodes with id, label, x, y, size; edges
 * with source and target) and a small script that draws one network at a time on a canvas, with
 * buttons to step through them.
 */
public class SigmaJSExport {
	private static final Logger logger = Logger.getLogger(SigmaJSExport.class);

	private SigmaJSExport() {
	}

	/**
	 * Backslashes are doubled first, so the escapes added after them are not doubled again. "</"
	 * becomes "<\/" so a label cannot end the script element. Example: a"b becomes "a\"b".
	 */
	private static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/")
				+ "\"";
	}

	public static void doExport(List<Network> networks, File file) {
		StringBuilder data = new StringBuilder("[");
		for (Network net : networks) {
			NetworkBundle bundle = Mediator.getInstance().getBundle(net);
			V graph = net.getGraph2D();
			// data starts as "[" (length 1), so a comma precedes every network but the first. A
			// network without a bundle gets an empty name.
			data.append(data.length() > 1 ? "," : "").append("{\"name\":").append(json(bundle == null ? "" : bundle.getNetworkName()))
					.append(",\"nodes\":[");
			boolean first = true;
			for (p node : graph.getNodeArray()) {
				bO r = graph.getRealizer(node);
				// Locale.ROOT keeps a decimal point in the numbers whatever the default locale is.
				// A missing label is written as an empty string.
				data.append(first ? "" : ",").append(String.format(Locale.ROOT, "{\"id\":%d,\"label\":%s,\"x\":%.2f,\"y\":%.2f,\"size\":%.2f}",
						node.d(), json(r.getLabelText() == null ? "" : r.getLabelText()), r.getCenterX(), r.getCenterY(), r.getWidth() / 2));
				first = false;
			}
			data.append("],\"edges\":[");
			first = true;
			for (d edge : graph.getEdgeArray()) {
				// Both ends use the same d() value that is written as the node id, which the
				// script looks up in its at table.
				data.append(first ? "" : ",").append(String.format(Locale.ROOT, "{\"source\":%d,\"target\":%d}", edge.c().d(), edge.d().d()));
				first = false;
			}
			data.append("]}");
		}
		data.append("]");
		try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
			out.println("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>networks</title></head><body>");
			out.println("<div><button id=\"prev\">&lt;</button> <span id=\"name\"></span> <button id=\"next\">&gt;</button></div>");
			out.println("<canvas id=\"c\" width=\"800\" height=\"600\"></canvas><script>");
			out.println("var graphs = " + data + ";");
			out.println("var i = 0, c = document.getElementById('c'), g = c.getContext('2d');");
			// The scale s fits the node spread into the canvas less 20 pixels on each side, and ||
			// 1 replaces a zero spread. Example: x from 0 to 100 gives (800-40)/100 = 7.6. Radii
			// are at least 3 pixels.
			out.println("function draw() { var n = graphs[i]; document.getElementById('name').textContent = n.name;"
					+ " g.clearRect(0, 0, c.width, c.height); if (n.nodes.length == 0) return;"
					+ " var xs = n.nodes.map(function (v) { return v.x; }), ys = n.nodes.map(function (v) { return v.y; });"
					+ " var x0 = Math.min.apply(null, xs), y0 = Math.min.apply(null, ys);"
					+ " var s = Math.min((c.width - 40) / (Math.max.apply(null, xs) - x0 || 1), (c.height - 40) / (Math.max.apply(null, ys) - y0 || 1));"
					+ " var at = {}; n.nodes.forEach(function (v) { at[v.id] = [20 + (v.x - x0) * s, 20 + (v.y - y0) * s]; });"
					+ " g.strokeStyle = '#999'; n.edges.forEach(function (e) { g.beginPath(); g.moveTo(at[e.source][0], at[e.source][1]);"
					+ " g.lineTo(at[e.target][0], at[e.target][1]); g.stroke(); });"
					+ " n.nodes.forEach(function (v) { g.fillStyle = '#4682b4'; g.beginPath();"
					+ " g.arc(at[v.id][0], at[v.id][1], Math.max(3, v.size * s), 0, 2 * Math.PI); g.fill(); g.fillStyle = '#000';"
					+ " g.fillText(v.label, at[v.id][0] + 6, at[v.id][1] - 6); }); }");
			// Adding graphs.length keeps the remainder non-negative, so prev from index 0 goes to
			// the last network.
			out.println("document.getElementById('prev').onclick = function () { i = (i + graphs.length - 1) % graphs.length; draw(); };");
			out.println("document.getElementById('next').onclick = function () { i = (i + 1) % graphs.length; draw(); };");
			out.println("if (graphs.length > 0) draw();</script></body></html>");
			// PrintWriter reports write errors only through checkError, so they are turned into an
			// IOException here and then logged and rethrown.
			if (out.checkError()) {
				throw new IOException("error while writing " + file);
			}
		} catch (IOException e) {
			logger.error("cannot write " + file, e);
			throw new UncheckedIOException(e);
		}
	}
}
