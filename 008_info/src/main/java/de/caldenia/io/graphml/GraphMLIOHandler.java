/*
 * Reads and writes a Network as GraphML by registering custom input and output handlers with the
 * superclass at priorities 1, 2 and 3, which this code uses for node, edge and graph-level data.
 * Handlers that need the network are also kept in hooks, and setNetwork hands each of them the
 * network and rebuilds one output handler per node, edge, network and dyad attribute. read and
 * write place each superclass call between setNetwork(net) and setNetwork(null), so handlers are
 * attached only for one operation. The element factory and provider it creates use the stored
 * network for per-edge directedness.
 */
package de.caldenia.io.graphml;

import com.opencsv.ICSVParser;
import com.opencsv.RFC4180ParserBuilder;

import de.caldenia.attributes.AttributeManager;
import de.caldenia.attributes.AttributeStructure;
import de.caldenia.attributes.DyadAttribute;
import de.caldenia.attributes.IDAttribute;
import de.caldenia.base.Network;
import de.caldenia.io.IOOptions;
import de.caldenia.io.InputHandler;
import de.caldenia.io.OutputHandler;
import de.caldenia.io.graphml.attributes.DyadAttributeFactory;
import de.caldenia.io.graphml.attributes.DyadAttributeProvider;
import de.caldenia.io.graphml.attributes.EdgeAttributeFactory;
import de.caldenia.io.graphml.attributes.ExtendedAttributeProvider;
import de.caldenia.io.graphml.attributes.ExtendedAttributesInputHandler;
import de.caldenia.io.graphml.attributes.ExtendedAttributesOutputHandler;
import de.caldenia.io.graphml.attributes.IDAttributeIOHandler;
import de.caldenia.io.graphml.attributes.NetworkAttributeFactory;
import de.caldenia.io.graphml.attributes.NodeAttributeFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.U.p;
import org.graphdrawing.graphml.U.t;
import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.h.h;

public class GraphMLIOHandler extends p implements InputHandler, OutputHandler {

  public static final String FILE_EXTENSION = "graphml";
  public static final String FILE_EXTENSION_GZIP = "graphmlz";

  /**
   * Each get() builds a new RFC 4180 parser that splits on commas and uses a space as the quote
   * character.
   */
  public static final Supplier<ICSVParser> CSV_PARSER = () -> new RFC4180ParserBuilder().withSeparator(',').withQuoteChar(' ').build();
	
	private static Logger logger = Logger
			.getLogger(GraphMLIOHandler.class);

	/**
	 * Every handler that must receive the network through setNetwork, whether registered for input
	 * or output; simple output handlers are not listed here.
	 */
	private final LinkedList<CustomIOHandler> hooks;
	/**
	 * Per-attribute output handlers created by the last setNetwork call, kept so the next call can
	 * remove exactly these from priority lists 1 to 3.
	 */
	private final LinkedList<k> customOutputHandlers;

	private final IDAttributeIOHandler<org.graphdrawing.graphml.h.p> nodeIDHandler;
	private final IDAttributeIOHandler<org.graphdrawing.graphml.h.d> edgeIDHandler;
	/**
	 * Network of the current read or write, null once setNetwork(null) has run; the factory and
	 * provider overrides read it.
	 */
	private Network network;

