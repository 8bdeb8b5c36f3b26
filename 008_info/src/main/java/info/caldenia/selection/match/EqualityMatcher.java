/*
 * Matches a value with a reference through Objects.equals, so two nulls match.
 */
package info.caldenia.selection.match;

import java.util.Objects;

/**
 * Matches values equal to the reference.
 */
public class EqualityMatcher<T> implements Matcher<T, T> {

	@Override
	public boolean matches(T value, T reference) {
		return Objects.equals(value, reference);
	}

	@Override
	public boolean equals(Object o) {
		// Holds no state, so any two instances are equal and share one hash code.
		return o instanceof EqualityMatcher;
	}

	@Override
	public int hashCode() {
		return EqualityMatcher.class.hashCode();
	}

	@Override
	public String toString() {
		return "=";
	}
}
