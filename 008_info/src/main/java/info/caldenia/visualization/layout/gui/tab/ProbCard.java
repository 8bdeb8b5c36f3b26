/*
 * Option card for a stress layout run over a network collection. It collects the iteration count,
 * edge length, stability, a distance and a weight dyad attribute, optional min-max interpolation
 * lengths and an anchoring weight type. initializePanel builds the items in display order, and
 * createTask wraps the layouter in a CollectionLayoutAlgorithmTask, passing workOnCopy through
 * unchanged. setParameters copies every value into the layouter before the run.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FactorOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.gui.util.DyadAttributeComboBox;
import info.caldenia.visualization.layout.stress2.DynamicProbLayouter;
import info.caldenia.visualization.layout.stress2.manager.TermManager;
import info.caldenia.visualization.layout.tasks.CollectionLayoutAlgorithmTask;

import java.util.function.Supplier;

public final class ProbCard extends AbstractCollectionTaskCard<DynamicProbLayouter> {

	private static final String WEIGHT_LINE_SUM_ANCHORING = "line sum anchoring";
	private static final String WEIGHT_MEAN_ANCHORING = "mean anchoring";
	private static final String USE_INVERSE_WEIGHTS = "use inverse weights";
	private static final String STABILITY = "stability";
	private static final String NUMBER_OF_ITER = "iterations";
	private static final String WEIGHT_OPTION = "weight type";
	private static final String DISTANCE_MATRIX = "distance matrix";
	private static final String WEIGHT_MATRIX = "weight matrix";
	private static final String INTERPOLATE_MIN_MAX = "interpolate min-max";
	private static final String MIN_VALUE = "length for min value";
	private static final String MAX_VALUE = "length for max value";
	private static final String EDGE_LENGTH = "edge length";
	
	/**
	 * This array fixes the dropdown order. setWeightType treats anything other than mean anchoring
	 * as line sum.
	 */
	private static final String WEIGHT_OPTIONS[] = new String[] {  WEIGHT_MEAN_ANCHORING, WEIGHT_LINE_SUM_ANCHORING };
	private static final int INITIAL_EDGE_LENGTH = 200;
	private static final int MAX_INTER_VALUE = 200;
	private static final int MIN_INTER_VALUE = 100;
	private static final int INITIAL_MAX_ITERATIONS = 250;
	private static final double STABLITY_VALUE = 0.3d;
	

	
	private DropdownOptionItem<String> weightBox;
	private IntegerOptionItem iterationsField;
	private LengthOptionItem edgeLength;
	private FactorOptionItem stability;
	private DyadAttributeComboBox dyadDistBox;
	private DyadAttributeComboBox dyadWeightBox;
	
	private BooleanOptionItem useInverseWeights;
	
	private BooleanOptionItem interpolate;
	private LengthOptionItem minInterField;
	private LengthOptionItem maxInterField;

	public ProbCard(String name, Mediator m, Supplier<DynamicProbLayouter> stress) {
		super(name, m, stress);
	}
	
	@Override
	protected void initializePanel() {
		
		iterationsField = new IterationsOptionItem(INITIAL_MAX_ITERATIONS);
		addOptionItem(iterationsField, NUMBER_OF_ITER);
		
		edgeLength = new LengthOptionItem(INITIAL_EDGE_LENGTH);
		addOptionItem(edgeLength, EDGE_LENGTH);

		stability = new FactorOptionItem(STABLITY_VALUE);
		
		addOptionItem(stability, STABILITY);
		
		dyadDistBox = new DyadAttributeComboBox(mediator, AttributeStructure.AttributeCategory.All);
		addOptionItem(dyadDistBox, DISTANCE_MATRIX);
		
		interpolate = new BooleanOptionItem();
		addOptionItem(interpolate, INTERPOLATE_MIN_MAX);
		
		// The defaults are 100 for the min value and 200 for the max value, already in ascending
		// order.
		minInterField = new LengthOptionItem(MIN_INTER_VALUE);
		addOptionItem(minInterField, MIN_VALUE);
		
		maxInterField = new LengthOptionItem(MAX_INTER_VALUE);
		addOptionItem(maxInterField, MAX_VALUE);
		
		useInverseWeights = new BooleanOptionItem();
		addOptionItem(useInverseWeights, USE_INVERSE_WEIGHTS);
		
		dyadWeightBox = new DyadAttributeComboBox(mediator, AttributeStructure.AttributeCategory.All);
		addOptionItem(dyadWeightBox, WEIGHT_MATRIX);

		// The dropdown is built in every mode but added to the panel only in DEVEL_MODE.
		// setWeightType still reads it on every run, so it must exist even when hidden.
		weightBox = new DropdownOptionItem<>(WEIGHT_OPTIONS);
		if(Mediator.DEVEL_MODE ) addOptionItem(weightBox, WEIGHT_OPTION);
	}
	
	@Override
	protected CollectionAlgorithmTask createTask(final DynamicProbLayouter layouter, final NetworkCollection collection, final boolean workOnCopy) {
		// The card name is handed to the task together with the layouter, collection, copy flag
		// and mediator.
		return new CollectionLayoutAlgorithmTask(layouter, collection, workOnCopy, mediator, getCardName());
		
	}
	
	@Override
	protected boolean setParameters(DynamicProbLayouter layouter, CollectionAlgorithmTask task) {
		layouter.setEdgeLength(edgeLength.getValue());
		layouter.setNumberOfIterations(iterationsField.getValue());
		layouter.setStability(stability.getValue());
		setWeightType(layouter);
		layouter.setDist_Attr(dyadDistBox.getValue().getName());
		// With inverse weights checked, the weight matrix box is ignored and no weight attribute
		// name is set on the layouter.
		if(!useInverseWeights.getValue()) {
			layouter.setWeight_Attr(dyadWeightBox.getValue().getName());
		}
		// The interpolation flag and both lengths are passed on every run, even when interpolation
		// is off.
		layouter.useInterpolation(interpolate.getValue());
		double minValue = minInterField.getValue();
		double maxValue = maxInterField.getValue();
		// Reversed bounds are swapped so the smaller length always comes first. For example, min
		// 300 and max 100 become setInterpolationValues(100, 300).
		if(maxValue < minValue){
			double tmp = maxValue;
			maxValue = minValue;
			minValue = tmp;
		}
		layouter.setInterpolationValues(minValue, maxValue);
		return true;
	}
	
	
	private void setWeightType(DynamicProbLayouter layouter) {
		// Only an exact match with the mean anchoring label selects MEAN; the other option, and
		// any other value, falls through to LINE_SUM.
		if(weightBox.getValue().equals(WEIGHT_MEAN_ANCHORING)) {
			layouter.setWeightType(TermManager.WEIGHT_TYPE.MEAN);
		} else {
			layouter.setWeightType(TermManager.WEIGHT_TYPE.LINE_SUM);
		}
		
	}
	
	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

}
