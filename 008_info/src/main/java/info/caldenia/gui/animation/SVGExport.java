package info.caldenia.gui.animation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Writes the networks of a collection as one animated SVG: each network is a stage of a few
 * seconds; nodes (matched by the identifying attribute) move between their places, links appear
 * and disappear.
 */
public class SVGExport {
	private static final Logger logger = Logger.getLogger(SVGExport.class);
	private static final double STAGE_SECONDS = 2.0;

	private final NetworkCollection collection;
	private final String attribute;
	private final File file;

	public SVGExport(NetworkCollection collection, String attribute, File file) {
		this.collection = collection;
		this.attribute = attribute;
		this.file = file;
	}

	private static String hex(Color c) {
		return String.format("#%06X", c.getRGB() & 0xFFFFFF);
	}

	private static String num(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/** writes the file; false (and logged) if it could not be written */
	@SuppressWarnings("unchecked")
	public boolean exportStagedAnimation() {
		List<Network> stages = collection.getNetworks();
		if (stages.isEmpty()) {
			return false;
		}
		// the nodes of all stages by identifying value, with their place in each stage
		Map<String, double[][]> places = new LinkedHashMap<String, double[][]>();
		Map<String, Set<String>> edges = new LinkedHashMap<String, Set<String>>();
		double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (int s = 0; s < stages.size(); s++) {
			Network net = stages.get(s);
			V graph = net.getGraph2D();
			AttributeInterface<p> id = attribute == null ? null : net.getNodeAttributeManager().getAttribute(attribute);
			for (p node : graph.getNodeArray()) {
				String key = id == null ? Integer.toString(node.d()) : id.getString(node, "");
				bO r = graph.getRealizer(node);
				places.computeIfAbsent(key, k -> new double[stages.size()][]);
				places.get(key)[s] = new double[] { r.getCenterX(), r.getCenterY(), r.getWidth() / 2 };
				minX = Math.min(minX, r.getCenterX() - r.getWidth());
				minY = Math.min(minY, r.getCenterY() - r.getHeight());
				maxX = Math.max(maxX, r.getCenterX() + r.getWidth());
				maxY = Math.max(maxY, r.getCenterY() + r.getHeight());
			}
			for (d edge : graph.getEdgeArray()) {
				String source = id == null ? Integer.toString(edge.c().d()) : id.getString(edge.c(), "");
				String target = id == null ? Integer.toString(edge.d().d()) : id.getString(edge.d(), "");
				edges.computeIfAbsent(source + "\u0000" + target, k -> new LinkedHashSet<String>()).add(Integer.toString(s));
			}
		}
		if (places.isEmpty()) {
			minX = minY = 0;
			maxX = maxY = 100;
		}
		double duration = STAGE_SECONDS * stages.size();
		try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.printf(Locale.ROOT, "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"%s %s %s %s\">%n", num(minX), num(minY),
					num(maxX - minX), num(maxY - minY));
			for (Map.Entry<String, Set<String>> edge : edges.entrySet()) {
				String[] ends = edge.getKey().split("\u0000", -1);
				double[][] a = places.get(ends[0]);
				double[][] b = places.get(ends[1]);
				out.printf("<line stroke=\"%s\" stroke-width=\"1\" opacity=\"0\">%n", hex(Color.GRAY));
				out.println(values("x1", a, 0, duration) + values("y1", a, 1, duration) + values("x2", b, 0, duration) + values("y2", b, 1, duration)
						+ presence(edge.getValue(), stages.size(), duration));
				out.println("</line>");
			}
			for (Map.Entry<String, double[][]> node : places.entrySet()) {
				Set<String> present = new LinkedHashSet<String>();
				for (int s = 0; s < stages.size(); s++) {
					if (node.getValue()[s] != null) {
						present.add(Integer.toString(s));
					}
				}
				out.printf("<circle fill=\"%s\" stroke=\"black\" opacity=\"0\"><title>%s</title>%n", hex(new Color(70, 130, 180)),
						escape(node.getKey()));
				out.println(values("cx", node.getValue(), 0, duration) + values("cy", node.getValue(), 1, duration)
						+ values("r", node.getValue(), 2, duration) + presence(present, stages.size(), duration));
				out.println("</circle>");
			}
			out.println("</svg>");
			return true;
		} catch (IOException e) {
			logger.error("cannot write " + file, e);
			return false;
		}
	}

	/** an animation of the attribute through the stages; stages without a value keep the last one */
	private static String values(String name, double[][] stages, int index, double duration) {
		List<String> values = new ArrayList<String>();
		double last = 0;
		for (double[] place : stages) {
			if (place != null) {
				last = place[index];
				break;
			}
		}
		for (double[] place : stages) {
			if (place != null) {
				last = place[index];
			}
			values.add(num(last));
		}
		return String.format(Locale.ROOT, "<animate attributeName=\"%s\" dur=\"%ss\" repeatCount=\"indefinite\" values=\"%s\"/>", name,
				num(duration), String.join(";", values));
	}

	/** opacity 1 in the stages the item is part of, 0 in the others */
	private static String presence(Set<String> stagesPresent, int stages, double duration) {
		List<String> values = new ArrayList<String>();
		for (int s = 0; s < stages; s++) {
			values.add(stagesPresent.contains(Integer.toString(s)) ? "1" : "0");
		}
		return String.format(Locale.ROOT, "<animate attributeName=\"opacity\" dur=\"%ss\" repeatCount=\"indefinite\" calcMode=\"discrete\" values=\"%s\"/>",
				num(duration), String.join(";", values));
	}
}
