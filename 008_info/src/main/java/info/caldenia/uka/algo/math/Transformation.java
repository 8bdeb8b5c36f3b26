/*
 * Maps a value of type T to another value of the same type.
 */
package info.caldenia.uka.algo.math;

public interface Transformation<T> {
	public T transform(T old);
}
