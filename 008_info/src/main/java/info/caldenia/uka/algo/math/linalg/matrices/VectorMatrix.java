package info.caldenia.uka.algo.math.linalg.matrices;

import info.caldenia.uka.algo.math.linalg.WrongDimensionException;
import info.caldenia.uka.algo.math.linalg.generic.Cell1D;
import info.caldenia.uka.algo.math.linalg.generic.Cell2D;
import info.caldenia.uka.algo.math.linalg.generic.Matrix;
import info.caldenia.uka.algo.math.linalg.generic.MatrixAdapter;
import info.caldenia.uka.algo.math.linalg.generic.Vector;
import info.caldenia.uka.algo.math.linalg.generic.VectorAdapter;

import java.util.Iterator;

/**
 * Abstract class that is using the {@link Vector}-class to implement a {Matrix}.
 * Vectors could be implemented in different ways (e.g. as array vector or as hash-vector
 * so storage-strategie and speed characteristics could differ).
 * In addidtion this class implements access and iterator-methods.
 */
public abstract class VectorMatrix extends Matrix {

	protected Vector[] rowVectors;
	protected int columns;

	@Override
	public Matrix getFastMatrix(){
		return this;
	}

	protected abstract Vector createVector(int size);

	/**
	 * createVector is called from this constructor before subclass fields are initialised, so
	 * overrides must not depend on them. Only the non-zero cells of m are copied; every other
	 * entry keeps the zero of a fresh row vector.
	 */
	public VectorMatrix(MatrixAdapter m){
		rowVectors = new Vector[m.rows()];
		columns = m.columns();
		for (int i = 0 ; i < rowVectors.length ; i++){
			rowVectors[i] = createVector(m.columns());
		}
		
		Iterator<Cell2D> iter = m.nonZeros();
		while (iter.hasNext()){
			Cell2D next = iter.next();
			rowVectors[next.row].assign(next.column,next.value);
		}
		
	}

	/**
	 * Each cell must have row < rows and column < columns. A later cell at the same position
	 * overwrites an earlier one.
	 */
	public VectorMatrix(int rows, int columns, Iterator<Cell2D> nonZeros){
		rowVectors = new Vector[rows];
		this.columns = columns;
		for (int i = 0 ; i < rowVectors.length ; i++){
			rowVectors[i] = createVector(columns);
		}	
		while (nonZeros.hasNext()){
			Cell2D next = nonZeros.next();
			rowVectors[next.row].assign(next.column,next.value);
		}
	}

	/**
	 * Generates a new matrix with all entries initialized to zero.
	 * @param rows the number of rows of the new matrix
	 * @param columns the number of columns of the matrix
	 */
	public VectorMatrix(int rows, int columns){
		rowVectors = new Vector[rows];
		this.columns = columns;
		for (int i = 0 ; i < rowVectors.length ; i++){
			rowVectors[i] = createVector(columns);
		}
	}

	public int rows() {
		return rowVectors.length;
	}

	public int columns() {
		return columns;
	}

	public double get(int row, int column) {
		// The non-short-circuit | evaluates all four tests, but the result is the same as with ||.
		if ((row < 0) |  (column < 0) | (row >= rows()) | (column >= columns())){
			throw new IndexOutOfBoundsException();
		}

		return rowVectors[row].get(column);
	}

	/**
	 * Multiplies this Matrix-instance with a VectorAdapter v and stores the result in result.
	 * @param v A VectorAdapter to multiply the Matrix with
	 * @param result A vector that gets assigned the result of the multiplication.
	 */
	public void mult(VectorAdapter v, Vector result){
		
		if (v == null || result == null){
			throw new NullPointerException();
		}
		
		if (v.size() != columns() ||
				result.size() != rows()){
			throw new WrongDimensionException();
		}
				
		double[] vgrund = v.getArray();
		// Sums build up in a separate array and reach result in one assign at the end, so result
		// may be the same vector as v.
		double[] erg = new double[result.size()];
		
		for (int row = 0 ; row < rowVectors.length ; row++){
			Vector curRow = rowVectors[row];
			//process only non-zero values of the vector
			Iterator<Cell1D> iter = curRow.nonZeros();
			while (iter.hasNext()){
				Cell1D next = iter.next();
				// Example: a row with 2.0 at column 1 and 0.5 at column 3, and v[1]=4, v[3]=6,
				// gives 2*4 + 0.5*6 = 11.
				erg[row] += vgrund[next.getIndex()] * next.value;
			}
		}
		
		result.assign(erg);		
	}

