/*
 * Runs an algorithm on a network, either in place or on a fresh copy, across the prepare,
 * doWorkInBackground and doDone steps of a task. In place, prepare blocks read access, applies the
 * registered parameter transfers, may turn painting off and fires the modification pre event;
 * doDone then fires the post event and undoes whatever was acquired. On a copy, prepare only
 * records the name and view, and doWorkInBackground builds and parameterizes the copy. doDone then
 * registers the copy with the mediator, names it, adds it to the copy collection and restores the
 * recorded view.
 */
package info.caldenia.gui.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.base.NetworkEventProxy;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.tasks.Task;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.as;

public abstract class AbstractNetworkTask extends AbstractAlgorithmTask {
	private static final Logger LOGGER = Logger.getLogger(AbstractNetworkTask.class);
	private final Network network;
	private final boolean workOnCopy;
	private final NetworkCollection copyNetworkCollection;
	private final boolean respectLegacySelection;
	private final boolean shouldDisablePainting;
	private String networkName;
	private double zoomLevel;
	private Point2D viewPoint;
	private Network copy;
	/**
	 * Transfers set values on whichever network the algorithm runs on: the original during
	 * prepare, or the copy during doWorkInBackground.
	 */
	private List<Consumer<Network>> parameterTransfers = new ArrayList<>();

	
	/**
	 * These flags record which steps actually happened, so doDone releases only those: cleanup,
	 * read unblocking and re-enabling painting.
	 */
	private boolean prepareOnNetworkCalled = false;
	private boolean networkReadBlocked = false;
	private boolean paintDisabled = false;
	
	public AbstractNetworkTask(Network network, boolean workOnCopy, String eventName, boolean respectLegacySelection, boolean shouldDisablePainting, Mediator mediator, NetworkCollection copyNetworkCollection) {
		super(mediator, eventName);
		this.network = network;
		this.workOnCopy = workOnCopy;
		this.respectLegacySelection = respectLegacySelection;
		this.shouldDisablePainting = shouldDisablePainting;
		this.copyNetworkCollection = copyNetworkCollection;
	}
	
	public List<NetworkCollection> getDependentNetworkCollections() {
		// Returns null, not an empty list, when no copy collection was given.
		return copyNetworkCollection != null ? Collections.singletonList(copyNetworkCollection) : null;
	}
	
	protected final Network getUnderlyingNetwork() {
		return network;
	}
	
	protected void transferParameters(Network target) {
		for (Consumer<Network> c: parameterTransfers) {
			c.accept(target);
		}
	}
	
	public void addParameterTransfer(Consumer<Network> parameterTransfer) {
		parameterTransfers.add(parameterTransfer);
	}
	
	public <T, U> void addParameterTransfer(T obj, BiFunction<? super T, Network, U> calculation, Consumer<? super U> assignment) {
		// The value is computed from obj and the target network each time the transfer runs, then
		// handed to assignment.
		addParameterTransfer(n -> assignment.accept(calculation.apply(obj, n)));
	}
	
	/**
	 * Fires the modification pre event on the underlying network before the algorithm runs.
	 * <p/>
	 * WARNING : When working on the original network, this is called while its read access is blocked,
	 * so no triggering of locking events is allowed.
	 */
	protected void prepare(Network network, boolean executedInBackground) {
		// Fires on the task's own network rather than the parameter, so in copy mode the events go
		// to the original while the copy is worked on.
		this.network.fireNetworkModificationPreEvent(getEventName());
	}
	
	/**
	 * Fires the modification post event on the underlying network after the algorithm has concluded.
	 */
	protected void cleanup(Network network, boolean executedInBackground) {
		this.network.fireNetworkModificationPostEvent(getEventName());
	}
	
	@Override
	public boolean prepare(TaskState status) {
		if (!workOnCopy) {
			BlockingManager bm = getMediator().getBlockingManager();
			// Without a blocking manager the network is not blocked, and the flag stays false so
			// doDone does not unblock it.
			if (bm != null) {
				bm.blockReadAccess(network);
				networkReadBlocked = true;
			}
			transferParameters(network);
			if (shouldDisablePainting) {
				NetworkBundle nb = getMediator().getBundle(network);
				// Painting is switched off only if it was on, so doDone re-enables only what this
				// task turned off.
				if (nb != null && nb.isPaintEnabled()) {
					getMediator().setPaintEnabled(network, false);
					paintDisabled = true;
				}
			}
			prepare(network, false);
			prepareOnNetworkCalled = true;
		} else {
			// remember network name and view settings to restore them on the copy
			NetworkBundle nb = getMediator().getBundle(network);
			if (nb != null) {
				networkName = nb.getNetworkName();
				as gc = nb.getView();
				// Zoom and view point are kept only when a view exists;
				// updateNetworkVisualizationOnFinish restores them only if a view point was
				// recorded.
				if (gc != null) {
					zoomLevel = gc.z();
					viewPoint = gc.F();
				}
			}
		}
		return true;
	}
	
	protected void finishOnMainThread(Network network) {
		updateNetworkVisualizationOnFinish(network);
	}
	
