package info.caldenia.gui.animation;

import info.caldenia.analysis.gui.tab.AbstractCollectionsComboBoxModel;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionListener;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cH;
import org.graphdrawing.graphml.g.b;
import org.graphdrawing.graphml.g.g;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.v;
import org.graphdrawing.graphml.i.m;

/**
 * This class represents an animation of networks.
 * 
 * 
 */
public class AnimationHandler {
	private static final Logger logger = Logger.getLogger(AnimationHandler.class);

	/** the Caldenia mediator */
	private final Mediator m_mediator;

	/**
	 * provides a ComboBoxModel for getting the possible collections
	 */
	private final AbstractCollectionsComboBoxModel collectionModel;

	/** the network collection chosen for the animation */
	private NetworkCollection networkCollection;

	/** the currently displayed network */
	private Network currentNetwork, targetNetwork;

	/** the index of the targetNetwork */
	private int targetNetworkIndex;

	/** the animation graph */
	private V animationGraph;

	/** maps old objects to the new graph and back again */
	private Map<Object, Object> animationObjectMap;

	/** these two map nodes and edges of the current network to their partners in the target network and back */
	private Map<p, p> nodeMap;
	private Map<d, d> edgeMap;

	/** these are lists of lonely edges (edges without partner) */
	private List<d> oldEdgeList, newEdgeList;

	/** 100 is the default value for the fadeTime */
	private long fadeTime;
	/** 200 is the default value for the moveTime */
	private long moveTime;
	/** default value of fadeTime */
	private static final long DEFAULT_MINIMAL_FADETIME = 100;
	/** default value of moveTime */
	private static final long DEFAULT_MINIMAL_MOVETIME = 200;

	/**
	 * An enumeration with the available animation modi/animation directions.
	 */
	protected enum AnimationMode {
		NEXT, PREV, PLAY, CUSTOM;
	}

	/** colors of appearing and disappearing edges */
	private static final Color colorAppear = new Color(34, 139, 34, 0), colorDisappear = new Color(205, 0, 0);

	/** whether an animation is currently playing */
	private volatile boolean isPlaying = false;

	/** window for the animation */
	private final AnimationWindow animationWindow;

	private NetworkCollectionListener collectionListener = new NetworkCollectionListener() {

		@Override
		public void attributeChanged(NetworkCollection collection) {
		}

		@Override
		public void collectionDirty(NetworkSet collection, boolean isDirty) {
		}

		@Override
		public void networkAdded(NetworkSet collection, Network network) {
			// Only reacts when nothing is shown, e.g. when an empty collection receives its first
			// network.
			if (collection == networkCollection) {
				if (currentNetwork == null) {
					initializeCurrentNetwork();
					animationWindow.updateAnimationView();
					animationWindow.updateControls();
				}
			}
		}

		@Override
		public void networkDirty(NetworkSet collection, Network network, boolean isDirty) {
		}

		@Override
		public void networkRemoved(NetworkSet collection, Network network) {
			if (collection == networkCollection) {
				// Only reacts when the shown network itself is removed.
				if (currentNetwork == network) {
					initializeCurrentNetwork();
					animationWindow.updateAnimationView();
					animationWindow.updateControls();
				}
			}
		}

		@Override
		public void nameChanged(NetworkSet collection) {
			if (collection == networkCollection) {
				animationWindow.setTitle(getTitle());
			}
		}
	};
	private BlockingListener blockingListener = new BlockingListener() {
		private int preEventCount = 0;
		private boolean additionalReadUnblocks = false;
		private boolean additionalWriteBlocks = false;
		// Starts true, so the first handled event also refreshes the controls.
		private boolean additionalWriteUnblocks = true;

		private void handleChanges() {
			// Events between blockingPreEvent and blockingPostEvent are only collected in the
			// flags. They are handled once the count is back to zero.
			if (preEventCount == 0) {
				if (additionalReadUnblocks) {
					checkCurrentNetwork();
				}
				if (additionalWriteBlocks || additionalWriteUnblocks) {
					animationWindow.updateControls();
				}
				additionalWriteBlocks = false;
				additionalWriteUnblocks = false;
			}
		}

		@Override
		public void blockedForReadAccess(NetworkCollection component) {
		}

		@Override
		public void blockedForReadAccess(Network component) {
		}

		@Override
		public void blockedForWriteAccess(NetworkCollection component) {
			additionalWriteBlocks = true;
			handleChanges();
		}

		@Override
		public void blockedForWriteAccess(Network component) {
			additionalWriteBlocks = true;
			handleChanges();
		}

		@Override
		public void blockingPostEvent() {
			preEventCount--;
			handleChanges();
		}

		@Override
		public void blockingPreEvent() {
			preEventCount++;
		}

		@Override
		public void unblockedForReadAccess(NetworkCollection component) {
			additionalReadUnblocks = true;
			handleChanges();
		}

		@Override
		public void unblockedForReadAccess(Network component) {
			additionalReadUnblocks = true;
			handleChanges();
		}

		@Override
		public void unblockedForWriteAccess(NetworkCollection component) {
			additionalWriteUnblocks = true;
			handleChanges();
		}

		@Override
		public void unblockedForWriteAccess(Network component) {
			additionalWriteUnblocks = true;
			handleChanges();
		}

	};

