package info.caldenia.visualization.layout.backboneDevel;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Simmelian backbone with the Jaccard similarity of the neighbourhoods of its ends as the
 * embeddedness of a link.
 */
public class SimBackJaccard extends SimBack {

	@Override
	protected double embeddedness(d edge, boolean[] considered) {
		Set<p> a = neighbours(edge.c(), considered);
		Set<p> b = neighbours(edge.d(), considered);
		Set<p> any = new HashSet<p>(a);
		any.addAll(b);
		a.retainAll(b);
		return any.isEmpty() ? 0 : a.size() / (double) any.size();
	}
}
