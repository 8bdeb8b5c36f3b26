package info.caldenia.util.math;

/**
 * A matrix of doubles that can be changed entry by entry.
 */
public abstract class MutableDoubleMatrix2D extends DoubleMatrix2D {

	public abstract void setDouble(int row, int column, double value);

	/** adds the value to the entry */
	public abstract void addDouble(int row, int column, double value);

	/** calls the consumer with the row and column of each entry that is not 0 */
	public abstract void forEachNonZero(BiIntConsumer consumer);
}
