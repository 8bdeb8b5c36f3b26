/*
 * Runs a NetworkCollectionAlgorithm as a task over a network collection, or over a freshly built
 * copy of it. The constructor binds the algorithm to that collection. prepare fires a modification
 * pre-event on each member network and then prepares the algorithm. doWorkInBackground applies the
 * registered parameter transfers and then runs the algorithm. For preparation failure, work
 * failure or finished work, doDone cleans up the algorithm, fires the matching post-events and
 * reports any failure; the algorithmPrepared flag ties prepare to cleanup.
 */
package info.caldenia.gui.tasks;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.apache.log4j.Logger;

public class CollectionAlgorithmTask extends AbstractAlgorithmTask {
    
    private final static Logger LOGGER = Logger.getLogger (AbstractAlgorithmTask.class);

    private final NetworkCollectionAlgorithm algorithm;
    private final NetworkCollection collection;
    private final boolean workOnCopy;
    /**
     * Set only after algorithm.prepare() returns; cleanup checks it so that an algorithm whose
     * prepare threw is not asked to clean up.
     */
    private boolean algorithmPrepared;

    /**
     * Callbacks that run in insertion order against the worked collection just before the
     * algorithm runs, so parameters are read at work time rather than when the task is built.
     */
    private List<Consumer<NetworkCollection>> parameterTransfers = new ArrayList<> ();

    public CollectionAlgorithmTask (NetworkCollectionAlgorithm algorithm, NetworkCollection collection, boolean workOnCopy, Mediator mediator, String eventName) {
        super (mediator, eventName);
        this.algorithm = algorithm;
        this.workOnCopy = workOnCopy;
        // With workOnCopy, a new collection named after the original is created and given the
        // original's attribute. It receives a dummy copy of each member network, and each copy is
        // initialized, registered with the mediator and given the temporary name "copy of
        // <original name>". The constructor parameter is then reassigned, so the field and the
        // algorithm use the copy.
        if (this.workOnCopy) {
            NetworkCollection copy = mediator.getNetworkCollectionManager ().createNetworkCollection (Mediator.getNextNetworkName (collection.getName ()));
            try {
                copy.setAttribute (collection.getAttribute ());
                for (final Network network : collection.getNetworks ()) {
                    final Network copyNetwork = network.createDummyCopy ();
                    copyNetwork.initializeNetwork ();
                    mediator.setNetwork (copyNetwork, true);
                    mediator.getBundle (copyNetwork).setTemporaryName ("copy of " + mediator.getBundle (network).getNetworkName ());
                    copy.addNetwork (copyNetwork);
                }
                collection = copy;
            } catch (NetworkCollection.CollectionConditionsNotFulfilledException e) {
                LOGGER.error ("cannot create copy of collection");
                LOGGER.debug (e);
                throw new IllegalStateException ("cannot create copy of collection", e);
            }
        }
        this.collection = collection;
        // The algorithm is bound to the final collection (the copy when workOnCopy) before any
        // transfer or run.
        algorithm.setCollection (collection);
    }

    /**
     * Applies every registered transfer in order, each receiving the collection this task works
     * on.
     */
    protected void transferParameters (NetworkCollection collection) {
        for (Consumer consumer:parameterTransfers) 
            consumer.accept (collection);
    }

    public void addParameterTransfer (Consumer<NetworkCollection> consumer) {
        parameterTransfers.add (consumer);
    }

    /**
     * Registers a transfer that ignores the collection and always hands the fixed object o to
     * consumer.
     */
    public <T> void addParameterTransfer (T o, Consumer<? super T> consumer) {
        parameterTransfers.add (c -> consumer.accept (o));
    }

    /**
     * Registers a transfer that computes f(o, collection) at transfer time and passes the result
     * to consumer, so the value depends on the collection actually worked on.
     */
    public <T,U> void addParameterTransfer (T o, BiFunction<? super T, NetworkCollection, U> f, Consumer<? super U> consumer) {
        addParameterTransfer ((NetworkCollection collection) -> consumer.accept (f.apply (o, collection)));
    }

    @Override
    public List<Network> getDependentNetworks () {
        return collection.getNetworks ();    }

    @Override
    public List<NetworkCollection> getDependentNetworkCollections () {
        return Collections.singletonList (collection);
    }

    /**
     * The flag is reset first, and pre-events fire before algorithm.prepare(), so listeners see
     * the modification start even if prepare throws; the method returns true whenever it does not
     * throw.
     */
    public boolean prepare (Task.TaskState state) {
        algorithmPrepared = false;
        for (final Network network : collection.getNetworks ()) {
            network.fireNetworkModificationPreEvent (getEventName ());
        }
        algorithm.prepare ();
        algorithmPrepared = true;
        return true;
    }

    /**
     * The finally block makes sure the post-events matching prepare's pre-events fire even when
     * algorithm.cleanup() throws.
     */
    protected void cleanup (NetworkCollection collection) {
        try {
            if (algorithmPrepared)
                algorithm.cleanup ();
        } finally {
            for (final Network network : collection.getNetworks ()) {
                network.fireNetworkModificationPostEvent (getEventName ());
            }
        }
   }

    protected void runAlgorithm (NetworkCollection collection) {
        algorithm.run ();        
    }

    /**
     * Transfers run right before the algorithm on the same thread; subclasses change behaviour
     * through transferParameters and runAlgorithm, since this method is final.
     */
    public final void doWorkInBackground (Task.TaskState state) {       
        transferParameters (collection);        
        runAlgorithm (collection);        
    }

    @Override
    protected boolean doDone (Task.CompletionStatus status, Task.TaskState state) {
        Throwable e = null;
        // PREPARATIONFAILED and WORKFAILED take the failure cause and fall through into WORKDONE,
        // so all three states run cleanup; any other state skips cleanup and leaves e null.
        switch (status.getState ()) {
        case PREPARATIONFAILED:
        case WORKFAILED:
            e = status.getUnderlyingReason ();
        case WORKDONE:
            cleanup (collection);            
            break;
        default:
        }
        // An OutOfMemoryError goes to the window's own handler; any other cause is logged with the
        // operation and collection name and again with its own message, printed in development
        // mode, and shown as the mediator status.
        if (e != null) {
            if (e instanceof OutOfMemoryError) {
                CaldeniaWindow.outOfMemory ((OutOfMemoryError) e);
            } else {
                final String message = "operation " + getEventName () + " failed on collection " + collection.getName ();
                LOGGER.error (message, e);
                LOGGER.error (e.getMessage (), e);
                if (Mediator.DEVEL_MODE) {
                    e.printStackTrace ();
                }
                getMediator ().setStatus (message);
            }
        }
        return false;
    }

    @Override
    public boolean workMustRunOnEDT () {
        // The algorithm itself decides whether the work must run on the event dispatch thread.
        return algorithm.mustRunOnMainThread ();
    }

    /** Protected access to the underlying NetworkCollection. */
    protected final NetworkCollection getUnderlyingCollection () {
        return collection;
    }

}
