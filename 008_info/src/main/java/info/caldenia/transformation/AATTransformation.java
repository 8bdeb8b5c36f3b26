package info.caldenia.transformation;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Row mode of a two-mode network (A x A^T): two nodes are linked when they have links to common
 * nodes, weighted by the number of these. The rows of A are the link sources, also for undirected
 * links, so that a two-mode network read from a matrix keeps its modes. Nodes that are no link
 * source (the column mode) are removed.
 */
public class AATTransformation extends AATransformation {

	@Override
	protected e firstStep(p i) {
		return i.l();
	}

	@Override
	protected e secondStep(p j) {
		return j.k();
	}

	@Override
	protected boolean isSymmetric() {
		return true;
	}

	@Override
	protected boolean keepNode(p node) {
		return node.l().ok() || network.degree(node) == 0;
	}

}
