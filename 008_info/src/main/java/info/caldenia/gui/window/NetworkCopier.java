/*
 * Implements copy and paste of network content. copySelectionToClipboard stores a prepared copy of
 * a network and resets the paste counter. pasteClipboardInto copies the selected nodes (folder
 * contents included), rebuilds group membership, copies edges whose two ends have copies, copies
 * attribute values, assigns IDs and shifts the pasted nodes into the visible area. nodeMapper and
 * edgeMapper, from clipboard items to their copies, carry state between these steps, so nodes must
 * be copied before groups and edges.
 */
package info.caldenia.gui.window;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;

/**
 * <code>NetworkCopier</code> implements copy and paste for networks.
 */
public class NetworkCopier{

	/**
	 * Used only by displace, to find the view of the target network.
	 */
	private final Mediator mediator;
	
	/**
	 * Holds the network that recently has been copied.  
	 */
	private HierarchyNetwork clipboardNetwork;
	
	/**
	 * Holds the number of times we have pasted from clipboardNetwork.
	 */
	private int pasteCount;
		
	public NetworkCopier(Mediator mediator) {
		this.mediator = mediator;
	}
	
	/**
	 * Copies the current selection to the clipboard.
	 */
	public void copySelectionToClipboard(Network net) {
		// Selection is applied at paste time: copyNodes and copyEdges copy only the items whose
		// realizer is selected in this copy.
		this.clipboardNetwork = (HierarchyNetwork) net.createDummyCopy();
		clipboardNetwork.prepareForSaving();
		pasteCount = 0;
	}
	
	/**
	 * An unselected node is skipped even when it is a folder, but inside a selected folder
	 * copyNode copies everything regardless of selection.
	 */
	private void copyNodes(Network targetNet, Map<p,p> nodeMapper, V targetGraph, V sourceGraph) {
		for(p oldNode : sourceGraph.getNodeArray() ) {
			if( sourceGraph.getRealizer(oldNode).isSelected() ) {
				copyNode(targetNet, nodeMapper,targetGraph,oldNode,sourceGraph);
			}
		}
	}
	
	/**
	 * Ignores selection and copies each node of sourceGraph, collecting the copies in an r for
	 * foldSubgraph.
	 */
	private r copyAllNodes(HierarchyNetwork targetNet, Map<p, p> nodeMapper, V targetGraph, V sourceGraph) {
		r nodes=new r();
		p[] nodeArray = sourceGraph.getNodeArray();
		for(p oldNode : nodeArray)
			nodes.add(copyNode(targetNet, nodeMapper, targetGraph, oldNode, sourceGraph));
		return nodes;
	}
	
	
	/**
	 * The copy gets a copy of the source realizer, is recorded in nodeMapper and is selected. For
	 * a folder node pasted into a hierarchical target, the copy is converted to a folder; then
	 * every node of the graph returned by n(oldNode) is copied into targetGraph, recursively, and
	 * folded into it.
	 */
	private p copyNode(Network targetNet, Map<p, p> nodeMapper, V targetGraph, p oldNode,V sourceGraph ) {
		p newNode = targetGraph.createNode(sourceGraph.getRealizer(oldNode).createCopy());
		nodeMapper.put(oldNode,newNode);
		targetGraph.getRealizer(newNode).setSelected(true);
		if(targetNet instanceof HierarchyNetwork && clipboardNetwork.isFolderNode(oldNode)) {
			HierarchyNetwork fTargetNet = (HierarchyNetwork) targetNet;
			fTargetNet.convertToFolderNode(newNode);
			fTargetNet.foldSubgraph(copyAllNodes(fTargetNet,nodeMapper,targetGraph,clipboardNetwork.getGraph2D().getHierarchyManager().n(oldNode)),newNode);
		}
		return newNode;
	}
	
	
	/**
	 * Precondition: all nodes copied to targetGraph. 
	 */
	private void copyGroupNodes(HierarchyNetwork targetNet, HashMap<p,p> nodeMapper) {
		
		// Each copied node that is a group in the clipboard becomes a group, and the copies of its
		// children are grouped under it.
		for( Map.Entry<p, p> map : nodeMapper.entrySet()) {
			p oldNode = map.getKey();
			if( clipboardNetwork.isGroupNode(oldNode) ) {
				p newNode = map.getValue();
				targetNet.convertToGroupNode(newNode);
				
				List<p> oldChildren = copyGroupNodeChildren(clipboardNetwork.getChildren(oldNode),nodeMapper);
				r children = new r(oldChildren.iterator());
				targetNet.groupSubgraph(children, newNode);
			}
		}
		
	}
	
