package info.caldenia.transformation;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Column mode of a two-mode network (A^T x A): two nodes are linked when they receive links from
 * common nodes, weighted by the number of these. The columns of A are the link targets, also for
 * undirected links. Nodes that are no link target (the row mode) are removed.
 */
public class ATATransformation extends AATransformation {

	@Override
	protected e firstStep(p i) {
		return i.k();
	}

	@Override
	protected e secondStep(p j) {
		return j.l();
	}

	@Override
	protected boolean isSymmetric() {
		return true;
	}

	@Override
	protected boolean keepNode(p node) {
		return node.k().ok() || network.degree(node) == 0;
	}

}
