/*
 * Reads and writes a Network as GraphML by registering caldenia input handlers once in the
 * constructor and rebuilding per-network output handlers on every setNetwork call. A read or write
 * binds the network to every hook and output handler, runs the inherited read or write on the
 * network's Graph2D, then unbinds with setNetwork(null); after an IOException, cleanUp unbinds
 * only the hooks. Zoom and position are shared state: input handlers fill them during a read,
 * setZoomAndPosition sets them directly, and setNetwork turns them into output handlers. The class
 * is also its own factory and hands out a fresh instance per request.
 */
package info.caldenia.io.graphml;

import com.opencsv.ICSVParser;
import com.opencsv.RFC4180ParserBuilder;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.base.Network;
import info.caldenia.io.IOOptions;
import info.caldenia.io.InputHandler;
import info.caldenia.io.InputHandlerFactory;
import info.caldenia.io.OutputHandler;
import info.caldenia.io.OutputHandlerFactory;
import info.caldenia.io.graphml.attributes.DyadAttributeFactory;
import info.caldenia.io.graphml.attributes.DyadAttributeProvider;
import info.caldenia.io.graphml.attributes.EdgeAttributeFactory;
import info.caldenia.io.graphml.attributes.ExtendedAttributeProvider;
import info.caldenia.io.graphml.attributes.ExtendedAttributesInputHandler;
import info.caldenia.io.graphml.attributes.ExtendedAttributesOutputHandler;
import info.caldenia.io.graphml.attributes.IDAttributeIOHandler;
import info.caldenia.io.graphml.attributes.NetworkAttributeFactory;
import info.caldenia.io.graphml.attributes.NodeAttributeFactory;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.U.p;
import org.graphdrawing.graphml.U.t;
import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.h.h;

/**
 * GraphML {@link InputHandler} and {@link OutputHandler}.
 */
public class GraphMLIOHandler extends p implements InputHandler, InputHandlerFactory, OutputHandler, OutputHandlerFactory {

	public static final String FILE_EXTENSION = "graphml";
	public static final String FILE_EXTENSION_GZIP = "graphmlz";
	
	/**
	 * CSV parser with the double quote as quote character.
	 */
	public final static Supplier<ICSVParser> CSV_PARSER = () -> new RFC4180ParserBuilder()
			.withSeparator(',')
			.withQuoteChar('"')
			.build();
	
	/**
	 * Uses the same separator as CSV_PARSER but a space as the quote character, so a double quote
	 * inside a field is not treated as quoting.
	 */
	public final static Supplier<ICSVParser> LEGACY_CSV_PARSER = () -> new RFC4180ParserBuilder()
			.withSeparator(',')
			.withQuoteChar(' ')
			.build();

	private static Logger logger = Logger.getLogger(GraphMLIOHandler.class);

	/**
	 * Kept as fields because read() calls setIDAttribute on both after parsing; each is registered
	 * for input and, passed to a.c, for output.
	 */
	private final IDAttributeIOHandler<org.graphdrawing.graphml.h.d> edgeIDHandler;
	private final IDAttributeIOHandler<org.graphdrawing.graphml.h.p> nodeIDHandler;
	/**
	 * Kept so read() can call finalize(network) once parsing is done.
	 */
	private final BackgroundDrawableAttributeFactory backgroundDrawableAttributeFactory;

	private Network network;
	/**
	 * Every custom input and output handler from the constructor; setNetwork and cleanUp bind or
	 * unbind the network on all of them.
	 */
	private final LinkedList<CustomIOHandler> hooks;

	/**
	 * Output handlers built for one network in setNetwork, tracked so the next setNetwork can
	 * remove exactly these from scopes 1 to 3 before adding a new set.
	 */
	private final LinkedList<k> customOutputHandlers;

