/*
 * Compares numbers by their double values using one of six comparisons; all() builds one matcher
 * per comparison, which the integer and decimal filter cards offer as their choices.
 */
package info.caldenia.selection.match;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares numbers with a reference number.
 */
public class NumberMatcher<N extends Number> implements Matcher<N, N> {

	public enum Comparison {
		LESS("<"), LESS_EQUAL("\u2264"), EQUAL("="), NOT_EQUAL("\u2260"), GREATER_EQUAL("\u2265"), GREATER(">");

		private final String symbol;

		Comparison(String symbol) {
			this.symbol = symbol;
		}

		@Override
		public String toString() {
			return symbol;
		}
	}

	private final Comparison comparison;

	public NumberMatcher(Comparison comparison) {
		this.comparison = comparison;
	}

	/** one matcher per comparison, in the order of the comparisons */
	public static <N extends Number> List<NumberMatcher<N>> all() {
		List<NumberMatcher<N>> result = new ArrayList<NumberMatcher<N>>();
		for (Comparison c : Comparison.values()) {
			result.add(new NumberMatcher<N>(c));
		}
		return result;
	}

	@Override
	public boolean matches(N value, N reference) {
		// A null value or reference matches nothing, not even NOT_EQUAL.
		if (value == null || reference == null) {
			return false;
		}
		// Double.compare orders NaN as equal to itself and -0.0 below 0.0, so EQUAL holds for two
		// NaNs but not for -0.0 against 0.0.
		int c = Double.compare(value.doubleValue(), reference.doubleValue());
		switch (comparison) {
		case LESS:
			return c < 0;
		case LESS_EQUAL:
			return c <= 0;
		case EQUAL:
			return c == 0;
		case NOT_EQUAL:
			return c != 0;
		case GREATER_EQUAL:
			return c >= 0;
		default:
			return c > 0;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Equality by comparison alone lets a matcher rebuilt from storage be found in a card's
		// matcher list.
		return o instanceof NumberMatcher && ((NumberMatcher<?>) o).comparison == comparison;
	}

	@Override
	public int hashCode() {
		return comparison.hashCode();
	}

	@Override
	public String toString() {
		return comparison.toString();
	}
}
