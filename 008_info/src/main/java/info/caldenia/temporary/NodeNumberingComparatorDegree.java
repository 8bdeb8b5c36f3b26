package info.caldenia.temporary;

import java.util.Comparator;

import org.graphdrawing.graphml.h.p;

/**
 * Orders nodes by degree, highest first.
 */
public class NodeNumberingComparatorDegree implements Comparator<p> {

	@Override
	public int compare(p node1, p node2) {
		return Integer.compare(node2.a(), node1.a());
	}
}
