/*
 * Registers a lattice layout card titled "lattice layout" with no options: initializePanel adds
 * nothing, setParameters leaves the new SimpleLatticeLayouter as constructed and returns true, and
 * runs may happen off the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DegreeOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.SimpleLatticeLayouter.SimpleLatticeLayouter;

public class LatticeLayoutCard extends AbstractLayoutAlgorithmCard<SimpleLatticeLayouter> {

	private DegreeOptionItem m_slider;

	public LatticeLayoutCard(Mediator mediator) {
		super("lattice layout", mediator, SimpleLatticeLayouter::new);
	}

	@Override
	protected void initializePanel() {
	}


	@Override
	protected boolean setParameters(SimpleLatticeLayouter layouter, NetworkAlgorithmTask<info.caldenia.visualization.layout.LayouterAlgorithm<SimpleLatticeLayouter>> task) {
		return true;
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}

}