	/**
	 * Null means unknown; read() resets all three, input handlers fill them, and setNetwork writes
	 * out the non-null ones.
	 */
	private Double zoom;
	private Integer positionx;
	private Integer positiony;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public GraphMLIOHandler() {

		// Registers the "caldenia" prefix for the namespace URI that the caldenia elements are written
		// under, such as the properties element in GraphPropertiesHandler.
		addNamespace("http://caldenia.info/xmlns", "caldenia");
		// Both lists must exist before the first addCustom call, because those methods append to
		// hooks.
		customOutputHandlers = new LinkedList<k>();
		hooks = new LinkedList<CustomIOHandler>();
		// The same instance is added for output and input, so it appears twice in hooks and
		// receives setNetwork twice.
		GraphPropertiesHandler propertyHandler = new GraphPropertiesHandler();
		addCustomOutputHandler(3, propertyHandler);
		addCustomInputHandler(propertyHandler);
		addCustomInputHandler(2, new ConfirmationInputHandler());
		addCustomOutputHandler(2, new ConfirmationOutputHandler());
		addCustomInputHandler(2, new DirectionInputHandler());
		addCustomOutputHandler(2, new DirectionOutputHandler());
		addCustomInputHandler(
				3,
				new NetworkViewPropertyInputHandler(
						NetworkViewPropertyOutputHandler.ViewProperties.ZOOM
								.getLabel(), (String s) -> zoom = Double
								.parseDouble(s)));
		// The key network_zoom feeds the same zoom field; if both keys occur, the value parsed
		// last remains.
		addCustomInputHandler(3, new NetworkViewPropertyInputHandler(
				"network_zoom", (String s) -> zoom = Double.parseDouble(s)));
		addCustomInputHandler(
				3,
				new NetworkViewPropertyInputHandler(
						NetworkViewPropertyOutputHandler.ViewProperties.POSITIONX
								.getLabel(), (String s) -> positionx = Integer
								.parseInt(s)));
		addCustomInputHandler(
				3,
				new NetworkViewPropertyInputHandler(
						NetworkViewPropertyOutputHandler.ViewProperties.POSITIONY
								.getLabel(), (String s) -> positiony = Integer
								.parseInt(s)));
		// Both coordinates come in one value split on a comma plus one whitespace character, e.g.
		// "120, 45" sets positionx to 120 and positiony to 45; a value without that separator
		// fails at pos[1].
		addCustomInputHandler(3, new NetworkViewPropertyInputHandler(
				"network_pos", (String s) -> {
					String[] pos = s.split(",\\s");
					positionx = Integer.parseInt(pos[0]);
					positiony = Integer.parseInt(pos[1]);
				}));
		
		// Two keys lead to the same handler type, so either spelling sets the background color.
		addCustomInputHandler(3, new BackgroundColorInputHandler("caldenia.backgroundcolor"));
		addCustomInputHandler(3, new BackgroundColorInputHandler("caldenia:BackgroundColor"));
		// The node ID handler is registered for scope 1 input and, through a.c, for scope 1
		// output; only the input registration puts it in hooks.
		nodeIDHandler = new IDAttributeIOHandler.NodeIDAttributeIOHandler();
		addCustomInputHandler(1, nodeIDHandler);
		addSimpleOutputHandler(1, new org.graphdrawing.graphml.a.c(
				nodeIDHandler));
		edgeIDHandler = new IDAttributeIOHandler.EdgeIDAttributeIOHandler();
		addCustomInputHandler(2, edgeIDHandler);
		addSimpleOutputHandler(2, new org.graphdrawing.graphml.a.c(
				edgeIDHandler));
		// Unlike the other attribute handlers this one goes through the inherited addInputHandler
		// with no scope argument.
		addCustomInputHandler(new ExtendedAttributesInputHandler(
				new NodeAttributeFactory()));
		addCustomInputHandler(2, new ExtendedAttributesInputHandler(
				new EdgeAttributeFactory()));
		addCustomInputHandler(3, new ExtendedAttributesInputHandler(
				new NetworkAttributeFactory()));
		addCustomInputHandler(3, new ExtendedAttributesInputHandler(
				new DyadAttributeFactory()));
		backgroundDrawableAttributeFactory = new BackgroundDrawableAttributeFactory();
		addCustomInputHandler(3, new ExtendedAttributesInputHandler(
				backgroundDrawableAttributeFactory));
		
		// include all contributed graph element serializers
		getRealizerSerializerManager().a(
				new CaldeniaArcEdgeRealizerSerializer());
		getRealizerSerializerManager().a(
				new CaldeniaBezierEdgeRealizerSerializer());
		getRealizerSerializerManager().a(
				new CaldeniaPolyLineEdgeRealizerSerializer());
		getRealizerSerializerManager().a(
				new CaldeniaQuadCurveEdgeRealizerSerializer());
		getRealizerSerializerManager().a(
				new CaldeniaSplineEdgeRealizerSerializer());
		getRealizerSerializerManager().a(
				new CaldeniaShapeNodeRealizerSerializer());
		getRealizerSerializerManager().a(new t());
		getRealizerSerializerManager().a(
				new CaldeniaGroupNodeRealizerSerializer());
	}
	