	/**
	 * A child without a copy that is itself a group is replaced by its own copied descendants,
	 * recursively. Example: group A is copied, its child group B is not, and B's child C is; C's
	 * copy is then grouped under A's copy.
	 */
	private List<p> copyGroupNodeChildren(q children, HashMap<p,p> nodeMapper ) {
		List<p> copies = new ArrayList<p>();
		while(children.ok()) {
			p oldChild = (p) children.current();
			p newChild = nodeMapper.get(oldChild);
			if( newChild == null && clipboardNetwork.isGroupNode(oldChild)) {
				copies.addAll( copyGroupNodeChildren(clipboardNetwork.getChildren(oldChild), nodeMapper) );
			}else if( newChild != null) {
				copies.add(newChild);
			}
			
			children.next();
		}
		
		return copies;
	}
	
	private void copyEdges(Network targetNet, Map<d, d> edgeMapper, V targetGraph, V sourceGraph, Map<p, p> nodeMapper) {
		for(d oldEdge : sourceGraph.getEdgeArray() ) {
			if( sourceGraph.getRealizer(oldEdge).isSelected() ) {
				p oldSource = sourceGraph.getSource(oldEdge);
				p oldTarget = sourceGraph.getTarget(oldEdge);
				
				// copy only edges whose end nodes have both been copied
				if( nodeMapper.get(oldSource) != null && nodeMapper.get(oldTarget) != null)
					copyEdge(targetNet, edgeMapper,targetGraph,oldEdge,sourceGraph, nodeMapper);
			}
		}
		
		if(targetNet instanceof HierarchyNetwork) {
			org.graphdrawing.graphml.Q.p sourceHM = sourceGraph.getHierarchyManager();
			org.graphdrawing.graphml.Q.p targetHM = targetGraph.getHierarchyManager();
			// For each node from sourceHM.a that has a copy, the edges of the graphs that n
			// returns for the node and for its copy are copied through copyAllEdges.
			for( Object node :  sourceHM.a(sourceGraph,false)) {
				if( nodeMapper.get(node)==null) continue;
				p oldNode = (p) node;
				copyAllEdges((HierarchyNetwork)targetNet, edgeMapper,targetHM.n(nodeMapper.get(oldNode)),sourceHM.n(oldNode), nodeMapper );
			}
		}
		
	}
	
	/**
	 * Unlike copyEdges, ignores selection, copying each edge whose two ends have copies, then
	 * descends the same way through nested levels.
	 */
	private void copyAllEdges(HierarchyNetwork targetNet, Map<d,d> edgeMapper, V targetGraph, V sourceGraph, Map<p,p> nodeMapper ) {
		
		for(d oldEdge : sourceGraph.getEdgeArray() ) {
			p oldSource = sourceGraph.getSource(oldEdge);
			p oldTarget = sourceGraph.getTarget(oldEdge);
			
			if( nodeMapper.get(oldSource) != null && nodeMapper.get(oldTarget) != null) {
				copyEdge(targetNet,edgeMapper,targetGraph,oldEdge,sourceGraph,nodeMapper);
			}
		}
		org.graphdrawing.graphml.Q.p sourceHM = sourceGraph.getHierarchyManager();
		org.graphdrawing.graphml.Q.p targetHM = targetGraph.getHierarchyManager();
		for( Object node :  sourceHM.a(sourceGraph,false)) {
			if( nodeMapper.get(node)==null) continue;
			p oldNode = (p) node;
			copyAllEdges(targetNet, edgeMapper, targetHM.n(nodeMapper.get(oldNode)),sourceHM.n(oldNode), nodeMapper );
		}
		
	}
	
	/**
	 * Direction and confirmation are read from clipboardNetwork; when the hierarchy manager's
	 * e(oldEdge) holds, the copy is converted using the mapped results of b and c.
	 */
	private void copyEdge(Network targetNet,Map<d, d> edgeMapper, V targetGraph, d oldEdge, V sourceGraph, Map<p, p> nodeMapper) {
		d newEdge = targetGraph.createEdge(nodeMapper.get(oldEdge.c()),nodeMapper.get(oldEdge.d()),sourceGraph.getRealizer(oldEdge).createCopy());
		edgeMapper.put(oldEdge,newEdge);
		
		targetNet.setDirected(newEdge,clipboardNetwork.isDirected(oldEdge));
		targetNet.setConfirmation(newEdge,clipboardNetwork.getConfirmation(oldEdge));
		targetGraph.getRealizer(newEdge).setSelected(true);
		
		org.graphdrawing.graphml.Q.p hierarchyManager = sourceGraph.getHierarchyManager();
		if(targetNet instanceof HierarchyNetwork && hierarchyManager.e(oldEdge)) {
			((HierarchyNetwork)targetNet).convertToInterEdge(newEdge,nodeMapper.get(hierarchyManager.b(oldEdge)),nodeMapper.get(hierarchyManager.c(oldEdge)));
		}
		
	}
	
