package info.caldenia.uka.algo.math.linalg.generic;

/**
 * container class for vector cells
 * 
 */
public class Cell1D implements Comparable<Cell1D> {
	/** index */
	public int index = 0;
	/** value */
	public double value = 0;

	/**
	 * default constructor
	 * 
	 * @param index
	 * @param value
	 */
	public Cell1D(int index, double value) {
		this.index = index;
		this.value = value;
	} // Cell1D(2)

	/**
	 * @return the index of the cell
	 */
	public int getIndex() {
		return index;
	} // getIndex

	/**
	 * comparator for cells according to index
	 */
	public int compareTo(Cell1D other) {
		return Integer.compare(index, other.index);
	} // compareTo
}
