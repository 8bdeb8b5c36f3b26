package info.caldenia.uka.algo.math.linalg.generic;

/**
 * Adds getLike so algorithms can create result matrices of the same implementation.
 */
public abstract class Matrix extends MatrixAdapter {

	/**
	 * returns a matrix with same type having the same dimension as this matrix
	 * 
	 * @return matrix of same type and dimension
	 */
	public Matrix getLike() {
		return getLike(rows(), columns());
	} // getLike
	
	/**
	 * Returns a matrix with same type having the given dimension
	 * 
	 * @param rows
	 * @param columns
	 * @return matrix of same type and given dimension
	 */
	public abstract Matrix getLike(int rows, int columns);

} // Matrix
