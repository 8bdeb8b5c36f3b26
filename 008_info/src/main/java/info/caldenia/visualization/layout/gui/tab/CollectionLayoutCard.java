/*
 * Supplies the shared panel and parameter handling for the dynamic collection layout cards.
 * fillParameterPanel, which subclasses cannot override, creates the link length, iteration count,
 * infinite-distance replacement and aggregation-network options, then lets the parent add its
 * part. setParameters copies these values onto the layouter and translates the dropdown choice
 * into CollectionDistanceManager's option. createTask wraps the layouter in a
 * CollectionLayoutAlgorithmTask.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.CollectionDistanceManager;
import info.caldenia.visualization.layout.stress.dynamic.CollectionLayouter;
import info.caldenia.visualization.layout.tasks.CollectionLayoutAlgorithmTask;

import java.util.function.Supplier;

/**
 * Implements the GUI for the Collection layout algorithms.
 */
public abstract class CollectionLayoutCard<T extends CollectionLayouter> extends AbstractCollectionTaskCard<T> {

    protected static final String LAYOUT_COLLECTION_LABEL = "layout collection";

    protected static final int DEFAULT_LINK_LENGTH = 200;
    protected static final String LINK_LENGTH_LABEL = "link length";

    protected static final int DEFAULT_MAX_ITERATIONS = 250;
    protected static final String NUMBER_OF_ITER = "iterations";

    protected static final String SHOW_AGGRAPH = "<html>show aggregation<br>network</html>";

    protected static final String NETWORK_COLLECTION = "<html>network collection<br>(ordered)</html>";

    /**
     * Labels for the replacement dropdown; each constant maps to one INF_DIST_OPTION value in
     * setParameters, so a new constant needs a case there or the default branch throws.
     */
    private static enum InfDistType {
        CONSTANT_N {
            @Override
            public String toString() {
                return "constant (n)";
            }
        },
        CONSTANT_SQRT_N {
            @Override
            public String toString() {
                return "constant (sqrt(n))";
            }
        },
        MAXIMAL_FINITE {
            @Override
            public String toString() {
                return "maximal finite";
            }
        },
        INTERPOLATE {
            @Override
            public String toString() {
                return "interpolation last/next-finite";
            }
        }
    }

    protected static final String INF_DIST_TYPE = "<html>infinite distance<br>replacement</html>";

    protected BooleanOptionItem showAggGraphBox;

    protected DropdownOptionItem<InfDistType> infDistBox;

    protected LengthOptionItem linkLengthField;
    protected IntegerOptionItem iterationsField;

    public CollectionLayoutCard(String id, Mediator mediator, Supplier<T> algorithmSupplier) {
        super(id, mediator, algorithmSupplier);
    }

    @Override
    public String getApplyText() {
        return LAYOUT_COLLECTION_LABEL;
    }

    @Override
    protected final void fillParameterPanel() {
        linkLengthField = new LengthOptionItem(DEFAULT_LINK_LENGTH);
        addOptionItem(linkLengthField, LINK_LENGTH_LABEL);
        // Created even when it is not shown, so setParameters can always read it; outside
        // DEVEL_MODE the layouter gets the defaults of 250 iterations and interpolation.
        iterationsField = new IterationsOptionItem(DEFAULT_MAX_ITERATIONS);

        infDistBox = new DropdownOptionItem<InfDistType>(InfDistType.values());
        // Interpolation is the preset choice for replacing infinite distances.
        infDistBox.setValue(InfDistType.INTERPOLATE);

        // These two fields are added to the panel only in DEVEL_MODE.
        if (Mediator.DEVEL_MODE) {
            addOptionItem(iterationsField, NUMBER_OF_ITER);
            addOptionItem(infDistBox, INF_DIST_TYPE);
        }

        showAggGraphBox = new BooleanOptionItem();
        addOptionItem(showAggGraphBox, SHOW_AGGRAPH);

        // The parent's contribution is added after this card's own fields.
        super.fillParameterPanel();
    }

    @Override
    protected boolean setParameters(T layouter, CollectionAlgorithmTask info) {
        layouter.setNumberOfIterations(iterationsField.getValue());
		// Constant names differ between the two enums; for example CONSTANT_SQRT_N maps to
		// CONSTANT_SQRTN and INTERPOLATE maps to INTERPOLATION.
		switch (infDistBox.getValue()) {
		case CONSTANT_N:
			layouter.setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION.CONSTANT_N);
			break;
		case CONSTANT_SQRT_N:
			layouter.setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION.CONSTANT_SQRTN);
			break;
		case MAXIMAL_FINITE:
			layouter.setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION.MAXIMAL_FINITE);
			break;
		case INTERPOLATE:
			layouter.setInfDistOption(CollectionDistanceManager.INF_DIST_OPTION.INTERPOLATION);
			break;
		default:
			throw new IllegalArgumentException();
		}

        double linkLength = linkLengthField.getValue();
        boolean showAggregationNetwork = showAggGraphBox.getValue();
        layouter.setLinkLength(linkLength);
        layouter.setShowAggregationNetwork(showAggregationNetwork);
        // Always true; the only failure path is the exception in the switch above.
        return true;
    }

    @Override
    protected CollectionAlgorithmTask createTask(T algorithm, NetworkCollection collection, boolean workOnCopy) {
        // The card name and the caller's work-on-copy flag are passed on to the task.
        return new CollectionLayoutAlgorithmTask(algorithm, collection, workOnCopy, mediator, getCardName());
    }
}
