/*
 * Keeps running counts of the selected nodes and edges of a Network's Graph2D and reports
 * selection changes to NetworkSelectionListener objects. Three kinds of graph callback adjust the
 * counters and set the nodeSelection and edgeSelection flags. After each change
 * checkFireSelectionEvent sends the notification at once, unless firePreEvent has opened a
 * bracket; in that case the notification waits until the matching firePostEvent closes the
 * outermost bracket. A notification is a fixed sequence of PRE, then NODE and/or EDGE, then POST,
 * after which both flags are cleared.
 */
package info.caldenia.base;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.ac;
import org.graphdrawing.graphml.P.al;
import org.graphdrawing.graphml.P.ap;
import org.graphdrawing.graphml.P.aq;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.r;

public class NetworkSelectionManager implements al, aq, n {

	private static final Logger logger = Logger
			.getLogger(NetworkSelectionManager.class);

	/**
	 * Nesting depth of open pre/post brackets. It is never negative because firePostEvent clamps
	 * it at zero, and while it is above zero every notification is deferred.
	 */
	private int preEventCount;

	private final Network network;
	private final Set<NetworkSelectionListener> listeners = new HashSet<NetworkSelectionListener>();

	/**
	 * Flags set whenever a counter or selection may have changed since the last notification. Only
	 * fireSelectionEvent clears them.
	 */
	private boolean edgeSelection;
	private boolean nodeSelection;

	/**
	 * These counters are seeded once in the constructor and then updated only by increments and
	 * decrements in the callbacks, never recomputed.
	 */
	private int numberSelectedEdges;
	private int numberSelectedNodes;

	/**
	 * The four events are created once and reused for every notification, so listeners receive the
	 * same instances each time.
	 */
	private final NetworkSelectionEvent nodeSelectionEvent;
	private final NetworkSelectionEvent edgeSelectionEvent;
	private final NetworkSelectionEvent preEvent;
	private final NetworkSelectionEvent postEvent;

	/**
	 * The counters are seeded from the graph's current selection before the listeners are
	 * registered, so later deltas start from a correct base. Registering the one instance with all
	 * three listener kinds means every callback updates the same counters and flags.
	 */
	NetworkSelectionManager(Network network) {
		this.network = network;
		this.preEvent = new NetworkSelectionEvent(this.network,
				NetworkSelectionEvent.SelectionEventType.PRE);
		this.postEvent = new NetworkSelectionEvent(this.network,
				NetworkSelectionEvent.SelectionEventType.POST);
		this.nodeSelectionEvent = new NetworkSelectionEvent(this.network,
				NetworkSelectionEvent.SelectionEventType.NODE);
		this.edgeSelectionEvent = new NetworkSelectionEvent(this.network,
				NetworkSelectionEvent.SelectionEventType.EDGE);
		this.numberSelectedNodes = network.getGraph2D().selectedNodes().size();
		this.numberSelectedEdges = network.getGraph2D().selectedEdges().size();
		this.network.getGraph2D().addGraph2DSelectionListener(this);
		this.network.getGraph2D().addGraphListener(this);
		this.network.getGraph2D().addGraph2DListener(this);
	}

	/**
	 * Listeners are held in a HashSet, so adding one twice has no effect and the order in which
	 * they are notified is not defined.
	 */
	public void addNetworkSelectionListener(NetworkSelectionListener listener) {
		listeners.add(listener);
	}

