/*
 * Holds the shared settings for positional dominance transformations: four option enums with
 * display labels, and protected fields that subclasses can read once callers fill them through the
 * setters. No defaults are assigned, so any field left unset stays null, or false for the two
 * booleans.
 */
package info.caldenia.transformation.network.positionalDominance;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public abstract class AbstractPositionalDominanceAlgorithm extends TransformationAlgorithm {
	public static enum GroupingComparability {
		UNIQUE, BY_ATTRIBUTE;

		/**
		 * Each enum's toString returns a lower-case label. Every constant has its own case, so the
		 * default branch throws only if a constant is added without a matching case.
		 */
		public String toString() {
			switch (this) {
			case UNIQUE:
				return "uniquely";
			case BY_ATTRIBUTE:
				return "by attribute";
			default:
				throw new IllegalStateException();
			}
		}
	}

	public static enum RelationTypes {
		UNDIRECTED_RADIAL, OUTWARDS_RADIAL, INWARDS_RADIAL, DOWNWARDS_HIERARCHICAL, UPWARDS_HIERARCHICAL, MEDIAL;

		public String toString() {
			switch (this) {
			case MEDIAL:
				return "medial";
			case UNDIRECTED_RADIAL:
				return "undirected radial";
			case OUTWARDS_RADIAL:
				return "outwards radial";
			case INWARDS_RADIAL:
				return "inwards radial";
			case DOWNWARDS_HIERARCHICAL:
				return "downwards hierarchical";
			case UPWARDS_HIERARCHICAL:
				return "upwards hierachical";
			default:
				throw new IllegalStateException();
			}
		}
	}

	public static enum DyadComparison {
		EXCLUDE_DYAD, TRANSPOSE_UNDIRECTED, TRANSPOSE_NONE;

		public String toString() {
			switch (this) {
			case EXCLUDE_DYAD:
				return "exclude dyad";
			case TRANSPOSE_UNDIRECTED:
				return "transpose undirected";
			case TRANSPOSE_NONE:
				return "transpose none";
			default:
				throw new IllegalStateException();
			}
		}
	}

	public static enum ComparisonKind {
		LEXICOGRAPHICAL, MAXIMUM, PREFIX_SUM, TOTAL_SUM;

		public String toString() {
			switch (this) {
			case LEXICOGRAPHICAL:
				return "lexicographic";
			case MAXIMUM:
				return "maximum";
			case PREFIX_SUM:
				return "prefix sum";
			case TOTAL_SUM:
				return "total sum";
			default:
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * Typed by d, unlike the four attribute fields below, which are typed by p.
	 */
	protected AttributeInterface<d> edgeWeights;
	protected RelationTypes relationType;
	protected ComparisonKind comparisonKind;
	protected DyadComparison dyadComparisonType;
	protected GroupingComparability neighbourComparability;
	/**
	 * The grouping and ranking attributes come in two pairs, one for neighbours and one for the
	 * compared pair, and each pair is stored independently of the matching uniform flag.
	 */
	protected AttributeInterface<p> neighbourGroupingAttribute;
	protected AttributeInterface<p> neighbourRankingAttribute;
	protected AttributeInterface<p> comparedPairGroupingAttribute;
	protected AttributeInterface<p> comparedPairRankingAttribute;
	protected boolean comparedPairUniform;
	protected boolean neighbourUniform;

	/**
	 * This setter's name differs from its field, as does setRelationTypeConsidering's, but each
	 * setter stores its argument unchanged in the field it assigns.
	 */
	public void setEdgeWeight(AttributeInterface<d> edgeWeights) {
		this.edgeWeights = edgeWeights;
	}

	public void setRelationTypeConsidering(RelationTypes relationType) {
		this.relationType = relationType;
	}

	public void setDyadComparisonType(DyadComparison dyadComparisonType) {
		this.dyadComparisonType = dyadComparisonType;
	}

	@Override
	public void setNetwork(Network network) {
		this.network = network;
	}

	public void setNeighbourComparability(GroupingComparability neighbourComparability) {
		this.neighbourComparability = neighbourComparability;
	}

	public void setComparedPairGroupingAttribute(AttributeInterface<p> comparedPairGroupingAttribute) {
		this.comparedPairGroupingAttribute = comparedPairGroupingAttribute;
	}

	public void setComparedPairRankingAttribute(AttributeInterface<p> comparedPairRankingAttribute) {
		this.comparedPairRankingAttribute = comparedPairRankingAttribute;
	}

	public void setNeighbourGroupingAttribute(AttributeInterface<p> neighbourGroupingAttribute) {
		this.neighbourGroupingAttribute = neighbourGroupingAttribute;
	}

	public void setComparisonKind(ComparisonKind comparisonKind) {
		this.comparisonKind = comparisonKind;
	}

	public void setNeighbourRankingAttribute(AttributeInterface<p> neighbourRankingAttribute) {
		this.neighbourRankingAttribute = neighbourRankingAttribute;
	}

	public void setComparedPairUniform(boolean comparedPairUniform) {
		this.comparedPairUniform = comparedPairUniform;
	}

	/**
	 * Like every setter here, it stores the value without validation, and a later call overwrites
	 * an earlier one.
	 */
	public void setNeighbourUniform(boolean neighbourUniform) {
		this.neighbourUniform = neighbourUniform;
	}

}