	/**
	 * Both overloads record the handler in hooks so it is bound to the network by setNetwork.
	 */
	private void addCustomInputHandler(
			CustomIOHandler.CustomInputHandler iHandler) {
		addInputHandler(iHandler);
		hooks.add(iHandler);
	}

	private void addCustomInputHandler(int scope,
			CustomIOHandler.CustomInputHandler iHandler) {
		getInputHandlers(scope).add(iHandler);
		hooks.add(iHandler);
	}

	private void addCustomOutputHandler(int scope,
			CustomIOHandler.CustomOutputHandler oHandler) {
		getOutputHandlers(scope).add(oHandler);
		hooks.add(oHandler);
	}

	/**
	 * Not added to hooks, so setNetwork and cleanUp never touch the wrapper itself.
	 */
	private void addSimpleOutputHandler(int scope,
			org.graphdrawing.graphml.a.c oHandler) {
		getOutputHandlers(scope).add(oHandler);
	}

	/**
	 * Binds net to every hook, drops the previous network's per-network output handlers, then
	 * builds new ones from net's attributes, view settings, dyad attributes, background drawables
	 * and background color. Any handler added here must also go into customOutputHandlers, or it
	 * would stay registered for the next network.
	 */
	protected void setNetwork(Network net) {
		for (CustomIOHandler handler : hooks) {
			handler.setNetwork(net);
		}
		// Removal runs before the null check, so setNetwork(null) also clears them.
		getOutputHandlers(2).removeAll(customOutputHandlers);
		getOutputHandlers(1).removeAll(customOutputHandlers);
		getOutputHandlers(3).removeAll(customOutputHandlers);
		customOutputHandlers.clear();

		network = net;
		if (network == null) {
			return;
		}

		// register output handlers for attributes
		final AttributeManager nam = network.getNodeAttributeManager();
		final AttributeManager eam = network.getEdgeAttributeManager();
		// The ID attribute is skipped here because the ID handlers from the constructor write it;
		// network attributes have no ID attribute, so null is passed and nothing is skipped.
		addAttributeOutputHandlers(1, nam.getAttributes(), nam.getIDAttribute());
		addAttributeOutputHandlers(2, eam.getAttributes(), eam.getIDAttribute());
		addAttributeOutputHandlers(3, network.getNetworkAttributeManager()
				.getAttributes(), null);

		// With no zoom known, no zoom element is written.
		if (zoom != null) {
			final NetworkViewPropertyOutputHandler oHandler = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.ZOOM, zoom);
			getOutputHandlers(3).add(oHandler);
			customOutputHandlers.add(oHandler);
		}

		// Only positionx is tested; positiony is written alongside it whenever positionx is set.
		if (positionx != null) {
			final NetworkViewPropertyOutputHandler oHandlerx = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.POSITIONX,
					positionx);
			getOutputHandlers(3).add(oHandlerx);
			customOutputHandlers.add(oHandlerx);

