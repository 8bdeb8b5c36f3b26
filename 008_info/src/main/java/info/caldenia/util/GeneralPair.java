/*
 * Holds two final values, either of which may be null. Equality and hash code use both values
 * through Objects.equals and Objects.hash, so the pair behaves as a map key as well as its values
 * do. Only GeneralPair instances can be equal to it.
 */
package info.caldenia.util;

import java.util.Objects;

/**
 * An immutable pair; equal if both values are equal.
 */
public class GeneralPair<A, B> implements Pair<A, B> {
	private final A first;
	private final B second;

	public GeneralPair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public A getFirst() {
		return first;
	}

	@Override
	public B getSecond() {
		return second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeneralPair<?, ?>)) {
			return false;
		}
		GeneralPair<?, ?> other = (GeneralPair<?, ?>) o;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