	public void removeNetworkSelectionListener(NetworkSelectionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * When no bracket is open, the debug log records a stack trace of the caller and the
	 * notification goes out immediately.
	 */
	private void checkFireSelectionEvent() {
		if (preEventCount == 0) {
			logger.debug("graph selection outside pre / post events!",
					new IllegalStateException());
			fireSelectionEvent();
		}
	}

	// N O D E S / E D G E S
	@Override
	public void onGraphEvent(k event) {
		V graph = (V) event.c();
		// do not listen to events from other graphs
		if (graph != this.network.getGraph2D()) {
			return;
		}
		bO bend;
		O edgeRealizer;
		r nodeIncList;
		r nodeList;
		e edgeCursor;
		// Dispatches on the code from event.a(). Only the counting cases fall through to the flush
		// check at the end.
		switch (event.a()) {
		// For codes 0 and 6, the realizer of event.b() as a p adds one selected node if it reports
		// itself selected.
		case 0:
		case 6:
			bend = graph.getRealizer((p) event.b());
			if (bend != null && bend.isSelected()) {
				numberSelectedNodes++;
				nodeSelection = true;
			}
			break;
		// Codes 1 and 7 do the same for edges, using the realizer of event.b() as a d.
		case 1:
		case 7:
			edgeRealizer = graph.getRealizer((d) event.b());
			if (edgeRealizer != null && edgeRealizer.isSelected()) {
				numberSelectedEdges++;
				edgeSelection = true;
			}
			break;
		// Code 3 subtracts a node and code 5 subtracts an edge, but only when the realizer still
		// reports itself selected.
		case 3:
			bend = graph.getRealizer((p) event.b());
			if (bend != null && bend.isSelected()) {
				numberSelectedNodes--;
				nodeSelection = true;
			}
			break;
		case 5:
			edgeRealizer = graph.getRealizer((d) event.b());
			if (edgeRealizer != null && edgeRealizer.isSelected()) {
				numberSelectedEdges--;
				edgeSelection = true;
			}
			break;
		// For code 10, each p in the list adds one node if it is selected. Each edge reached
		// through its l() cursor whose realizer is selected adds one edge.
		case 10:
			// add nodes && adjacent edges
			nodeList = ((r) event.b());

			for (p node1 : (Iterable<p>) nodeList) {
				bend = graph.getRealizer(node1);
				if (bend != null && bend.isSelected()) {
					numberSelectedNodes++;
					nodeSelection = true;
				}
				edgeCursor = node1.l();
				while (edgeCursor.ok()) {
					O edgeRealizer1 = graph
							.getRealizer(edgeCursor.edge());
					if (edgeRealizer1 != null && edgeRealizer1.isSelected()) {
						numberSelectedEdges++;
						edgeSelection = true;
					}
					edgeCursor.next();
				}
			}
			break;
		// Code 11 mirrors code 10, subtracting instead of adding.
		case 11:
			// remove nodes && adjacent edges
			if (event.c() == this.network.getGraph2D()) {
				nodeIncList = ((r) event.b());

				for (p node1 : (Iterable<p>) nodeIncList) {

					bend = graph.getRealizer(node1);
					if (bend != null && bend.isSelected()) {
						numberSelectedNodes--;
						nodeSelection = true;
					}

					edgeCursor = node1.l();
					while (edgeCursor.ok()) {
						O edgeRealizer1 = graph
								.getRealizer(edgeCursor.edge());
						if (edgeRealizer1 != null
								&& edgeRealizer1.isSelected()) {
							numberSelectedEdges--;
							edgeSelection = true;
						}
						edgeCursor.next();
					}
				}
			}
			break;

		// Codes 12 and 13 open and close a bracket. They return early so that only firePostEvent
		// decides when the deferred notification is sent.
		case 12:
			firePreEvent();
			// no checks
			return;
		case 13:
			firePostEvent();
			// no checks
			return;
		default:
			return;
		}
		checkFireSelectionEvent();
	}

	@Override
	public void onGraph2DEvent(ac event) {
		// Realizer:
		if ("realizer".equals(event.getPropertyName())) {
			if (event.b() instanceof p) {
				bO oldRealizer = (bO) event
						.getOldValue();
				bO newRealizer = (bO) event.getNewValue();
				boolean wasSelected = oldRealizer != null ? oldRealizer
						.isSelected() : false;
				boolean isSelected = newRealizer != null ? newRealizer
						.isSelected() : false;
				if (wasSelected != isSelected) {
					nodeSelection = true;
					if (isSelected) {
						numberSelectedNodes++;
					} else {
						numberSelectedNodes--;
					}
				}
			} else if (event.b() instanceof d) {
				O oldRealizer = (O) event
						.getOldValue();
				O newRealizer = (O) event.getNewValue();
				boolean wasSelected = oldRealizer != null ? oldRealizer
						.isSelected() : false;
				boolean isSelected = newRealizer != null ? newRealizer
						.isSelected() : false;
				if (wasSelected != isSelected) {
					edgeSelection = true;
					if (isSelected) {
						numberSelectedEdges++;
					} else {
						numberSelectedEdges--;
					}
				}
			}
			// This check runs even when nothing changed, which is harmless because
			// fireSelectionEvent does nothing while both flags are false.
			checkFireSelectionEvent();
		}
	}

	@Override
	public void onGraph2DSelectionEvent(ap event) {
		// The new state reported by event.d().isSelected(event.c()) decides between increment and
		// decrement.
		if (event.a()) {
			nodeSelection = true;
			if (event.d().isSelected((p) event.c())) {
				numberSelectedNodes++;
			} else {
				numberSelectedNodes--;
			}
		}
		if (event.b()) {
			edgeSelection = true;
			if (event.d().isSelected((d) event.c())) {
				numberSelectedEdges++;
			} else {
				numberSelectedEdges--;
			}
		}
		checkFireSelectionEvent();
	}

	/**
	 * Each call must be paired with one firePostEvent. Example: pre, pre, post leaves the depth at
	 * 1 with nothing sent; the second post brings it to 0 and sends the notification.
	 */
	public void firePreEvent() {
		preEventCount++;
	}

	public void firePostEvent() {
		preEventCount--;
		// A surplus post is clamped and logged, and it still sends the pending notification.
		if (preEventCount < 0) {
			preEventCount = 0;
			logger.debug("too many post events", new IllegalStateException());
		}
		if (preEventCount == 0) {
			fireSelectionEvent();
		}
	}

	private void fireSelectionEvent() {
		// A bracket with no selection change sends nothing. If a listener throws, the exception
		// propagates before the flags are cleared, so the next notification repeats these events.
		if (nodeSelection || edgeSelection) {
			fireEvent(preEvent);
			if (nodeSelection) {
				fireEvent(nodeSelectionEvent);
			}
			if (edgeSelection) {
				fireEvent(edgeSelectionEvent);
			}
			fireEvent(postEvent);
			edgeSelection = false;
			nodeSelection = false;
		}
	}

	/**
	 * The set is iterated directly, so listeners must not be added or removed from inside a
	 * callback.
	 */
	private void fireEvent(NetworkSelectionEvent event) {
		for (NetworkSelectionListener l : listeners) {
			l.onNetworkSelectionEvent(event);
		}
	}

	/**
	 * This returns the running count, which is already current inside an open bracket, before the
	 * notification is sent.
	 */
	public int getNumberOfSelectedEdges() {
		return numberSelectedEdges;
	}
	
	public int getNumberOfSelectedNodes() {
		return numberSelectedNodes;
	}

}
