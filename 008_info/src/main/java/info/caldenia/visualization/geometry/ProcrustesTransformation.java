package info.caldenia.visualization.geometry;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.visualization.layout.Helper4NodeMatching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.m;

/**
 * Aligns the layouts of the networks in a collection by procrustes transformations.
 *
 */
public final class ProcrustesTransformation implements NetworkCollectionAlgorithm {

	/**
	 * CONSECUTIVE aligns each network with the one before it; REFERENCE aligns every network with
	 * one chosen network.
	 */
	public static enum ReferenceType {CONSECUTIVE, REFERENCE};

	private static final Logger logger = Logger.getLogger (ProcrustesTransformation.class);
	/**
	 *   Procrustes core
	 */
	private final ProcrustesCore m_procCore = new ProcrustesCore();

	/**
	 * sets whether the dilation is allowed
	 *
	 * @param value
	 */
	public void setDilationAllowed (boolean value){
		// The flags persist in the shared core and apply to every later analysis.
		m_procCore.setDilationAllowed (value);
	}

	/**
	 * sets whether the rotation is allowed
	 *
	 * @param value
	 */
	public void setRotationAllowed (boolean value){
		m_procCore.setRotationAllowed (value);
	}


	private NetworkCollection collectionArg;
	private Network referenceNetwork;
    private ReferenceType referenceType;
    private boolean paintingDisabled;
    private boolean networksReadBlocked;

	public void setCollection (NetworkCollection collection) {
		this.collectionArg = collection;
	}

    public void setReferenceType (ReferenceType referenceType){
        this.referenceType = referenceType;
    }

	/**
	 * Sets the reference network for the procrustes analysis
	 * @param network the reference network
	 */
	public void setReferenceNetwork (Network network){
		this.referenceNetwork = network;
	}

	/**
	 * Computes and applies procrustes transformation on {@link NetworkCollection} using the
	 * specified reference {@link Network}. Note that the Procustes transformation is computed by
	 * pairing the nodes in the specified network with the nodes in the collection
	 * using the collection's matching attribute. Thus note that nodes not participating in the
	 * pairing won't effect the calculation.
	 * @param collection collection for which to apply procrustes transformations
	 * @param reference reference network used in the procrustes analysis
	 */
	public void runAnalysis(Network reference, NetworkCollection collection){
    	String attribute = collection.getAttribute();
		for(Network n : collection.getNetworks()){
            // The reference stays where it is, and every other network is moved onto it.
            if(!n.equals(reference)){
                // indexOf + 1 only gives a one-based position for the log.
                logger.debug("Applying procrustes transformation for network "+(collection.getNetworks().indexOf(n)+1)+" of collection "+collection.getName());
                runAnalysis(reference, n, attribute);

            }
        }
	}

    public void runAnalysis (NetworkCollection collection){

        // There is nothing to align with fewer than two networks.
        if(collection.getNetworkCount() <= 1){
            return;
        }

        List networks = collection.getNetworks();
        String attribute = collection.getAttribute();

        Network net1 = (Network)networks.get(0);
        Network net2;

        for (int i = 1; i < networks.size(); i++){
            logger.debug("Applying procrustes transformation for network "+ (i+1) +" of collection "+collection.getName());
            net2 = (Network)networks.get(i);
            runAnalysis(net1, net2, attribute);
            // The predecessor has already been moved, so each network aligns with the aligned
            // layout before it and shifts chain through the collection.
            net1 = net2;
        }
    }

