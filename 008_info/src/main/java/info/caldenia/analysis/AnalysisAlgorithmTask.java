package info.caldenia.analysis;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

/**
 *         Tasks that represent running an analysis algorithm on a network.
 */
public class AnalysisAlgorithmTask<T extends AnalysisAlgorithm> extends
        NetworkAlgorithmTask<T> {

    private final String resultAttributeName;

    /**
     * creates the new analysis-task
     * @param algorithm {@link AnalysisAlgorithm}
     * @param network {@link Network}
     * @param resultAttributeName {@link String}
     * @param modifiesNetwork {@link boolean}
     * @param message {@link String}
     * @param uniqueAlgorithm {@link boolean}
     * @param mediator {@link Mediator}
     * @param networksToIgnoreForPreliminaryMessages {@link NetworkCollection}
     */

    public AnalysisAlgorithmTask(
    		T algorithm,
            Network network,
            String resultAttributeName,
            boolean modifiesNetwork,
            String message,
            boolean uniqueAlgorithm,
            Mediator mediator,
            NetworkCollection networksToIgnoreForPreliminaryMessages) {

    	super(
    			algorithm,
    			network,
    			modifiesNetwork,
    			message,
    			uniqueAlgorithm,
    			mediator,
    			networksToIgnoreForPreliminaryMessages
    	);
    	
        this.resultAttributeName = resultAttributeName;
    }

    protected String getResultAttributeName() {
        return resultAttributeName;
    }

    /**
     * run the corresponding algorithm. Sets the result to the new created
     * attribute and disposes all necessary maps
     */
    @Override
    protected void runAlgorithm(Network network) {
        // A null resultAttributeName runs the algorithm without storing its result.
        try{
            super.runAlgorithm(network);

            if (resultAttributeName != null) {
                // This must happen before disposeMaps, because it copies values out of the result
                // maps.
                getAlgorithm().setToAttribute(resultAttributeName);

            }
        } finally {
            // Runs even if the algorithm or the attribute write throws, so result maps are always
            // released.
            getAlgorithm().disposeMaps();
        }
    }



}
