package info.caldenia.selection.match;

import info.caldenia.attributes.AttributeStructure.AttributeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A matcher filter for the values of an attribute of a given type. Values of other classes (e.g.
 * an Integer for a decimal attribute) are converted first.
 */
public class AttributeMatcherFilter<T, V, M extends Matcher<T, V>> extends MatcherFilter<T, V, M> {

	private final AttributeType type;

	public AttributeMatcherFilter(AttributeType type, M matcher, V reference) {
		super(matcher, reference);
		this.type = type;
	}

	public AttributeType getType() {
		return type;
	}

	@SuppressWarnings("unchecked")
	public boolean acceptObject(Object value) {
		if (value == null) {
			return false;
		}
		if (type.isList()) {
			List<Object> list = new ArrayList<Object>();
			if (value instanceof Collection) {
				for (Object o : (Collection<?>) value) {
					list.add(convert(o, type.getBaseType()));
				}
			}
			return accept((T) list);
		}
		return accept((T) convert(value, type));
	}

	private static Object convert(Object value, AttributeType type) {
		switch (type) {
		case Integer:
			return value instanceof Number ? ((Number) value).intValue() : value;
		case Decimal:
			return value instanceof Number ? ((Number) value).doubleValue() : value;
		case Text:
			return value.toString();
		default:
			return value;
		}
	}
}
