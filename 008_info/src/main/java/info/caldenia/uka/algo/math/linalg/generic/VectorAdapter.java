package info.caldenia.uka.algo.math.linalg.generic;

import info.caldenia.uka.algo.math.MathFunctions;
import info.caldenia.uka.algo.math.linalg.WrongDimensionException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only vector view. Subclasses supply size and get, and everything else builds on them.
 */
public abstract class VectorAdapter {

	/**
	 * vector length / number of columns for matrix
	 * 
	 */
	public abstract int size();

	/**
	 * one value
	 * 
	 * @param index
	 * @return value at index
	 */
	public abstract double get(int index);

	/**
	 * Get value method without time costly checking for index
	 * 
	 * @param index
	 * @return value at index
	 */
	public double getFast(int index) {
		return get(index);
	} // getFast

	/**
	 * This default builds a fresh array on every call.
	 */
	public double[] toArray() {
		double[] array = new double[size()];
		for (int j = 0; j < size(); j++)
			array[j] = getFast(j);
		return array;
	} // toArray

	/**
	 * same as toArray
	 * 
	 * @return values as array
	 */
	public double[] getArray() {
		return toArray();
	} // getArray

	public String toString() {
		String toReturn = "(";
		for (int i = 0; i < size() - 1; i++)
			toReturn += getFast(i) + ", ";
		toReturn += (size() > 0 ? getFast(size() - 1) : "") + ")";
		return toReturn;
	} // toString

	/**
	 * COMPUTATIONS.
	 * 
	 */

	/**
	 * Returns the scalar product of this vector with the given one and weight
	 * see distorted pytagoras theorem
	 * 
	 * @param toCalcFor
	 * @param scalarProduct
	 * @return weighted scalar product
	 */
	public double scalarProduct(VectorAdapter toCalcFor, VectorAdapter scalarProduct) {

		if (toCalcFor == null)
			throw new NullPointerException();

		if (size() != toCalcFor.size() || (scalarProduct != null && size() != scalarProduct.size()))
			throw new WrongDimensionException();

		double toReturn = 0;

		for (int i = 0; i < size(); i++) {
			// Sum of a[i]*b[i]*w[i], where null weights mean w[i]=1. Example: (1,2) with (3,4) and
			// weights (2,1) gives 6+8=14.
			double weight = scalarProduct == null ? 1 : scalarProduct.getFast(i);
			toReturn += getFast(i) * toCalcFor.getFast(i) * weight;
		}

		return toReturn;
	} // scalarProduct

	/**
	 * Returns the scalarproduct toCalcFor and this with euclidic scalar product
	 * 
	 * @param toCalcFor
	 * @return euclidic scalar product
	 */
	public double scalarProduct(VectorAdapter toCalcFor) {
		return scalarProduct(toCalcFor, null);
	} // scalarProduct

	public double length(VectorAdapter scalarProduct) {
		return Math.sqrt(scalarProduct(this, scalarProduct));
	} // length

	/**
	 * ==> sqrt (<this, this>)
	 * 
	 * @return euclidic length
	 */
	public double length() {
		return length(null);
	} // length

	public boolean equals(double[] other, double tolerance) {
		if (other == null)
			throw new NullPointerException();

		// A size mismatch returns false here, whereas MatrixAdapter.equals throws.
		if (other.length != size())
			return false;

		// Relative per-entry check, with this vector's entry as the reference value y.
		for (int i = 0; i < other.length; i++)
			if (!MathFunctions.equalsInTolerance(other[i], getFast(i), tolerance))
				return false;
		return true;

	} // equals

	public boolean equals(VectorAdapter other, double tolerance) {
		// A null other throws NullPointerException from getArray.
		return equals(other.getArray(), tolerance);
	} // equals

	public double sum() {
		double sum = 0;
		int size = size();
		for (int i = 0; i < size; i++)
			sum += getFast(i);
		return sum;
	} // sum

	public Iterator<Cell1D> nonZeros() {
		return new Iterator<Cell1D>() {

			int currentColumn;

			double currentValue;
			boolean valid = findNext(0);

			private boolean findNext(int startColumn) {
				currentColumn = startColumn;
				// Scans forward from startColumn to the next non-zero entry.
				while (VectorAdapter.this.get(currentColumn) == 0.0) {
					currentColumn++;

					if (currentColumn == size())
						return false;
				}
				currentValue = VectorAdapter.this.get(currentColumn);
				return true;
			}

			public Cell1D next() {
				if (!valid)
					throw new NoSuchElementException();

				Cell1D cell = new Cell1D(currentColumn,  currentValue);

				// After the last index there is nothing left to scan.
				if (currentColumn == (size() - 1)) {
					valid = false;
				} else
					valid = findNext(currentColumn + 1);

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

} // class VectorAdapter
