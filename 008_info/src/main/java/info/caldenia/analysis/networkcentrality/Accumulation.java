/*
 * Computes summary statistics over the finite values of one attribute, either a node or edge
 * attribute or every cell of a dyad attribute's numeric matrix, as chosen by the scope.
 * doMainAnalysis gathers values through fillList, derives minimum, maximum, sum, mean, population
 * variance, third and fourth central moments, standard deviation and entropy, and writes each one
 * through storeResult. The scope and the matching attribute must be set before a run. Problems are
 * reported by throwing a RuntimeException, sometimes after results were already stored.
 */
package info.caldenia.analysis.networkcentrality;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.gui.tab.AccumulationControl;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.NetworkAttribute;

import java.util.LinkedList;
import java.util.List;

/**
 * defines statisical values of a set of attribute items (nodes, edges, or every
 * value of the given dyad attribute)
 * 
 * 
 */
public class Accumulation extends AnalysisAlgorithm {

	private AttributeInterface<?> attribute;
	private DyadAttribute dyadAttribute;
	private AccumulationControl.Scope scope;
	private boolean isMissing = false;
	private boolean ignoreDiagonal;
	private int size;
	/**
	 * For values 1, 2, 3: sum 6, average 2, variance 2/3, skew 0, curtosis 2/3, standard deviation
	 * about 0.816.
	 */
	private double max, average, variance, skew, curtosis, entropy, sum, min, stdDeviation;
	private String name = "";

	public static final String MAX = "maximum";
	public static final String MIN = "minimum";
	public static final String AVG = "average";
	public static final String VAR = "variance";
	public static final String SKEW = "skew";
	public static final String CURTOSIS = "curtosis";
	public static final String ENTROPY = "entropy";
	public static final String SUM = "sum";
	public static final String DEV = "standard deviation";

	@Override
	protected void doMainAnalysis() {
		List<Double> list = new LinkedList<Double>();
		// Reset before filling, because fillList sets it for every NaN or infinite value it drops.
		isMissing = false;
		fillList(list, scope == AccumulationControl.Scope.DYAD);

		size = list.size();
		if (size == 0) {
			isMissing = true;
		}

		sum = 0;
		// Seeding max and min with the first value keeps the result correct for all-negative or
		// all-positive inputs.
		if (size != 0) {
			max = list.get(0);
			min = list.get(0);
		}
		for (double d : list) {
			max = Math.max(max, d);
			min = Math.min(min, d);
			sum += d;
		}
		average = sum / size;

		variance = 0;
		curtosis = 0;
		skew = 0;
		entropy = 0;
		Double proportion;
		// Each proportion is d divided by the total, so for 1, 2, 3 the entropy is minus the sum
		// of p ln p over 1/6, 1/3 and 1/2, about 1.01; non-positive proportions are skipped.
		for (double d : list) {
			variance += Math.pow(d - average, 2);
			skew += Math.pow((d - average), 3);
			curtosis += Math.pow((d - average), 4);

			// entropy
			proportion = d / sum;
			if (proportion > 0) {
				entropy += -proportion * Math.log(proportion);
			}
		}
		// Dividing by size rather than size minus one gives population moments; the third and
		// fourth moments are not scaled by the standard deviation.
		variance = variance / size;
		skew = skew / size;
		curtosis = curtosis / size;
		stdDeviation = Math.sqrt(variance);

		if (size != 0) {
			storeResult(MIN, min);
			storeResult(MAX, max);
			storeResult(AVG, average);
			storeResult(VAR, variance);
			storeResult(SKEW, skew);
			storeResult(CURTOSIS, curtosis);
			storeResult(DEV, stdDeviation);
			storeResult(SUM, sum);
			// A zero sum leaves every proportion undefined, so entropy is withheld and the
			// exception comes after the other eight results are already stored.
			if (sum != 0) {
				storeResult(ENTROPY, entropy);
			} else {
				throw new RuntimeException(
						"could not create all attribute statistics due to a division by zero (sum of the attibute values shouldn't equal zero)");
			}
			// Dropped values are reported only after all results are stored; the flag is cleared
			// before throwing.
			if (isMissing) {
				isMissing = false;
				throw new RuntimeException(
						"missing attribute values have been ignored in the summary calculations");
			}
		} else {
			throw new RuntimeException(
					"could not create attribute statistics because there are no attribute values present");
		}
	}

	private void fillList(List<Double> list, boolean dyad) {
		if (dyad) {
			double[][] matrix = dyadAttribute.getNumericMatrix();
			for (int i = 0; i < matrix.length; i++) {
				for (int j = 0; j < matrix[i].length; j++) {
					Double d = matrix[i][j];
					if (!(d.isNaN() || d.isInfinite())) {
						// Diagonal cells are skipped only when ignoreDiagonal is set; finite
						// off-diagonal cells are always kept.
						if (i == j) {
							if (!ignoreDiagonal) {
								list.add(d);
							}
						} else {
							list.add(d);
						}
					} else {
						isMissing = true;
					}
				}
			}
		} else {
			fillListFromAttribute(list, attribute);
		}
	}

	private <GraphItem> void fillListFromAttribute(List<Double> list, AttributeInterface<GraphItem> a) {
		for (GraphItem i : a.getAllItems()) {
			Double x = a.getDouble(i);
			if (x.isNaN() || x.isInfinite()) {
				isMissing = true;
			} else {
				list.add(x);
			}
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return null;
	}

	/**
	 * sets the NodeAttribute or EdgeAttribute for the description
	 * 
	 * @param a
	 */
	public void setAttribute(AttributeInterface<?> a) {
		attribute = a;
	}

	/**
	 * sets treatment of diagonal when filling list (ignore it when true)
	 * 
	 * @param data
	 */
	public void setDiagonalTreatment(boolean data) {
		this.ignoreDiagonal = data;
	}

	/**
	 * sets the dyad attribute from which a description will be made
	 * 
	 * @param a
	 */
	public void setAttribute(DyadAttribute a) {
		dyadAttribute = a;
	}

	public void setName(String s) {
		name = s;
	}

	/**
	 * sets scope, i.e. if this is being applied to nodes, links, or a dyad
	 * attribute
	 * 
	 * @param s
	 */
	public void setScope(AccumulationControl.Scope s) {
		scope = s;
	}

	private void storeResult(String type, double d) {
		// Each statistic becomes its own decimal network attribute named after the configured
		// name, a colon and the statistic; for example, the name degree and the type maximum give
		// degree: maximum.
		NetworkAttribute na = network.getNetworkAttributeManager()
				.createAttribute(name + ": " + type, AttributeStructure.AttributeType.Decimal);
		na.set(d);
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
