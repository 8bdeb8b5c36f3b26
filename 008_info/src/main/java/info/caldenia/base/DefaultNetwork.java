/*
 * Wraps a graph created in the constructor and adds per-edge direction, confirmation and
 * previous-unconfirmed values, kept in edge maps, along with node, edge, network and dyad
 * attribute managers, a selection manager, named background drawables and node and edge templates
 * stored as GraphML text. The constructor runs init, which creates the maps and registers graph
 * listeners. From then on, graph events keep the degree counts current, apply edge defaults and
 * redraw arrows. copyIntoNetwork copies the network into another one step by step, between the
 * graph's pre and post events. initializeNetwork does its one-time setup, including initializing
 * the id attributes, on its first call only.
 */
package info.caldenia.base;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.DefaultDyadAttributeManager;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.attributes.EdgeAttributeManager;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.attributes.NetworkAttributeManager;
import info.caldenia.attributes.NodeAttributeManager;
import info.caldenia.io.graphml.GraphMLIOHandler;
import info.caldenia.util.ConfigurationManager;
import info.caldenia.util.FilterEdgeCursor;
import info.caldenia.util.FilterEdgeNodeCursor;
import info.caldenia.util.MultiEdgeCursor;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.ac;
import org.graphdrawing.graphml.P.al;
import org.graphdrawing.graphml.P.h;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;

/**
 * A graph including additional information like the selection state and its
 * template.
 * 
 * DefaultNetwork adds functionality of templates for nodes and edges and their selection state to a simple yWorks-Graph.
 * Attributes are organized with the help of attribute managers. It also adds Listeners for
 * updates of templates and modifications to a graph (user modifications as well as modifications by
 * other components).
 */
public class DefaultNetwork extends Network {
	/**
	 * Logged at info level by setNodeTemplates and at error level by setEdgeTemplates when the
	 * GraphML write fails; in that case the template attribute is set to the empty string.
	 */
	private static final String ERROR_ON_WRITING_TEMPLATES_TO_STRING = "error while writing templates to configuration!";
	/**
	 * Description given to the node and edge template attributes when setNodeTemplates or
	 * setEdgeTemplates first creates them.
	 */
	private static final String INTERNAL_ATTRIBUTE_FOR_LEGEND_DATA = "internal attribute for legend data";
	/**
	 * Suffix of the message getNodeTemplates logs when reading fails; getEdgeTemplates logs the
	 * same text written out in full.
	 */
	private static final String TEMPLATES_NOT_LOADED_FROM_FILE = " templates not found, creating default config";
	/**
	 * Name of the text network attribute holding the node templates as a GraphML string; it is
	 * made non-writeable after each write and again in initializeNetwork.
	 */
	public static final String NODE_TEMPLATE_ATTRIBUTE_NAME = "Network_Node_Templates";
	public static final String EDGE_TEMPLATE_ATTRIBUTE_NAME = "Network_Edge_Templates";
	private final static Logger logger =
			Logger.getLogger(DefaultNetwork.class);
	
	/**
	 * While true, DegreeChangeListener ignores events of types 1, 7 and 4, so edges added or
	 * removed through those events are not reflected in the degree counts. Starts false.
	 */
	private boolean hierarchyChangeModeEnabled;
	/**
	 * Protected, so only subclasses and classes in this package can switch the mode; events of
	 * types 1, 7 and 4 are not counted until it is switched off again.
	 */
	protected void setHierarchyChangeModeEnabled(boolean status) {
		this.hierarchyChangeModeEnabled = status;
	}
	
	/**
	 * Null only when the deprecated no-argument constructor is used; applyEdgeDefaults then falls
	 * back to ConfigurationManager values.
	 */
	private final Mediator mediator;
	private NetworkSelectionManager selectionManager;
	private NodeAttributeManager nodeManager;
	private EdgeAttributeManager edgeManager;
	private AttributeStructureManager<NetworkAttribute> networkManager;
	private DefaultDyadAttributeManager dyadManager;

	/**
	 * Created once in init and returned by the getters; this class does not register either
	 * listener with a template manager itself.
	 */
	private NodeTemplateChangeListener nodeTemplateChangeListener;
	private EdgeTemplateChangeListener edgeTemplateChangeListener;
	
	private InitialNameGenerator nameGenerator;

	/**
	 * Per-node degree counts, updated by DegreeChangeListener and setDirected and read by the
	 * degree getters and the edge cursors as their expected lengths.
	 */
	protected DegreeInfo degrees;
	/**
	 * Written only through setDirected, which also moves the edge in the degree counts and redraws
	 * its arrows.
	 */
	private g directed; // edge is directed or not
	/**
	 * Written only through setConfirmation, which rejects values that EdgeConfirmation.isValid
	 * does not accept.
	 */
	private g confirmation; // edge's confirmation status 1 = source, 2 = target, 3 = both
	/**
	 * Filled by setConfirmation for each unconfirmed value, set to 2 by applyEdgeDefaults, and
	 * read back by makeUnconfirmed.
	 */
	private g previousUnconfirmation; // the confirmation status before the edge was made mutually confirmed (3). 
	
	/**
	 * Built after init in the main constructor; the deprecated constructor leaves it null.
	 */
	private final NetworkEventProxy eventProxy;
	
	public class GraphListenerDebugger implements n {
		@Override
		public void onGraphEvent(k arg0) {
			Iterator it =
					((V) arg0.getSource()).getGraphListeners();
			while (it.hasNext()) {
				n listener = (n) it.next();
			}
		}
	}
	
	/**
	 * On any template change, makes the template manager's edge realizer the graph's default.
	 * Unlike the node listener, it does not refresh edges that already exist.
	 */
	private class EdgeTemplateChangeListener implements TemplateChangeListener {
		@Override
		public void onTemplateChangeEvent(TemplateChangeEvent<?> evt) {
			getGraph2D().setDefaultEdgeRealizer(mediator.getTemplateManager().getEdgeRealizer());
		}
	}
	
	/**
	 * A Listener for changes in node templates.
	 * @see #getNodeTemplateChangeListener()
	 *
	 */
	private class NodeTemplateChangeListener implements TemplateChangeListener {
		@Override
		public void onTemplateChangeEvent(TemplateChangeEvent<?> arg0) {
			// The default realizer is replaced first, then refreshNetworkWithTemplates is asked to
			// apply the templates to the whole network.
			getGraph2D().setDefaultNodeRealizer(mediator.getTemplateManager().getNodeRealizer());
			mediator.getTemplateManager().refreshNetworkWithTemplates();
		}
	}
	
	/**
	 * Mirrors edge events into degrees: types 1, 7 and 9 add the edge and types 8 and 4 remove it.
	 */
	protected class DegreeChangeListener implements n {
		@Override
		public void onGraphEvent(k evt) {
			// In hierarchy change mode only type 9 still adds and type 8 still removes; for
			// example, a type 4 event then leaves the counts untouched.
			if(hierarchyChangeModeEnabled && (evt.a() == 1 || evt.a() == 7 || evt.a() == 4)) {
				return;
			}
			if (evt.a() == 1 || evt.a() == 7 || evt.a() == 9) {
				degrees.addEdge((d) evt.b());
			}
			// edge removed only if graph in edge removal and not in hierarchy change mode
			if (evt.a() == 8 || evt.a() == 4) {
				degrees.removeEdge((d) evt.b());
			}
		}
	}
	
