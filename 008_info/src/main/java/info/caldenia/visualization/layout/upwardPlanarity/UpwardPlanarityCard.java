package info.caldenia.visualization.layout.upwardPlanarity;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.genealogy.GenMultiStageLayouter;
import info.caldenia.visualization.layout.gui.tab.AbstractLayoutAlgorithmCard;

/**
 * Layout card for an upward drawing: every link points upwards (from its source below to its
 * target above), the layers as low as possible and crossings reduced by barycenters and switching.
 */
public class UpwardPlanarityCard extends AbstractLayoutAlgorithmCard<GenMultiStageLayouter> {

	public UpwardPlanarityCard(String name, Mediator mediator) {
		super(name, mediator, GenMultiStageLayouter::new);
	}

	@Override
	protected boolean setParameters(GenMultiStageLayouter layouter,
			NetworkAlgorithmTask<LayouterAlgorithm<GenMultiStageLayouter>> task) {
		// layers run downwards from the link targets, so every link points up
		layouter.setReverseEdges(true);
		layouter.setMinimizeHeight(true);
		layouter.setWidth(0);
		layouter.setUseBaryCenter(true);
		layouter.setUseGreedySwitch(true);
		return true;
	}

	@Override
	protected void initializePanel() {
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
}
