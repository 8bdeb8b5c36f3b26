/*
 * Collection layout card for aggregation-graph layouters that adds one choice, how the aggregation
 * graph is weighted. The choice is turned into the layouter's AGG_WEIGHT_OPTION after the base
 * collection parameters have been applied.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.visualization.layout.stress.dynamic.AggregationGraphLayouter;

import java.util.function.Supplier;

@SuppressWarnings("rawtypes")
public class AggregationLayoutCard<T extends AggregationGraphLayouter> extends CollectionLayoutCard<T> {

	private static final String AGG_WEIGHT_MEAN = "mean";
	private static final String AGG_WEIGHT_MEAN_AND_VARIANCE = "mean + var";
	private static final String[] AGG_WEIGHT_TYPES = new String[] { AGG_WEIGHT_MEAN_AND_VARIANCE, AGG_WEIGHT_MEAN };
	private static final String AGG_WEIGHT = "weighting (aggregation)";
	private DropdownOptionItem<String> aggWeightBox;


	public AggregationLayoutCard(final String cardName, final Mediator m, final Supplier<T> layouterSupplier) {
		super(cardName, m, layouterSupplier);
	}

	@Override
	public boolean setParameters(T algo, CollectionAlgorithmTask task) {
		// Base collection parameters go first; the weighting choice is applied on top of them.
		super.setParameters(algo,task);
		// Label mapping: "mean + var" gives MEAN_AND_VARIANCE; any other value, including "mean",
		// gives MEAN.
		if (aggWeightBox.getValue().equals(AGG_WEIGHT_MEAN_AND_VARIANCE)) {
			algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN_AND_VARIANCE);
		} else {
			algo.setAggWeightOption(AggregationGraphLayouter.AGG_WEIGHT_OPTION.MEAN);
		}
		return true;
	}

	
	@Override
	protected void initializePanel(){
		// Built unconditionally so setParameters can read it even when it is not shown.
		aggWeightBox = new DropdownOptionItem <>(AGG_WEIGHT_TYPES);
		// Without braces, only the addOptionItem call depends on DEVEL_MODE.
		if(Mediator.DEVEL_MODE) 
			addOptionItem(aggWeightBox, AGG_WEIGHT);
	}
	
	@Override
	public String getURL() {
		return "Dynamic_layout";
	}
}
