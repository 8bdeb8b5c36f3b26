package info.caldenia.util.math;

/**
 * Takes a row and a column index.
 */
@FunctionalInterface
public interface BiIntConsumer {
	void accept(int row, int column);
}
