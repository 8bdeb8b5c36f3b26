/*
 * Provides the option card for anchored linking layouters over a network collection.
 * initializePanel creates option items for stability, anchor/link ratio, initialization, linking
 * type, reference network and several developer-only settings. setParameters applies the base
 * collection parameters, then reads each item and pushes its value onto the layouter. Dropdown
 * labels become layouter enum constants by exact string comparison; a label that matches no branch
 * leaves that layouter setting as it was. Developer-only items are still created in every mode, so
 * setParameters can read them when they are hidden.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.AnchoredLinkingLayouter;
import info.caldenia.visualization.layout.stress.dynamic.CollectionLayouter;
import info.caldenia.visualization.layout.stress.dynamic.LinkingLayouter;

import java.util.function.Supplier;

@SuppressWarnings("rawtypes")
public class AnchoredLinkingLayoutCard<T extends AnchoredLinkingLayouter> extends CollectionLayoutCard<T> {

	private static final String LINK_CONSTANT = "constant";
	private static final String LINK_GAUSSIAN = "gaussian";
	private static final String LINK_1WINDOW = "1-window";
	/**
	 * Array order is the order the linking choices appear in the dropdown.
	 */
	private static final String[] LINKING_TYPES = new String[] { LINK_1WINDOW, LINK_GAUSSIAN, LINK_CONSTANT };
	private static final String LINKING_TYPE_LABEL = "<html>linking type</html>";
	private static final String LINKING_VARIANCE_LABEL = "variance";
	private static final String LINKING_SHIFT_LABEL = "shift";
	private static final String DO_INIT_ONLY = "<html>only initialize</html>";

	private DropdownOptionItem<String> initByBox;
	private DropdownOptionItem<String> linkTypeBox;
	private BooleanOptionItem onlyInitializationBox;
	private MultipleLimitDoubleOptionItem linkingVarianceField;
	private MultipleLimitDoubleOptionItem linkingShiftField;
	private FactorOptionItem stability;
	private FactorOptionItem anchor_link_stability;
	private final static String STABILITY = "stability";
	/**
	 * Initial value of the stability factor item.
	 */
	private final static double STABILITY_VALUE = 0.3;
	private static final String ANCHOR_LINK_STABILITY = "anchor/link stability ratio";
	/**
	 * Initial value of the anchor/link stability ratio item.
	 */
	private static final double ANCHOR_LINK_STABILITY_VALUE = 0.5;


	private static final String AGG_WEIGHT_LOCAL = "local";
	private static final String AGG_WEIGHT_MEAN = "mean";
	private static final String INIT_BY_LABEL = "initialize by";
	private static final String AGGREGATION = "aggregation";
	private static final String REGSTRESS = "regular stress";
	private static final String REFERENCE = "reference";
	/**
	 * Labels offered by initByBox; setInitByType matches these three strings exactly.
	 */
	private static final String[] REFERENCE_TYPES_INIT = { AGGREGATION, REGSTRESS, REFERENCE };
	private static final String WEIGHT_SUM = "sum";
	private static final String WEIGHT_MEAN = "mean";
	private static final String WEIGHT_MAX = "max";
	private static final String CONSECUTIVE = "consecutive";
	private static final String AS_IS = "as is";

	private static final String ANCHOR_TO_LABEL = "anchor to";
	private static final String REFERENCE_NETWORK = "reference network";
	private static final String[] REFERENCE_TYPES_ANCHOR = { AGGREGATION, REFERENCE };
	private static final String[] INIT_FIRST_BY_TYPES = { AS_IS, AGGREGATION, REGSTRESS };
	private static final String AGG_WEIGHT = "weighting (aggregation graph)";
	private static final String[] AGG_WEIGHT_TYPES = { AGG_WEIGHT_MEAN, AGG_WEIGHT_LOCAL };
	private static final String WEIGHT_OPTION = "anchor weights";
	private static final String[] WEIGHT_OPTIONS = { WEIGHT_MAX, WEIGHT_MEAN, WEIGHT_SUM };
	/**
	 * Qualified through the generic superclass because ReferenceNetworkOptionItem is an inner
	 * class of AbstractCollectionTaskCard.
	 */
	private AbstractCollectionTaskCard<T>.ReferenceNetworkOptionItem referenceNetworkBox;

	private DropdownOptionItem<String> initFirstBox;
	private DropdownOptionItem<String> anchorWeightBox;
	private DropdownOptionItem<String> aggWeightBox;

	public AnchoredLinkingLayoutCard(final String cardName, final Mediator m, final Supplier<T> layouterSupplier) {
		super(cardName, m, layouterSupplier);
	}

	@Override
	public boolean setParameters(T algo, CollectionAlgorithmTask task) {
		// Base parameters are applied first so the anchored-linking settings below are set
		// afterwards.
		super.setParameters(algo, task);

		algo.setStability(stability.getValue());
		algo.setAnchorLinkStability(anchor_link_stability.getValue());

		setInitByType(algo);
		setLinkingType(algo);
		// Variance and shift are passed straight from the numeric fields.
		algo.setGaussianVariance(linkingVarianceField.getValue());
		algo.setGaussianShift(linkingShiftField.getValue());
		algo.setDoInitializationOnly(onlyInitializationBox.getValue());
		setAnchorWeightType(algo);

		algo.setReferenceNetwork(referenceNetworkBox.getValue());

		return true;
	}

	/**
	 * Example: "reference", the panel default, gives INITIALIZE_BY_OPTION.REFERENCE.
	 */
	private void setInitByType(T algo) {
		if (initByBox.getValue().equals(AGGREGATION)) {
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.AGGREGATE);
		} else if (initByBox.getValue().equals(REGSTRESS)) {
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REGSTRESS);
		} else if (initByBox.getValue().equals(REFERENCE)) {
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REFERENCE);
		}
	}

	/**
	 * WEIGHT_OPTIONS labels map to ANCHORING_WEIGHT_TYPE: "max" to MAX, "mean" to MEAN, "sum" to
	 * SUM.
	 */
	private void setAnchorWeightType(T algo) {
		final String anchorWeightType = anchorWeightBox.getValue();
		if(anchorWeightType.equals(WEIGHT_MAX)) {
			algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.MAX);
		} else if(anchorWeightType.equals(WEIGHT_MEAN)) {
			algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.MEAN);
		} else if(anchorWeightType.equals(WEIGHT_SUM)) {
			algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.SUM);
		}
		
	}
	
	/**
	 * LINKING_TYPES labels map to LINKING_TYPE: "1-window" to WINDOW1, "gaussian" to GAUSSIAN,
	 * "constant" to CONSTANT.
	 */
	private void setLinkingType(T algo) {
		final String linkType = linkTypeBox.getValue();
		if (linkType.equals(LINK_1WINDOW)) {
			algo.setLinkingType(LinkingLayouter.LINKING_TYPE.WINDOW1);
		} else if (linkType.equals(LINK_GAUSSIAN)) {
			algo.setLinkingType(LinkingLayouter.LINKING_TYPE.GAUSSIAN);
		} else if (linkType.equals(LINK_CONSTANT)) {
			algo.setLinkingType(LinkingLayouter.LINKING_TYPE.CONSTANT);
		}
	}



	@Override
	protected void initializePanel() {

		stability = new FactorOptionItem(STABILITY_VALUE);
		addOptionItem(stability, STABILITY);
		
		anchor_link_stability = new FactorOptionItem(ANCHOR_LINK_STABILITY_VALUE);
		addOptionItem(anchor_link_stability, ANCHOR_LINK_STABILITY);

		initByBox = new DropdownOptionItem<String>(REFERENCE_TYPES_INIT);
		addOptionItem(initByBox, INIT_BY_LABEL);

		linkTypeBox = new DropdownOptionItem<String>(LINKING_TYPES);
		addOptionItem(linkTypeBox, LINKING_TYPE_LABEL);

		// Created through this card, so its dropdown lists this card's active collection.
		referenceNetworkBox = new ReferenceNetworkOptionItem();
		addOptionItem(referenceNetworkBox, REFERENCE_NETWORK);

		linkingVarianceField = new MultipleLimitDoubleOptionItem(1d, 0d, Double.POSITIVE_INFINITY, 0d, 10d, 0.1d, 1d);
		linkingShiftField = new MultipleLimitDoubleOptionItem(0d, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, -10d, 10d, 0.1d, 1d);
		onlyInitializationBox = new BooleanOptionItem();
		
		initFirstBox = new DropdownOptionItem<String>(INIT_FIRST_BY_TYPES);
		anchorWeightBox = new DropdownOptionItem<String>(WEIGHT_OPTIONS);

		// Only the display depends on DEVEL_MODE; these items exist in every mode and
		// setParameters reads four of them regardless.
		if(Mediator.DEVEL_MODE) {
			addOptionItem(onlyInitializationBox, DO_INIT_ONLY);
			addOptionItem(linkingVarianceField, LINKING_VARIANCE_LABEL);
			addOptionItem(linkingShiftField, LINKING_SHIFT_LABEL);
		
			addOptionItem(initFirstBox, "first network initialization");
			addOptionItem(anchorWeightBox, WEIGHT_OPTION);
		}
		
		// Default chosen after the items are added, so the dropdown opens on "reference".
		initByBox.setValue(REFERENCE);

		// Registers the init-by choice as one whose change affects other option items.
		affectsOthers(initByBox);
	}

}