			final NetworkViewPropertyOutputHandler oHandlery = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.POSITIONY,
					positiony);
			getOutputHandlers(3).add(oHandlery);
			customOutputHandlers.add(oHandlery);
		}
		// Each dyad attribute gets its own scope 3 handler; the cast fails with ClassCastException
		// for any entry that is not a DyadAttribute.
		for (AttributeStructure dya : network.getDyadAttributeManager()
				.getAttributes()) {
			final ExtendedAttributesOutputHandler d = new ExtendedAttributesOutputHandler<>(
					new DyadAttributeProvider((DyadAttribute) dya));
			getOutputHandlers(3).add(d);
			customOutputHandlers.add(d);
		}
		// register output handlers for background drawables
		int counter = 1;
		// Drawables are numbered from 1 in iteration order, e.g. three drawables get handlers 1, 2
		// and 3.
		for (BackgroundDrawable bgDrawable : network
				.getAllVisualizationBGDrawables(true, true)) {
			final BackgroundDrawableOutputHandler bdhandler = new BackgroundDrawableOutputHandler(
					counter, bgDrawable.getEncodingAttributeStringList());
			getOutputHandlers(3).add(bdhandler);
			customOutputHandlers.add(bdhandler);
			++counter;
		}

		// register output handler for background color
		if (network.getBackgroundColor() != null) {
			// This handler is not in hooks, so it is given the network here directly.
			final BackgroundColorOutputHandler bgcolor = new BackgroundColorOutputHandler();
			bgcolor.setNetwork(network);
			getOutputHandlers(3).add(bgcolor);
			customOutputHandlers.add(bgcolor);
		}
	}

	@Override
	protected org.graphdrawing.graphml.b.a createGraphElementFactory(
			final h elementTypeSystem) {
		// Reads the network field, so setNetwork must run before the inherited read or write
		// creates the factory.
		return new CaldeniaGraphElementFactoryAdapter(network,
				super.createGraphElementFactory(elementTypeSystem));
	}

	@Override
	protected f createGraphElementProvider(
			final h elementTypeSystem) {
		return new CaldeniaGraphElementProviderAdapter(network,
				super.createGraphElementProvider(elementTypeSystem));
	}

	private <AttrType extends AttributeStructure> void addAttributeOutputHandlers(
			int scope, Collection<AttrType> attributes, IDAttribute<?> skip) {
		for (AttributeStructure attr : attributes) {
			// Identity comparison: only the very ID attribute instance is skipped.
			if (attr == skip) {
				continue;
			}
			final ExtendedAttributesOutputHandler d = new ExtendedAttributesOutputHandler<>(
					new ExtendedAttributeProvider<>(attr));
			getOutputHandlers(scope).add(d);
			customOutputHandlers.add(d);
		}
	}

	/**
	 * Unbinds hooks only; the per-network output handlers stay registered until the next
	 * setNetwork.
	 */
	protected void cleanUp() {
		for (CustomIOHandler handler : hooks) {
			handler.setNetwork(null);
		}
	}

	@Override
	public void performWrite(OutputStream outStr, Network network)
			throws IOException {
		// setNetwork(null) runs only on success; on IOException the hooks are unbound and the
		// exception is rethrown, while other exceptions pass through with no cleanup.
		try {
			setNetwork(network);
			write(network.getGraph2D(), outStr);
			setNetwork(null);
		} catch (IOException ex) {
			logger.debug("", ex);
			cleanUp();
			throw ex;
		}
	}

	//global lock on reading
	static class GraphMLLock {};
	/**
	 * Static, so the parsing step of read() is serialized across all instances; setNetwork, the
	 * post-processing steps and writes run outside it.
	 */
	final static GraphMLLock LOCK = new GraphMLLock();
	
	@Override
	public void read(InputStream inStr, Network network) throws IOException {
		// Cleared so values from an earlier read or setZoomAndPosition do not carry over;
		// setNetwork at the next step therefore adds no view output handlers.
		zoom = null;
		positionx = null;
		positiony = null;
		try {
			setNetwork(network);
			synchronized (LOCK) {
				read(network.getGraph2D(), inStr);
			}
			// Runs after parsing and before setNetwork(null), because these handlers still need
			// the bound network.
			nodeIDHandler.setIDAttribute();
			edgeIDHandler.setIDAttribute();
			backgroundDrawableAttributeFactory.finalize(network);
			setNetwork(null);
		} catch (IOException ex) {
			logger.error("failed to read network", ex);
			cleanUp();
			throw ex;
		}
	}

	@Override
	public String getFileFormatDescription() {
		return "GraphML files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.graphML";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { FILE_EXTENSION };
	}

	@Override
	public boolean isLayoutEnabled() {
		return true;
	}

	@Override
	public IOOptions getOutputOptions() {
		return null;
	}

	@Override
	public boolean isOutputOptionsEnabled() {
		return false;
	}

	@Override
	public IOOptions getInputOptions() {
		return null;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return false;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return false;
	}

	@Override
	public InputHandler getInputHandler() {
		// A new instance each time, since an instance holds per-call state: network, view values
		// and output handler lists.
		return new GraphMLIOHandler();
	}

	@Override
	public OutputHandler getOutputHandler() {
		return new GraphMLIOHandler();
	}

	@Override
	public void initializeForWriteOnEDT(Network network) {
	}

	@Override
	public void prepareWriteOnEDT(Network network) {
		
	}

	@Override
	public void cleanupWriteOnEDT(Network network) {
	}

	/**
	 * position must not be null; the values are written out at the next setNetwork, i.e. the next
	 * performWrite.
	 */
	@Override
	public void setZoomAndPosition(double zoom, Point position) {
		this.zoom = zoom;
		this.positionx = position.x;
		this.positiony = position.y;
	}

	@Override
	public Double getViewZoom() {
		return zoom;
	}

	/**
	 * Returns null unless both coordinates are known.
	 */
	@Override
	public Point getViewPosition() {
		if (positionx == null || positiony == null) {
			return null;
		}
		return new Point(positionx, positiony);
	}

}