	/**
	 * For p below 2 the loop does not run and the matrix is left unchanged. New rows get rows()
	 * entries.
	 */
	public void exp(int p) {

		// toExp keeps the original rows; each pass multiplies the current power by them
		Vector[] erg = rowVectors;
		Vector[] toExp = rowVectors;
		for (int i = 2 ; i <= p ; i++){

			erg = new Vector[rows()];
			for (int j = 0 ; j < rowVectors.length ; j++){
				erg[j] = createVector(rows());
			}
			
			//process target-matrix row by row
			for (int targetRow = 0 ; targetRow < rows() ; targetRow++){
				//add every non-zero element of a row to the row we are interested in.
				Iterator<Cell1D> iter = rowVectors[targetRow].nonZeros();
				while (iter.hasNext()){
					Cell1D curClr = iter.next();
					Vector curRow = toExp[curClr.getIndex()];
					Iterator<Cell1D> iter2 = curRow.nonZeros();
					while (iter2.hasNext()){
						Cell1D next = iter2.next();
						erg[targetRow].add(next.getIndex(), next.value * curClr.value);
					}
				}
			}
			
			rowVectors = erg;
		}

	}

	/**
	 * Returns the stored row itself, so changes to it change this matrix.
	 */
	public Vector getRow(int i){
		return rowVectors[i];
	}

	public void emphFixNormalize(double power, double threshold){
		for (int i = 0 ; i < rows() ; i++){
			rowVectors[i].emphNormalizeFixZero(power, threshold);
		}
	}

	/**
	 * Fixes row-degrees by makeing every entry fix to zero. Each Row
	 * besonds the degree is lost.
	 * @param degs the maximum number of cells kept in each row
	 */
	public void deg(int[] degs){
		for (int ii = 0 ; ii <rows() ; ii++){
			rowVectors[ii].limitCells(degs[ii]);
		}
	}

	/**
	 * Yields cells row by row. Within a row, the order is whatever the row vector's nonZeros
	 * gives.
	 */
	public Iterator<Cell2D> nonZeros(){
		return new Iterator<Cell2D>(){
			int currentRow;
			Iterator<Cell1D> currentIt;

			// Runs once on construction to move to the first row that has a non-zero cell.
			boolean valid = findNext();
			private boolean findNext() {
				currentRow = 0;
				currentIt = rowVectors[currentRow].nonZeros();
				while (!currentIt.hasNext()){
					currentRow++;
					if (currentRow == rows()) return false;
					currentIt = rowVectors[currentRow].nonZeros();
				}
				return true;
			}

			public Cell2D next() {
				Cell1D tmp = currentIt.next();

				Cell2D ret = new Cell2D(currentRow, tmp.getIndex(), tmp.value);

				//"prepare" next element or raise failure
				while ((!hasNext()) && (currentRow < rows()-1)){
					currentRow++;
					currentIt = rowVectors[currentRow].nonZeros();
				}

				return ret;
			}

			public boolean hasNext() {
				return currentIt.hasNext();
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}

		};
	}

	/**
	 * Assign the values of m to this matrix assuming m to be transposed.
	 * @param m the base-matrix
	 */
	public void assignTransposed(MatrixAdapter m){
		assign(m,true);
	}

	/**
	 * Assigns the values of m to this matrix.
	 * @param m basematrix
	 */

	public void assign(MatrixAdapter m){
		assign(m,false);
	}

	/**
	 * Discards all previous rows. With t set, cell (r,c) of m is stored at (c,r).
	 */
	public void assign(MatrixAdapter m, boolean t) {

		rowVectors = new Vector[t ? m.columns() : m.rows()];
		columns = t ? m.rows() : m.columns();
		for (int i = 0 ; i < rowVectors.length ; i++){
			rowVectors[i] = createVector(columns);
		}

		Iterator<Cell2D> iter = m.nonZeros();
		while (iter.hasNext()){
			Cell2D next = iter.next();
			if (!t){
				rowVectors[next.row].assign(next.column,next.value);
			} else {
				rowVectors[next.column].assign(next.row, next.value);
			}
		}


	}
}