	/**
	 * Pastes whatever content is in the clipboard into <code>net</code>.
	 */
	public void pasteClipboardInto(Network net) {
		// With nothing copied yet the call returns before any event fires.
		if (clipboardNetwork == null) {
			return;
		}
		V targetGraph = net.getGraph2D();
		// maps each clipboard node to its pasted copy
		HashMap<p,p> nodeMapper = new HashMap<p,p>();
		// The finally block always fires the post event, even when copying throws, but updateViews
		// runs only after success.
		net.fireNetworkModificationPreEvent("node pasting");
		try {
			// Clears the existing selection so that afterwards only the pasted items, which
			// copyNode and copyEdge select, are selected.
			targetGraph.unselectNodes();
			copyNodes(net,nodeMapper,targetGraph,clipboardNetwork.getGraph2D());
			if( net instanceof HierarchyNetwork )
				copyGroupNodes((HierarchyNetwork)net,nodeMapper);
						
			
			HashMap<d, d> edgeMapper = new HashMap<d,d>();
			targetGraph.unselectEdges();
			copyEdges(net,edgeMapper,targetGraph,clipboardNetwork.getGraph2D(),nodeMapper);
				
			
			
			// Each clipboard attribute missing in the target is created with the same name, type
			// and default. Values are then set for every mapped node, skipping read-only
			// attributes and "id", because IDs are assigned fresh below.
			AttributeManager tNodeAManager = net.getNodeAttributeManager();
			for( AttributeInterface a : clipboardNetwork.getNodeAttributeManager().getAttributes()) {
				
				if( !tNodeAManager.isAttribute(a.getName()) )
					tNodeAManager.createAttribute(a.getName(),a.getType(),a.getDefaultValue());
				
				AttributeInterface tAttr = tNodeAManager.getAttribute(a.getName());
				if( !tAttr.isWriteable() || "id".equals(tAttr.getName()) ) continue;
					
				for( Map.Entry<p, p> map : nodeMapper.entrySet()) {
					tAttr.set(map.getValue(),a.get(map.getKey()));
				}
			}
			
			AttributeManager tEdgeAManager = net.getEdgeAttributeManager();
			for( AttributeInterface a : clipboardNetwork.getEdgeAttributeManager().getAttributes()) {
				
				if( !tEdgeAManager.isAttribute(a.getName()) )
					tEdgeAManager.createAttribute(a.getName(),a.getType(),a.getDefaultValue());
				
				AttributeInterface tAttr = tEdgeAManager.getAttribute(a.getName());
				
				if( !tAttr.isWriteable() || "id".equals(tAttr.getName())) continue;
				
				for( Map.Entry<d, d> map : edgeMapper.entrySet()) {
					tAttr.set(map.getValue(),a.get(map.getKey()));
				}
			}
			
			net.assignNodeIDs();
			net.assignEdgeIDs();
			

			displace(net, nodeMapper);
			
			// Increments after displace, so the first paste is offset by 0 and each further paste
			// of the same clipboard by 5 more pixels.
			pasteCount++;
		} finally {
			net.fireNetworkModificationPostEvent("node pasting");
		}	
		targetGraph.updateViews();
	}

	/**
	 * Moves the bounding box of the pasted centres so its left edge sits at the visible left + 30
	 * + 5 per earlier paste and its bottom 30 above the visible bottom. Example: visible minX 100
	 * and maxY 600, pasteCount 2, box x 50..250 and y 40..140; (50,40) moves to (140,470) and
	 * (250,140) to (340,570).
	 */
	private void displace(Network net, HashMap<p, p> nodeMapper) {
		// we compute the bounding box of the pasted nodes:
		V targetGraph = net.getGraph2D();
		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		for( p n : nodeMapper.values() ) {
			if (minX > targetGraph.getCenterX(n))
				minX = targetGraph.getCenterX(n);
			if (minY > targetGraph.getCenterY(n))
				minY = targetGraph.getCenterY(n);
			if (maxX < targetGraph.getCenterX(n))
				maxX = targetGraph.getCenterX(n);
			if (maxY < targetGraph.getCenterY(n))
				maxY = targetGraph.getCenterY(n);
		}
		NetworkBundle bundle = mediator.getBundle(net);
		double newMinX = bundle.getView().getVisibleRect().getMinX() + 30 + pasteCount * 5;
		double newMinY = bundle.getView().getVisibleRect().getMaxY() - (maxY - minY);
		for (p node:nodeMapper.values()) {
			// A node is moved only when node.e() equals targetGraph; nodes failing this still
			// count in the bounding box above.
			if( node.e().equals(targetGraph)) {
				targetGraph.setCenter(node, newMinX + targetGraph.getCenterX(node) - minX, newMinY - 30 + targetGraph.getCenterY(node) - minY);
			}
		}
	}
	
	/**
	 * pasteClipboardInto does not check this: with no selected node it still fires its events,
	 * assigns IDs and increments pasteCount.
	 */
	public boolean canPaste() {
		// Pasting needs at least one selected node in the clipboard.
		return (clipboardNetwork!=null) && (clipboardNetwork.getNumberOfSelectedNodes()!=0);
	}

}
