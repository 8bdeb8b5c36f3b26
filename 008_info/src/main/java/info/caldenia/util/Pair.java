/*
 * Read-only holder of two values that may differ in type.
 */
package info.caldenia.util;

/**
 * Two values.
 */
public interface Pair<A, B> {
	A getFirst();

	B getSecond();
}
