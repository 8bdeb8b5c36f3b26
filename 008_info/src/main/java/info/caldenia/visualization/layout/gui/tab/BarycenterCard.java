/*
 * Provides the option card for the barycenter layouter: its panel holds a single iteration count
 * that starts at 250, setParameters copies that count onto the layouter before each run, and the
 * card requires a selection and does not need the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress.BarycenterLayouter;

public class BarycenterCard extends AbstractLayoutAlgorithmCard<BarycenterLayouter> {

	private static final String NUMBER_OF_ITERATIONS = "number of iterations";
	private static final int DEFAULT_NUMBER_OF_ITERATIONS = 250;

	private IterationsOptionItem numberOfIterationsField;

	public BarycenterCard(String id, Mediator mediator) {
		// The constructor reference is the supplier from which the base card obtains its
		// BarycenterLayouter instances.
		super(id, mediator, BarycenterLayouter::new);
	}

	@Override
	protected boolean setParameters(BarycenterLayouter layouter, NetworkAlgorithmTask<LayouterAlgorithm<BarycenterLayouter>> task) {
		layouter.setNumberOfIterations(numberOfIterationsField.getValue());
		// Always true, because the single field needs no cross-check.
		return true;
	}

	@Override
	protected void initializePanel() {
		numberOfIterationsField = new IterationsOptionItem(DEFAULT_NUMBER_OF_ITERATIONS);
		addOptionItem(numberOfIterationsField, NUMBER_OF_ITERATIONS);

	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

	@Override
	public boolean requiresSelection() {
		return true;
	}

}
