/*
 * Draws up to count distinct centres in random order from a shuffled copy, so the caller's list is
 * left as it is.
 */
package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Random centres (seeded, so repeatable).
 */
public class RandomCenterSampler extends CenterSampler {

	@Override
	public List<p> sample(Q graph, List<p> nodes, int count, AttributeInterface<d> weights) {
		List<p> shuffled = new ArrayList<p>(nodes);
		// The seed is the node count, so the same list in the same order always gives the same
		// centres.
		Collections.shuffle(shuffled, new Random(nodes.size()));
		return new ArrayList<p>(shuffled.subList(0, Math.min(count, shuffled.size())));
	}
}
