/*
 * Base for analyses that leave a node map, an edge map or a node-by-node matrix of doubles in the
 * result fields. doAnalysis calls prepare, run and cleanup; prepare and cleanup are empty, and run
 * wraps the subclass's doMainAnalysis in firePreEvent and firePostEvent. While it runs,
 * unconfirmed edges are hidden, and afterwards every registered hider is unhidden. The results
 * stay in the fields until setToAttribute copies them into named attributes and disposeMaps
 * releases them.
 */
package info.caldenia.analysis;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.base.Network;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public abstract class AnalysisAlgorithm implements NetworkAlgorithm {
    private static final Logger logger = Logger.getLogger(AnalysisAlgorithm.class);

    /**
     * Hiders registered during a run; run's finally unhides each one and then empties the set.
     */
    private final Set<u> hiders = new HashSet<u>();
    protected Network network;
    protected g edgeResult;
    protected s nodeResult;
    protected double[][] dyadResult;

    protected AnalysisAlgorithm() {
    }

    public void setNetwork(Network network) {
        this.network = network;

        // Drops hiders left over from an earlier network.
        hiders.clear();
    }

    public void setMessage(String message) {
    }

    public void setToAttribute(String name){
        // Each non-null result is written. An existing attribute of that name is reused only when
        // its type equals getResultType; otherwise createAttribute is called.
        if(nodeResult != null){
            AttributeManager nodeAttributeManager = this.network.getNodeAttributeManager();
            AttributeInterface nodeAttr;
            if(nodeAttributeManager.isAttribute(name) && nodeAttributeManager.getAttribute(name).getType().equals(getResultType())){
                nodeAttr = nodeAttributeManager.getAttribute(name);
            } else {
                nodeAttr = (AttributeInterface) nodeAttributeManager.createAttribute(name, getResultType());
            }
            nodeAttr.set(nodeResult);
        }

        if(edgeResult != null){
            AttributeManager edgeAttributeManager = this.network.getEdgeAttributeManager();
            AttributeInterface edgeAttr;
            if(edgeAttributeManager.isAttribute(name) && edgeAttributeManager.getAttribute(name).getType().equals(getResultType())){
                edgeAttr = edgeAttributeManager.getAttribute(name);
            } else {
                edgeAttr = (AttributeInterface) edgeAttributeManager.createAttribute(name, getResultType());
            }
            edgeAttr.set(edgeResult);
        }

        if(dyadResult != null){
            DyadAttributeManager dyadAttributeManager = this.network.getDyadAttributeManager();
            DyadAttribute dyadAttr;
            if(dyadAttributeManager.isAttribute(name) && dyadAttributeManager.getAttribute(name).getType().equals(getResultType())){
                dyadAttr = dyadAttributeManager.getAttribute(name);
            } else {
                dyadAttr = dyadAttributeManager.createAttribute(name, getResultType());
            }

            // dyadResult is indexed by d() of each node, so it must have a row and a column for
            // every d() value, or the write throws ArrayIndexOutOfBoundsException.
            List<p> nodes = network.getNodeAttributeManager().getAllItems();
            for(p n1 : nodes) {
                for(p n2 : nodes) {
                    dyadAttr.set(n1, n2, dyadResult[n1.d()][n2.d()]);
                }
            }
        }

    }

    public void disposeMaps() {
        if (nodeResult != null) {
            // IllegalArgumentException, and for the node map also IllegalStateException, is logged
            // at debug and swallowed, so a failed dispose does not stop the rest of the method.
            try {
                network.getGraph2D().disposeNodeMap(nodeResult);
            } catch (IllegalArgumentException e) {
                logger.debug("map already disposed?",e);
            } catch (IllegalStateException e) {
                logger.debug("map already disposed?",e);
            }
        }  
        if (edgeResult != null) {
            try {
                network.getGraph2D().disposeEdgeMap(edgeResult);
            } catch (IllegalArgumentException e) {
                logger.debug("map already disposed?",e);
            }
        }
        dyadResult = null;
    }

    public s getNodeResult() {
        return nodeResult;
    }

    public g getEdgeResult() {
        return edgeResult;
    }

    /**
     * cleanup runs even if run throws.
     */
    public void doAnalysis() {
        prepare();
        try {
            run();
        } finally {
            cleanup();
        }
    }

    protected abstract void doMainAnalysis();

    protected void addHider(u hider) {
        boolean shouldRemove = false;
        // If hiders.add throws, shouldRemove stays false and the hider is unhidden at once, so
        // nothing stays hidden without being tracked. On success, run's finally undoes it.
        try {
            hiders.add(hider);
            shouldRemove = true;
        } finally {
            // restore the graph if the hider could not be registered
            if (!shouldRemove) {
                hider.unhideAll();
            }
        }
    }

    /**
     * A removed hider is no longer unhidden by run, so the caller must restore it.
     */
    protected void removeHider(u hider) {
        hiders.remove(hider);
    }

    public abstract AttributeStructure.AttributeType getResultType();

    @Override
    public final void prepare() {
    }

    @Override
    public final void run() {
        logger.trace("prepare analysis");
        // firePreEvent is matched by firePostEvent in the inner finally, which fires even if an
        // unhideAll call throws.
        network.getGraph2D().firePreEvent();
        try {
            addHider(Helper4Algorithms.getUnconfirmedEdgesGraphHider(network));
            logger.trace("perform analysis");
            doMainAnalysis();
        } finally {
            logger.trace("clean up analysis");
            // Copied before the unhide loop so that firePostEvent goes to the network read here,
            // even if the field is reassigned meanwhile.
            final Network net = network;
            try {
                for (u hider : hiders) {
                    hider.unhideAll();
                }
                hiders.clear();
            } finally {
                net.getGraph2D().firePostEvent();
            }
            logger.trace("analysis finished");
        }
    }

    @Override
    public final void cleanup() {
    }

}
