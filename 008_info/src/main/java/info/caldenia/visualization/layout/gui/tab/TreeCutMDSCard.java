/*
 * Configuration card for tree-cut MDS layouters that offers no options: the panel stays empty,
 * setParameters accepts every run unchanged, and the run is not tied to the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress.TreeCutMDSLayouter;

import java.util.function.Supplier;

public class TreeCutMDSCard<T extends TreeCutMDSLayouter> extends AbstractLayoutAlgorithmCard<T> {

	public TreeCutMDSCard(String name, Mediator mediator, Supplier<T> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		return true;
	}

	@Override
	protected void initializePanel() {}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
}
