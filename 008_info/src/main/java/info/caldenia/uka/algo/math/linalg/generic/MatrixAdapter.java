package info.caldenia.uka.algo.math.linalg.generic;

import info.caldenia.uka.algo.math.linalg.PowerIteration;
import info.caldenia.uka.algo.math.linalg.WrongDimensionException;
import info.caldenia.uka.algo.math.linalg.vectors.ArrayVector;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.graphdrawing.graphml.h.v;

public abstract class MatrixAdapter {

	public abstract int rows();

	public abstract int columns();

	public abstract double get(int row, int column);

	/**
	 * The default just calls get, and callers must pass valid indices.
	 */
	public double getFast(int row, int column) {
		return get(row, column);
	} // getFast

	public void mult(VectorAdapter toMultWith, Vector toAssign) {

		if (toMultWith == null || toAssign == null)
			throw new NullPointerException();

		// Example: a 3x2 matrix takes a 2-vector and writes a 3-vector.
		if (toMultWith.size() != columns() || toAssign.size() != rows())
			throw new WrongDimensionException();

		// The result is built in temp and assigned only at the end, so toMultWith and toAssign may
		// be the same vector, as in PowerIteration.
		double[] mvec = toMultWith.getArray();

		double[] temp = new double[rows()];

		for (int row = 0; row < rows(); row++) {
			double sum = 0;
			for (int col = 0; col < columns(); col++) {
				sum += mvec[col] * getFast(row, col);
			} // for col
			temp[row] = sum;
		} // for row

		toAssign.assign(temp);

	} // mult

	public double[][] toArray() {
		double[][] array = new double[rows()][];
		for (int row = 0; row < rows(); row++) {
			array[row] = new double[columns()];
			for (int col = 0; col < columns(); col++)
				array[row][col] = get(row, col);
		} // for row
		return array;
	} // toArray

	public String toString() {

		String toReturn = "(";

		double array[][] = toArray();

		for (int row = 0; row < rows(); row++) {
			for (int col = 0; col < columns(); col++) {
				// Rounded to four decimals for display only: 0.123456 prints as 0.1235.
				toReturn += (Math.round(array[row][col] * 10000)) / 10000.0;
				if (col + 1 < columns())
					toReturn += ",";
			} // for col
			toReturn += (row + 1 < rows()) ? "\n" : ")";
		} // for row

		return toReturn;

	} // toString

	public boolean equals(MatrixAdapter other, double tolerance) {
		if (other == null)
			throw new NullPointerException();

		// A size mismatch throws rather than returning false.
		if (other.rows() != rows() || other.columns() != columns())
			throw new WrongDimensionException();

		return equals(other.toArray(), tolerance);
	} // equals

	public boolean equals(double[][] other, double tolerance) {

		if (other == null)
			throw new NullPointerException();

		if (other.length != rows())
			throw new WrongDimensionException();

		double me[][] = toArray();
		for (int row = 0; row < rows(); row++) {
			if (other[row].length != columns())
				throw new WrongDimensionException();

			// Uses an absolute per-entry tolerance, unlike the relative check in
			// VectorAdapter.equals.
			for (int col = 0; col < columns(); col++)
				if (Math.abs(other[row][col] - me[row][col]) > tolerance)
					return false;

		} // for row

		return true;

	} // equals

	public boolean equals(double[][] other) {
		// Exact comparison with tolerance 0.
		return equals(other, 0);
	} // equals

	/**
	 * Calculates up to toCount eigenvectors according to the scalar product
	 * corresponding to the weightVec. All EV must be orthogonal to the list
	 * passed as orthogonalizeTo.
	 * 
	 * @param scalar
	 * @param offset
	 * @param weightVec
	 * @param orthogonalizeTo
	 * @param toCount
	 * @return list of found eigenvectors
	 */
	protected v getEigenVectors(double scalar, double offset, VectorAdapter weightVec, v orthogonalizeTo, int toCount) {
		if (rows() != columns())
			throw new WrongDimensionException("cannot perform eigenvector calculation for " + rows() + "x"
					+ columns() + "-matrix");

		v vectors = new v();

		// Allows at least 2 failed runs, else half of toCount: toCount 10 allows 5, and toCount 5
		// allows 2.
		int maxToleratedRepeats = Math.max(2, toCount / 2);
		Matrix mat = getFastMatrix();
		// Convergence tolerance is 0.05 with a random start. A null weightVec means the Euclidean
		// product.
		PowerIteration pi = new PowerIteration(mat, scalar, offset, .05, weightVec,
				orthogonalizeTo, true);
		// Stops once toCount vectors are found or the failure budget is used up, so fewer may be
		// returned. IterationFailedException from run is not caught here.
		while (vectors.size() != toCount && maxToleratedRepeats != 0)
			if (pi.run(10000)) {
				// converged
				Vector vec = new ArrayVector(columns());
				// Copied because pi keeps the original object in its orthogonalization list.
				vec.assign(pi.getCurrent());
				vectors.addLast(vec);
				// The found vector joins the orthogonalization list, so the next run seeks a
				// different eigenvector.
				pi.prepareNextRun(true);
			} // if
			else {
				// try again
				pi.reset(true);
				// Only failed runs use up the budget.
				maxToleratedRepeats--;
			} // else
		return vectors;
	} // getEigenVectors(5)

	/**
	 * returns toCount eigenvectors or less, if not all could be found WARNING:
	 * This method may throw a IterationFailedException, if the eigenvalue is
	 * 0. Please note that most of the time you have to substract the
	 * eigenvectors you already found out. This means that those which are
	 * probably 0 are more than one
	 * 
	 * @param toCount
	 * @return list of found eigenvectors
	 */
	public v getEigenVectors(int toCount) {

		// Unscaled, unshifted matrix, Euclidean product, and no vectors to avoid.
		return getEigenVectors(1, 0, null, null, toCount);
	} // getEigenVectors(1)
	
	/**
	 * @return matrix with the same values used for fast iteration
	 */
	public abstract Matrix getFastMatrix();

	public Iterator<Cell2D> nonZeros() {
		return new Iterator<Cell2D>() {

			int currentRow;

			int currentColumn;

			double currentValue;

			// The first non-zero is located at construction, so hasNext is a plain field read.
			boolean valid = findNext(0, 0);

			private boolean findNext(int startRow, int startColumn) {
				currentRow = startRow;
				currentColumn = startColumn;
				while (MatrixAdapter.this.get(currentRow, currentColumn) == 0.0) {
					currentColumn++;

					if (currentColumn == columns()) {
						currentColumn = 0;
						currentRow++;
					}
					if (currentRow == rows())
						return false;
				}
				currentValue = MatrixAdapter.this.get(currentRow, currentColumn);
				return true;
			}

			public Cell2D next() {
				if (!valid)
					throw new NoSuchElementException();

				Cell2D cell = new Cell2D(currentRow, currentColumn, currentValue);

				// The last column wraps to column 0 of the next row, and past the last cell the
				// iteration ends.
				if (currentColumn == (columns() - 1)) {
					if (currentRow == (rows() - 1))
						valid = false;
					else
						valid = findNext(currentRow + 1, 0);
				} else
					valid = findNext(currentRow, currentColumn + 1);

				return cell;
			} // next

			public boolean hasNext() {
				return valid;
			}

			public void remove() {
				throw new UnsupportedOperationException();
			} // remove

		};
	} // nonZeros

} // MatrixAdapter