	public GraphMLIOHandler() {
		addNamespace("http://caldenia.info/xmlns", "caldenia");
		customOutputHandlers = new LinkedList<k>();
		hooks = new LinkedList<CustomIOHandler>();

		// 1. graph caldenia properties
		GraphPropertiesHandler graphPropsHandler = new GraphPropertiesHandler();
		// One GraphPropertiesHandler instance serves graph-level output at priority 3 and input
		// through the registration that takes no priority.
		addCustomOutputHandler(3, graphPropsHandler);
		addCustomInputHandler(graphPropsHandler);
		// 2. edge confirmation
		addCustomInputHandler(2, new ConfirmationInputHandler());
		addCustomOutputHandler(2, new ConfirmationOutputHandler());

		addCustomInputHandler(2, new DirectionInputHandler());
		addCustomOutputHandler(2, new DirectionOutputHandler());

		//set id attribute on nodes
		nodeIDHandler = new IDAttributeIOHandler.NodeIDAttributeIOHandler();
		// The node ID handler is a hook for input and reaches the output side only wrapped in a
		// simple handler, which is not a hook itself.
		addCustomInputHandler(1, nodeIDHandler);
		addSimpleOutputHandler(1,
				new org.graphdrawing.graphml.a.c(nodeIDHandler));
		//set id attribute on edges
		edgeIDHandler = new IDAttributeIOHandler.EdgeIDAttributeIOHandler();
		addCustomInputHandler(2, edgeIDHandler);
		addSimpleOutputHandler(2,
				new org.graphdrawing.graphml.a.c(edgeIDHandler));

		// Node attributes are read through the general addInputHandler path, edge attributes at
		// priority 2, and network and dyad attributes at priority 3.
		addCustomInputHandler(new ExtendedAttributesInputHandler(
				new NodeAttributeFactory()));
		addCustomInputHandler(2, new ExtendedAttributesInputHandler(
				new EdgeAttributeFactory()));
		addCustomInputHandler(3, new ExtendedAttributesInputHandler(
				new NetworkAttributeFactory()));
		addCustomInputHandler(3, new ExtendedAttributesInputHandler(
				new DyadAttributeFactory()));

		getRealizerSerializerManager().a(new CaldeniaArcEdgeRealizerSerializer());
		getRealizerSerializerManager().a(new CaldeniaBezierEdgeRealizerSerializer());
		getRealizerSerializerManager().a(new CaldeniaPolyLineEdgeRealizerSerializer());
		getRealizerSerializerManager().a(new CaldeniaQuadCurveEdgeRealizerSerializer());
		getRealizerSerializerManager().a(new CaldeniaSplineEdgeRealizerSerializer());
		getRealizerSerializerManager().a(new CaldeniaShapeNodeRealizerSerializer());
		getRealizerSerializerManager().a(new t());
		getRealizerSerializerManager().a(new CaldeniaGroupNodeRealizerSerializer());
	}

	private void addCustomInputHandler(
			CustomIOHandler.CustomInputHandler handler) {
		// Registers through the superclass's general addInputHandler instead of a priority list,
		// and still records the handler as a hook.
		addInputHandler(handler);
		hooks.add(handler);
	}

	private void addCustomInputHandler(int priority,
			CustomIOHandler.CustomInputHandler handler) {
		getInputHandlers(priority).add(handler);
		hooks.add(handler);
	}

	private void addCustomOutputHandler(int priority,
			CustomIOHandler.CustomOutputHandler handler) {
		getOutputHandlers(priority).add(handler);
		hooks.add(handler);
	}

	private void addSimpleOutputHandler(int priority,
			org.graphdrawing.graphml.a.c handler) {
		// Not added to hooks, so setNetwork never reaches this wrapper; the ID handler it wraps is
		// already a hook.
		getOutputHandlers(priority).add(handler);
	}

	/*
	 * pass the network to the custom handlers and rebuild the attribute
	 * output handlers.
	 */
	protected void setNetwork(Network net) {
		Iterator<CustomIOHandler> it = hooks.iterator();
		while (it.hasNext()) {
			CustomIOHandler h = it.next();
			h.setNetwork(net);
		}
		// Removing the previous per-attribute handlers first stops repeated calls from stacking
		// duplicates; the constructor's fixed handlers are not in customOutputHandlers and stay
		// registered.
		getOutputHandlers(2).removeAll(customOutputHandlers);
		getOutputHandlers(1).removeAll(customOutputHandlers);
		getOutputHandlers(3).removeAll(customOutputHandlers);
		customOutputHandlers.clear();
		this.network = net;
		// With null, the hooks are detached and the attribute output handlers removed, leaving
		// only the constructor's fixed set.
		if (net == null) {
			return;
		}
		// setup node attributes
		AttributeManager nodeAttribManager = net.getNodeAttributeManager();
		AttributeManager edgeAttribManager = net.getEdgeAttributeManager();

		// add the output handlers for the node attributes
		addAttributeOutputHandlers(1, nodeAttribManager.getAttributes(),
				nodeAttribManager.getIDAttribute());
		// add the output handlers for the edge attributes
		addAttributeOutputHandlers(2, edgeAttribManager.getAttributes(),
				edgeAttribManager.getIDAttribute());
		// add the output handlers for the network attributes
		addAttributeOutputHandlers(3, net.getNetworkAttributeManager()
				.getAttributes(), null);
		// add the output handlers for the dyadic attributes
		Collection<? extends AttributeStructure> attributes = net
				.getDyadAttributeManager().getAttributes();
		// Each dyad attribute is cast to DyadAttribute, so a structure of any other type throws
		// ClassCastException; each one gets its own handler at priority 3.
		for (AttributeStructure attribute : attributes) {
			k extAttrOutHandler = new ExtendedAttributesOutputHandler<>(
					new DyadAttributeProvider((DyadAttribute) attribute));
			getOutputHandlers(3).add(extAttrOutHandler);
			customOutputHandlers.add(extAttrOutHandler);
		}
	}

