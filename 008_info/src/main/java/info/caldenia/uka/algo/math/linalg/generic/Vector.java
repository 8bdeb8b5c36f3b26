package info.caldenia.uka.algo.math.linalg.generic;

import info.caldenia.uka.algo.math.linalg.WrongDimensionException;
import info.caldenia.uka.algo.math.linalg.vectors.ArrayVector;
import info.caldenia.uka.algo.math.linalg.vectors.HashVector;

import java.util.Random;
import java.util.TreeSet;

/**
 * Mathematical vector. Includes several methods for vector operations
 */
public abstract class Vector extends VectorAdapter {

	public abstract void assign(int index, double value);

	/**
	 * The default just calls assign, and callers must pass valid indices.
	 */
	public void assignFast(int index, double value) {
		assign(index, value);
	} // assignFast

	public void scale(double scal) {
		for (int i = 0; i < size(); i++)
			assign(i, scal * getFast(i));
	} // scale

	/**
	 * assigns random values to this vector
	 * 
	 * @param min
	 * @param max
	 */
	public void assignRandom(double min, double max) {
		// Values are uniform in [min, max). A new unseeded Random is used on each call, so results
		// differ between calls.
		Random r = new Random();
		for (int i = 0; i < size(); i++)
			assignFast(i, min + (max - min) * r.nextDouble());
	} // assignRandom

	/**
	 * normalization to vec and given scalar product
	 * 
	 * @param scalarProduct
	 */
	public void norm(VectorAdapter scalarProduct) {
		// The vector must be non-zero. Otherwise 1/0 is infinite and the entries become NaN.
		scale(1 / length(scalarProduct));
	} // norm(1)

	/**
	 * norming to euclidic scalar product
	 */
	public void norm() {
		norm(null);
	} // norm(0)

	/**
	 * orthogonalize this vector on basisVec with the given scalar product
	 * 
	 * @param basisVec
	 * @param scalarProduct
	 */
	public void ortho(VectorAdapter basisVec, VectorAdapter scalarProduct) {
		if (basisVec == null)
			throw new NullPointerException();

		// The weight vector, if given, must also match this size.
		if (basisVec.size() != size() || (scalarProduct != null && size() != scalarProduct.size()))
			throw new WrongDimensionException();

		// a --> a - b*[(ab)/(bb)]
		double mult = scalarProduct(basisVec, scalarProduct) / basisVec.scalarProduct(basisVec, scalarProduct);

		// Example: a=(3,4), b=(1,0) gives mult 3 and result (0,4), orthogonal to b. b must be
		// non-zero.
		for (int i = 0; i < size(); i++)
			assignFast(i, getFast(i) - mult * basisVec.getFast(i));
	} // ortho(2)

	/**
	 * orthogonalize this vector on basisVec with the euclidic scalar product
	 * 
	 * @param basisVec
	 */
	public void ortho(VectorAdapter basisVec) {
		ortho(basisVec, null);
	} // ortho(1)

	/**
	 * Sizes must match exactly, with no truncation or padding.
	 */
	public void assign(double[] newVector) {
		if (newVector.length != size())
			throw new WrongDimensionException();
		for (int i = 0; i < size(); i++)
			assignFast(i, newVector[i]);
	} // assign

	public void add(VectorAdapter toAdd) {
		if (toAdd == null)
			throw new NullPointerException();

		if (toAdd.size() != size())
			throw new WrongDimensionException();

		double[] toAddArray = toAdd.getArray();

		for (int i = 0; i < size(); i++) {
			assignFast(i, getFast(i) + toAddArray[i]);
		} // for i
	} // add(VectorAdapter)

	/**
	 * Entry-wise product, not an outer-product matrix: (1,2) with (3,4) gives (3,8).
	 */
	public void outerMult(VectorAdapter toMult) {
		if (toMult == null)
			throw new NullPointerException();

		if (toMult.size() != size())
			throw new WrongDimensionException();

		double[] toMultArray = toMult.getArray();

		for (int i = 0; i < size(); i++) {
			assignFast(i, getFast(i) * toMultArray[i]);
		} // for i
	} // outerMult

