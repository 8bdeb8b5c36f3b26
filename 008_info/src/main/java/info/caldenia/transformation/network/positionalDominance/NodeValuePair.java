/*
 * Pairs a p object with a double value and an optional group text and rank, and orders such pairs
 * in three ways: by value, by the int from the p's d(), or by group, then rank, then value. Each
 * static comparator just calls the matching instance method, so lists of pairs can be sorted with
 * them directly.
 */
package info.caldenia.transformation.network.positionalDominance;

import java.util.Comparator;

import org.graphdrawing.graphml.h.p;

public class NodeValuePair {

	private final p node;
	private final double value;
	private final String groupAttribute;
	private final Double rankAttribute;

	public NodeValuePair(p v, double x, String groupAttribute, Double rankAttribute) {
		node = v;
		value = x;
		this.groupAttribute = groupAttribute;
		this.rankAttribute = rankAttribute;
	}

	public p getNode() {
		return node;
	}

	public double getValue() {
		return value;
	}

	public int compareValue(NodeValuePair nv) {
		return Double.compare(value, nv.getValue());
	}

	public int compareIndices(NodeValuePair nv) {
		return Integer.compare(node.d(), nv.getNode().d());
	}

	/**
	 * The first nonzero result decides. For example, equal groups and null ranks on both sides
	 * fall through to the value comparison.
	 */
	public int compareAttributes(NodeValuePair nv) {
		int ret = compareGroupAttribte(nv);
		if (ret != 0)
			return ret;

		ret = compareRankAttribute(nv);
		if (ret != 0)
			return ret;

		ret = compareValue(nv);
		return ret;
	}

	/**
	 * A null group sorts before any non-null group, and two nulls are equal. Non-null groups
	 * compare with String.compareTo, so "a" comes before "b".
	 */
	public int compareGroupAttribte(NodeValuePair nv) {
		if (groupAttribute != null) {
			if (nv.groupAttribute == null)
				return 1;
			return groupAttribute.compareTo(nv.groupAttribute);
		} else {
			if (nv.groupAttribute == null)
				return 0;
			return -1;
		}
	}

	/**
	 * Uses the same null-first rule as the group comparison, with non-null ranks compared by
	 * Double.compare.
	 */
	public int compareRankAttribute(NodeValuePair nv) {
		if (rankAttribute != null) {
			if (nv.rankAttribute == null)
				return 1;
			return Double.compare(rankAttribute, nv.rankAttribute);
		} else {
			if (nv.rankAttribute == null)
				return 0;
			return -1;
		}
	}

	public static final Comparator<NodeValuePair> ValueComparator = new Comparator<NodeValuePair>() {

		@Override
		public int compare(NodeValuePair a, NodeValuePair b) {
			return a.compareValue(b);
		}
	};

	public static final Comparator<NodeValuePair> IndexComparator = new Comparator<NodeValuePair>() {

		@Override
		public int compare(NodeValuePair a, NodeValuePair b) {
			return a.compareIndices(b);
		}
	};

	public static final Comparator<NodeValuePair> AttributeComparator = new Comparator<NodeValuePair>() {

		@Override
		public int compare(NodeValuePair a, NodeValuePair b) {
			return a.compareAttributes(b);
		}
	};

	public String getNeighbourGroupAttribute() {
		return groupAttribute;
	}

	public Double getNeighbourRankAttribute() {
		return rankAttribute;
	}
}
