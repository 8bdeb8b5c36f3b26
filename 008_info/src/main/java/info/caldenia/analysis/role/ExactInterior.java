package info.caldenia.analysis.role;

import java.util.TreeMap;

/**
 * The maximal exact (equitable) equivalence within the input partition: two nodes are equivalent
 * if they have the same number of neighbours in each class (successors and predecessors apart if
 * directions count). Classes are split until stable (colour refinement).
 */
public class ExactInterior extends GroupRoleEquivalenceAlgorithm {

	@Override
	protected int[] computeClasses(int[] initial) {
		return refine(initial, (v, classes) -> {
			TreeMap<Integer, Integer> out = new TreeMap<Integer, Integer>();
			for (int w : successors.get(v)) {
				out.merge(classes[w], 1, Integer::sum);
			}
			TreeMap<Integer, Integer> in = new TreeMap<Integer, Integer>();
			for (int w : predecessors.get(v)) {
				in.merge(classes[w], 1, Integer::sum);
			}
			return java.util.Arrays.asList(out, in);
		});
	}
}
