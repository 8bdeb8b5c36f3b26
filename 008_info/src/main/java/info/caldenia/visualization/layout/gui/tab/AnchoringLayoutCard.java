/*
 * Provides the option card for anchoring layouters over a network collection, where two dropdowns
 * choose how networks are initialized and what they are anchored to. setParameters applies the
 * base collection parameters and the stability factor, then maps each dropdown label to a layouter
 * enum. Some sub-options apply only for certain choices: aggregation weighting for "aggregation",
 * first-network initialization for "consecutive". toggleOptionItemsEnabled keeps the dependent
 * items enabled only while a current choice needs them. Initialization defaults to "consecutive",
 * with the reference network box disabled at first.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.AggregationGraphLayouter;
import info.caldenia.visualization.layout.stress.dynamic.AnchoringLayouter;
import info.caldenia.visualization.layout.stress.dynamic.CollectionLayouter;

import java.util.function.Supplier;

@SuppressWarnings("rawtypes")
public class AnchoringLayoutCard<T extends AnchoringLayouter> extends CollectionLayoutCard<T> {

	private static final String WEIGHT_SUM = "sum";
	private static final String WEIGHT_MEAN = "mean";
	private static final String WEIGHT_MAX = "max";
	private static final String CONSECUTIVE = "consecutive";
	private static final String REFERENCE = "reference";
	private static final String AGGREGATION = "aggregation";
	private static final String REGSTRESS = "regular stress";

	private DropdownOptionItem<String> initByBox;
	private DropdownOptionItem<String> anchorToBox;

	private static final String AS_IS = "as is";
	private static final String AGG_WEIGHT_LOCAL = "local";
	private static final String AGG_WEIGHT_MEAN = "mean";
	private static final String STABILITY = "stability";
	/**
	 * Initial value of the stability factor item.
	 */
	private static final double STABLITY_VALUE = 0.3;

	private static final String INIT_BY_LABEL = "initialize by";
	private static final String ANCHOR_TO_LABEL = "anchor to";
	private static final String REFERENCE_NETWORK = "reference network";
	/**
	 * "regular stress" exists only in the initialization list, so anchoring can never be set to
	 * it.
	 */
	private static final String[] REFERENCE_TYPES_INIT = {AGGREGATION,REFERENCE,CONSECUTIVE,REGSTRESS};
	private static final String[] REFERENCE_TYPES_ANCHOR = {AGGREGATION,REFERENCE,CONSECUTIVE};
	private static final String[] INIT_FIRST_BY_TYPES = {AS_IS,AGGREGATION,REGSTRESS};
	private static final String AGG_WEIGHT = "weighting (aggregation graph)";
	private static final String[] AGG_WEIGHT_TYPES = {AGG_WEIGHT_MEAN,AGG_WEIGHT_LOCAL};	
	private static final String WEIGHT_OPTION = "anchor weights";
	private static final String[] WEIGHT_OPTIONS = {WEIGHT_MAX,WEIGHT_MEAN,WEIGHT_SUM};
	private AbstractCollectionTaskCard<T>.ReferenceNetworkOptionItem referenceNetworkBox;
	private FactorOptionItem stability;
	private DropdownOptionItem<String> initFirstBox;
	private DropdownOptionItem<String> anchorWeightBox;
	private DropdownOptionItem<String> aggWeightBox;

	
	public AnchoringLayoutCard(final String cardName, final Mediator m, final Supplier<T> layouterSupplier) {
		super(cardName, m, layouterSupplier);
	}

	@Override
	public boolean setParameters(T algo, CollectionAlgorithmTask task) {
		// Base parameters go first, then this card's settings.
		super.setParameters(algo,task);
				
		algo.setStability(stability.getValue());
		
		// Both setInitByType and setAnchorToType may set the aggregation weighting; when both
		// choose aggregation they read the same box, so the value agrees.
		setInitByType(algo);
		setAnchorToType(algo);
		setAnchorWeightType(algo);
		
		algo.setReferenceNetwork(referenceNetworkBox.getValue());	

		return true;
	}
	
	private void setAnchorWeightType(T algo) {
		// String switch: a null value throws NullPointerException, and a label matching no case
		// leaves the weight type unchanged.
		switch(anchorWeightBox.getValue()) {
		case WEIGHT_MAX: algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.MAX); break;
		case WEIGHT_MEAN: algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.MEAN); break;
		case WEIGHT_SUM: algo.setAnchorWeightType(CollectionLayouter.ANCHORING_WEIGHT_TYPE.SUM); break; 		
		}
	}
	
	/**
	 * Example: "aggregation" with weighting "mean" sets AGGREGATE and MEAN_AND_VARIANCE, while
	 * "local" sets MEAN; "consecutive" also reads initFirstBox to choose how the first network is
	 * initialized.
	 */
	private void setInitByType(T algo) {
		final String type = initByBox.getValue();
			if(type.equals(AGGREGATION)) {
						algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.AGGREGATE);
						if(aggWeightBox.getValue().equals(AGG_WEIGHT_MEAN)) {
							algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN_AND_VARIANCE);
						} else {
							algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN);
						}
		} else if (type.equals(REFERENCE)) {
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REFERENCE);
		} else if (type.equals(CONSECUTIVE)) {
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.CONSECUTIVE);
			final String firstType = initFirstBox.getValue();
			if(firstType.equals(AS_IS)) {
				algo.setInitializeFirstBy(CollectionLayouter.INITIALIZE_FIRST_BY_OPTION.AS_IS);
			} else if(firstType.equals(AGGREGATION)){
				algo.setInitializeFirstBy(CollectionLayouter.INITIALIZE_FIRST_BY_OPTION.AGGREGATE);
			} else if(firstType.equals(REGSTRESS)) {
				algo.setInitializeFirstBy(CollectionLayouter.INITIALIZE_FIRST_BY_OPTION.REGSTRESS);
			}
		}	else if(type.equals(REGSTRESS)){
			algo.setInitialzeBy(CollectionLayouter.INITIALIZE_BY_OPTION.REGSTRESS);
		}
	}

	/**
	 * Same weighting mapping as setInitByType, applied when anchoring to the aggregation graph.
	 */
	private void setAnchorToType(T algo) {
		final String type = anchorToBox.getValue();
		if(type.equals(AGGREGATION)) {
			algo.setAnchorTo(AnchoringLayouter.ANCHOR_TO_OPTION.AGGREGATE);
			if(aggWeightBox.getValue().equals(AGG_WEIGHT_MEAN)) {
				algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN_AND_VARIANCE);
			} else {
				algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN);
			}
		} else if (type.equals(REFERENCE)) {
			algo.setAnchorTo(AnchoringLayouter.ANCHOR_TO_OPTION.REFERENCE);
		} else if (type.equals(CONSECUTIVE)) {
			algo.setAnchorTo(AnchoringLayouter.ANCHOR_TO_OPTION.CONSECUTIVE);
		}
	}

	@Override
	protected void initializePanel() {

		stability = new FactorOptionItem(STABLITY_VALUE);
		addOptionItem(stability, STABILITY);
		initByBox = new DropdownOptionItem<String>(REFERENCE_TYPES_INIT);
		addOptionItem(initByBox, INIT_BY_LABEL);
		anchorToBox = new DropdownOptionItem<String>(REFERENCE_TYPES_ANCHOR);
		addOptionItem(anchorToBox, ANCHOR_TO_LABEL);

		referenceNetworkBox = new ReferenceNetworkOptionItem();
		addOptionItem(referenceNetworkBox, REFERENCE_NETWORK);
			
		// The three items below are always built so setParameters can read them; only their
		// display depends on DEVEL_MODE.
		initFirstBox = new DropdownOptionItem<String>(INIT_FIRST_BY_TYPES);	
		
		anchorWeightBox = new DropdownOptionItem<String>(WEIGHT_OPTIONS);

		aggWeightBox = new DropdownOptionItem<String>(AGG_WEIGHT_TYPES);
		
		
		if(Mediator.DEVEL_MODE) {	
			addOptionItem(initFirstBox, "first network initialization");
			addOptionItem(anchorWeightBox, WEIGHT_OPTION);			
			addOptionItem(aggWeightBox,AGG_WEIGHT);
		}
		
		// The consecutive default does not use the reference network, so its box starts disabled.
		initByBox.setValue(CONSECUTIVE);
		referenceNetworkBox.setEnabled(false);
		// Both dropdowns are registered because toggleOptionItemsEnabled depends on both choices.
		affectsOthers(initByBox);
		affectsOthers(anchorToBox);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Example: init "reference" with anchor "aggregation" enables the aggregation items and
		// the reference network box, and disables initFirstBox.
		final String initBy = initByBox.getValue();
		final String anchorTo = anchorToBox.getValue();
		
		if ((!initBy.equals(AGGREGATION))&&(!anchorTo.equals(AGGREGATION))) {
			// showAggGraphBox is inherited and follows the same aggregation rule as aggWeightBox.
			showAggGraphBox.setEnabled(false);
			aggWeightBox.setEnabled(false);
		} else {
			showAggGraphBox.setEnabled(true);
			aggWeightBox.setEnabled(true);
		}
		
		if ((!initBy.equals(REFERENCE))&&(!anchorTo.equals(REFERENCE))) {
			referenceNetworkBox.setEnabled(false);
		} else {
			referenceNetworkBox.setEnabled(true);
		}
		
		// First-network initialization is read only for the consecutive strategy, so it is enabled
		// only then.
		if(initBy.equals(CONSECUTIVE)) {
			initFirstBox.setEnabled(true);
		} else {
			initFirstBox.setEnabled(false);
		}
		

	}

	@Override
	public String getURL() {
		return "Dynamic_layout";
	}
}
