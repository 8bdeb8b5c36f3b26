package info.caldenia.transformation;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Column mode of a two-mode network (A^T x A): two nodes are linked when they receive links from
 * common nodes, weighted by the number of these. Nodes that only send links (the row mode) are
 * removed.
 */
public class ATATransformation extends AATransformation {

	@Override
	protected e firstStep(p i) {
		return network.inEdges(i);
	}

	@Override
	protected boolean isSymmetric() {
		return true;
	}

	@Override
	protected boolean keepNode(p node) {
		return network.inDegree(node) > 0 || network.degree(node) == 0;
	}

}
