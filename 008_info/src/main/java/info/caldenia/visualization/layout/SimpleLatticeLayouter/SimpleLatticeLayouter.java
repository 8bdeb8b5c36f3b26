package info.caldenia.visualization.layout.SimpleLatticeLayouter;

import info.caldenia.visualization.layout.genealogy.GenMultiStageLayouter;

/**
 * Layout of a lattice (e.g. from a two-mode network): the elements in layers along the order, so
 * every link points upwards, with crossings reduced by barycenters and switching.
 */
public class SimpleLatticeLayouter extends GenMultiStageLayouter {

	public SimpleLatticeLayouter() {
		setReverseEdges(true);
		setMinimizeHeight(true);
		setWidth(0);
		setUseBaryCenter(true);
		setUseGreedySwitch(true);
	}
}
