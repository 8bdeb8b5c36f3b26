package info.caldenia.io.gml;

import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Network;

import java.awt.Point;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.k;

/**
 * Custom graph encoder that outputs more caldenia specific data like graph
 * attributes. Should be used instead of the graph encoder part of
 * GmlObjectEncoder.
 * 
 */
public class ExtendedGraphObjectEncoder extends k {

	/**
	 * the Network to be encoded
	 */
	private final Network net;
	
	public static final String ZOOM_ATTRIBUTE = "network_zoom";
	
	public static final String POSITION_ATTRIBUTE = "network_pos";
	
	/**
	 * attribute names that must get encoded with different names
	 */
	private static final List<String> DENIED_KEYS;
	
	private boolean defaultDirected;
	
	private Double zoom;
	
	private Point position;

	static {
		DENIED_KEYS = Arrays.asList("directed", "hierarchic", ZOOM_ATTRIBUTE, POSITION_ATTRIBUTE);
	}

	public ExtendedGraphObjectEncoder(Network net) {
		this.net = net;
	}
    
	public ExtendedGraphObjectEncoder(Network net, E nodeEncoder,
	                           E edgeEncoder, Double zoom, Point pos) {
		super(nodeEncoder, edgeEncoder);
		this.net = net;
		this.zoom = zoom;
		this.position = pos;
	}

	public void encode(Object item, h w) throws IOException {

		V graph = (V) item;

		int directed = 0;
		int undirected = 0;

		/* first determine whether the graph is directed or not */
		e ec = graph.edges();
		while (ec.ok()) {
			d edge = ec.edge();
			if (net.isDirected(edge)) {
				directed++;
			} else {
				undirected++;
			}
			ec.next();
		}

		// Ties count as undirected, so 3 directed and 3 undirected edges leave "directed"
		// unwritten.
		defaultDirected = (directed > undirected);
		/*
		 * This tells the GML writer, that the majority of the edges are
		 * directed
		 */
		if (defaultDirected) {
			// The edge encoder writes "directed" only for edges that differ from this default, and
			// the parser applies the graph value to edges lacking it.
			w.addAttribute("directed", true);
		}

		/* add the networks attributes only on highest level */
		if (w.getLevel() == 1) {
			AttributeStructureManager networkAttributeManager = net
					.getNetworkAttributeManager();
			for (NetworkAttribute attribute : (Set<NetworkAttribute>) networkAttributeManager.getAttributes()) {
				/* list attributes are not encoded */
				if (attribute.isList()) {
					continue;
				}
				String key = attribute.getName();
				/* some attribute names must be changed because they interfere with GML names */
				if (DENIED_KEYS.contains(key)) {
					// Takes the first free suffix: "directed" with "directed2" already present
					// becomes "directed3". This way it cannot overwrite the header key or the view
					// keys written below.
					int i = 2;
					while (networkAttributeManager.isAttribute(key + i)) {
						i++;
					}
					key += i;
				}
				w.addAttribute(key, attribute.get());
			}
			// View zoom and position come after the network attributes, and the parser reads them
			// back by these names. Position is written as "x, y", e.g. "120, 45".
			if (zoom != null){
				w.addAttribute(ZOOM_ATTRIBUTE, zoom.doubleValue());
				System.out.println("zoom serialized");
			}
			if (position != null){
				w.addAttribute(POSITION_ATTRIBUTE, position.x+", "+position.y);
				System.out.println("position serialized");
			}
			System.out.println("attributes serialized");
		}

		/* nodes and edges are encoded as in k */
		E nodeEncoder = getNodeEncoder();
		if (nodeEncoder != null) {
			q nc = graph.nodes();
			while (nc.ok()) {
				p node = nc.node();
				w.beginSection("node");
				nodeEncoder.encode(node, w);
				w.endSection();
				nc.next();
			}
		}

		E edgeEncoder = getEdgeEncoder();
		/* nested graphs encoded with the nodes may have changed the default */
		defaultDirected = (directed > undirected);
		if (edgeEncoder != null) {
			e edgeCursor = graph.edges();
			while (edgeCursor.ok()) {
				d edge = edgeCursor.edge();
				w.beginSection("edge");
				edgeEncoder.encode(edge, w);
				w.endSection();
				edgeCursor.next();
			}
		}
	}
	
	/**
	 * @return true, if there are more directed edges than undirected edges
	 */
	boolean isEdgeDefaultDirected() {
		// Only meaningful after encode has run; before that it is false.
		return defaultDirected;
	}
}
