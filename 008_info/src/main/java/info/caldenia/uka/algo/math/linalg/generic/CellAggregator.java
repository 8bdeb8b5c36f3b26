package info.caldenia.uka.algo.math.linalg.generic;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Class for easy loading and accessing of matrices for sorting, euclides, ...
 * The column index are added one by one increasing per row
 * 
 */
public abstract class CellAggregator implements Iterator<Cell2D> {

	/** representation the columns in the uper matrix */
	Vector cells[] = null;

	/** current row in uper matrix */
	private int row = -1;

	/** iterator over 1d-cells */
	protected Iterator<Cell1D> it = null;

	/**
	 * default constructor
	 * 
	 * @param rows
	 * @param columns
	 * @param nonZeros
	 */
	public CellAggregator(int rows, int columns, int nonZeros) {

		// Each row takes its storage kind from createVector, hash-based when nonZeros is at most
		// columns/3.
		cells = new Vector[rows];

		// init all cells to maximal capacity
		for (int i = 0; i < cells.length; i++)
			cells[i] = Vector.createVector(columns, nonZeros);

	} // CellAggregator(3)

	/**
	 * loads a row/column into cell matrix
	 * 
	 */
	public void load() {

		// no cursor so far ==> first loading call ==> init
		if (row == -1) {
			// The first call starts at row 0, and later calls only move forward.
			row = 0;
			it = cells[row].nonZeros();
		} // if

		// Skips rows without non-zeros but stops at the last row even if it is empty, so hasNext
		// then reports false.
		while (row + 1 < cells.length && !it.hasNext()) {
			row++;
			it = cells[row].nonZeros();
		}

	} // load

	public void put(int row, int column, double value) {
		cells[row].add(column, value);
	} // put

	/**
	 * load must run before the first hasNext or next, since it starts out null.
	 */
	public boolean hasNext() {
		if (!it.hasNext())
			load();
		return it.hasNext();
	} // hasNext

	public Cell2D next() {

		if (!hasNext()) // not ok and loaded another row
			throw new NoSuchElementException();

		Cell1D c = it.next();

		// The row comes from the aggregator's current row, and the column from the 1D cell's
		// index.
		Cell2D ret = new Cell2D(row, c.getIndex(), c.value);

		if (!it.hasNext())
			load();

		return ret;
	} // next

	public void remove() {
		throw new UnsupportedOperationException();
	} // remove

} // CellAggregator
