/*
 * Static helpers that convert attribute values between the attribute types and read simple facts
 * from attributes. convertTo is the hub: it routes lists and collections, then calls the per-type
 * converters, which answer null rather than throwing when a value has no form in the target type.
 * The comparator, grouping and uniqueness helpers read values through an AttributeInterface.
 */
package info.caldenia.attributes;

import info.caldenia.attributes.AttributeStructure.AttributeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.graphdrawing.graphml.h.p;

/**
 * Conversions between the attribute types and small queries on attribute values.
 */
public class Helper4Attributes {

	private Helper4Attributes() {
	}

	/**
	 * Converts a value to the given type; null if it has no value of that type (e.g. "abc" as
	 * Integer). A list type converts every element, a single value becomes a list of one.
	 */
	public static Object convertTo(AttributeType type, Object value) {
		if (value == null) {
			return null;
		}
		// A collection converts element by element and keeps a null for each element that fails,
		// e.g. ["1","x"] as an Integer list gives [1, null]; a single value that fails makes the
		// whole result null.
		if (type.isList()) {
			List<Object> result = new ArrayList<Object>();
			if (value instanceof Collection<?>) {
				for (Object o : (Collection<?>) value) {
					result.add(convertTo(type.getBaseType(), o));
				}
			} else {
				Object o = convertTo(type.getBaseType(), value);
				if (o == null) {
					return null;
				}
				result.add(o);
			}
			return result;
		}
		// A collection turned into one value: Text joins the elements, while any other type takes
		// the only element, so [5] as Integer gives 5 and [1, 2] gives null.
		if (value instanceof Collection<?>) {
			Collection<?> c = (Collection<?>) value;
			if (type == AttributeType.Text) {
				return convertToString(c);
			}
			return c.size() == 1 ? convertTo(type, c.iterator().next()) : null;
		}
		switch (type) {
		case Text:
			return convertToString(value);
		case Integer:
			return convertToInteger(value);
		case Long:
			return convertToLong(value);
		case Decimal:
			return convertToDouble(value);
		case Binary:
			return convertToBoolean(value);
		default:
			return null;
		}
	}

	public static String convertToString(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Collection<?>) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Collection<?>) value) {
				// The separator goes only between elements: [a, b] gives "a, b", and an empty
				// collection gives "".
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(convertToString(o));
			}
			return sb.toString();
		}
		return value.toString();
	}

	public static List<String> convertToStringList(Object value) {
		List<String> result = new ArrayList<String>();
		if (value instanceof Collection<?>) {
			for (Object o : (Collection<?>) value) {
				// Null elements stay null here instead of becoming the empty text that
				// convertToString would give.
				result.add(o == null ? null : convertToString(o));
			}
		} else if (value != null) {
			result.add(convertToString(value));
		}
		return result;
	}

	public static Integer convertToInteger(Object value) {
		if (value instanceof Integer) {
			return (Integer) value;
		}
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			// Non-integer numbers are rounded half up, e.g. 2.5 gives 3 and -2.5 gives -2; NaN has
			// no integer and gives null.
			return Double.isNaN(d) ? null : (int) Math.round(d);
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		if (value instanceof String) {
			String s = ((String) value).trim();
			try {
				return Integer.valueOf(s);
			} catch (NumberFormatException e) {
				// Text that is no plain integer is tried as a decimal and rounded, so "3.7" gives
				// 4 and "abc" gives null.
				Double d = convertToDouble(s);
				return d == null || Double.isNaN(d) ? null : (int) Math.round(d);
			}
		}
		return null;
	}

	public static Long convertToLong(Object value) {
		if (value instanceof Long) {
			return (Long) value;
		}
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			// Same rounding as convertToInteger, without the narrowing to int.
			return Double.isNaN(d) ? null : Math.round(d);
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1L : 0L;
		}
		if (value instanceof String) {
			String s = ((String) value).trim();
			try {
				return java.lang.Long.valueOf(s);
			} catch (NumberFormatException e) {
				Double d = convertToDouble(s);
				return d == null || Double.isNaN(d) ? null : Math.round(d);
			}
		}
		return null;
	}

	public static Double convertToDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1.0 : 0.0;
		}
		if (value instanceof String) {
			try {
				return Double.valueOf(((String) value).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private static Boolean convertToBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0.0;
		}
		if (value instanceof String) {
			String s = ((String) value).trim();
			// Only these spellings are read, ignoring case for the words; "yes" or "2" give null,
			// whereas the number 2 gives true.
			if (s.equalsIgnoreCase("true") || s.equals("1")) {
				return Boolean.TRUE;
			}
			if (s.equalsIgnoreCase("false") || s.equals("0")) {
				return Boolean.FALSE;
			}
		}
		return null;
	}

	/**
	 * Whether the value survives a conversion from one type to another and back.
	 */
	public static boolean isConversionLossless(AttributeType from, AttributeType to, Object value) {
		// Round trip: the value in the from type, then converted to the other type and back. E.g.
		// Decimal 2.5 to Integer becomes 3, back 3.0, so the conversion is lossy; Integer 3 to
		// Text gives "3" and back 3, so it is lossless.
		Object original = convertTo(from, value);
		return Objects.equals(original, convertTo(from, convertTo(to, original)));
	}

	/** orders attributes by type, then by name */
	public static Comparator<AttributeStructure> getTypeComparator() {
		return new Comparator<AttributeStructure>() {
			@Override
			public int compare(AttributeStructure a1, AttributeStructure a2) {
				int c = a1.getType().compareTo(a2.getType());
				return c != 0 ? c : new AttributeNameComparator().compare(a1.getName(), a2.getName());
			}
		};
	}

	public static List<String> getAttributeNames(Collection<? extends AttributeStructure> attributes) {
		List<String> names = new ArrayList<String>();
		for (AttributeStructure a : attributes) {
			names.add(a.getName());
		}
		return names;
	}

	/** the nodes grouped by the text of their value */
	public static <GraphItem> HashMap<String, List<GraphItem>> getNodeListByAttributeValue(AttributeInterface<GraphItem> attribute) {
		HashMap<String, List<GraphItem>> result = new HashMap<String, List<GraphItem>>();
		for (GraphItem node : attribute.getAllItems()) {
			// A null value is keyed as the empty text, so it shares a group with values whose text
			// is empty.
			result.computeIfAbsent(convertToString(attribute.get(node)), k -> new ArrayList<GraphItem>()).add(node);
		}
		return result;
	}

	/** the distinct values of all nodes, as text */
	public static Set<String> getAllValues(AttributeInterface<p> attribute) {
		// Keeps the order of first appearance among the items.
		Set<String> result = new LinkedHashSet<String>();
		for (p node : attribute.getAllItems()) {
			result.add(convertToString(attribute.get(node)));
		}
		return result;
	}

	/** whether no two items share a value */
	public static <GraphItem> boolean isUnique(AttributeInterface<GraphItem> attribute) {
		Set<Object> seen = new HashSet<Object>();
		for (GraphItem item : attribute.getAllItems()) {
			// Values are compared by equals, so two items with null count as a duplicate.
			if (!seen.add(attribute.get(item))) {
				return false;
			}
		}
		return true;
	}
}
