package info.caldenia.analysis.role;

import java.util.TreeSet;

/**
 * The maximal regular equivalence within the input partition: two nodes are equivalent if their
 * neighbours fall into the same classes (successors and predecessors apart if directions count).
 * Classes are split until stable (CATREGE-like refinement).
 */
public class RegularInterior extends GroupRoleEquivalenceAlgorithm {

	@Override
	protected int[] computeClasses(int[] initial) {
		return refine(initial, (v, classes) -> {
			TreeSet<Integer> out = new TreeSet<Integer>();
			for (int w : successors.get(v)) {
				out.add(classes[w]);
			}
			TreeSet<Integer> in = new TreeSet<Integer>();
			for (int w : predecessors.get(v)) {
				in.add(classes[w]);
			}
			return java.util.Arrays.asList(out, in);
		});
	}
}