	protected void updateNetworkVisualizationOnFinish(Network network) {
		if (workOnCopy && viewPoint != null) {
			//reapply the view settings on the network copy
			NetworkBundle nb = getMediator().getBundle(network);
			if(nb == null){
				return;
			}
			as gc = nb.getView();
			if (gc == null) {
				return;
			}
			gc.a(zoomLevel);
			gc.b(viewPoint.getX(), viewPoint.getY());
			getMediator().updateViews(network);			
		}
	}
	
	/**
	 * the workhorse, where the algorithm to be run is specified
	 */
	protected abstract void runAlgorithm(Network network);
	
	@Override
	public void doWorkInBackground(TaskState status) {
		// A cancelled task returns before any copy is made, so copy stays null.
		if (status.isCancelled()) {
			return;
		}
		Network wrk = network;
		if (workOnCopy) {
			wrk = wrk.createDummyCopy();
			wrk.initializeNetwork();
			copy = wrk;
			transferParameters(copy);
		} 
		try {
			if (workOnCopy) {
				// On a copy, prepare and cleanup both run here in the background; in place,
				// prepare ran in prepare(TaskState) and cleanup runs in doDone.
				prepare(wrk, true);
			}
			// With respectLegacySelection set and no selection, the algorithm is skipped, yet
			// prepare and cleanup still run.
			if (!respectLegacySelection || wrk.hasSelection()) {
				runAlgorithm(wrk);
			}
		} finally {
			if (workOnCopy) {
				// Placed in finally so the post event fires even when the algorithm throws.
				cleanup(wrk, true);
			}
		}
	}
	
	@Override
	public boolean doDone(CompletionStatus state, TaskState taskState) {
		Throwable thrown = null;
		try {
			// Failure states record the underlying reason and fall through into the WORKDONE
			// branch, so an in-place run still gets its cleanup; any other state skips cleanup.
			switch (state.getState()) {
			case PREPARATIONFAILED:
			case WORKFAILED:
				// falls through: cleanup runs only if prepare was called on the network
				thrown = state.getUnderlyingReason();
			case WORKDONE:
				if (!workOnCopy) {
					if (prepareOnNetworkCalled) {
						cleanup(network, false);
					}
				}
				break;
			default:
				break;
			}
			// if all went well add network to mediator 
			if (workOnCopy && state.getState() == CompletionStateValue.WORKDONE) {	
				Mediator mediator = getMediator();
				mediator.fireNetworkChangePreEvent();
				try {
					mediator.setNetwork(copy, true);
					// Setting the flag makes the finally block enable painting on the newly
					// registered copy.
					paintDisabled = true; // makes sure painting is enabled on the copy afterwards
					mediator.getBundle(copy).setTemporaryName(Mediator.getNextNetworkName(networkName));
					if (copyNetworkCollection != null) {
						try {
							// If the collection rejects the copy, the error is logged and the copy
							// stays registered with the mediator.
							copyNetworkCollection.addNetwork(copy);
						} catch (NetworkCollection.CollectionConditionsNotFulfilledException e) {
							LOGGER.error("cannot add network to copy of collection", e);
						}
					}
					if (mediator.getWindow() != null) {
						mediator.getWindow().updateTitle();
					}
				} finally {
					// The post event in finally pairs with the pre event even if registration
					// throws.
					mediator.fireNetworkChangePostEvent();
				}
			} 
			if (state.getState() == CompletionStateValue.WORKDONE && thrown == null) {
				// The view is updated only after a successful run, on the network that holds the
				// result.
				finishOnMainThread(workOnCopy ? copy : network);				
			}		
		} catch (Exception | OutOfMemoryError e) {
			thrown = e;
		} finally { 
			try {
				// Painting is restored before read access is released, and the nested finally
				// still unblocks the network if restoring painting throws.
				if (paintDisabled) {
					getMediator().setPaintEnabled(workOnCopy ? copy : network, true);
				}
			} finally {
				if (networkReadBlocked) {
					getMediator().getBlockingManager().unblockReadAccess(network);
				}
			}
		}
		// Both failure reasons taken from the state and errors thrown inside doDone are reported
		// here; out of memory goes to the window's handler instead of the log.
		if (thrown != null) {
			if (thrown instanceof OutOfMemoryError) {
				CaldeniaWindow.outOfMemory((OutOfMemoryError)thrown);
			} else {
				String message = "operation " + getEventName() + " failed on network " + networkName;
				LOGGER.error(message, thrown);
				LOGGER.error(thrown.getMessage(), thrown);
				if (Mediator.DEVEL_MODE) {
					thrown.printStackTrace();
				} 
				getMediator().setStatus(message);
			}
		}
		Network n = workOnCopy ? copy : network;
		// copy is null when it was never built, and then the event counter check is skipped.
		if (n != null && !n.getEventProxy().checkForInvalidStartingEventState()) {
			LOGGER.error(NetworkEventProxy.COUNTER_WRONG_MESSAGE + "\nCard name: "
					+ getEventName());
		}
		// Always returns true, so AbstractAlgorithmTask.done never reports the underlying reason a
		// second time.
		return true;
	}
}