	/**
	 * Computes procrustes transformation for one network using another
	 * network in the collection as a reference
	 *
	 * @param networkOne first network passed to the Procrustes method (is not changed)
	 * @param networkTwo second network passed to the Procrustes method
	 * @param matchingAttribute the attribute used for matching
	 */
	public void runAnalysis(Network networkOne, Network networkTwo, String matchingAttribute) {

		// Maps matching attribute values to nodes of networkOne, so nodes pair by equal value.
		HashMap inverseAttributeMap = Helper4NodeMatching.getInverseAttrInterface (networkOne, matchingAttribute);

		// ref and toAlign are parallel: index i in both holds the centers of one matched pair.
		ArrayList<m> ref = new ArrayList<m> (
		    Math.min (networkOne.nodeCount (), networkTwo.nodeCount ())
		);
		ArrayList<m> toAlign = new ArrayList<m> (
			Math.min (networkOne.nodeCount (), networkTwo.nodeCount ())
		);

		V graph2DRef = networkOne.getGraph2D ();
		V graph2DToAlign = networkTwo.getGraph2D ();
		AttributeInterface attributeInterface =
		    (AttributeInterface)networkTwo.getNodeAttributeManager ().getAttribute (
		        matchingAttribute
                );
		q nc;
		p currentNode;

		for (nc = graph2DToAlign.nodes (); nc.ok (); nc.next ()) {
			currentNode = nc.node ();
			// Nodes of networkTwo without a partner in networkOne take no part in the fit.
			if (inverseAttributeMap.containsKey (attributeInterface.get (currentNode))) {
				//equal node
				ref.add (graph2DRef.getCenter ((p)inverseAttributeMap.get (attributeInterface.get (currentNode))));
				toAlign.add (graph2DToAlign.getCenter (currentNode));
			}
		}

		// If fewer than two corresponding nodes were found, leave method
		if (toAlign.size () <= 1) {
			return;
		}

		// Fresh arrays, so the in-place centering in the core leaves the graph coordinates alone.
		double[][] toAlignCoords = new double[toAlign.size ()][2];
		double[][] refCoords = new double[toAlign.size ()][2];

		m cpt1;
		m cpt2;
		for (int i = 0; i < toAlign.size (); i++) {
			cpt1 = ref.get (i);
			cpt2 = toAlign.get (i);

			refCoords[i][0] = cpt1.a;
			refCoords[i][1] = cpt1.b;

			toAlignCoords[i][0] = cpt2.a;
			toAlignCoords[i][1] = cpt2.b;
		}

		// networkTwo supplies the original and networkOne the target, so networkTwo is the one
		// moved. The call also fixes the transform used on the next line.
		double statistic  = m_procCore.calcStatisticOnly(toAlignCoords, refCoords);
		logger.debug("Procrustes statistic: "+statistic);
		// Moves all nodes and bends of networkTwo, not only the matched ones.
		m_procCore.applyTransformationToGraph(graph2DToAlign);
	}

	/**
	 * Blocks read access to the networks of the collection if a blocking manager is
	 * available and disables their painting until {@link #cleanup() } was called.
	 */
	public void prepare() {
		Mediator mediator = Mediator.getInstance();
		BlockingManager blockingManager = mediator.getBlockingManager ();

		if (blockingManager != null) {
			// These flags record what prepare changed, so cleanup undoes only that.
			networksReadBlocked = true;
			collectionArg.getNetworks ().forEach (blockingManager::blockReadAccess);
		}
		paintingDisabled = true;
		for (Network n : collectionArg.getNetworks()) {
			mediator.setPaintEnabled(n, false);
		}
	}

	/**
	 * Runs the procrustes transformations in the selected reference mode, either
	 * consecutively or against the reference network.
	 */
	public void run() {
	    for(Network n : collectionArg.getNetworks()){
	        // Background drawables of every network are removed before aligning.
	        n.removeAllVisualizationBGDrawables(true, false);
	    }
        NetworkCollection networks = collectionArg;
        switch(referenceType) {
            case CONSECUTIVE:
                runAnalysis(networks);
                break;
            case REFERENCE:
                // A reference that is null or no longer in the collection stops the run.
                if(referenceNetwork == null || !networks.contains(referenceNetwork)){
                    throw new IllegalStateException("Selected reference network is not included in " +
                            "the selected network collection anymore");
                }
                runAnalysis(referenceNetwork, networks);
                break;
            default:
                throw new IllegalArgumentException("unsupported reference type mode");
        }
	}

	/**
	 * Re-enables painting of the networks and unblocks their read access if it was
	 * blocked in {@link #prepare() }, then updates the views.
	 */
	public void cleanup() {

		Mediator mediator = Mediator.getInstance ();
		try {
			if (paintingDisabled) {
				for (Network n : collectionArg.getNetworks()) {
					mediator.setPaintEnabled(n, true);
				}
			}
		} finally {
			// In finally, so read access is released even if re-enabling painting throws.
			if (networksReadBlocked) {
				BlockingManager blockingManager = mediator.getBlockingManager ();
				collectionArg.getNetworks ().forEach (blockingManager::unblockReadAccess);
			}
		}

        // Views are updated only after painting is enabled again.
        for(Network n : collectionArg.getNetworks()){
            n.getGraph2D().updateViews();
        }

	}

	/**
	 * The algorithm may run on an alternate thread.
	 *
	 * @return false
	 */
	public boolean mustRunOnMainThread () {
		return false;
	}

}
