/*
 * Pairs a matcher with a reference value fixed at construction; accept passes each value and that
 * reference to the matcher, so the outcome rests on the matcher alone.
 */
package info.caldenia.selection.match;

/**
 * Accepts the values the matcher matches with the reference.
 */
public class MatcherFilter<T, V, M extends Matcher<T, V>> implements ValueFilter<T> {

	private final M matcher;
	private final V reference;

	public MatcherFilter(M matcher, V reference) {
		this.matcher = matcher;
		this.reference = reference;
	}

	public M getMatcher() {
		return matcher;
	}

	public V getReference() {
		return reference;
	}

	@Override
	public boolean accept(T value) {
		return matcher.matches(value, reference);
	}
}
