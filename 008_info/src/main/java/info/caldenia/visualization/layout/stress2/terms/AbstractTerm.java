package info.caldenia.visualization.layout.stress2.terms;

/**
 * A term of the stress function. During majorization every node gets from each term a weighted
 * target position; the weighted mean of the targets of all terms is its new position. Positions are
 * indexed by node index.
 */
public abstract class AbstractTerm {

	/**
	 * Adds the pull of this term on node i to acc: acc[0] += w * x, acc[1] += w * y, acc[2] += w.
	 */
	public abstract void addContribution(int i, double[][] pos, double[] acc);
}
