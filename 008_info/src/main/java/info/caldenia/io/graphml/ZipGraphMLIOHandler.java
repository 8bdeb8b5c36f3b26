/*
 * Connects a GraphML reader and writer (superclass J) to the program's input and output handler
 * interfaces, reading into and writing from a Network's Graph2D. The constructor registers
 * phase-numbered input and output handlers and the realizer serializers once. Every custom handler
 * is also recorded in hooks so that setNetwork can pass each one the current network. Before each
 * read or write, setNetwork also replaces a per-network set of attribute, view, dyad and
 * background output handlers. Zoom and position are shared state: read clears them, input handlers
 * fill them, and setZoomAndPosition supplies them before a write.
 */
package info.caldenia.io.graphml;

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

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.U.J;
import org.graphdrawing.graphml.U.t;
import org.graphdrawing.graphml.e.f;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;

/**
 * Reads and writes networks in GraphML with caldenia extensions, using the "graphmlz" extension. It
 * holds per-call state (network, view zoom and position, per-network output handlers), so both
 * factory methods return a new instance.
 */
public class ZipGraphMLIOHandler extends J implements
		InputHandler, InputHandlerFactory, OutputHandler, OutputHandlerFactory {

	/**
	 * getFileNameExtensions returns this value as the only entry.
	 */
	public static final String FILE_EXTENSION = "graphmlz";

	private static Logger logger = Logger.getLogger(ZipGraphMLIOHandler.class);

	/**
	 * Both ID handlers are kept as fields because read() calls setIDAttribute on each after
	 * parsing; each is also wrapped as a simple output handler.
	 */
	private final IDAttributeIOHandler<org.graphdrawing.graphml.h.d> edgeIDHandler;
	private final IDAttributeIOHandler<p> nodeIDHandler;

	/**
	 * Kept as a field so that read() can call finalize(network) on it once parsing is done.
	 */
	private final BackgroundDrawableAttributeFactory backgroundDrawableAttributeFactory;

	/**
	 * Holds exactly the handlers that setNetwork added for one network, so the next setNetwork
	 * call can remove them from phases 1 to 3 without touching the constructor's handlers.
	 */
	private final LinkedList<k> customOutputHandlers;

	// each cusom IO handler needs a reference to the network loaded or written.
	private final LinkedList<CustomIOHandler> hooks;

	/**
	 * The graph element factory and provider adapters read this field, so it must be set before
	 * the superclass read or write runs.
	 */
	private Network network;

	/**
	 * Null means no value; setNetwork adds view output handlers only for fields that are non-null.
	 */
	private Double zoom;
	private Integer positionx, positiony;

	public ZipGraphMLIOHandler() {
		super();

		// Declares the prefix under which the caldenia serializers write their elements.
		this.addNamespace("http://caldenia.info/xmlns", "caldenia");

		this.customOutputHandlers = new LinkedList<k>();
		this.hooks = new LinkedList<CustomIOHandler>();

		GraphPropertiesHandler graphPropertiesHandler = new GraphPropertiesHandler();
		// Output goes to phase 3, while input uses the overload without a phase, which leaves
		// placement to the superclass addInputHandler.
		this.addCustomOutputHandler(3, graphPropertiesHandler);
		this.addCustomInputHandler(graphPropertiesHandler);

		this
				.addCustomInputHandler(2,
						new ConfirmationInputHandler());

		this.addCustomOutputHandler(2,
				new ConfirmationOutputHandler());

		this.addCustomInputHandler(2,
				new DirectionInputHandler());

		this.addCustomOutputHandler(2,
				new DirectionOutputHandler());

		this
				.addCustomInputHandler(
						3,
						new NetworkViewPropertyInputHandler(
								NetworkViewPropertyOutputHandler.ViewProperties.ZOOM.getLabel(),
								val -> zoom = Double.parseDouble(val)));

		// A second key also sets zoom; whichever of the two keys is handled later wins. A
		// malformed number makes Double.parseDouble throw NumberFormatException.
		this
        .addCustomInputHandler(
            3,
            new NetworkViewPropertyInputHandler(
            		"network_zoom",
                val -> zoom = Double.parseDouble(val)));

		this
				.addCustomInputHandler(
						3,
						new NetworkViewPropertyInputHandler(
								NetworkViewPropertyOutputHandler.ViewProperties.POSITIONX.getLabel(),
								val -> positionx = Integer.parseInt(val)));

		this
				.addCustomInputHandler(
						3,
						new NetworkViewPropertyInputHandler(
								NetworkViewPropertyOutputHandler.ViewProperties.POSITIONY.getLabel(),
								val -> positiony = Integer.parseInt(val)));

		// Handles one combined position value instead of the separate x and y keys above.
		this
				.addCustomInputHandler(
						3,
						new NetworkViewPropertyInputHandler(
                "network_pos",
								val -> {
									// combined position in the form "x, y"
									String[] s = val.split(",\\s");
									// The split expects a comma followed by one whitespace
									// character, so "12, 34" gives positionx 12 and positiony 34;
									// a value without that separator yields one element, and s[1]
									// then throws ArrayIndexOutOfBoundsException.
									positionx = Integer.parseInt(s[0]);
									positiony = Integer.parseInt(s[1]);
								}));

		this
				.addCustomInputHandler(3,
						new BackgroundColorInputHandler(
								"caldenia.backgroundcolor"));

		// A second key for the background color, handled the same way as the one above.
		this
		.addCustomInputHandler(3,
				new BackgroundColorInputHandler(
						"caldenia:BackgroundColor"));

		// register the node id and edge id handlers.
		this.nodeIDHandler = new IDAttributeIOHandler.NodeIDAttributeIOHandler();
		// Registered for node-phase input through the custom overload, so it is in hooks; the
		// output wrapper goes through addSimpleOutputHandler and is not.
		this.addCustomInputHandler(1, this.nodeIDHandler);
		this.addSimpleOutputHandler(1, new org.graphdrawing.graphml.a.c(this.nodeIDHandler));

		this.edgeIDHandler = new IDAttributeIOHandler.EdgeIDAttributeIOHandler();
		this.addCustomInputHandler(2, this.edgeIDHandler);
		this.addSimpleOutputHandler(2, new org.graphdrawing.graphml.a.c(this.edgeIDHandler));

		// Unlike the edge, network and dyad factories, the node factory uses the overload without
		// a phase.
		this.addCustomInputHandler(
				new ExtendedAttributesInputHandler(
						new NodeAttributeFactory()));
		this.addCustomInputHandler(2,
				new ExtendedAttributesInputHandler(
						new EdgeAttributeFactory()));
		this.addCustomInputHandler(3,
				new ExtendedAttributesInputHandler(
						new NetworkAttributeFactory()));
		this.addCustomInputHandler(3,
						new ExtendedAttributesInputHandler(
								new DyadAttributeFactory()));

		this.backgroundDrawableAttributeFactory = new BackgroundDrawableAttributeFactory();

		this
				.addCustomInputHandler(3,
						new ExtendedAttributesInputHandler(
								this.backgroundDrawableAttributeFactory));

		// add serializers
		this.getRealizerSerializerManager().a(new CaldeniaArcEdgeRealizerSerializer());
		this.getRealizerSerializerManager().a(new CaldeniaBezierEdgeRealizerSerializer());
		this.getRealizerSerializerManager().a(new CaldeniaPolyLineEdgeRealizerSerializer());
		this.getRealizerSerializerManager().a(new CaldeniaQuadCurveEdgeRealizerSerializer());
		this.getRealizerSerializerManager().a(new CaldeniaSplineEdgeRealizerSerializer());
		this.getRealizerSerializerManager().a(new CaldeniaShapeNodeRealizerSerializer());
		this.getRealizerSerializerManager().a(new t());
		this.getRealizerSerializerManager().a(new CaldeniaGroupNodeRealizerSerializer());
	}

	/**
	 * Adds the handler to hooks as well, so setNetwork and cleanUp reach it.
	 */
	private void addCustomInputHandler(CustomIOHandler.CustomInputHandler handler) {
		this.addInputHandler(handler);
		this.hooks.add(handler);
	}

	private void addCustomInputHandler(int phase, CustomIOHandler.CustomInputHandler handler) {
		this.getInputHandlers(phase).add(handler);
		this.hooks.add(handler);
	}

	private void addCustomOutputHandler(int phase, CustomIOHandler.CustomOutputHandler handler) {
		this.getOutputHandlers(phase).add(handler);
		this.hooks.add(handler);
	}

	/**
	 * Handlers added here never go into hooks, so they never receive a network.
	 */
	private void addSimpleOutputHandler(int phase, org.graphdrawing.graphml.a.c handler) {
		this.getOutputHandlers(phase).add(handler);
	}

	/**
	 * Hooks receive the network even when it is null, which is how the custom handlers are cleared
	 * after a call.
	 */
	protected void setNetwork(Network network) {
		// reset all custom handlers with the network
		for (CustomIOHandler handler : this.hooks)
			handler.setNetwork(network);

		// remove old custom output handlers
		this.getOutputHandlers(2).removeAll(this.customOutputHandlers);
		// The removal runs on all three phases because this set spans phases 1, 2 and 3.
		this.getOutputHandlers(1).removeAll(this.customOutputHandlers);
		this.getOutputHandlers(3).removeAll(this.customOutputHandlers);
		this.customOutputHandlers.clear();

		// register a new set of custom output handlers.
		this.network = network;

		// With a null network the per-network handlers stay removed and none are added.
		if (network == null)
			return;

		AttributeManager am = network.getNodeAttributeManager();
		AttributeManager cm = network.getEdgeAttributeManager();

		// Phase 1 carries node attributes and phase 2 edge attributes; each ID attribute is passed
		// as ignore so that it is not written as an ordinary attribute. For network attributes
		// nothing is skipped.
		this.addAttributeOutputHandlers(1, am.getAttributes(),
				am.getIDAttribute());
		this.addAttributeOutputHandlers(2, cm.getAttributes(),
				cm.getIDAttribute());
		this.addAttributeOutputHandlers(3, network
				.getNetworkAttributeManager().getAttributes(),
				null);

		if (this.zoom != null) {
			NetworkViewPropertyOutputHandler v = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.ZOOM,
					this.zoom);
			this.getOutputHandlers(3).add(v);
			this.customOutputHandlers.add(v);
		}

		// Only positionx is checked; x and y are then written together as a pair.
		if (this.positionx != null) {
			NetworkViewPropertyOutputHandler v = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.POSITIONX,
					this.positionx);
			this.getOutputHandlers(3).add(v);
			this.customOutputHandlers.add(v);
			NetworkViewPropertyOutputHandler v1 = new NetworkViewPropertyOutputHandler(
					NetworkViewPropertyOutputHandler.ViewProperties.POSITIONY,
					this.positiony);
			this.getOutputHandlers(3).add(v1);
			this.customOutputHandlers.add(v1);

		}

		for (AttributeStructure attr : network.getDyadAttributeManager().getAttributes()) {
			ExtendedAttributesOutputHandler h = new ExtendedAttributesOutputHandler<>(
					new DyadAttributeProvider((DyadAttribute)attr));
			this.getOutputHandlers(3).add(h);
			this.customOutputHandlers.add(h);
		}

		// Background drawables are numbered from 1, so three drawables get 1, 2 and 3 in iteration
		// order.
		int nno = 1;
		for (BackgroundDrawable bgd : network
				.getAllVisualizationBGDrawables(true, true)) {
			BackgroundDrawableOutputHandler h = new BackgroundDrawableOutputHandler(
					nno, bgd.getEncodingAttributeStringList());
			this.getOutputHandlers(3).add(h);
			this.customOutputHandlers.add(h);
			nno++;
		}

		if (network.getBackgroundColor() != null) {
			// This handler is not in hooks, so it receives the network directly here.
			BackgroundColorOutputHandler h = new BackgroundColorOutputHandler();
			h.setNetwork(network);
			this.getOutputHandlers(3).add(h);
			this.customOutputHandlers.add(h);
		}
	}

	/**
	 * Wraps the superclass factory together with the current network, which is why setNetwork runs
	 * before the superclass read.
	 */
	protected org.graphdrawing.graphml.b.a createGraphElementFactory(h helper) {
		return new CaldeniaGraphElementFactoryAdapter(this.network,
				super.createGraphElementFactory(helper));
	}

	protected f createGraphElementProvider(h helper) {
		return new
				CaldeniaGraphElementProviderAdapter(this.network,
				super.createGraphElementProvider(helper));
	}

	private <AttrType extends AttributeStructure> void addAttributeOutputHandlers(
			int phase, Collection<AttrType> attrs, IDAttribute<?> ignore) {
		for (AttributeStructure attr : attrs) {
			// The comparison is by identity, so only the manager's own ID attribute object is
			// skipped.
			if (attr == ignore) 
				continue;
			ExtendedAttributesOutputHandler h = new ExtendedAttributesOutputHandler<>(
					new ExtendedAttributeProvider<>(attr));
			
			this.getOutputHandlers(phase).add(h);
			this.customOutputHandlers.add(h);
		}
	}

	/**
	 * Clears the network from the hooks only; this.network and the per-network output handlers
	 * stay until the next setNetwork call.
	 */
	protected void cleanUp() {
		for (CustomIOHandler handler : this.hooks)
			handler.setNetwork(null);
	}

	/**
	 * Only an IOException triggers logging at debug level and cleanUp before it is rethrown; on
	 * success setNetwork(null) does the clearing.
	 */
	public void performWrite(OutputStream out, Network network) throws IOException {
		try {
			this.setNetwork(network);
			write(network.getGraph2D(), out);
			this.setNetwork(null);
		} catch (IOException e) {
			logger.debug("", e);
			this.cleanUp();
			throw e;
		}
	}

	/**
	 * Resetting first keeps zoom and position from an earlier call; after the read they hold only
	 * what this file supplied.
	 */
	public void read(InputStream in, Network network) throws IOException {
		zoom = null;
		positionx = null;
		positiony = null;

		try {
			this.setNetwork(network);

			// The parse holds the shared GraphMLIOHandler.LOCK, so it cannot overlap any other
			// code synchronized on the same object.
			synchronized (GraphMLIOHandler.LOCK) {
				this.read(network.getGraph2D(), in);
			}

			// These steps run after parsing and before setNetwork(null) clears the network from
			// the hooks.
			this.nodeIDHandler.setIDAttribute();
			this.edgeIDHandler.setIDAttribute();
			
			this.backgroundDrawableAttributeFactory.finalize(network);

			this.setNetwork(null);
		} catch (IOException e) {
			logger.error("failed to read network", e);
			this.cleanUp();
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
		return new String[] { FILE_EXTENSION };
	}

	public boolean isLayoutEnabled() {
		return true;
	}

	/**
	 * Both option getters return null, and the matching enabled flags return false.
	 */
	public IOOptions getOutputOptions() {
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

	/**
	 * Each factory call returns a fresh instance, because the handler keeps per-call state.
	 */
	public InputHandler getInputHandler() {
		return new ZipGraphMLIOHandler();
	}

	public OutputHandler getOutputHandler() {
		return new ZipGraphMLIOHandler();
	}

	/**
	 * The three EDT write callbacks do nothing here.
	 */
	public void initializeForWriteOnEDT(Network n) {
	}

	public void prepareWriteOnEDT(Network n) {
	}

	public void cleanupWriteOnEDT(Network n) {
	}

	/**
	 * The values are used by the next setNetwork call; p must be non-null because p.x is read.
	 */
	public void setZoomAndPosition(double z, Point p) {
		this.zoom = z;
		this.positionx = p.x;
		this.positiony = p.y;

	}

	public Double getViewZoom() {
		return this.zoom;
	}

	public Point getViewPosition() {
		// A point is returned only when both coordinates are set, for example after reading "12,
		// 34".
		if ((this.positionx == null) || (this.positiony == null))
			return null;
		return new Point(this.positionx, this.positiony);
	}

}
