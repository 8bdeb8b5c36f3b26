package info.caldenia.util.math;

import org.ojalgo.matrix.store.MatrixStore;

/**
 * A matrix of doubles, backed by an ojalgo matrix store.
 */
public abstract class DoubleMatrix2D {

	/** a read-only view of the store */
	public static DoubleMatrix2D wrap(final MatrixStore<Double> store) {
		return new DoubleMatrix2D() {
			@Override
			MatrixStore<Double> unwrap() {
				return store;
			}
		};
	}

	abstract MatrixStore<Double> unwrap();

	public double getDouble(int row, int column) {
		return unwrap().doubleValue(row, column);
	}

	public int rows() {
		return (int) unwrap().countRows();
	}

	public int columns() {
		return (int) unwrap().countColumns();
	}
}
