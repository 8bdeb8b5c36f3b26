package info.caldenia.selection.match;

/**
 * Compares a value with a reference value, e.g. "value less than reference".
 *
 * @param <T> type of the values
 * @param <V> type of the reference
 */
public interface Matcher<T, V> {

	boolean matches(T value, V reference);
}
