/*
 * Builds filter cards for each attribute type: every nested card class fixes a name, an attribute
 * type, the matchers offered and the option item for the reference. Text values are compared with
 * TextMatcher, numbers with NumberMatcher, binary values by equality, and lists with ListMatcher,
 * which tests whether the reference is an element. The createFilter override makes the inherited
 * getValue produce an AttributeMatcherFilter carrying the type, so values of other classes can be
 * converted before matching.
 */
package info.caldenia.selection.match.gui;

import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.selection.match.AttributeMatcherFilter;
import info.caldenia.selection.match.EqualityMatcher;
import info.caldenia.selection.match.Matcher;
import info.caldenia.selection.match.MatcherFilter;
import info.caldenia.selection.match.NumberMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.PatternSyntaxException;

/**
 * Matcher filter card for the values of one attribute type; its filters are
 * {@link AttributeMatcherFilter}s of that type.
 */
public class AttributeMatcherFilterCard<T, V, M extends Matcher<T, V>> extends MatcherFilterCard<T, V, M> {

	/** text comparisons */
	public enum TextMatcher implements Matcher<String, String> {
		EQUALS("equals"), NOT_EQUALS("differs from"), CONTAINS("contains"), STARTS_WITH("starts with"), ENDS_WITH("ends with"),
		MATCHES("matches (regex)");

		private final String name;

		TextMatcher(String name) {
			this.name = name;
		}

		@Override
		public boolean matches(String value, String reference) {
			// Null on either side fails every comparison, including NOT_EQUALS.
			if (value == null || reference == null) {
				return false;
			}
			// Every case but MATCHES is a plain String test; MATCHES uses String.matches, which
			// needs the whole value to match, so "ab" matches "a.*" but not "b".
			switch (this) {
			case EQUALS:
				return value.equals(reference);
			case NOT_EQUALS:
				return !value.equals(reference);
			case CONTAINS:
				return value.contains(reference);
			case STARTS_WITH:
				return value.startsWith(reference);
			case ENDS_WITH:
				return value.endsWith(reference);
			default:
				try {
					return value.matches(reference);
				} catch (PatternSyntaxException e) {
					return false;
				}
			}
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** whether a list holds a value */
	public static final class ListMatcher<E> implements Matcher<List<E>, E> {
		private final boolean contains;

		/**
		 * Private, so only all() creates instances: the contains and the does-not-contain matcher,
		 * in that order.
		 */
		private ListMatcher(boolean contains) {
			this.contains = contains;
		}

		static <E> List<ListMatcher<E>> all() {
			List<ListMatcher<E>> result = new ArrayList<ListMatcher<E>>();
			result.add(new ListMatcher<E>(true));
			result.add(new ListMatcher<E>(false));
			return result;
		}

		@Override
		public boolean matches(List<E> value, E reference) {
			// The loop runs over the whole list without stopping early; a null list counts as not
			// containing, so "does not contain" accepts it. Example: [1, 2] with reference 2 sets
			// found, so "contains" matches and "does not contain" fails.
			boolean found = false;
			if (value != null) {
				for (E e : value) {
					found |= Objects.equals(e, reference);
				}
			}
			return found == contains;
		}

		@Override
		public boolean equals(Object o) {
			// Equality by flag alone lets a deserialized matcher be found in the card's matcher
			// list.
			return o instanceof ListMatcher && ((ListMatcher<?>) o).contains == contains;
		}

		@Override
		public int hashCode() {
			return contains ? 1 : 0;
		}

		@Override
		public String toString() {
			return contains ? "contains" : "does not contain";
		}
	}

	/**
	 * BinaryFilterCard has a single matcher, so the card shows no matcher dropdown.
	 */
	public static class BinaryFilterCard extends AttributeMatcherFilterCard<Boolean, Boolean, EqualityMatcher<Boolean>> {
		public BinaryFilterCard() {
			super("binary", AttributeType.Binary, Collections.singletonList(new EqualityMatcher<Boolean>()), new BooleanOptionItem());
		}
	}

	public static class IntegerFilterCard extends AttributeMatcherFilterCard<Integer, Integer, NumberMatcher<Integer>> {
		public IntegerFilterCard() {
			super("integer", AttributeType.Integer, NumberMatcher.<Integer> all(), new IntegerOptionItem(0));
		}
	}

	public static class DecimalFilterCard extends AttributeMatcherFilterCard<Double, Double, NumberMatcher<Double>> {
		public DecimalFilterCard() {
			super("decimal", AttributeType.Decimal, NumberMatcher.<Double> all(), new DoubleOptionItem(0, 1));
		}
	}

	public static class TextFilterCard extends AttributeMatcherFilterCard<String, String, TextMatcher> {
		public TextFilterCard() {
			super("text", AttributeType.Text, java.util.Arrays.asList(TextMatcher.values()), new TextOptionItem());
		}
	}

	/**
	 * The list cards take a single element as reference, so their value item is the one for the
	 * element type.
	 */
	public static class IntegerListFilterCard extends AttributeMatcherFilterCard<List<Integer>, Integer, ListMatcher<Integer>> {
		public IntegerListFilterCard() {
			super("integer list", AttributeType.IntegerList, ListMatcher.<Integer> all(), new IntegerOptionItem(0));
		}
	}

	public static class DecimalListFilterCard extends AttributeMatcherFilterCard<List<Double>, Double, ListMatcher<Double>> {
		public DecimalListFilterCard() {
			super("decimal list", AttributeType.DecimalList, ListMatcher.<Double> all(), new DoubleOptionItem(0, 1));
		}
	}

	public static class TextListFilterCard extends AttributeMatcherFilterCard<List<String>, String, ListMatcher<String>> {
		public TextListFilterCard() {
			super("text list", AttributeType.TextList, ListMatcher.<String> all(), new TextOptionItem());
		}
	}

	private final String name;
	private final AttributeType type;

	public AttributeMatcherFilterCard(String name, AttributeType type, List<M> matchers, CaldeniaOptionItem<V> valueItem) {
		super(matchers, valueItem);
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public AttributeType getType() {
		return type;
	}

	@Override
	protected MatcherFilter<T, V, M> createFilter(M matcher, V reference) {
		// Overrides the plain MatcherFilter so the filter knows the attribute type.
		return new AttributeMatcherFilter<T, V, M>(type, matcher, reference);
	}
}
