package info.caldenia.attributes;

import java.util.EnumSet;
import java.util.Set;

/**
 * What every attribute has, whatever it is attached to: name, type, default value, description
 * and scope.
 */
public interface AttributeStructure {

	/**
	 * Value types. A list type holds lists of values of its base type.
	 */
	enum AttributeType {
		Text, Integer, Long, Decimal, Binary, TextList, IntegerList, DecimalList;

		public boolean isList() {
			return this == TextList || this == IntegerList || this == DecimalList;
		}

		/** the type of a single value: Text for TextList, the type itself for a simple type */
		public AttributeType getBaseType() {
			switch (this) {
			case TextList:
				return Text;
			case IntegerList:
				return Integer;
			case DecimalList:
				return Decimal;
			default:
				return this;
			}
		}
	}

	/**
	 * Groups of types, used to offer only fitting attributes.
	 */
	enum AttributeCategory {
		All(EnumSet.allOf(AttributeType.class)),
		Simple(EnumSet.of(AttributeType.Text, AttributeType.Integer, AttributeType.Long, AttributeType.Decimal, AttributeType.Binary)),
		Number(EnumSet.of(AttributeType.Integer, AttributeType.Long, AttributeType.Decimal)),
		Text(EnumSet.of(AttributeType.Text)),
		Binary(EnumSet.of(AttributeType.Binary)),
		List(EnumSet.of(AttributeType.TextList, AttributeType.IntegerList, AttributeType.DecimalList)),
		NumberList(EnumSet.of(AttributeType.IntegerList, AttributeType.DecimalList)),
		TextList(EnumSet.of(AttributeType.TextList));

		private final Set<AttributeType> types;

		AttributeCategory(Set<AttributeType> types) {
			this.types = types;
		}

		public boolean contains(AttributeType type) {
			return types.contains(type);
		}

		public static boolean belongsToCategory(AttributeCategory category, AttributeType type) {
			return category.contains(type);
		}
	}

	/** what an attribute is attached to */
	enum AttributeScope {
		NODE, EDGE, DYAD, NETWORK
	}

	String getName();

	void setName(String name);

	AttributeType getType();

	void setType(AttributeType type);

	Object getDefaultValue();

	void setDefaultValue(Object defaultValue);

	String getDescription();

	void setDescription(String description);

	AttributeScope getScope();

	boolean isList();

	boolean isWriteable();

	/** the distinct values of all items (of the selected ones, if respectSelection and some are selected) */
	Set<?> getDistinctValues(boolean respectSelection);
}
