/*
 * Abstract facade that ties a Network to the graph object it is built on. The constructor
 * registers a data provider keyed by Network.class on that graph, and the provider always returns
 * this network. fromGraph reads that provider back, so code holding only the graph can recover its
 * Network. Subclasses implement the node, edge, confirmation, attribute, template, background and
 * selection operations. The concrete helpers here either read the graph directly or go through the
 * attribute manager.
 */
package info.caldenia.base;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Color;
import java.util.List;

import org.graphdrawing.graphml.N.k;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public abstract class Network {
	
	/**
	 * Fixed for the network's lifetime. fromGraph compares against this exact object by identity.
	 */
	private final V intGraph;
	
	protected Network(final V graph) {
		intGraph = graph;
		// The provider ignores its argument, which is why fromGraph can call get(null). A null
		// graph fails here with a NullPointerException before the field is of any use.
		graph.addDataProvider(Network.class, new k() {
			@Override
			public Network get(Object node) {
				return Network.this;
			}
		});
	}
	
	public abstract NetworkSelectionManager getSelectionManager();
	public abstract AttributeManager<p> getNodeAttributeManager();
	public abstract AttributeManager<d> getEdgeAttributeManager();
	public abstract AttributeStructureManager<NetworkAttribute> getNetworkAttributeManager();
	public abstract DyadAttributeManager getDyadAttributeManager();
	
	public abstract p getSource(d edge);
	public abstract p source(d edge);
	public abstract void setSource(d edge, p source);
	public abstract p getTarget(d edge);
	public abstract p target(d edge);
	public abstract void setTarget(d edge, p target);
	public abstract p opposite(d edge, p node);
	public abstract boolean isSelfLoop(d edge);
	public abstract boolean isDirected(d edge);
	
	public abstract void makeDirected(d edge);
	public abstract void makeUndirected(d edge);
	public abstract void setDirected(d edge, boolean directed);
	public abstract void reverseDirection(d edge);
	
	public abstract int getConfirmation(d edge);
	abstract int getPreviousUnconfirmation(d edge);
	public abstract boolean isConfirmed(d edge);
	public abstract boolean isUnconfirmed(d edge);
	public abstract boolean isConfirmationSender(d e, p node);
	public abstract boolean isConfirmationReceiver(d edge, p node);
	public abstract void setConfirmation(d edge, int confirmation);
	abstract void setPreviousUnconfirmation(d edge, int confirmation);
	public abstract void reverseConfirmation(d e);
	
	public abstract void makeConfirmed(d e);
	public abstract void makeUnconfirmed(d e);
	
	public abstract boolean hasConfirmedEdge(p node);
	public abstract boolean hasUnconfirmedEdge(p node);
	
	public abstract String getName(d edge);
	
	public abstract int degree(p node);
	public abstract int inDegree(p node);
	public abstract int outDegree(p node);
	
	public abstract e edges(p n);
	public abstract e inEdges(p n);
	public abstract e outEdges(p n);
	public abstract e onlyInEdges(p n);
	public abstract e onlyOutEdges(p n);
	public abstract e onlyUndirEdges(p n);
	
	public abstract q neighbors(p n);
	public abstract q successors(p n);
	public abstract q predecessors(p n);
	
	public abstract String getName(p n);

	public abstract d createEdge(p source, p target, boolean directed);
	public abstract d createEdge(p source, p target, boolean directed, int id);
	
	public abstract void applyEdgeAppearence(d e);
	
	public abstract void changeEdge(d e, p newSource, p newTarget);
	public abstract void reverseEdge(d e);
	
	public abstract void removeNode(p node);
	public abstract void remove(p node);
	
	@Deprecated
	public abstract void clear();
	
	public abstract int edgeCount();
	public abstract int numberOfEdges();
	
	public abstract int nodeCount();
	public abstract int numberOfNodes();
	
	public abstract Network createNetwork();
	
	public abstract TemplateChangeListener getNodeTemplateChangeListener();
	public abstract TemplateChangeListener getEdgeTemplateChangeListener();
	
	public abstract Network createCopy();
	public abstract Network createDummyCopy();

	public V getGraph2D() {
		return intGraph;
	}

	public abstract void setNodeTemplates(final Network net);
	
	public abstract Network getNodeTemplates();
	
	public abstract void setEdgeTemplates(final Network net);
	
	public abstract Network getEdgeTemplates();
		
	public abstract d redirectEdge(d old, p s, p t);
	
	/**
	 * Gets the ID of a node in the Network. Being a facade on the ID attribute
	 * of the node attribute manager this might not always return meaningful values
	 */
	public int getNodeID(final p node) {
		return getNodeAttributeManager().getIDAttribute().getInt(node);
	}
	
	/**
	 * Hook for configuration needed to make a network usable.
	 */
	public void initializeNetwork() {
		//default implementation is noop.
	}
	
	/**
	 * Example output: "network: 5 nodes, 7 links", taken from N() and E() on the graph.
	 */
	public String toString() {
		String ret = "network: ";
		if (intGraph == null)
			ret += "empty";
		else
			ret += intGraph.N() + " nodes, " + intGraph.E() + " links";
		return ret;
	}
	/**
	 * Returns the proxy that dispatches the events of this network.
	 */
	public abstract NetworkEventProxy getEventProxy();

	/**
	 * Removes every node that the hierarchy view reports as a group node, walking the graph's
	 * cursor from start to end.
	 */
	public void deleteAllGroupNodes() {
		final h graph = getGraph2D();
		// This cast requires the concrete network to be a HierarchyNetwork; any other subclass
		// gets a ClassCastException.
		final HierarchyNetwork hnet = (HierarchyNetwork) this;
		q nodes = graph.nodes();
		while(nodes.ok()) {
			p currentNode = nodes.node();
			// Removal goes straight to the graph object, not through this class's removeNode or
			// remove, so any extra handling in those overrides does not run here.
			if(hnet.isGroupNode(currentNode))
				graph.removeNode(currentNode);
			nodes.next();
		}
	};
	
	public abstract void fireNetworkModificationPreEvent(String msg);
	public abstract void fireNetworkModificationPostEvent(String msg);
	
	public abstract List<BackgroundDrawable> getAllVisualizationBGDrawables(boolean layoutSpecific, boolean layoutInspecific);
	public abstract void removeAllVisualizationBGDrawables(boolean removeSpecific, boolean removeInspecific);
	public abstract void removeVisualizationBGDrawable(String membershipStyleName);
	public abstract void addVisualizationBGDrawable(BackgroundDrawable drawable, boolean isSelected);
	public abstract BackgroundDrawable getVisualizationBGDrawable(String styleName);
	
	public abstract void setBackgroundColor(Color c);
	public abstract Color getBackgroundColor();
	
	public abstract boolean hasSelection();
	public abstract int getNumberOfSelectedNodes();
	public abstract int getNumberOfSelectedEdges();
	
	abstract void fireBackgroundEvent(BackgroundEventListener.BackgroundEventType type);
	
	abstract void addBackgroundEventListener(BackgroundEventListener listener);
	abstract void removeBackgroundEventListener(BackgroundEventListener listener);
	
	/** 
     * Assign Ids to nodes
     */
    public abstract void assignNodeIDs();
    
    /**
     * Assign Ids to edges
     */
    public abstract void assignEdgeIDs();
	

	/**
	 * Standard module level conversion helper.
	 * 
	 * @param graph a graph
	 * @return the network this graph thinks it is managed (and probably is) by.
	 */
	public static Network fromGraph(final h graph) {
		// The lookup depends on the provider registered in the constructor. A graph never passed
		// to a Network constructor has none and is rejected.
		final c dataProvider = graph.getDataProvider(Network.class);
		if (dataProvider == null) {
			throw new IllegalArgumentException("graph not managed by instance of Network class");
		}
		// Passing null is fine, because the registered provider ignores its argument and returns
		// the enclosing network.
		final Network net = (Network) dataProvider.get(null);
		// Identity check: the graph must be the very object the found network wraps, not merely an
		// equal one.
		if (net.getGraph2D() != graph) {
			throw new IllegalStateException("graph claims to be managed by a network it isn't managed by");
		}
		return net;
	}
}