	/**
	 * Listener for adjustments of defaults ( {@link #applyEdgeDefaults(d) edges}) when new elements are inserted into the graph.
	 * Is installed in {@link #init()}.
	 *
	 *
	 */
	protected class DefaultPropertiesListener implements n {

		@Override
		public void onGraphEvent(k evt) {
			// Type 1 events trigger the defaults; applyEdgeDefaults goes through setDirected and
			// setConfirmation, which also redraw the arrows.
			if (evt.a() == 1) {
				applyEdgeDefaults((d) evt.b());
			}
			
			if (evt.a() == 0) {
			}
		}
	}
	
	/**
	 * Listener for changes in edge appearances. Applies {@link #applyEdgeAppearence(d) changes} to that edge.
	 *
	 */
	protected class EdgeDirConfListener implements al, n {
		@Override
		public void onGraphEvent(k evt) {
			// Event types 9 and 1 both redraw the arrows from the edge's stored direction and
			// confirmation.
			if (evt.a() == 9
					|| evt.a() == 1) {
					applyEdgeAppearence((d) evt.b());
			}
		}

		@Override
		public void onGraph2DEvent(ac arg0) {
			// Only 2D events whose subject is an edge realizer are handled, and that realizer's
			// edge is redrawn; other subjects are ignored.
			if (arg0.b() instanceof O) {
				applyEdgeAppearence(((O) arg0.b()).getEdge());
			}
		}
	}
	
	/**
	 * Notified in registration order by fireBackgroundEvent; an ArrayList allows duplicates, so a
	 * listener added twice is called twice.
	 */
	private final List<BackgroundEventListener> backgroundListeners = new ArrayList<BackgroundEventListener>();
	
	/**
	 * Lets initializeNetwork run its one-time work at most once per instance.
	 */
	private boolean initialized = false;
	
	/**
	 * init runs before the event proxy is constructed, so the proxy receives a network whose maps,
	 * managers and listeners already exist.
	 */
	public DefaultNetwork(Mediator mediator) {
		super(new V());
		this.mediator = mediator;
		init();
		this.eventProxy = new NetworkEventProxy(this);
	}

	/**
	 * don't use. Creates a network without a mediator and without an event proxy.
	 */
	@Deprecated
	public DefaultNetwork() {
		super(new V());
		this.mediator = null;
		init();
		this.eventProxy = null;
	}

	protected void init() {
		// The direction map and DegreeInfo are created before the listeners that read them are
		// registered.
		directed = getGraph2D().createEdgeMap();
		degrees = new DegreeInfo(this);
		selectionManager = new NetworkSelectionManager(this);

		//Template
		nodeTemplateChangeListener = new NodeTemplateChangeListener();
		edgeTemplateChangeListener = new EdgeTemplateChangeListener();
		
		nameGenerator = new InitialNameGenerator(this); 
		getGraph2D().addGraphListener(nameGenerator);
		
		//add listeners that update a nodes degree when its adjacent edges are modified.
		getGraph2D().addGraphListener(new DegreeChangeListener());
		//Apply default info for the visual appearance of newly added edges
		getGraph2D().addGraphListener(new DefaultPropertiesListener());
		// Registered after DefaultPropertiesListener; both react to type 1 events.
		getGraph2D().addGraphListener(new EdgeDirConfListener());
		// The confirmation maps are created before any edge can be made through this network,
		// because setConfirmation and applyEdgeDefaults write into them.
		confirmation = getGraph2D().createEdgeMap();
		previousUnconfirmation = getGraph2D().createEdgeMap();
		// setup AttributeManagers
		nodeManager = new NodeAttributeManager(this);
		edgeManager = new EdgeAttributeManager(this);
		networkManager = new NetworkAttributeManager(this);
		dyadManager = new DefaultDyadAttributeManager(this);
		
		// install graph listeners to update the attribute status of edges and nodes
		getGraph2D().addGraphListener(nodeManager);
		getGraph2D().addGraphListener(edgeManager);
		
		// create the attributes used by the name generator
		nameGenerator.createAttributes();

		// the id attributes are initialized later in initializeNetwork()

		nodeManager.setLabelAttribute((AttributeInterface) null);
		edgeManager.setLabelAttribute((AttributeInterface) null);

		// These defaults come from ConfigurationManager and stay in place until a template change
		// listener replaces them.
		getGraph2D().setDefaultNodeRealizer(
				ConfigurationManager.standardNodeRealizer());
		getGraph2D().setDefaultEdgeRealizer(
				ConfigurationManager.standardEdgeRealizer());
	}

	/**
	 * Node and edge id assignment is delegated to the name generator created in init.
	 */
	@Override
	public void assignNodeIDs() {
		nameGenerator.assignNodeIDs();
	}
	
	@Override
	public void assignEdgeIDs() {
		nameGenerator.assignEdgeIDs();
	}

	public Mediator getMediator() {
		return mediator;
	}


	/**
	 * getSource and source, like getTarget and target, return the same end node, read directly
	 * from the edge.
	 */
	@Override
	public p getSource(d edge) {
		return edge.c();
	}
	
	@Override
	public p source(d edge) {
		return edge.c();
	}

	@Override
	public p getTarget(d edge) {
		return edge.d();
	}

	@Override
	public p target(d edge) {
		return edge.d();
	}

	@Override
	public p opposite(d edge, p v) {
		return edge.a(v);
	}

	@Override
	public boolean isSelfLoop(d edge) {
		return edge.e();
	}

	@Override
	public boolean isDirected(d edge) {
		return directed.getBool(edge);
	}

	@Override
	public void makeDirected(d edge) {
		this.setDirected(edge, true);
	}

	@Override
	public void makeUndirected(d edge) {
		this.setDirected(edge, false);
	}

	@Override
	public void setDirected(d edge, boolean dir) {
		// The early return means an unchanged direction neither touches the degree counts nor
		// redraws the edge.
		if (this.isDirected(edge) == dir) {
			return;
		}
		// Taking the edge out before the flag changes and adding it back afterwards lets the
		// counts move it from its old direction to its new one.
		degrees.removeEdge(edge);
		directed.setBool(edge, dir);
		degrees.addEdge(edge);
		// The arrows depend on both direction and confirmation, so they are redrawn after every
		// change of direction.
		applyEdgeAppearence(edge);
	}

	@Override
	public void reverseDirection(d edge) {
		// Undirected edges are left as they are; for a directed edge the graph swaps its ends, and
		// the confirmation value is not touched.
		if (!this.isDirected(edge)) {
			return;
		}

		getGraph2D().reverseEdge(edge);
	}

	/**
	 * Returns whether the confirmation status of an edge counts as confirmed.
	 */
	@Override
	public boolean isConfirmed(d edge) {
		return EdgeConfirmation.isConfirmed(confirmation.getInt(edge));
	}

	@Override
	public boolean isUnconfirmed(d edge) {
		return EdgeConfirmation.isUnconfirmed(confirmation.getInt(edge));
	}

	@Override
	public int getConfirmation(d edge) {
		return confirmation.getInt(edge);
	}
	
	@Override
	int getPreviousUnconfirmation(d edge) {
		return previousUnconfirmation.getInt(edge);
	}
	
