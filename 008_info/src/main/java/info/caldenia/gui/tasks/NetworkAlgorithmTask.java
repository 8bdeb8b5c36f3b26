/*
 * Fits a single-network NetworkAlgorithm into the step methods of its parent task.
 * transferParameters sets the network on the algorithm before the inherited transfers run. prepare
 * and cleanup wrap the parent's steps with the algorithm's own prepare and cleanup, and
 * runAlgorithm runs it. Attribute transfers are registered as parameter transfers and are also
 * recorded as network/factory pairs.
 */
package info.caldenia.gui.tasks;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.util.GeneralPair;
import info.caldenia.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Task implementation for NetworkAlgorithms that work on exactly one
 * Network whose underlying NetworkAlgorithm implementation only needs
 * its network to be set.
 * @param <T> type of the {@link NetworkAlgorithm} that is used
 */
public class NetworkAlgorithmTask<T extends NetworkAlgorithm> extends AbstractNetworkTask {

    private final T algorithm;
    /**
     * Pairs of the underlying network at registration time and the attribute factory registered
     * with it.
     */
    private final List<Pair<Network,AttributeFactory<?>>> dependentAttributes = new ArrayList<> ();
    private boolean algorithmPrepared = false;

    public NetworkAlgorithmTask (T algorithm, Network network, boolean workOnCopy, String name, boolean autoDeselect, Mediator mediator, NetworkCollection collection) {
        super (network, workOnCopy, name, autoDeselect, true, mediator, collection);
        this.algorithm = algorithm;
    }

    /**
     * Registers a transfer that resolves af at transfer time via AttributeFactory::getAttribute
     * and passes the attribute to consumer; the pair records the underlying network as it is when
     * this method is called.
     */
    public <U extends AttributeStructure> void addAttributeTransfer (AttributeFactory<U> af, Consumer<U> consumer) {
        dependentAttributes.add (new GeneralPair<Network, AttributeFactory<?>> (getUnderlyingNetwork (), af));
        addParameterTransfer (af, AttributeFactory::getAttribute, consumer);
    }

    @Override
    protected void transferParameters (Network network) {
        // setNetwork runs before the inherited transfers, so any transfer that touches the
        // algorithm already sees the right network.
        algorithm.setNetwork (network);
        super.transferParameters (network);
    }

    @Override
    public String getTaskName () {
        // Returns a resource key, not display text; for example, event name "foo" gives
        // "task.algorithm.foo.name".
        return "task.algorithm." + this.getEventName () + ".name";
    }

    @Override
    public String getTaskDescription () {
        return "task.algorithm." + this.getEventName () + ".description";
    }

    protected final T getAlgorithm () {
        return algorithm;
    }

    @Override
    public List<Network> getDependentNetworks () {
        return Collections.singletonList (getUnderlyingNetwork ());
    }

    @Override
    protected void prepare (Network network, boolean workOnCopy) {
        // The parent's preparation runs before algorithm.prepare(); if either throws, the flag
        // stays false and cleanup skips the algorithm's cleanup.
        algorithmPrepared = false;
        super.prepare (network, workOnCopy);
        algorithm.prepare ();
        algorithmPrepared = true;
    }

    @Override
    protected void cleanup (Network network, boolean workOnCopy) {
        // The parent's cleanup sits in the finally block, so it runs even if algorithm.cleanup()
        // throws.
        try {
            if (algorithmPrepared)
                algorithm.cleanup ();
        } finally {
            super.cleanup (network, workOnCopy);
        }
    }

    @Override
    protected void runAlgorithm (Network network) {
        algorithm.run ();
    }

    @Override
    public boolean workMustRunOnEDT () {
        return algorithm.mustRunOnMainThread ();
    }


}
