package info.caldenia.selection.match;

/**
 * Decides about single values.
 */
public interface ValueFilter<T> {

	boolean accept(T value);
}