	@Override
	public boolean isConfirmationSender(d edge, p v) {
		// A confirmed edge makes both ends senders.
		if (isConfirmed(edge)) {
			return true;
		}
		// Otherwise value 1 makes the source the sender and any other value makes the target the
		// sender; for example, confirmation 2 on an edge u to w makes w the sender and u the
		// receiver.
		if (getConfirmation(edge) == 1) {
			return (source(edge).equals(v));
		}
		return (target(edge).equals(v));
	}

	/**
	 * Mirror of isConfirmationSender: for value 1 the target receives, for any other unconfirmed
	 * value the source does, and both ends receive once the edge is confirmed.
	 */
	@Override
	public boolean isConfirmationReceiver(d edge, p v) {
		if (isConfirmed(edge)) {
			return true;
		}
		if (getConfirmation(edge) == 1) {
			return (target(edge).equals(v));
		}
		return (source(edge).equals(v));
	}
	
	@Override
	public void setConfirmation(d edge, int conf) {
		// Invalid values throw before anything is stored, and an equal value returns without
		// redrawing.
		if (!EdgeConfirmation.isValid(conf)) {
			throw new IllegalArgumentException("Illegal confirmation type: " + conf);
		}
		if (getConfirmation(edge) == conf) {
			return;
		}
		// Each unconfirmed value is also saved as the previous one, while a confirmed value leaves
		// the saved one intact. So setting an unconfirmed value and then 3 keeps the earlier value
		// for makeUnconfirmed.
		if (EdgeConfirmation.isUnconfirmed(conf)) {
			previousUnconfirmation.setInt(edge, conf);
		}
		confirmation.setInt(edge, conf);
		applyEdgeAppearence(edge);
	}
	
	@Override
	void setPreviousUnconfirmation(d edge, int conf) {
		// Only validity is checked here; copyConfirmationNDirection and redirectEdge use this to
		// carry the value over to another edge.
		if (!EdgeConfirmation.isValid(conf)) {
			throw new IllegalArgumentException("Illegal confirmation type: " + conf);
		}
		previousUnconfirmation.setInt(edge, conf);
	}

	@Override
	public void makeConfirmed(d edge) {
		// An edge that already counts as confirmed keeps its value and is not redrawn.
		if (isConfirmed(edge)) {
			return;
		}
		// confirmation = 3 (2 | 1)
		setConfirmation(edge, 3);
	}

	@Override
	public void makeUnconfirmed(d edge) {
		if (isUnconfirmed(edge)) {
			return;
		}
		// Restores the value saved by setConfirmation or applyEdgeDefaults; setConfirmation then
		// saves it again as the previous value, which leaves that value unchanged.
		setConfirmation(edge, previousUnconfirmation.getInt(edge));
	}

