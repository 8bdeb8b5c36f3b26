package info.caldenia.analysis.role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Maximal structural equivalence: two nodes are equivalent if they have the same neighbours
 * (successors and predecessors apart if directions count), apart from each other. Multiple links
 * count once.
 */
public class MaxStructuralEquivalence extends GroupRoleEquivalenceAlgorithm {

	@Override
	public boolean isInputPartitionEnabled() {
		return false;
	}

	@Override
	protected int[] computeClasses(int[] initial) {
		int n = initial.length;
		List<TreeSet<Integer>> out = new ArrayList<TreeSet<Integer>>(n);
		List<TreeSet<Integer>> in = new ArrayList<TreeSet<Integer>>(n);
		for (int v = 0; v < n; v++) {
			out.add(new TreeSet<Integer>(successors.get(v)));
			in.add(new TreeSet<Integer>(predecessors.get(v)));
		}
		int[] classes = new int[n];
		for (int i = 0; i < n; i++) {
			classes[i] = i;
		}
		Map<Integer, Integer> merged = new HashMap<Integer, Integer>();
		for (int v = 0; v < n; v++) {
			if (merged.containsKey(v)) {
				continue;
			}
			for (int w = v + 1; w < n; w++) {
				if (!merged.containsKey(w) && same(out, v, w) && same(in, v, w)) {
					classes[w] = v;
					merged.put(w, v);
				}
			}
		}
		return classes;
	}

	/** Same neighbourhood once v and w themselves are left out; a link between them counts if mirrored. */
	private static boolean same(List<TreeSet<Integer>> sets, int v, int w) {
		TreeSet<Integer> a = new TreeSet<Integer>(sets.get(v));
		TreeSet<Integer> b = new TreeSet<Integer>(sets.get(w));
		a.removeAll(java.util.Arrays.asList(v, w));
		b.removeAll(java.util.Arrays.asList(v, w));
		return a.equals(b) && sets.get(v).contains(w) == sets.get(w).contains(v);
	}
}
