package info.caldenia.uka.algo.math.linalg.generic;

/**
 * container class for 2d-matrix cells
 * 
 */
public class Cell2D {
	/** row index */
	public int row = 0;
	/** column index */
	public int column = 0;
	/** value */
	public double value = 0;

	/**
	 * default constructor
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	public Cell2D(int row, int column, double value) {
		this.row = row;
		this.column = column;
		this.value = value;
	} // Cell2D(3)

	/**
	 * copy constructor
	 * 
	 * @param other
	 */
	public Cell2D(Cell2D other) {
		this.row = other.row;
		this.column = other.column;
		this.value = other.value;
	} // Cell2D(1)

	/**
	 * comparator for cells according to row, then column index
	 */
	public int compareTo(Object o) {
		// Orders by row, then column, and ignores value. A non-Cell2D argument throws
		// ClassCastException, which equals turns into false.
		Cell2D other = (Cell2D) o;
		if (other.row > row)
			return -1;
		else if (other.row < row)
			return 1;
		if (other.column > column)
			return -1;
		else if (other.column < column)
			return 1;

		return 0;
	} // compareTo

	/**
	 * boolean equals operation
	 */
	public boolean equals(Object o) {
		// Cells with equal row and column are equal whatever their values. Null or other types
		// give false.
		try {
			return compareTo(o) == 0;
		} catch (Exception e) {
			return false;
		}
	} // equals

	/**
	 * transpose cell <==> swap both indexes
	 */
	public void transpose() {
		int temp = row;
		row = column;
		column = temp;
	} // transpose

	/**
	 * string representation
	 */
	public String toString() {
		return "Cell: (" + row + ", " + column + ")=" + value;
	}

	/**
	 * simple hashcode
	 */
	public int hashCode() {
		// Ignores value to stay consistent with equals. Example: (1,2) and (2,1) share hash 3.
		return row + column;
	}
} // class Cell2D
