/*
 * Option card with no options of its own. Before each run, setParameters hands the layouter the
 * current time in milliseconds, and the layouter runs off the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

import org.graphdrawing.graphml.H.a;

public final class RandomCard<T extends a> extends AbstractLayoutAlgorithmCard<T> {

	
	
	public RandomCard(String name, Mediator m, Supplier<T> rand) {
		super(name, m, rand);
	}

	/**
	 * No option items are added, so the panel stays empty.
	 */
	@Override
	protected void initializePanel() {
	}

	// seeds the random layouter with the current time
	@Override
	protected boolean setParameters(T layouter, final NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		layouter.a(System.currentTimeMillis());
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
	
	

}