	/**
	 * Creates the animation handler and opens the animation window.
	 * 
	 * @param mediator
	 *            the caldenia mediator
	 * @param initialSet
	 *            the initial collection, may be null.
	 */
	public AnimationHandler(Mediator mediator, NetworkCollection initialSet) {
		m_mediator = mediator;

		collectionModel = new AbstractCollectionsComboBoxModel(m_mediator) {
			private static final long serialVersionUID = -7406899943997337178L;

			@Override
			protected boolean acceptNetworkSet(NetworkSet curSet) {
				// Only collections with more than one network are offered, since a step needs a
				// target different from the current network.
				return curSet.isCollection() && curSet.getNetworkCountUnvalidated() > 1;
			}

		};
		collectionModel.becomesVisible();
		collectionModel.setSelectedItem(initialSet);

		this.fadeTime = DEFAULT_MINIMAL_FADETIME;
		this.moveTime = DEFAULT_MINIMAL_MOVETIME;

		initializeForCollection(initialSet);
		this.animationWindow = new AnimationWindow(m_mediator, this);
		this.animationWindow.addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent e) {
				// The listeners are only active while the window is open and are removed again
				// when it closes.
				final BlockingManager blockingManager = m_mediator.getBlockingManager();
				if (blockingManager != null) {
					blockingManager.addBlockingListener(blockingListener);
				}
				if (networkCollection != null) {
					networkCollection.addNetworkCollectionListener(collectionListener);
				}
				checkCurrentNetwork();
			}