	/*
	 * overrides the superclass to set the correct directedness for edges
	 */
	@Override
	protected org.graphdrawing.graphml.b.a createGraphElementFactory(
			h graph) {
		// The factory captures the network field when it is created, so it only sees a network
		// while setNetwork(net) is in effect, as inside read and write.
		return new CaldeniaGraphElementFactory(network, graph);
	}

	/*
	 * overrides the superclass to set the correct directedness for edges
	 */
	@Override
	protected f createGraphElementProvider(h graph) {
		return new CaldeniaGraphElementProvider(network, graph);
	}

	private <AttrType extends AttributeStructure> void addAttributeOutputHandlers(
			int priority, Collection<AttrType> attributes,
			IDAttribute<?> idAttribute) {
		Iterator<AttrType> it = attributes.iterator();
		while (it.hasNext()) {
			AttributeStructure a = it.next();
			// Identity comparison skips only the ID attribute, which the ID handlers from the
			// constructor cover; passing null, as for network attributes, skips nothing.
			if (a == idAttribute) {
				continue;
			}
			k extAttrOutHandler = new ExtendedAttributesOutputHandler<>(
					new ExtendedAttributeProvider<>(a));
			getOutputHandlers(priority).add(extAttrOutHandler);
			customOutputHandlers.add(extAttrOutHandler);
		}
	}

	/**
	 * Only detaches the hooks; the per-attribute output handlers and the network field remain
	 * until the next setNetwork call replaces them.
	 */
	protected void cleanUp() {
		Iterator<CustomIOHandler> it = hooks.iterator();
		while (it.hasNext()) {
			CustomIOHandler h = it.next();
			h.setNetwork(null);
		}
	}

	public void write(OutputStream os, Network net) throws IOException {
		try {
			setNetwork(net);
			write(net.getGraph2D(), os);
			// Reached only after a successful write; on IOException cleanUp runs instead, and the
			// exception is logged at debug level and rethrown.
			setNetwork(null);
		} catch (IOException e) {
			logger.debug("", e);
			cleanUp();
			throw e;
		}
	}

	public void read(InputStream is, Network net) throws IOException {
		try {
			setNetwork(net);
			read(net.getGraph2D(), is);
			// IDs are applied while the ID handlers still hold net, before setNetwork(null) passes
			// them null.
			nodeIDHandler.setIDAttribute();
			edgeIDHandler.setIDAttribute();
			setNetwork(null);
		} catch (IOException e) {
			logger.error("failed to read network", e);
			cleanUp();
			throw e;
		}
	}

	public String getFileFormatDescription() {
		return "GraphML files";
	}

	public String getFileFormatID() {
		return "fileType.graphML";
	}

	public String[] getFileNameExtensions() {
		// A new array on each call that holds only the plain extension, not FILE_EXTENSION_GZIP.
		return new String[] { FILE_EXTENSION };
	}

	public boolean isLayoutEnabled() {
		return true;
	}

	public IOOptions getOutputOptions() {
		// No options object, which matches isOutputOptionsEnabled returning false; the input pair
		// below works the same way.
		return null;
	}

	public boolean isOutputOptionsEnabled() {
		return false;
	}

	public IOOptions getInputOptions() {
		return null;
	}

	public boolean isInputOptionsEnabled() {
		return false;
	}

	public boolean doLayoutAfterLoading() {
		return false;
	}
}
