/*
 * Configures a polar coordinates visualization over node attributes from a set of option items.
 * initializePanel creates every item, so it must run before toggleOptionItemsEnabled or
 * setParameters read them. toggleOptionItemsEnabled switches which items are editable depending on
 * whether values map to an angle or to a length. setParameters copies all item values into the
 * algorithm once the superclass accepts its own parameters.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DegreeOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.polar.PolarCoordinatesVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class PolarCoordinateAlgorithmCard extends AbstractVisualizationAlgorithmCard<p,PolarCoordinatesVisualization> {
	
	/**
	 * Passed together with TICK_SIZE to both level option items, so the regular and quantile
	 * counts share the same bounds.
	 */
	private static final int MAXIMUM_REASONABLE_LEVELS=100;
	private static final int TICK_SIZE=10;
	
	private static final String LENGTH = "length";
	private static final String ANGLE = "angle";

	private static final String CLOCKWISE = "clockwise";
	private static final String COUTNERCLOCKWISE = "counterclockwise";
	
    protected BooleanOptionItem scaleToView;
    protected DoubleOptionItem range;
    protected DoubleOptionItem start;
    private DropdownOptionItem<String> mapToBox;
    private DropdownOptionItem<String> clockwise;
	
    private IntegerOptionItem numRegularLevels;
    private IntegerOptionItem numQuantileLevels;


	public PolarCoordinateAlgorithmCard(String name, Mediator mediator, Supplier<PolarCoordinatesVisualization> algorithm) {
		super(name, mediator, AttributeStructure.AttributeScope.NODE, algorithm);
	}
	
	
	@Override
	public boolean getRemoveOldLayout() {
		return true;
	}
	
	@Override
	public boolean getFitNetwork() {
		return true;
	}

	@Override
	protected boolean setParameters(PolarCoordinatesVisualization algorithm, NetworkAlgorithmTask<PolarCoordinatesVisualization> task) {
		// When the superclass rejects its parameters, none of this card's values are applied and
		// false is passed on.
		if(!super.setParameters(algorithm, task)) {
			return false;
		}

		algorithm.setStartAngle(start.getValue());
		algorithm.setRange(range.getValue());
		algorithm.setScaleToView(scaleToView.getValue());
		// Only the exact string CLOCKWISE yields true; the other dropdown entry, COUTNERCLOCKWISE,
		// yields false.
		algorithm.setClockwise(clockwise.getValue().equals(CLOCKWISE));
		algorithm.setDisplayLevels(numRegularLevels.getValue(), numQuantileLevels.getValue());

		// Selecting ANGLE sets mapToAngle to true, while LENGTH, the only other entry, sets it to
		// false.
		if (mapToBox.getValue().equals(ANGLE)){
			algorithm.setMapToAngle(true);
		}else{
			algorithm.setMapToAngle(false);
		}
		return true;
	}
	
	@Override
	public void initializePanel(){

        mapToBox = new DropdownOptionItem<>(new String[] { ANGLE, LENGTH});
        addOptionItem(mapToBox,"map to");
        // toggleOptionItemsEnabled decides all its enabled states from this item's value.
        affectsOthers(mapToBox);
        
        start = new DegreeOptionItem(-90,DegreeOptionItem.Mode.DIRECTION);
        addOptionItem(start,"start angle");

        range = new DegreeOptionItem(180,DegreeOptionItem.Mode.ANGLE);
        addOptionItem(range,"mapping range");
        
        clockwise = new DropdownOptionItem<>(new String[] {CLOCKWISE,COUTNERCLOCKWISE});
        clockwise.setValue(CLOCKWISE);
        addOptionItem(clockwise,"direction");
        
        scaleToView = new BooleanOptionItem();
        scaleToView.setValue(false);
        addOptionItem(scaleToView, "scale to view");
        // Disabled from the start to match the state toggleOptionItemsEnabled sets while ANGLE is
        // selected.
        scaleToView.setEnabled(false);
        
        numRegularLevels=new IntegerOptionItem(0, 0, Integer.MAX_VALUE, 0, MAXIMUM_REASONABLE_LEVELS, TICK_SIZE);
        addOptionItem(numRegularLevels,"regular levels");

        numQuantileLevels=new IntegerOptionItem(0, 0, Integer.MAX_VALUE, 0, MAXIMUM_REASONABLE_LEVELS, TICK_SIZE);
        addOptionItem(numQuantileLevels,"quantiles");


	}

	/**
	 * Each branch sets all four items, so switching between ANGLE and LENGTH leaves no item in a
	 * stale state. Angle mode enables start, range and direction and disables scale to view, and
	 * length mode does the reverse.
	 */
	@Override
	protected void toggleOptionItemsEnabled(){


		if (mapToBox.getValue().equals(ANGLE)){
			scaleToView.setEnabled(false);
			start.setEnabled(true);
			range.setEnabled(true);
			clockwise.setEnabled(true);
		}else{
			scaleToView.setEnabled(true);
			start.setEnabled(false);
			range.setEnabled(false);
			clockwise.setEnabled(false);
		}
	}
}