	@Override
	public void reverseConfirmation(d edge) {
		// Only values 1 and 2 are swapped, through setConfirmation, so the arrows are redrawn; 3
		// and any other value are left as they are.
		switch (getConfirmation(edge)) {
		case 1: 
			setConfirmation(edge, 2);
			break;
		case 2: 
			setConfirmation(edge, 1);
			break;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasConfirmedEdge(p v) {
		// Walks every edge at v regardless of direction and stops at the first match; a node with
		// no edges gives false, and hasUnconfirmedEdge works the same way.
		e edges = edges(v);
		while (edges.ok()) {
			if (isConfirmed(edges.edge())) {
				return true;
			}
			edges.next();
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasUnconfirmedEdge(p v) {
		e edges = edges(v);
		while (edges.ok()) {
			if (isUnconfirmed(edges.edge())) {
				return true;
			}
			edges.next();
		}
		return false;
	}

	@Override
	public String getName(d edge) {
		// Reads the edge attribute named id and casts a non-null value to String; an edge without
		// a value gets the empty string.
		AttributeInterface attr = (AttributeInterface) edgeManager.getAttribute("id");
		Object id = attr.get(edge);
		return id != null ? (String) id : "";
	}

	@Override
	public int degree(p node) {
		// Degrees are taken from the counts kept in degrees rather than by walking edges, so they
		// match the graph only as long as the listeners and setDirected keep those counts current.
		return degrees.getDegree(node);
	}

	@Override
	public int inDegree(p node) {
		return degrees.getInDegree(node);
	}

	@Override
	public int outDegree(p node) {
		return degrees.getOutDegree(node);
	}

	@Override
	public e edges(p v) {
		return v.j();
	}

	@Override
	public e inEdges(p v) {
		// Edges from v.k() are taken as they are, and from v.l() only undirected edges pass. The
		// length handed to FilterEdgeCursor is v.c() minus degrees.getOnlyOut(v), the number of
		// edges the filter is expected to let through. outEdges uses the same pattern with the
		// cursors swapped.
		return new MultiEdgeCursor(v.k(), new FilterEdgeCursor(this, v.l(),
				v.c()
				- degrees.getOnlyOut(v)) {
			@Override
			protected boolean accept(Object edge) {
				return !net.isDirected((d) edge);
			}
		});
	}

	@Override
	public e outEdges(p v) {
		return new MultiEdgeCursor(v.l(), new FilterEdgeCursor(this,
				v.k(), v.b()
				- degrees.getOnlyIn(v)) {
			@Override
			protected boolean accept(Object edge) {
				return !net.isDirected((d) edge);
			}
		});
	}

	@Override
	public e onlyInEdges(p v) {
		// Only directed edges pass, and degrees.getOnlyIn(v) is the expected count; onlyOutEdges
		// uses getOnlyOut, and onlyUndirEdges inverts the filter and uses getOnlyUndir.
		return new FilterEdgeCursor(this, v.k(), degrees.getOnlyIn(v)) {

			@Override
			protected boolean accept(Object edge) {
				return net.isDirected((d) edge);
			}
		};
	}

	@Override
	public e onlyOutEdges(p v) {
		return new FilterEdgeCursor(this, v.l(), degrees.getOnlyOut(v)) {

			@Override
			protected boolean accept(Object edge) {
				return net.isDirected((d) edge);
			}
		};
	}

	@Override
	public e onlyUndirEdges(p v) {
		return new FilterEdgeCursor(this, v.j(), degrees.getOnlyUndir(v)) {

			@Override
			protected boolean accept(Object edge) {
				return !net.isDirected((d) edge);
			}
		};
	}

	@Override
	public q neighbors(p v) {
		return v.m();
	}

	@Override
	public q successors(p v) {
		// Maps each edge of outEdges to its far end through opposite, with outDegree as the
		// expected length; predecessors does the same with inEdges and inDegree.
		return new FilterEdgeNodeCursor(this, outEdges(v), outDegree(v)) {
			@Override
			public p node() {
				return net.opposite((d) c.current(), v);
			}
		};
	}

	@Override
	public q predecessors(p v) {
		return new FilterEdgeNodeCursor(this, inEdges(v), inDegree(v)) {
			@Override
			public p node() {
				return net.opposite((d) c.current(), v);
			}
		};
	}

	@Override
	public String getName(p node) {
		// Nodes without an id value get the empty string.
		String s = ((AttributeInterface) nodeManager.getAttribute("id")).getString(node,"");
		return s != null ? s : "";
	}

	@Override
	public d createEdge(p source, p target, boolean directed) {
		// Any defaults that graph listeners apply while the edge is created are then overridden by
		// the requested direction.
		d edge = getGraph2D().createEdge(source, target);
		this.setDirected(edge, directed);
		return edge;
	}

	@Override
	public d createEdge(p source, p target, boolean directed, int confirmation) {
		// The confirmation must be valid; otherwise setConfirmation throws after the edge has
		// already been created and directed.
		d edge = getGraph2D().createEdge(source, target);
		this.setDirected(edge, directed);
		this.setConfirmation(edge, confirmation);
		return edge;
	}


	@Override
	public void changeEdge(d edge, p source, p target) {
		// When both ends already match, the method returns without asking the graph to change the
		// edge.
		if (this.source(edge).equals(source)
				&& this.target(edge).equals(target)) {
			return;
		}
		getGraph2D().changeEdge(edge, source, target);
	}

	@Override
	public void setSource(d currEdge, p newSource) {
		// Keeps the current target; setTarget likewise keeps the current source.
		changeEdge(currEdge, newSource, currEdge.d());
	}

	@Override
	public void setTarget(d currEdge, p newTarget) {
		changeEdge(currEdge, currEdge.c(), newTarget);
	}

	@Override
	public void reverseEdge(d currEdge) {
		// Delegates to reverseDirection, so undirected edges are not reversed.
		reverseDirection(currEdge);
	}

	@Override
	public void removeNode(p node) {
		if (logger.isDebugEnabled()) {
			logger.debug("removing node");
		}
		getGraph2D().removeNode(node);
	}

	@Override
	public void remove(p node) {
		removeNode(node);
	}

	@Override
	@Deprecated
	public void clear() {
		// Nothing is ever removed: an empty network returns quietly, and any other throws
		// IllegalArgumentException.
		if (getGraph2D().nodeCount() == 0 && getGraph2D().edgeCount() == 0) {
			return;
		}
		throw new IllegalArgumentException("network not empty");
	}

	/**
	 * @return number of edges
	 */
	@Override
	public int edgeCount() {
		// edgeCount and numberOfEdges, like nodeCount and numberOfNodes, return the same graph
		// totals.
		return getGraph2D().E();
	}

	/**
	 * @return number of edges
	 */
	@Override
	public int numberOfEdges() {
		return getGraph2D().E();
	}

	/**
	 * @return number of nodes
	 */
	@Override
	public int nodeCount() {
		return getGraph2D().N();
	}

	/**
	 * @return number of nodes
	 */
	@Override
	public int numberOfNodes() {
		return getGraph2D().N();
	}

	@Override
	public Network createNetwork() {
		// Produces an empty network bound to the same mediator; no nodes, edges or attributes are
		// carried over.
		return new DefaultNetwork(mediator);
	}

	/**
	 * Returns the managing instance for the selection status of the nodes and
	 * edges in the current network.
	 * 
	 */
	@Override
	public NetworkSelectionManager getSelectionManager() {
		return selectionManager;
	}

	/**
	 * Returns the management instance for the edge attributes in the current
	 * network.
	 * 
	 */
	@Override
	public AttributeManager<d> getEdgeAttributeManager() {
		return edgeManager;
	}

	@Override
	public AttributeManager<p> getNodeAttributeManager() {
		return nodeManager;
	}

	/**
	 * Returns the management instance for the network attributes in the current
	 * network.
	 * 
	 */
	@Override
	public AttributeStructureManager<NetworkAttribute> getNetworkAttributeManager() {
		return networkManager;
	}

	/**
	 * Returns the management instance for the dyad attributes in the current
	 * network.
	 * 
	 */
	@Override
	public DyadAttributeManager getDyadAttributeManager() {
		return dyadManager;

	}

	/**
	 * returns the NodeTemplateChangeListener for this network which is used to accept updates in templates.
	 */
	@Override
	public NodeTemplateChangeListener getNodeTemplateChangeListener() {
		return nodeTemplateChangeListener;
	}
	
	@Override
	public EdgeTemplateChangeListener getEdgeTemplateChangeListener() {
		return edgeTemplateChangeListener;
	}
	
	/**
	 * Applies the arrows matching the edge's direction and confirmation to its
	 * realizer.
	 */
	@Override
	public void applyEdgeAppearence(d edge) {
		// Reads the stored direction and confirmation and passes them, with the edge's realizer,
		// to the static overload.
		applyEdgeAppearence(getGraph2D().getRealizer(edge), isDirected(edge),
				getConfirmation(edge));
	}

	protected void applyEdgeDefaults(d edge) {	
		// Template manager values take precedence; without a mediator or template manager, the
		// ConfigurationManager keys are used instead.
		if (mediator != null && mediator.getTemplateManager() != null) {
			setDirected(edge, mediator.getTemplateManager().isDirected());
			setConfirmation(edge, mediator.getTemplateManager()
					.getConfirmation());
			// Written after setConfirmation in both branches, so the previous value is 2 whatever
			// setConfirmation saved; for example, a default of 1 still leaves 2 as the previous
			// value.
			previousUnconfirmation.setInt(edge, 2);
		} else {
			setDirected(edge, ConfigurationManager
					.getBoolean("edge.standard.directed"));
			setConfirmation(edge, ConfigurationManager
					.getInt("edge.standard.confirmation"));
			previousUnconfirmation.setInt(edge, 2);
		}
	}

	public static void applyEdgeAppearence(O r, boolean isDirected,
			int confirmation) {
		// The line color is read once and written back unchanged in every case; confirmation
		// values other than 1, 2 and 3 change nothing.
		Color properColor = r.getLineColor();
		h noArrow = h.a;
		if (isDirected) {
			h arrow = h.a("StandardArrow");

			// Directed edges: case 1 puts DualArrow at the target, case 2 puts HollowArrow at the
			// source and StandardArrow at the target, and case 3 puts only StandardArrow at the
			// target. Wherever a null check guards a shape, the previous arrow is kept when that
			// shape is null.
			switch (confirmation) {
			case 1: {
				// u->o
				r.setSourceArrow(noArrow);
				h dualArrow = h.a("DualArrow");
				if (dualArrow != null) {
					r.setTargetArrow(dualArrow);
				}
				r.setLineColor(properColor);
			}
				break;
			case 2: {
				// u<-o
				r.setSourceArrow(h.a("HollowArrow"));
				r.setTargetArrow(arrow);
				r.setLineColor(properColor);
			}
				break;
			case 3: {
				// u<->o
				r.setSourceArrow(noArrow);
				if (arrow != null) {
					r.setTargetArrow(arrow);
				}
				r.setLineColor(properColor);
			}
				break;
			}
		} else {
			// Undirected edges: case 1 puts HollowArrow at the target, case 2 puts HollowArrow at
			// the source, and case 3 clears both ends.
			switch (confirmation) {
			case 1: {
				// u-o
				r.setSourceArrow(noArrow);
				h arrow = h.a("HollowArrow");
				if (arrow != null) {
					r.setTargetArrow(arrow);
				}
				r.setLineColor(properColor);
			}
				break;
			case 2: {
				// u-o
				h arrow1 = h.a("HollowArrow");
				if (arrow1 != null) {
					r.setSourceArrow(arrow1);
				}
				r.setTargetArrow(noArrow);
				r.setLineColor(properColor);
			}
				break;
			case 3: {
				// u<->o
				r.setSourceArrow(noArrow);
				r.setTargetArrow(noArrow);
				r.setLineColor(properColor);
			}
				break;
			}
		}
	}

	/**
	 * {@inheritDoc} Creates a copy of this graph which contains the same nodes
	 * and edges and the same edge attributes and same layout.
	 */
	@Override
	public Network createCopy() {
		// Builds the copy through createDummyCopy, initializes it and makes it the mediator's
		// current network, so a mediator is required.
		Network newNet = createDummyCopy();
		newNet.initializeNetwork();
		mediator.setNetwork(newNet);
		return newNet;
	}

	@Override
	public Network createDummyCopy() {
		// The target network comes from the mediator and is then filled by copyIntoNetwork.
		DefaultNetwork newNet = mediator.createDummyNetwork();
		copyIntoNetwork(newNet);
		return newNet;
	}
	
	public void copyIntoNetwork(Network newNet) {
		V oldGraph = getGraph2D();
		V newGraph = newNet.getGraph2D();

		// All copying happens between the new graph's pre and post events, and the finally block
		// fires the post event even if a step throws.
		newGraph.firePreEvent();

		try {
			// Both maps link original elements to their copies and are shared by every later step.
			Map<p, p> nodeMap = new HashMap<p, p>();
			Map<d, d> edgeMap = new HashMap<d, d>();

			copyNodes(newNet, nodeMap, oldGraph, newGraph);
			IDAttribute nodeIDAttribute = copyNodeIDs(newNet, nodeMap);

			// Nodes are copied first because copyEdge looks up both ends in nodeMap. Ids are
			// copied right after each element kind, so the attribute loops can skip the id
			// attributes by identity.
			copyEdges(newNet, edgeMap, oldGraph, newGraph, nodeMap);
			IDAttribute edgeIDAttribute = copyEdgeIDs(newNet, edgeMap);

			copyNodeAttributes(newNet, oldGraph, nodeMap, nodeIDAttribute);

			copyEdgeAttributes(newNet, oldGraph, edgeMap, edgeIDAttribute);

			copyNetworkAttributes(newNet);
			// Direction and confirmation are set only after all edges exist in the copy.
			copyConfirmationNDirection(newNet, edgeMap);
			// copyDyadAttributes calls initializeNetwork on the copy, so the ids set above are
			// already in place when that runs.
			copyDyadAttributes(newNet, oldGraph, nodeMap);
			// copies information for the labeling
			copyLabelAttribute(newNet);

			// The subclass hook and the background are copied last.
			copyAdditionalInfo(newNet, nodeMap);
			copyBackground(newNet);
		} finally {
			newGraph.firePostEvent();
		}
		return;
	}
	
	/**
	 * Backgrounds are copied to the HashMaps for global or LayoutSpecific Background.
	 * 
	 * @see #getVisualizationBGDrawable(String)
	 * @see #getAllVisualizationBGDrawables(boolean, boolean)
	 */
	private void copyBackground(Network dummyNet) {
		// Copies the color and every drawable of both kinds. Passing false keeps the copy's
		// existing drawables, and each drawable goes into whichever map its isLayoutSpecific
		// chooses.
		dummyNet.setBackgroundColor(this.getBackgroundColor());
		for (BackgroundDrawable d : getAllVisualizationBGDrawables(true, true)) {
			dummyNet.addVisualizationBGDrawable(d, false);
		}
	}
	
	protected void copyLabelAttribute(Network dummyNet) {
		// Labels are passed by attribute name, and copyIntoNetwork calls this after the attribute
		// copies, when attributes with those names exist in the copy; null clears the label.
		AttributeInterface m = getNodeAttributeManager().getLabelAttribute();
		dummyNet.getNodeAttributeManager().setLabelAttribute(
				(m == null) ? null
						: m.getName());
		m = getEdgeAttributeManager().getLabelAttribute();
		dummyNet.getEdgeAttributeManager().setLabelAttribute(
				(m == null) ? null
						: m.getName());
	}
		
	/**
	 * Copies the DyadMatrixes from this Network to the newNets dyadManager
	 */
	private void copyDyadAttributes(Network newNet, V oldGraph,
			Map<p, p> nodeMap) {
		newNet.initializeNetwork();
		// Every ordered pair of original nodes is checked, self-pairs included, so 3 nodes give 9
		// checks per attribute. Only pairs whose value differs from the default are written, at
		// the matching pair of copies.
		for (DyadAttribute att : getDyadAttributeManager().getAttributes()) {
			DyadAttribute newAtt = newNet.getDyadAttributeManager()
					.createAttribute(att.getName(), att.getType(),
							att.getDefaultValue());
			newAtt.setDescription(att.getDescription());
			for (Map.Entry<p, p> newOldEntry : nodeMap.entrySet()) {
				p v = newOldEntry.getKey();
				p newVertex = newOldEntry.getValue();
				for (Map.Entry<p, p> oldNew2Entry : nodeMap.entrySet()) {
					p v2 = oldNew2Entry.getKey();
					p newVertex2 = oldNew2Entry.getValue();
					if(!att.isDefault(v, v2)) {
						newAtt.set(newVertex, newVertex2, att.get(v, v2));
					}
				}
			}
		}
	}
		
	/**
	 * Sets the previous confirmation, confirmation and direction of the copied
	 * edges (values) in {@code newNet} from the original edges (keys) of {@code this}.
	 */
	private void copyConfirmationNDirection(Network newNet,
			Map<d, d> edgeMap) {
		// Original edges are the keys and their copies the values; all three values are read from
		// this network's maps.
		for (Map.Entry<d, d> oldNewEntry : edgeMap.entrySet()) {
			d e = oldNewEntry.getKey();
			d newEdge = oldNewEntry.getValue();
			newNet.setPreviousUnconfirmation(newEdge, getPreviousUnconfirmation(e));
			newNet.setConfirmation(newEdge, getConfirmation(e));
			newNet.setDirected(newEdge, isDirected(e));
		}
	}

	@SuppressWarnings("unchecked")
	private void copyNetworkAttributes(Network newNet) {
		// Each attribute is recreated by name, type and default, then given its description and
		// single value. If the copy is a DefaultNetwork that is not yet initialized, the
		// initializeNetwork call in copyDyadAttributes, which runs afterwards, makes the template
		// attributes non-writeable.
		for (NetworkAttribute att : getNetworkAttributeManager().getAttributes()) {
			NetworkAttribute newAttribute = newNet
					.getNetworkAttributeManager().createAttribute(
							att.getName(), att.getType(),
							att.getDefaultValue());
			newAttribute.setDescription(att.getDescription());
			newAttribute.set(att.get());
		}
	}
		
	@SuppressWarnings("unchecked")
	private void copyEdgeAttributes(Network newNet,
			V oldGraph, Map<d, d> edgeMap, IDAttribute<d> edgeIDAttribute) {
		for (AttributeInterface att : getEdgeAttributeManager()
				.getAttributes()) {
			// don't copy the edge id here, the ids are copied separately
			if (att == edgeIDAttribute) {
				continue;
			}
			AttributeInterface newAttribute = (AttributeInterface) newNet.getEdgeAttributeManager().createAttribute(att.getName(), att.getType(),
							att.getDefaultValue());
			newAttribute.setDescription(att.getDescription());
			for (Map.Entry<d, d> newOldEntry : edgeMap.entrySet()) {
				d oldE = newOldEntry.getKey();
				// Only non-default values are copied, so elsewhere the copy keeps the attribute
				// default; the id attribute from copyEdgeIDs is skipped above.
				if(!att.isDefault(oldE)) {
					newAttribute.set(newOldEntry.getValue(), att.get(oldE));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void copyNodeAttributes(Network newNet,
			V oldGraph, Map<p, p> nodeMap, IDAttribute<p> nodeIDAttribute) {
		for (AttributeInterface att : getNodeAttributeManager()
				.getAttributes()) {
			// don't copy the node id here
			if (att == nodeIDAttribute) {
				continue;
			}
			AttributeInterface newAttribute = (AttributeInterface) newNet.getNodeAttributeManager().createAttribute(att.getName(),
							att.getType(), att.getDefaultValue());
			newAttribute.setDescription
					(att.getDescription());
			// only values differing from the default are copied
			for (Map.Entry<p, p> newOldEntry : nodeMap.entrySet()) {
				p v = newOldEntry.getKey();
				// As with edges, the id attribute returned by copyNodeIDs is skipped and default
				// values are not written.
				if(!att.isDefault(v)) {
					newAttribute.set(newOldEntry.getValue(), att.get(v));
				}
			}
		}
	}

	/**
	 * 
	 * @param edgeMap Holding the mappings
	 */
	protected void copyEdges(Network newNet,
			Map<d, d> edgeMap, V oldGraph, V newGraph,
			Map<p, p> nodeMap) {
		// Edges are copied in the old graph's order; nodeMap already holds every old node, because
		// copyNodes runs first.
		e it = oldGraph.edges();

		while (it.ok()) {
			copyEdge(newNet, edgeMap, oldGraph, it.edge(), newGraph, nodeMap);
			it.next();
		}
	}

	protected void copyEdge(Network newNet,
			Map<d, d> edgeMap, V oldGraph, d edge, V newGraph,
			Map<p, p> nodeMap) {
		// edgeMap for later references (ids, restores)
		d newEdge = newGraph.createEdge(nodeMap.get(edge
				.c()), nodeMap.get(edge.d()), oldGraph
				.getRealizer(edge).createCopy());
		// The mapping is recorded for the id, attribute and confirmation steps that follow.
		edgeMap.put(edge, newEdge);
	}

	/**
	 * 
	 * @param nodeMap
	 *            Empty node Map, filled during the method with the mapping from old to new nodes.
	 * @param oldGraph
	 *            the compute graph of this instance
	 * @param newGraph
	 *            the compute graph of the new dummynetwork
	 */
	protected void copyNodes(Network newNet,
			Map<p, p> nodeMap, V oldGraph,
			V newGraph) {
		// Protected so subclasses can copy nodes differently; the later steps rely on nodeMap
		// holding one entry for each copied node.
		q it = oldGraph.nodes();
		while (it.ok()) {
			copyNode(newNet, nodeMap, oldGraph, it.node(), newGraph);
			it.next();
		}
	}

	protected void copyNode(Network newNet, Map<p, p> nodeMap,
			V oldGraph, p node, V newGraph) {
		// Each copy gets its own copy of the original node's realizer.
		nodeMap.put(node, newGraph.createNode(oldGraph.getRealizer(node)
				.createCopy()));
	}

	/**
	 * copies the ID's from the old network to the new network
	 * 
	 * @return the IDAttribute from the old graph copied
	 */
	private IDAttribute<p> copyNodeIDs(Network netL, Map<p, p> nodeMap) {
		// ids are re-used from one network to the other
		IDAttribute oldID = getNodeAttributeManager().getIDAttribute();
		IDAttribute newID = netL.getNodeAttributeManager().getIDAttribute();

		// Old ids are staged in a temporary map on the copy's graph, keyed by the new nodes,
		// handed to the new id attribute in one setFrom call, and the map is then disposed.
		s nodeMapO = netL.getGraph2D().createNodeMap();
		for (Map.Entry<p, p> oldNewEntry : nodeMap.entrySet()) {
			p vertexO = oldNewEntry.getKey();
			p vertexN = oldNewEntry.getValue();

			nodeMapO.set(vertexN, oldID.get(vertexO));
		}
		newID.setFrom(nodeMapO);
		netL.getGraph2D().disposeNodeMap(nodeMapO);
		// The old id attribute is returned so copyNodeAttributes can skip it by identity.
		return oldID;
	}

	private IDAttribute<d> copyEdgeIDs(Network netL, Map<d, d> edgeMap) {
		// ids are re-used from one network to the other
		IDAttribute oldID = getEdgeAttributeManager().getIDAttribute();
		IDAttribute newID = netL.getEdgeAttributeManager().getIDAttribute();

		// Same staging as copyNodeIDs, but for edges; the returned attribute is skipped by
		// copyEdgeAttributes.
		g edgeMapO = netL.getGraph2D().createEdgeMap();
		for (Map.Entry<d, d> oldNewEntry : edgeMap.entrySet()) {
			d edgeO = oldNewEntry.getKey();
			d edgeN = oldNewEntry.getValue();

			edgeMapO.set(edgeN, oldID.get(edgeO));
		}
		newID.setFrom(edgeMapO);
		netL.getGraph2D().disposeEdgeMap(edgeMapO);
		return oldID;
	}

	/**
	 * Gets called on copying the graph in {@link #copyIntoNetwork(Network)} in
	 * order to allow subclasses to copy additional information.
	 * 
	 * @see #copyIntoNetwork(Network)
	 */
	protected void copyAdditionalInfo(Network newNet,
			Map<p, p> nodeMap) {
	}



	/**
	 * nodeTemplates for this network are stored in the network as a string attribute with name
	 * specified by {@link #NODE_TEMPLATE_ATTRIBUTE_NAME}.
	 * @see #getNodeTemplates()
	 */
	@Override
	public void setNodeTemplates(Network network) {
		// Serializes the given template network to GraphML in memory; if the write fails, the
		// error is logged and the empty string is stored.
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		GraphMLIOHandler gmlHandler = new GraphMLIOHandler();
		String stringRepresentation = "";
		try {
			gmlHandler.prepareWriteOnEDT(network);
			gmlHandler.performWrite(bas, network);
			gmlHandler.cleanupWriteOnEDT(network);
			bas.close();
			// toString uses the platform default charset, matching the getBytes call in
			// getNodeTemplates.
			stringRepresentation = bas.toString();
		} catch (Exception e) {
			logger.info(ERROR_ON_WRITING_TEMPLATES_TO_STRING);
		}
		NetworkAttribute nodeTemplates;
		AttributeStructureManager<NetworkAttribute> attributes = getNetworkAttributeManager();
		// create the attribute if it does not exist yet
		if ((nodeTemplates = attributes
				.getAttribute(NODE_TEMPLATE_ATTRIBUTE_NAME)) == null) {
			// The attribute is created on first use and then reused; after each write it is set
			// non-writeable.
			nodeTemplates = attributes.createAttribute(NODE_TEMPLATE_ATTRIBUTE_NAME,
					AttributeStructure.AttributeType.Text);
			nodeTemplates.setDescription(INTERNAL_ATTRIBUTE_FOR_LEGEND_DATA);
		}

		nodeTemplates.set(stringRepresentation);
		nodeTemplates.setWriteable(false);
	}

	@Override
	public Network getNodeTemplates() {
		// Always returns a new network built with the deprecated constructor, so it has no
		// mediator or event proxy; it stays empty when the attribute does not exist.
		Network network = new DefaultNetwork();
		NetworkAttribute nodeTemplatesAttribute;
		if ((nodeTemplatesAttribute = getNetworkAttributeManager()
				.getAttribute(NODE_TEMPLATE_ATTRIBUTE_NAME)) != null) {
			ByteArrayInputStream is;
			try {
				is = new ByteArrayInputStream(new String(
						nodeTemplatesAttribute
								.getStringNonNull()).getBytes());
				GraphMLIOHandler gmlHandler = new GraphMLIOHandler();
				try {
					// The post event fires even when the read throws; a read error is only logged.
					network
							.fireNetworkModificationPreEvent("node templates");
					gmlHandler.read(is, network);
				} finally {
					network.fireNetworkModificationPostEvent("node templates");
				}
				is.close();
			} catch (Exception e) {
				logger.info("node" + TEMPLATES_NOT_LOADED_FROM_FILE);
			}
		}
		return network;
	}
	
	@Override
	public void setEdgeTemplates(Network network) {
		// Same as setNodeTemplates, but uses the edge attribute name and logs failures at error
		// level.
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		GraphMLIOHandler gmlHandler = new GraphMLIOHandler();
		String stringRepresentation = "";
		try {
			gmlHandler.prepareWriteOnEDT(network);
			gmlHandler.performWrite(bas, network);
			gmlHandler.cleanupWriteOnEDT(network);
			bas.close();
			stringRepresentation = bas.toString();
		} catch (Exception e) {
			logger.error(ERROR_ON_WRITING_TEMPLATES_TO_STRING);
		}
		NetworkAttribute edgeTemplates;
		AttributeStructureManager<NetworkAttribute> attributes = getNetworkAttributeManager();
		// create the attribute if it does not exist yet
		if ((edgeTemplates = attributes
				.getAttribute(EDGE_TEMPLATE_ATTRIBUTE_NAME)) == null) {
			edgeTemplates = attributes.createAttribute(EDGE_TEMPLATE_ATTRIBUTE_NAME,
					AttributeStructure.AttributeType.Text);
			edgeTemplates.setDescription(INTERNAL_ATTRIBUTE_FOR_LEGEND_DATA);
		}
		edgeTemplates.set(stringRepresentation);
		edgeTemplates.setWriteable(false);
	}
		
	@Override
	public Network getEdgeTemplates() {
		// Same as getNodeTemplates, but for the edge template attribute.
		Network network = new DefaultNetwork();
		NetworkAttribute edgeTemplatesAttribute;
		if ((edgeTemplatesAttribute = getNetworkAttributeManager()
				.getAttribute(EDGE_TEMPLATE_ATTRIBUTE_NAME)) != null) {
			ByteArrayInputStream is;
			try {
				is = new ByteArrayInputStream(
						new String(
								edgeTemplatesAttribute.getStringNonNull())
								.getBytes());
				GraphMLIOHandler gmlHandler = new GraphMLIOHandler();
				try {
					network
							.fireNetworkModificationPreEvent("edge templates");
					gmlHandler.read(is, network);
				} finally {
					network.fireNetworkModificationPostEvent("edge templates");
				}
				is.close();
			} catch (Exception e) {
				logger.info("edge templates not found, creating default config");
			}
		}
		return network;	
	}
	
	/**
	 * Drawables are keyed by name, and addVisualizationBGDrawable removes a name from both maps
	 * before adding it, so a name added there sits in only one map.
	 */
	private final HashMap<String, BackgroundDrawable> layoutSpecificBackgroundDrawables = new HashMap<String, BackgroundDrawable>();
	private final HashMap<String, BackgroundDrawable> layoutInspecificBackgroundDrawables = new HashMap<String, BackgroundDrawable>();

	/**
	 * Null until setBackgroundColor is called.
	 */
	private Color backgroundColor;
	

	@Override
	public void initializeNetwork() {
		logger.debug("initializeNetwork: initialized = " + initialized);
		// Later calls return here, so createCopy and copyDyadAttributes can both call it on the
		// same network.
		if (initialized) {
			return;
		}
		initialized = true;

		// one time UpdateOperations
		if (this.networkManager.isAttribute(EDGE_TEMPLATE_ATTRIBUTE_NAME)) {
			// Template attributes that already exist are set non-writeable again.
			this.networkManager.getAttribute(EDGE_TEMPLATE_ATTRIBUTE_NAME).setWriteable(false);
		}
		if (this.networkManager.isAttribute(NODE_TEMPLATE_ATTRIBUTE_NAME)) {
			this.networkManager.getAttribute(NODE_TEMPLATE_ATTRIBUTE_NAME).setWriteable(false);
		}

		// Id attributes are initialized only here, not in init, so ids set earlier, for example by
		// copyNodeIDs, are already present when this runs.
		nodeManager.getIDAttribute().initialize();
		edgeManager.getIDAttribute().initialize();
		this.dyadManager.initialize();
	}

	@Override
	public d redirectEdge(d edge, p v,
			p w) {
		// Builds a replacement edge rather than moving the old one. v must be an end of the edge,
		// and for a self-loop the target branch is taken.
		d newEdge = null;
		if (edge.d().equals(v)) {
			// retarget the edges target node from v to w
			newEdge = this.createEdge(edge.c(), w, this.isDirected(edge), this.getConfirmation(edge));
		} else if (edge.c().equals(v)) {
			// replace the edges source node v by w
			newEdge = this.createEdge(w, edge.d(), this.isDirected(edge), this.getConfirmation(edge));
		} else {
			// Thrown when v is neither end; no new edge has been created at that point.
			throw new RuntimeException(
					"the previous neighbor does not belong to the given edge");
		}
		// Set after createEdge, because setConfirmation inside createEdge may have overwritten the
		// previous value.
		this.setPreviousUnconfirmation(newEdge, this.getPreviousUnconfirmation(edge));
		Iterator<? extends AttributeInterface> atts = this.getEdgeAttributeManager().getAttributes().iterator();
		while(atts.hasNext()) {
			AttributeInterface att = atts.next();
			// Only writeable attributes are copied onto the new edge.
			if(att.isWriteable()) {
				att.set(newEdge, att.get(edge));
			}
		}

		// The old realizer object moves to the new edge before the old edge is removed; the
		// returned edge is a different object from the one passed in.
		getGraph2D().setRealizer(newEdge, getGraph2D().getRealizer(edge));
		this.getGraph2D().removeEdge(edge);

		return newEdge;
	}
	
	/**
	 * @return an event proxy for this {@link Network}.
	 */
	@Override
	public NetworkEventProxy getEventProxy() {
		return eventProxy;
	}

	/**
	 * fires pre events for the graph (this.getGraph2D().firePreEvent()), the attribute managers, the selection manager and the background listeners
	 * 
	 * @param reason
	 *            the reason for the operation
	 */
	@Override
	public void fireNetworkModificationPreEvent(String reason) {
		// getNodeTemplates and getEdgeTemplates pair this with the post call in a finally block.
		// The post method closes the manager groups in the opposite order (structure, then value,
		// then label), while the graph, selection and background events keep their positions.
		getGraph2D().firePreEvent();
		getNodeAttributeManager().fireLabelAttributeChangePreEvent();
		getEdgeAttributeManager().fireLabelAttributeChangePreEvent();
		getNodeAttributeManager().fireAttributeValuePreEvent();
		getEdgeAttributeManager().fireAttributeValuePreEvent();
		getDyadAttributeManager().fireAttributeValuePreEvent();
		getNodeAttributeManager().fireAttributeStructurePreEvent();
		getEdgeAttributeManager().fireAttributeStructurePreEvent();
		getDyadAttributeManager().fireAttributeStructurePreEvent();
		getNetworkAttributeManager().fireAttributeStructurePreEvent();
		getSelectionManager().firePreEvent();
		fireBackgroundEvent(BackgroundEventListener.BackgroundEventType.PRE);
		logger.trace("fired network modification pre events for " + reason);
	}

	/**
	 * fires post events for the graph (this.getGraph2D().firePostEvent()), the attribute managers, the selection manager and the background listeners
	 * 
	 * @param reason
	 *            the reason for the operation
	 */
	@Override
	public void fireNetworkModificationPostEvent(String reason) {
		logger.trace("firing network modification post events for " + reason);
		// Graph first, then structure, value and label events, then selection and background, as
		// described for the pre event.
		getGraph2D().firePostEvent();
		getNodeAttributeManager().fireAttributeStructurePostEvent();
		getEdgeAttributeManager().fireAttributeStructurePostEvent();
		getDyadAttributeManager().fireAttributeStructurePostEvent();
		getNetworkAttributeManager().fireAttributeStructurePostEvent();
		getNodeAttributeManager().fireAttributeValuePostEvent();
		getEdgeAttributeManager().fireAttributeValuePostEvent();
		getDyadAttributeManager().fireAttributeValuePostEvent();
		getEdgeAttributeManager().fireLabelAttributeChangePostEvent();
		getNodeAttributeManager().fireLabelAttributeChangePostEvent();
		getSelectionManager().firePostEvent();
		fireBackgroundEvent(BackgroundEventListener.BackgroundEventType.POST);
		logger.trace("done firing network modification post events for "
				+ reason);
	}
	
	@Override
	public BackgroundDrawable getVisualizationBGDrawable(String name) {
		// Layout-specific drawables are looked up first; an unknown name gives null.
		if (this.layoutSpecificBackgroundDrawables.containsKey(name)) {
			return this.layoutSpecificBackgroundDrawables.get(name);
		} else if (this.layoutInspecificBackgroundDrawables
				.containsKey(name)) {
			return this.layoutInspecificBackgroundDrawables.get(name);
		} else {
			return null;
		}
	}

	@Override
	public void addVisualizationBGDrawable(BackgroundDrawable drawable,
			boolean clearOtherDrawables) {
		// Only layout-specific drawables are cleared here, and layout-independent ones stay.
		if (clearOtherDrawables) {
			this.removeAllVisualizationBGDrawables(true, false);
		}
		// Removing the name first keeps it out of the other map when a drawable of the same name
		// changes kind. Replacing an existing name therefore fires two CHANGE events, one from the
		// removal and one below.
		String name = drawable.getName();
		// just to make sure it gets removed before adding it again
		this.removeVisualizationBGDrawable(name);
		if (drawable.isLayoutSpecific()) {
			this.layoutSpecificBackgroundDrawables.put(name, drawable);
		} else {
			this.layoutInspecificBackgroundDrawables.put(name, drawable);
		}
		this.updateBackground();
	}

	private void updateBackground() {
		fireBackgroundEvent(BackgroundEventListener.BackgroundEventType.CHANGE);
	}

	@Override
	public void removeVisualizationBGDrawable(String name) {
		// Removes the name from both maps and drops the network attribute with the fixed name on
		// every call, even for unknown names; a CHANGE event fires only if a drawable was found.
		BackgroundDrawable old = null;
		if (this.layoutSpecificBackgroundDrawables.containsKey(name)) {
			old = this.layoutSpecificBackgroundDrawables.get(name);
		} else if (this.layoutInspecificBackgroundDrawables.containsKey(name)) {
			old = this.layoutInspecificBackgroundDrawables.get(name);
		}
		this.layoutSpecificBackgroundDrawables.remove(name);
		this.layoutInspecificBackgroundDrawables.remove(name);
		// for new saves we remove the attribute
		this.getNetworkAttributeManager().removeAttribute(
				"caldenia:Backgrounddrawables");
		if (old != null) {
			this.updateBackground();
		}
	}

	@Override
	public void removeAllVisualizationBGDrawables(boolean removeSpecific,
			boolean removeInspecific) {
		// iterate over copies of the keys, as removing modifies the maps
		if (removeSpecific) {
			for (String id : new ArrayList<String>(this.layoutSpecificBackgroundDrawables.keySet())) {
				this.removeVisualizationBGDrawable(id);
			}
		}
		// Each removal fires its own CHANGE event, so clearing three drawables fires three events.
		if (removeInspecific) {
			for (String id : new ArrayList<String>(this.layoutInspecificBackgroundDrawables.keySet())) {
				this.removeVisualizationBGDrawable(id);
			}
		}
	}

	@Override
	public List<BackgroundDrawable> getAllVisualizationBGDrawables(
			boolean layoutSpecific, boolean layoutInspecific) {
		// Returns a new list, so changing it leaves the maps untouched.
		List<BackgroundDrawable> list = new ArrayList<BackgroundDrawable>();
		if (layoutSpecific) {
			list.addAll(this.layoutSpecificBackgroundDrawables
					.values());
		}
		if (layoutInspecific) {
			list.addAll(this.layoutInspecificBackgroundDrawables
					.values());
		}
		// Sorted by BackgroundDrawable's natural ordering, whatever the map order was.
		Collections.sort(list);
		return list;
	}

	@Override
	public void setBackgroundColor(Color color) {
		// Any color, null included, is stored and announced with a CHANGE event, even when it has
		// not changed.
		this.backgroundColor = color;
		this.updateBackground();
	}

	@Override
	public Color getBackgroundColor() {
		return backgroundColor;
	}
	
	@Override
	public boolean hasSelection() {
		// True when at least one node or at least one edge is selected.
		return selectionManager.getNumberOfSelectedNodes() > 0 || selectionManager.getNumberOfSelectedEdges() > 0;
	}
	
	@Override
	public int getNumberOfSelectedNodes() {
		return selectionManager.getNumberOfSelectedNodes();
	}

	@Override
	public int getNumberOfSelectedEdges() {
		return selectionManager.getNumberOfSelectedEdges();
	}

	/**
	 * Notifies all registered background event listeners.
	 * 
	 * @param type
	 *            the type of the background event
	 */
	@Override
	void fireBackgroundEvent(BackgroundEventListener.BackgroundEventType type) {
		// One event object is built per call and passed to every listener in list order.
		BackgroundEventListener.BackgroundEvent event = new BackgroundEventListener.BackgroundEvent(this, type);
		for (BackgroundEventListener listener : this.backgroundListeners) {
			listener.onBackgroundEvent(event);
		}
	}

	@Override
	void addBackgroundEventListener(BackgroundEventListener listener) {
		// Duplicates are not checked; removeBackgroundEventListener removes one occurrence per
		// call.
		this.backgroundListeners.add(listener);
	}

	@Override
	void removeBackgroundEventListener(BackgroundEventListener listener) {
		this.backgroundListeners.remove(listener);
	}
}
