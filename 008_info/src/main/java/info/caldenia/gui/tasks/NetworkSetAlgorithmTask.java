/*
 * Runs a NetworkSetAlgorithm as a task over the networks a network set held when the task was
 * built. prepare fires a pre-event on each of those networks and then prepares the algorithm, and
 * doWorkInBackground runs it. For preparation failure, work failure or finished work, doDone
 * cleans up the algorithm, fires post-events and reports any failure against the set's name. The
 * algorithmPrepared flag keeps the algorithm's cleanup from running when its prepare did not
 * complete.
 */
package info.caldenia.gui.tasks;

import info.caldenia.algorithms.NetworkSetAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Task implementation for NetworkAlgorithms that work on an arbitrary
 * number of Networks and whose underlying NetworkSetAlgorithm
 * implementation only needs the list of networks to be set.
 */
public class NetworkSetAlgorithmTask extends AbstractAlgorithmTask {

    private final static Logger LOGGER = Logger.getLogger (AbstractAlgorithmTask.class);

    private final NetworkSetAlgorithm algorithm;
    private final List<Network> networks;
    private final String networkSetName;
    private boolean algorithmPrepared;

    public NetworkSetAlgorithmTask (NetworkSetAlgorithm algorithm, NetworkSet networkSet, Mediator mediator, String eventName) {
        super (mediator, eventName);
        this.algorithm = algorithm;
        // The network list is copied and the name read once, so later changes to the set do not
        // change which networks this task reports or notifies; the algorithm is given this same
        // copied list.
        networks = new ArrayList<> (networkSet.getNetworks ());
        networkSetName = networkSet.getName ();
        algorithm.setNetworks (networks);
    }

    @Override
    public List<Network> getDependentNetworks () {
        // Callers get a read-only view of the copied list.
        return Collections.unmodifiableList (networks);
    }

    @Override
    public List<NetworkCollection> getDependentNetworkCollections () {
        return null; // no NetworkCollection are (necessarily) affected
    }

    @Override
    public boolean prepare (Task.TaskState state) {
        // Same order as for a collection: reset the flag, fire pre-events, prepare the algorithm,
        // then mark it prepared.
        algorithmPrepared = false;
        for (final Network network : networks) {
            network.fireNetworkModificationPreEvent (getEventName ());
        }
        algorithm.prepare ();
        algorithmPrepared = true;
        return true;
    }

    protected void cleanup (List<Network> networks) {
        // The finally block fires the post-events for every network even when algorithm.cleanup()
        // throws.
        try {
            if (algorithmPrepared)
                algorithm.cleanup ();
        } finally {
            for (final Network network : networks) {
                network.fireNetworkModificationPostEvent (getEventName ());
            }
        }
   }

    public void doWorkInBackground (Task.TaskState state) {       
        algorithm.run ();        
    }

    @Override
    protected boolean doDone (Task.CompletionStatus status, Task.TaskState state) {

        Throwable e = null;
        // Failure states take the cause and fall through to WORKDONE, so cleanup runs for all
        // three states; other states do neither.
        switch (status.getState ()) {
        case PREPARATIONFAILED:
        case WORKFAILED:
            e = status.getUnderlyingReason ();
        case WORKDONE:
            cleanup (networks);            
            break;
        default:
        }
        
        // An OutOfMemoryError goes to the window's handler; other causes are logged twice, printed
        // in development mode and shown as the mediator status naming the network set.
        if (e != null) {
            if (e instanceof OutOfMemoryError) {
                CaldeniaWindow.outOfMemory ((OutOfMemoryError) e);
            } else {
                final String message = "operation " + getEventName () + " failed on network set " + networkSetName;
                LOGGER.error (message, e);
                LOGGER.error (e.getMessage (), e);
                if (Mediator.DEVEL_MODE) {
                    e.printStackTrace ();
                }
                getMediator ().setStatus (message);
            }
        }
        return true;
    }

    @Override
    public boolean workMustRunOnEDT () {
        return algorithm.mustRunOnMainThread ();
    }
}
