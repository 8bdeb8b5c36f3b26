/*
 * Exposes an ojalgo singular value decomposition through this package's own types. U and V come
 * back wrapped as DoubleMatrix2D, and the singular values come back as a plain double array read
 * out of the decomposition's store.
 */
package info.caldenia.util.math;

import org.ojalgo.matrix.decomposition.SingularValue;

/**
 * A wrapper to the SingularValue decomposition provided by ojalgo
 *
 */
public final class SingularValueDecomposition {

	private final SingularValue<Double> decomposition;

	/**
	 * Package-private, so instances are created only inside this package, around a decomposition
	 * that has already been computed.
	 */
	SingularValueDecomposition(SingularValue<Double> decomposition) {
		this.decomposition = decomposition;
	}

	public DoubleMatrix2D getU() {
		return DoubleMatrix2D.wrap(decomposition.getU());
	}

	public DoubleMatrix2D getV() {
		return DoubleMatrix2D.wrap(decomposition.getV());
	}

	public double[] getSingularValues() {
		return decomposition.getSingularValues().toRawCopy1D();
	}

	public boolean isOrdered() {
		return decomposition.isOrdered();
	}

}
