/*
 * Provides the option panel for a genealogy multi-stage layouter, which any GenMultiStageLayouter
 * subtype can fill through the factory. initializePanel creates a width field and four flags; all
 * four flags start as true. toggleOptionItemsEnabled disables the width field whenever minimize
 * height is on. setParameters still passes every value, including the width, to the layouter, and
 * the run may happen off the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.genealogy.GenMultiStageLayouter;

import java.util.function.Supplier;

public class GenMultiStageAlgorithmCard<T extends GenMultiStageLayouter> extends AbstractLayoutAlgorithmCard<T> {

	private static final String ERROR_MSG_PREFIX = "width";
	/**
	 * Used as the display label of the reverse edge direction item.
	 */
	private static final String REVERSE = "reverse edge direction";

	private IntegerOptionItem fieldWidth;
	private BooleanOptionItem reverseEdgeDirection;
	private BooleanOptionItem minimizeHeight;
	private BooleanOptionItem useBaryCenter;
	private BooleanOptionItem useGreedySwitch;

	public GenMultiStageAlgorithmCard(String title, Mediator mediator, Supplier<T> layouterFactory) {
		super(title, mediator, layouterFactory);
	}

	@Override
	protected void initializePanel() {
		// Width defaults to 25; the IterationsOptionItem is stored in an IntegerOptionItem field,
		// so getValue is used as an integer.
		fieldWidth = new IterationsOptionItem(25);
		addOptionItem(fieldWidth, "width");

		reverseEdgeDirection = new BooleanOptionItem();
		reverseEdgeDirection.setValue(Boolean.valueOf(true));
		minimizeHeight = new BooleanOptionItem();
		minimizeHeight.setValue(Boolean.valueOf(true));
		// Registered so its changes can drive toggleOptionItemsEnabled, which enables the width
		// field from it.
		affectsOthers(minimizeHeight);
		
		useBaryCenter = new BooleanOptionItem();
		useBaryCenter.setValue(Boolean.valueOf(true));
		
		useGreedySwitch = new BooleanOptionItem();
		useGreedySwitch.setValue(Boolean.valueOf(true));

		// The flags are created before they are added, so the panel order follows these calls:
		// reverse edge direction first, greedy switch last.
		addOptionItem(reverseEdgeDirection, REVERSE);
		addOptionItem(minimizeHeight, "minimize height");
		addOptionItem(useBaryCenter, "barycenter method");
		addOptionItem(useGreedySwitch, "greedy switch method");
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// With minimize height at its default of true, the width field starts disabled.
		fieldWidth.setEnabled(!minimizeHeight.getValue());
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		layouter.setReverseEdges(reverseEdgeDirection.getValue());
		layouter.setMinimizeHeight(minimizeHeight.getValue());
		// Passed even while the width field is disabled; the layouter receives its current value
		// either way.
		layouter.setWidth(fieldWidth.getValue());
		layouter.setUseBaryCenter(useBaryCenter.getValue());
		layouter.setUseGreedySwitch(useGreedySwitch.getValue());
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

}