			@Override
			public void windowClosed(WindowEvent e) {
				if (networkCollection != null) {
					networkCollection.removeNetworkCollectionListener(collectionListener);
				}
				final BlockingManager blockingManager = m_mediator.getBlockingManager();
				if (blockingManager != null) {
					blockingManager.removeBlockingListener(blockingListener);
				}
			}

		});
		animationWindow.setModal(true);
		// With the window modal, this call returns only after the window has been closed.
		animationWindow.setVisible(true);
	}

	/**
	 * binds the animation to the network collection
	 * 
	 * @param networkCollection
	 *            the new network collection to bind to, may be null.
	 */
	protected void initializeForCollection(NetworkCollection networkCollection) {
		if (this.networkCollection != null) {
			this.networkCollection.removeNetworkCollectionListener(collectionListener);
		}

		this.networkCollection = networkCollection;

		if (this.networkCollection != null) {
			this.networkCollection.addNetworkCollectionListener(collectionListener);
		}
		initializeCurrentNetwork();
	}

	private void initializeCurrentNetwork() {
		final BlockingManager blockingManager = m_mediator.getBlockingManager();
		// be sure to avoid nullpointer problems:
		currentNetwork = networkCollection == null || (blockingManager != null && blockingManager.isReadBlocked(networkCollection))
				|| networkCollection.getNetworkCountUnvalidated() == 0 ? null : networkCollection.getNetworksUnvalidated().get(
						0);
		if (currentNetwork != null && blockingManager != null && blockingManager.isReadBlocked(currentNetwork)) {
			currentNetwork = null;
		}
		// After rebinding, the default custom target is the second network.
		targetNetworkIndex = 1;
		createAnimationGraph();
	}

	private void checkCurrentNetwork() {
		final BlockingManager blockingManager = m_mediator.getBlockingManager();
		// Nothing changes while the collection is read-blocked or still contains the shown
		// network. Otherwise the view starts over from the first network.
		if (networkCollection != null
				&& ((blockingManager != null && blockingManager.isReadBlocked(networkCollection)) || networkCollection
						.getNetworksUnvalidated().contains(currentNetwork))) {
			return;
		}
		initializeCurrentNetwork();
		animationWindow.updateAnimationView();
		animationWindow.updateControls();
	}

	protected void updateCollection() {
		if (collectionModel.getSelectedItem() != null) {
			initializeForCollection((NetworkCollection) collectionModel.getSelectedItem());
			animationWindow.updateAnimationView();
			animationWindow.updateControls();
			animationWindow.setTitle(getTitle());
		} else {
			initializeForCollection(null);
			animationWindow.updateAnimationView();
			animationWindow.updateControls();
			animationWindow.setTitle("No collection available");
		}
	}

	public AbstractCollectionsComboBoxModel getCollectionModel() {
		return collectionModel;
	}

	/**
	 * creates the animation graph
	 */
	private void createAnimationGraph() {
		animationGraph = new V();
		animationObjectMap = new HashMap<Object, Object>();

		if (currentNetwork == null) {
			return;
		}

		// copy nodes
		for (q nc = currentNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p nodeOld = nc.node();
			p nodeNew = animationGraph.createNode();
			// Stored in both directions, so the animation node and its source node can be found
			// from each other.
			animationObjectMap.put(nodeOld, nodeNew);
			animationObjectMap.put(nodeNew, nodeOld);
			animationGraph.setRealizer(nodeNew, currentNetwork.getGraph2D().getRealizer(nodeOld).createCopy());
			animationGraph.setSize(nodeNew, currentNetwork.getGraph2D().getSize(nodeOld));
			animationGraph.setCenter(nodeNew, currentNetwork.getGraph2D().getCenter(nodeOld));
		}

		// copy edges
		for (e ec = currentNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			d edgeOld = ec.edge();
			// Edges are copied after all nodes, so both endpoint lookups find animation nodes.
			d edgeNew = animationGraph.createEdge((p) animationObjectMap.get(edgeOld.c()),
					(p) animationObjectMap.get(edgeOld.d()), currentNetwork.getGraph2D().getRealizer(edgeOld).createCopy());
			animationObjectMap.put(edgeOld, edgeNew);
			animationObjectMap.put(edgeNew, edgeOld);
		}
	}

	/**
	 * main method for oder to perform an animation step
	 * 
	 * @param mode
	 *            the @AnimationMode chosen by the AnimationWindow
	 */
	protected void doAnimate(AnimationMode mode) {
		if (networkCollection == null) {
			return;
		}
		final BlockingManager blockingManager = m_mediator.getBlockingManager();
		if (blockingManager != null) {
			// to make sure the collection does not disappear :)
			if (blockingManager.isAnyComponentReadBlocked(networkCollection)) {
				return;
			}
		}
		final List<Network> networkList = networkCollection.getNetworks();
		switch (mode) {
		case PLAY:
			// disable play button
			setPlaying(true);
			// Captured so that the finally block releases the same collection that was blocked,
			// even if the selection changes during playback.
			final NetworkCollection currNetworkCollection = networkCollection;
			if (blockingManager != null) {
				blockingManager.blockWriteAccess(currNetworkCollection);
				for (Network network : networkList) {
					blockingManager.blockWriteAccess(network);
				}
			}
			// threading to avoid freezing the GUI
			Thread thread = new Thread(new Runnable() {

				public void run() {
					try {
						// The loop starts at the index of the shown network and animates to i + 1.
						// startAnimation advances currentNetwork, so the two stay in step. It
						// stops early when setPlaying(false) is called or the thread is
						// interrupted.
						for (int i = networkList.indexOf(currentNetwork); i < networkList.size() - 1
								&& getIsPlaying() && !Thread.interrupted(); i++) {
							startAnimation(networkList.get(i + 1));
							runOnEDT(animationWindow::updateControls);
						}
					} finally {
						// enable button again
						runOnEDT(() -> {
							setPlaying(false);
							if (blockingManager != null) {
								for (Network network : networkList) {
									blockingManager.unblockWriteAccess(network);
								}
								blockingManager.unblockWriteAccess(currNetworkCollection);
							}
							animationWindow.updateControls();
						});
					}

				}

			}, "network animation daemon");
			// A daemon thread does not keep the JVM alive if the application exits during
			// playback.
			thread.setDaemon(true);
			thread.start();
			break;

		case NEXT:
			Network currentNetwork = this.currentNetwork;
			// Both networks are write-blocked while animating and released in reverse order in
			// finally, even if the animation throws.
			Network targetNetwork = networkList.get(networkList.indexOf(currentNetwork) + 1);
			if (blockingManager != null) {
				blockingManager.blockWriteAccess(currentNetwork);
				blockingManager.blockWriteAccess(targetNetwork);
			}
			try {
				startAnimation(targetNetwork);
			} finally {
				if (blockingManager != null) {
					blockingManager.unblockWriteAccess(targetNetwork);
					blockingManager.unblockWriteAccess(currentNetwork);
				}
			}
			animationWindow.updateControls();
			break;
		case PREV:
			currentNetwork = this.currentNetwork;
			targetNetwork = networkList.get(networkList.indexOf(currentNetwork) - 1);
			if (blockingManager != null) {
				blockingManager.blockWriteAccess(currentNetwork);
				blockingManager.blockWriteAccess(targetNetwork);
			}
			try {
				startAnimation(targetNetwork);
			} finally {
				if (blockingManager != null) {
					blockingManager.unblockWriteAccess(targetNetwork);
					blockingManager.unblockWriteAccess(currentNetwork);
				}
			}
			animationWindow.updateControls();
			break;
		case CUSTOM:
			// An out-of-range target index animates nothing; only the controls are refreshed.
			if (0 <= targetNetworkIndex && targetNetworkIndex < networkList.size()) {
				currentNetwork = this.currentNetwork;
				targetNetwork = networkList.get(targetNetworkIndex);
				if (blockingManager != null) {
					blockingManager.blockWriteAccess(currentNetwork);
					blockingManager.blockWriteAccess(targetNetwork);
				}
				try {
					startAnimation(targetNetwork);
				} finally {
					if (blockingManager != null) {
						blockingManager.unblockWriteAccess(targetNetwork);
						blockingManager.unblockWriteAccess(currentNetwork);
					}
				}
			}
			animationWindow.updateControls();
			break;
		}
	}

	/**
	 * Runs immediately when already on the event thread; from any other thread it is queued and
	 * does not wait.
	 */
	private void runOnEDT(Runnable runnable) {
		if (EventQueue.isDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	private void runOnEDTNow(Runnable runnable) {
		if (EventQueue.isDispatchThread()) {
			runnable.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(runnable);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, so the Thread.interrupted() check in the play loop
				// ends playback.
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * main method that makes sure all animation steps are called one after the
	 * other
	 * 
	 * @param targetNetwork
	 */
	private void startAnimation(Network targetNetwork) {
		// setting the correct maps:
		this.targetNetwork = targetNetwork;

		// Order matters: edgeMap needs nodeMap, and both edge lists need edgeMap.
		// createNewEdgeList also adds the new edges to the animation graph before any phase runs.
		logger.debug("start animation");
		nodeMap = createNodeMap(currentNetwork, this.targetNetwork, networkCollection.getAttribute());
		createEdgeMap();
		oldEdgeList = getOldEdgeList();
		newEdgeList = createNewEdgeList();

		// start animation:

		preMovementAnimation();
		movementAnimation();
		postMovementAnimation();
		// Must follow the three phases. It re-keys the animation nodes and edges to target-network
		// objects, so the next step can look them up from the new current network.
		updateAnimationObjectMap();
		// Waits for the event thread, so currentNetwork only advances after the animation graph
		// carries the target realizers.
		runOnEDTNow(this::updateAllRealizers);
		currentNetwork = this.targetNetwork;
	}

	/**
	 * resets the graph of the animation
	 */
	private void updateAllRealizers() {
		for (p node : targetNetwork.getGraph2D().getNodeArray()) {
			if (animationObjectMap.containsKey(node)) {
				p animationNode = (p) animationObjectMap.get(node);
				animationGraph.setRealizer(animationNode, targetNetwork.getGraph2D().getRealizer(node).createCopy());
			}
		}

		for (d edge : targetNetwork.getGraph2D().getEdgeArray()) {
			if (animationObjectMap.containsKey(edge)) {
				d animationEdge = (d) animationObjectMap.get(edge);
				animationGraph.setRealizer(animationEdge, targetNetwork.getGraph2D().getRealizer(edge).createCopy());
			}
		}
		animationGraph.updateViews();
	}

	/**
	 * updates the animationObjectMap to the new current network
	 */
	private void updateAnimationObjectMap() {
		for (p node : targetNetwork.getGraph2D().getNodeArray()) {

			// A matched target node reuses the animation node of its partner. The old
			// current-network entries are left in the map.
			if (nodeMap.containsKey(node)) {
				p mappedTargetNodeObject = nodeMap.get(node);
				p animationNodeObject = (p) animationObjectMap.get(mappedTargetNodeObject);

				// erase old:
				animationObjectMap.put(node, animationNodeObject);
				animationObjectMap.put(animationNodeObject, node);
			}
		}

		for (d edge : targetNetwork.getGraph2D().getEdgeArray()) {
			if (edgeMap.containsKey(edge)) {
				d mappedTargetEdgeObject = edgeMap.get(edge);
				d animationEdgeObject = (d) animationObjectMap.get(mappedTargetEdgeObject);

				animationObjectMap.put(edge, animationEdgeObject);
				animationObjectMap.put(animationEdgeObject, edge);

			}
		}
	}

	/**
	 * creates the node map
	 * 
	 * @param network1
	 *            first network
	 * @param network2
	 *            second network
	 * @param nameAttribute
	 *            the attribute for which is checked
	 * @return the new node map
	 */
	private Map<p, p> createNodeMap(Network network1, Network network2, String nameAttribute) {
		Map<p, p> nodeMap = new HashMap<p, p>();
		Map<String, p> helpMap = new HashMap<String, p>();

		// without an identifying attribute the nodes are matched by their IDs
		AttributeInterface a1 = nameAttribute == null ? network1.getNodeAttributeManager().getIDAttribute() : (AttributeInterface) network1.getNodeAttributeManager().getAttribute(nameAttribute);
		AttributeInterface a2 = nameAttribute == null ? network2.getNodeAttributeManager().getIDAttribute() : (AttributeInterface) network2.getNodeAttributeManager().getAttribute(nameAttribute);

		// put all nodes of network1 into the help map:
		for (q nc = network1.getGraph2D().nodes(); nc.ok(); nc.next()) {
			helpMap.put(a1.getString(nc.node()), nc.node());
		}

		// map the nodes of network2 to their partners in network1 and back:
		for (q nc = network2.getGraph2D().nodes(); nc.ok(); nc.next()) {
			// Nodes are matched only by the string value of the attribute. If several nodes of
			// network1 share a value, the last one put into helpMap wins, and only that one gets a
			// partner.
			p corNode = helpMap.get(a2.getString(nc.node()));
			if (corNode != null) {
				nodeMap.put(corNode, nc.node());
				// Both directions live in one map, so nodes of both networks are keys side by
				// side. Lookups work from either side without knowing which network a node belongs
				// to.
				nodeMap.put(nc.node(), corNode);
			}
		}
		return nodeMap;
	}

	/**
	 * creates the edge map between the current and the target network
	 */
	private void createEdgeMap() {
		// create edge maps
		List<d> mapEdges1 = new LinkedList<d>(), mapEdges2 = new LinkedList<d>();

		// put edges of network1 into mapEdges1:
		for (e ec = currentNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			mapEdges1.add(ec.edge());
		}
		// put edges of network 2 into mapEdges2:
		for (e ec = targetNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			mapEdges2.add(ec.edge());
		}

		// remove edges without partner:
		for (Iterator<d> ec = mapEdges1.iterator(); ec.hasNext();) {
			d currentEdge = ec.next();
			// Edges with an endpoint lacking a partner can never be matched. Dropping them here
			// also guarantees that every nodeMap.get in the second comparator and in the merge
			// below finds an entry.
			if (!nodeMap.containsKey(currentEdge.c()) || !nodeMap.containsKey(currentEdge.d())) {
				ec.remove();
			}
		}
		for (Iterator<d> ec = mapEdges2.iterator(); ec.hasNext();) {
			d currentEdge = ec.next();
			if (!nodeMap.containsKey(currentEdge.c()) || !nodeMap.containsKey(currentEdge.d())) {
				ec.remove();
			}

		}

		// sorting the edges to ensure matching:
		Collections.sort(mapEdges1, new Comparator<d>() {

			@Override
			public int compare(d o1, d o2) {
				int c = 0;
				c = Double.compare(o1.c().d(), o2.c().d());
				if (c == 0) {
					c = Double.compare(o1.d().d(), o2.d().d());
				}
				if (c == 0) {
					c = Double.compare(o1.b(), o2.b());
				}
				return c;
			}
		});

		Collections.sort(mapEdges2, new Comparator<d>() {

			@Override
			public int compare(d o1, d o2) {
				int c = 0;
				// Target edges are ordered by the keys of their current-network partner endpoints,
				// so both lists share one order for the merge.
				c = Double.compare(nodeMap.get(o1.c()).d(), nodeMap.get(o2.c()).d());
				if (c == 0) {
					c = Double.compare(nodeMap.get(o1.d()).d(), nodeMap.get(o2.d()).d());
				}
				if (c == 0) {
					c = Double.compare(o1.b(), o2.b());
				}
				return c;
			}
		});

		// create map:
		edgeMap = new HashMap<d, d>();
		d currentEdge1 = null;
		d currentEdge2 = null;
		Iterator<d> ec1 = mapEdges1.iterator();
		Iterator<d> ec2 = mapEdges2.iterator();

		if (ec1.hasNext()) {
			currentEdge1 = ec1.next();
		}
		if (ec2.hasNext()) {
			currentEdge2 = ec2.next();
		}
		while (currentEdge1 != null && currentEdge2 != null) {
			boolean canAdvanceM1 = false, canAdvanceM2 = false;
			// Both lists are sorted on the same keys, those of the current-network endpoints
			// (mapEdges2 through nodeMap), so this is a merge walk: equal key pairs are matched,
			// otherwise only the side with the smaller key advances. Example: keys (1,2),(1,3)
			// against (1,3): compare2 < 0 advances list 1 first, then (1,3) pairs with (1,3). Each
			// edge is paired at most once, so among parallel edges only as many pairs form as the
			// smaller side holds.
			int compare1 = Double.compare(currentEdge1.c().d(), nodeMap.get(currentEdge2.c()).d());
			int compare2 = Double.compare(currentEdge1.d().d(), nodeMap.get(currentEdge2.d()).d());
			if (compare1 == 0 && compare2 == 0) {
				edgeMap.put(currentEdge1, currentEdge2);
				edgeMap.put(currentEdge2, currentEdge1);
				canAdvanceM1 = true;
				canAdvanceM2 = true;
			} else if (compare1 < 0 || compare1 == 0 && compare2 < 0) {
				canAdvanceM1 = true;
			} else {
				canAdvanceM2 = true;
			}

			if (canAdvanceM1) {
				currentEdge1 = null;
				if (ec1.hasNext()) {
					currentEdge1 = ec1.next();
				}
			}
			if (canAdvanceM2) {
				currentEdge2 = null;
				if (ec2.hasNext()) {
					currentEdge2 = ec2.next();
				}
			}

		}
	}

	/**
	 * returns the old edge list
	 * 
	 * @return the old edge list
	 */
	private List<d> getOldEdgeList() {
		// container for old edge list:
		List<d> oldEdgeList = new ArrayList<d>();

		// get the old edge list:
		for (e ec = currentNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			// check if this edge has a partner:
			if (nodeMap.containsKey(ec.edge().c()) && nodeMap.containsKey(ec.edge().d())) {
				// check whether the edge has a matching edge in the target network:
				if (edgeMap.containsKey(ec.edge())) {
					// matched edges are not added:
				} else {
					// add edge to the old edge list
					oldEdgeList.add((d) animationObjectMap.get(ec.edge()));
				}
			}
		}
		return oldEdgeList;
	}

	/**
	 * creates the new edge list
	 * 
	 * @return the new edge list
	 */
	private List<d> createNewEdgeList() {
		List<d> newEdgeList = new ArrayList<d>();
		for (e ec = targetNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			d edge = ec.edge();						// get the current edge

			// get the corresponding nodes:
			p halfCor1 = nodeMap.get(edge.c());
			p halfCor2 = nodeMap.get(edge.d());
			// check if the current edge is new:
			if (halfCor1 != null && halfCor2 != null) {
				if (!edgeMap.containsKey(edge)) {
					// add the edge to the new edge list:
					// 1. get the potential corresponding nodes in the
					// animationGraph
					p newCorNode1 = (p) animationObjectMap.get(halfCor1);
					p newCorNode2 = (p) animationObjectMap.get(halfCor2);
					// 2. create new edge with the right realizer:
					O edgeRealize = targetNetwork.getGraph2D().getRealizer(edge).createCopy();
					// colorAppear has alpha 0, so the added edge stays invisible until
					// movementAnimation fades it to 255. postMovementAnimation then sets its final
					// line color.
					edgeRealize.setLineColor(colorAppear);
					edgeRealize.clearBends();
					// create the edge, with the properties of the new edge of
					// the second network and add it to the animationGraph.
					d animationGraphCorEdge = animationGraph.createEdge(newCorNode1, newCorNode2, edgeRealize);

					// add this edge to the map between animationGraph to the
					// second network
					animationObjectMap.put(edge, animationGraphCorEdge);
					animationObjectMap.put(animationGraphCorEdge, edge);
					// add new edge to the newEdgeSet:
					newEdgeList.add(animationGraphCorEdge);

				}
			}
		}
		return newEdgeList;
	}

	/**
	 * this method executes the fading out of objects
	 */
	private void preMovementAnimation() {

		// create the composite:
		org.graphdrawing.graphml.g.e c = new org.graphdrawing.graphml.g.e();
		c.a(true);

		g g = b.a();

		// create the relevant visualizers:
		aK visualizer = new aK(animationWindow.getView());
		cH graphTransformer = new cH(visualizer);

		c.a(visualizer);

		for (q nc = currentNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			// if the current node has no partner in the second network
			// then it is faded out:
			if (!nodeMap.containsKey(nc.node())) {
				p node = (p) animationObjectMap.get(nc.node());
				g.a(graphTransformer.a(animationGraph.getRealizer(node), cH.m, fadeTime));
			}
		}
		for (e ec = currentNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			// if edge is a lonely edge then change transparency:
			if (!nodeMap.containsKey(ec.edge().c()) || !nodeMap.containsKey(ec.edge().d())) {
				d edge = (d) animationObjectMap.get(ec.edge());
				g.a(graphTransformer.a(animationGraph.getRealizer(edge), cH.m, fadeTime));
			}
		}
		// change color of edges in old edge list:
		CaldeniaAnimationFactory vaf = new CaldeniaAnimationFactory(visualizer);
		O edgeRealize;
		for (d currentEdge : oldEdgeList) {
			edgeRealize = animationGraph.getRealizer(currentEdge);
			// Old edges are recolored first, faded to 0 while moving, and then removed at the end
			// of movementAnimation.
			g.a(vaf.changeColor(edgeRealize, colorDisappear, fadeTime));
		}

		c.a(g);
	}

	/**
	 * executes the method that moves objects to their new positions
	 */
	private void movementAnimation() {

		// graph elements
		org.graphdrawing.graphml.g.e c = new org.graphdrawing.graphml.g.e();
		c.a(true);
		g g = b.a();

		// visualizers
		aK visualizer = new aK(animationWindow.getView());
		cH graphTransformer = new cH(visualizer);

		c.a(visualizer);

		for (q nc = currentNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			if (nodeMap.containsKey(nc.node())) {
				m targetPoint = targetNetwork.getGraph2D().getCenter(nodeMap.get(nc.node()));

				p node = (p) animationObjectMap.get(nc.node());
				// Each matched node moves to the center of its partner in the target network.
				g.a(graphTransformer.a(animationGraph.getRealizer(node), org.graphdrawing.graphml.N.m.a(targetPoint), cH.m,
						moveTime));
			}
		}

		// During the move, new edges fade in to 255 and old edges fade out to 0.
		addTransparencyAnimations(newEdgeList, 255, visualizer, g);
		addTransparencyAnimations(oldEdgeList, 0, visualizer, g);

		addBendMovementAnimations(1.0d, visualizer, g);

		addNodeColorMorphingAnimations(visualizer, g);

		c.a(g);

		// remove unneeded edges:
		for (d currentEdge : oldEdgeList) {
			animationGraph.removeEdge(currentEdge);
		}

	}

	private void addNodeColorMorphingAnimations(aK visualizer, g g) {
		cH graphTransformer = new cH(visualizer);
		for (q nc = currentNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p node = nc.node();
			if (nodeMap.containsKey(node)) {
				node = (p) animationObjectMap.get(node);
				// The copied realizer of the partner is the end state the node's look morphs
				// towards.
				bO nodeRealize2 = targetNetwork.getGraph2D().getRealizer(nodeMap.get(nc.node())).createCopy();
				g.a(graphTransformer.a(animationGraph.getRealizer(node), nodeRealize2, cH.m,
						moveTime));
			}
		}
	}

	/**
	 * adds the transparency animations for the given edgeList into the given
	 * graph
	 * 
	 * @param edgeList
	 *            the given edge list
	 * @param value
	 *            the value for the transparency (0-255)
	 * @param visualizer
	 *            the given visualizer
	 * @param g
	 *            the given graph
	 */
	private void addTransparencyAnimations(List<d> edgeList, int value, aK visualizer, g g) {

		CaldeniaAnimationFactory vaf = new CaldeniaAnimationFactory(visualizer);
		O edgeRealize;

		for (d currentEdge : edgeList) {
			edgeRealize = animationGraph.getRealizer(currentEdge);
			g.a(vaf.changeTransparency(edgeRealize, value, moveTime));
		}
	}

	/**
	 * adds the bend movement animations into the given graph
	 * 
	 * @param bendSmoothness
	 *            the smoothness of the bends
	 * @param visualizer
	 *            the shown visualizer
	 * @param g
	 *            the animation graph
	 */
	private void addBendMovementAnimations(double bendSmoothness, aK visualizer, g g) {
		// get the new edges:
		Set<d> newEdgesSet = new HashSet<d>(newEdgeList);
		Set<d> oldEdgesSet = new HashSet<d>(oldEdgeList);

		// init visualizers
		CaldeniaAnimationFactory vaf = new CaldeniaAnimationFactory(visualizer);

		for (e ec = animationGraph.edges(); ec.ok(); ec.next()) {
			d animEdge = ec.edge();
			// Edges with a hidden endpoint get no shape animation.
			if (animationGraph.getRealizer(animEdge.c()).isVisible()
					&& animationGraph.getRealizer(animEdge.d()).isVisible()) {
				v linkpathList = null;
				if (newEdgesSet.contains(animEdge)) {
					// A new edge takes the path of the target edge it was created from.
					linkpathList = targetNetwork.getGraph2D().getPathList((d) animationObjectMap.get(animEdge));

				} else {
					d targetEdge = (d) animationObjectMap.get(animEdge);

					// Old edges are bent to the straight line between the target centers of their
					// endpoints' partners, so they follow the moving nodes while fading.
					if (oldEdgesSet.contains(animEdge)) {
						m p1 = targetNetwork.getGraph2D().getCenter(nodeMap.get(targetEdge.c()));
						m p2 = targetNetwork.getGraph2D().getCenter(nodeMap.get(targetEdge.d()));
						linkpathList = new v(new m[] { p1, p2 });
					} else {
						// A matched edge takes the path of its partner in the target network.
						linkpathList = targetNetwork.getGraph2D().getPathList(edgeMap.get(targetEdge));
					}
				}
				O edgeRealize = animationGraph.getRealizer(animEdge);
				// compare the edge lists:
				if (linkpathList.size() > 2 || edgeRealize.bendCount() > 0) {
					g.a(vaf.changeShape(animationGraph, edgeRealize, linkpathList, bendSmoothness, moveTime));
				}
			}
		}

	}

	/**
	 * executes the method to fade object in (appearing objects)
	 */
	private void postMovementAnimation() {

		// graph elements
		org.graphdrawing.graphml.g.e c = new org.graphdrawing.graphml.g.e();
		c.a(true);
		g g = b.a();

		// visualizers
		aK visualizer = new aK(animationWindow.getView());
		cH graphTransformer = new cH(visualizer);

		c.a(visualizer);

		List<p> addedNodes = new ArrayList<p>();

		// add all nodes that are not in the first network:
		for (q nc = targetNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p curNode = nc.node();
			// Nodes without a partner are created hidden at their target center and faded in.
			if (!nodeMap.containsKey(curNode)) {
				bO nodeRealize = targetNetwork.getGraph2D().getRealizer(curNode).createCopy();
				nodeRealize.setVisible(false);
				p newNode = animationGraph.createNode(nodeRealize);
				addedNodes.add(newNode);
				animationObjectMap.put(curNode, newNode);
				animationObjectMap.put(newNode, curNode);

				animationGraph.setCenter(newNode, targetNetwork.getGraph2D().getCenter(curNode));
				g.a(graphTransformer.a(animationGraph.getRealizer(newNode), fadeTime));
			}
		}
		// now move all nodes to the end in the order of the target network:
		for (q nc = targetNetwork.getGraph2D().nodes(); nc.ok(); nc.next()) {
			p curNode = nc.node();
			p node = (p) animationObjectMap.get(curNode);
			if (nodeMap.containsKey(curNode)) {
				node = (p) animationObjectMap.get(nodeMap.get(curNode));
			}
			// Matched target nodes are not keyed in animationObjectMap until
			// updateAnimationObjectMap runs, so their animation node is found through the
			// current-network partner. New nodes were keyed directly above.
			animationGraph.moveToLast(node);
		}
		// now create all edges that are not in the first network:
		for (e ec = targetNetwork.getGraph2D().edges(); ec.ok(); ec.next()) {
			// get current edge.
			d edge = ec.edge();
			// get corresponding nodes in the animationGraph:
			p corNodeA = nodeMap.get(edge.c());
			p corNodeB = nodeMap.get(edge.d());
			// check if at least one node is new:
			if (corNodeA == null || corNodeB == null) {// check which
												// node is a new node:
				p corCorNodeA;
				// Same lookup rule as for nodes: new endpoints are keyed directly, matched ones
				// only through their current-network partner.
				if (corNodeA == null) {
					corCorNodeA = (p) animationObjectMap.get(edge.c());
				} else {
					corCorNodeA = (p) animationObjectMap.get(corNodeA);
				}
				p corCorNodeB;
				if (corNodeB == null) {
					corCorNodeB = (p) animationObjectMap.get(edge.d());
				} else {
					corCorNodeB = (p) animationObjectMap.get(corNodeB);
				}
				// create new edge:
				O edgeRealize = targetNetwork.getGraph2D().getRealizer(edge).createCopy();
				edgeRealize.setVisible(false);
				d newCorEdge = animationGraph.createEdge(corCorNodeA, corCorNodeB, edgeRealize);
				// map edge to correspondents:
				animationObjectMap.put(edge, newCorEdge);
				animationObjectMap.put(newCorEdge, edge);
				// fade edge in:
				g.a(graphTransformer.a(animationGraph.getRealizer(newCorEdge), fadeTime));
			}
		}
		// change color of edges in the new edge list:
		CaldeniaAnimationFactory vaf = new CaldeniaAnimationFactory(visualizer);
		O edgeRealize;
		O currentEdgeRealizer = null;

		for (d currentEdge : newEdgeList) {
			// The final color is taken from the target edge, replacing the transparent
			// colorAppear.
			currentEdgeRealizer = targetNetwork.getGraph2D().getRealizer((d) animationObjectMap.get(currentEdge));

			edgeRealize = animationGraph.getRealizer(currentEdge);
			g.a(vaf.changeColor(edgeRealize, currentEdgeRealizer.getLineColor(), fadeTime));
		}
		c.a(g);
	}

	/**
	 * gets the current network collection
	 * 
	 * @return the networkCollection
	 */
	public NetworkCollection getNetworkCollection() {
		return networkCollection;
	}

	/**
	 * gets the animation graph
	 * 
	 * @return the animatioGraph
	 */
	public V getAnimationGraph() {
		return animationGraph;
	}

	public boolean getIsPlaying() {
		return isPlaying;
	}

	/**
	 * disables the "play" button when an animation is running
	 * 
	 * @param value
	 *            the new value for the isPlaying field
	 */
	public void setPlaying(boolean value) {
		isPlaying = value;
	}

	/**
	 * sets the animation speed
	 * 
	 * @param value
	 *            the factor applied to the default durations
	 */
	public void setAnimationSpeed(int value) {
		// The value scales both defaults. For example, 3 gives fadeTime 300 and moveTime 600, and
		// 0 gives zero durations.
		fadeTime = DEFAULT_MINIMAL_FADETIME * value;
		moveTime = DEFAULT_MINIMAL_MOVETIME * value;
	}

	/**
	 * gets the current network
	 * 
	 * @return the current network
	 */
	public Network getCurrentNetwork() {
		return currentNetwork;
	}

	/**
	 * gets the chosen target network index
	 * 
	 * @return the target network index
	 */
	public int getTargetNetworkIndex() {
		return targetNetworkIndex;
	}

	/**
	 * sets the targetNetworkIndex to the given value
	 * 
	 * @param value
	 *            the given value
	 */
	public void setTargetNetworkIndex(int value) {
		targetNetworkIndex = value;
	}

	public String getTitle() {
		return networkCollection.getName();
	}

	public void dispose() {
		collectionModel.becomesInvisible();
		// Binding to null removes the collection listener and leaves an empty animation graph.
		initializeForCollection(null);
	}

	protected void doExportTo(File file) {
		// The success message is only shown when the export reports success.
		if (new SVGExport(networkCollection, networkCollection.getAttribute(), file).exportStagedAnimation()) {
			JOptionPane.showMessageDialog(animationWindow, "The animation has been exported to: " + file.toString(),
					"SVG Export", JOptionPane.PLAIN_MESSAGE);
		}
	}

}
