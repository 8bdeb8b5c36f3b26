/*
 * Option card for the quick layouter whose only setting is the number of pivots. setParameters
 * passes that count to each layouter before it runs off the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.QuickLayouter;

public class QuickLayoutCard extends AbstractLayoutAlgorithmCard<QuickLayouter> {
	
	private IntegerOptionItem pivots;
	private static final String NUM_PIVOTS_LABEL = "number of pivots";
	private static final int INITIAL_NUMBER_OF_PIVOTS = 200;
	private static final int MIN_NUMBER_OF_PIVOTS = 3;
	
	public QuickLayoutCard(String name, Mediator m) {
		// QuickLayouter::new serves as the factory, so each layouter is built with its no-argument
		// constructor.
		super(name, m, QuickLayouter::new);
	}

	@Override
	protected boolean setParameters(QuickLayouter layouter, NetworkAlgorithmTask<LayouterAlgorithm<QuickLayouter>> task) {
		layouter.setNumberOfPivots(pivots.getValue());
		
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	protected void initializePanel() {
		// The pivot count starts at 200, with a floor of 3 and a ceiling of Integer.MAX_VALUE.
		pivots = new IntegerOptionItem(
				INITIAL_NUMBER_OF_PIVOTS,
				MIN_NUMBER_OF_PIVOTS, 
				Integer.MAX_VALUE,
				10, 1000, 100);
		
		addOptionItem(pivots, NUM_PIVOTS_LABEL);
		
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

}
