package info.caldenia.transformation;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Row mode of a two-mode network (A x A^T): two nodes are linked when they have links to common
 * nodes, weighted by the number of these. Nodes that only receive links (the column mode) are
 * removed.
 */
public class AATTransformation extends AATransformation {

	@Override
	protected e secondStep(p j) {
		return network.inEdges(j);
	}

	@Override
	protected boolean isSymmetric() {
		return true;
	}

	@Override
	protected boolean keepNode(p node) {
		return network.outDegree(node) > 0 || network.degree(node) == 0;
	}

}
