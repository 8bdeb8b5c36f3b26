package info.caldenia.transformation;

import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * How the values of several merged items are combined into one value.
 * DISTINGUISH does not combine: only items with equal values are merged.
 */
public enum CombineOption {
	FIRST("keep one"),
	DISTINGUISH("distinguish"),
	SUM("sum"),
	MIN("minimum"),
	MAX("maximum"),
	CAT_LISTS("concatenate lists");

	private final String name;

	CombineOption(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Combines the values (one per item, in item order) of an attribute of the given type. The
	 * result has the same type; options that do not fit the type keep the first value.
	 */
	public Object combine(List<Object> values, AttributeStructure.AttributeType type) {
		if (values.isEmpty()) {
			return null;
		}
		Object first = values.get(0);
		switch (this) {
		case CAT_LISTS:
			if (!type.isList()) {
				return first;
			}
			List<Object> all = new ArrayList<Object>();
			for (Object v : values) {
				if (v instanceof Collection) {
					all.addAll((Collection<?>) v);
				}
			}
			return all;
		case SUM:
		case MIN:
		case MAX:
			switch (type) {
			case Integer:
			case Long:
			case Decimal:
				double result = this == SUM ? 0 : this == MIN ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
				boolean any = false;
				for (Object v : values) {
					if (v instanceof Number) {
						double x = ((Number) v).doubleValue();
						result = this == SUM ? result + x : this == MIN ? Math.min(result, x) : Math.max(result, x);
						any = true;
					}
				}
				if (!any) {
					return first;
				}
				if (type == AttributeStructure.AttributeType.Integer) {
					return (int) Math.round(result);
				}
				if (type == AttributeStructure.AttributeType.Long) {
					return Math.round(result);
				}
				return result;
			case Binary:
				// MIN is "all true", SUM and MAX are "any true"
				boolean and = true;
				boolean or = false;
				for (Object v : values) {
					boolean b = Boolean.TRUE.equals(v);
					and &= b;
					or |= b;
				}
				return this == MIN ? and : or;
			default:
				return first;
			}
		default:
			return first;
		}
	}
}