	/**
	 * Entry-wise division, where a zero divisor gives infinity or NaN under Java double rules.
	 */
	public void outerDiv(VectorAdapter toDiv) {
		if (toDiv == null)
			throw new NullPointerException();

		if (toDiv.size() != size())
			throw new WrongDimensionException();

		double[] toDivArray = toDiv.getArray();

		for (int i = 0; i < size(); i++) {
			assignFast(i, getFast(i) / toDivArray[i]);
		} // for i
	} // outerDiv

	/**
	 * Assigns values of given vector to this one. The size of vector must match
	 * that of this one
	 * 
	 * @param toAssignFrom
	 */
	public void assign(VectorAdapter toAssignFrom) {
		assign(toAssignFrom.getArray());
	} // assign

	/**
	 * Adds a vector with factor to current vals af
	 * 
	 * @param toAdd
	 * @param factor
	 */
	public void add(VectorAdapter toAdd, double factor) {
		// Unlike add(VectorAdapter) there is no size check, and the loop runs over toAdd's
		// entries.
		for (int i = 0; i < toAdd.size(); i++) {
			assign(i, get(i) + factor * toAdd.get(i));
		}
	} // add(VectorAdapter, double)

	/**
	 * add number to valune in vector
	 * 
	 * @param at
	 *            index to be added to
	 * @param addended
	 *            adden 1
	 */
	public void add(int at, double addended) {
		assign(at, get(at) + addended);
	} // add(at, double)

	/**
	 * Emphasize elements with emp and set element whose abs is smaller then
	 * epsilon to 0, afterwards normalize through multiplicating with 1/sum
	 * 
	 * @param emp
	 * @param epsilon
	 */
	public void emphNormalizeFixZero(double emp, double epsilon) {
		double sum = 0;
		for (int i = 0; i < size(); i++) {
			// Example: (0.001, 2, 1) with emp 2 and epsilon 0.01 gives (0, 4, 1)/5 = (0, 0.8,
			// 0.2).
			if (Math.abs(get(i)) < epsilon)
				assign(i, 0);
			else {
				assign(i, Math.pow(get(i), emp));
				sum += get(i);
			} // else
		} // for i

		// normal
		for (int i = 0; i < size(); i++)
			assign(i, get(i) / sum);

	} // emphNormalizeFixZero

	/**
	 * Makes sure that at most toMaintain non-zero entires exist. All others are
	 * set to 0.
	 * 
	 * @param toMaintain
	 *            number of entries to maintain
	 */
	public void limitCells(int toMaintain) {
		// Nothing to trim when every entry may stay.
		if (toMaintain >= size())
			return;

		// Keeps the toMaintain largest absolute values seen so far, and zeroes the smallest
		// whenever the set overflows. Example: (3,-5,1) with 2 gives (3,-5,0).
		TreeSet<CellComp> toRemove = new TreeSet<CellComp>();

		for (int i = 0; i < size(); i++) {
			toRemove.add(new CellComp(get(i), new Cell1D(i, get(i))));
			if (toRemove.size() > toMaintain) {
				this.assign(toRemove.first().getCell().index, 0);
				toRemove.remove(toRemove.first());
			} // if
		} // for i

	} // limitCells

	public class CellComp implements Comparable<CellComp> {

		protected double value;

		private Cell1D cell;

		public CellComp(double value, Cell1D cell) {
			this.value = value;
			setCell(cell);
		} // CellComp(2)

		/**
		 * Orders by absolute value, so -5 ranks above 3.
		 */
		public int compareTo(CellComp o) {
			CellComp toCmp = o;
			double a = Math.abs(value);
			double b = Math.abs(toCmp.value);

			if (a > b)
				return 1;
			if (a < b)
				return -1;
			// else
			return getCell().compareTo(toCmp.getCell());
		} // compareTo

		/**
		 * @param cell
		 *            the cell to set
		 */
		public void setCell(Cell1D cell) {
			this.cell = cell;
		} // setCell

		/**
		 * @return the cell
		 */
		public Cell1D getCell() {
			return cell;
		} // getCell
	} // CellComp

	/**
	 * creates a vector zwith a suitable implementation
	 * 
	 * @param size
	 * @param nonZeros
	 * @return hash based vector for sparse, array based vector otherwise
	 */
	public static Vector createVector(int size, int nonZeros) {
		// Sparse when at most a third are non-zero: size 9 with 3 non-zeros gives a HashVector,
		// with 4 an ArrayVector.
		if (nonZeros <= size / 3)
			return new HashVector(size);
		else
			return new ArrayVector(size);
	} // createVector

} // class Vector
