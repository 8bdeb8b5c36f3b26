/*
 * Immutable description of one change to an attribute: a create, or a modify or delete of an
 * existing attribute named by oldName. Null fields mean "no change". The nested deserializer maps
 * an operation to and from the attributes of one XML element. List defaults are stored as a single
 * CSV line under a separate key, so they can be told apart from scalar defaults when loading.
 */
package info.caldenia.attributes.gui;

import com.opencsv.ICSVParser;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.io.graphml.GraphMLIOHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;
import org.w3c.dom.Element;

public class AttributeConfigOperation {

	/**
	 * When true, oldName is null and name, type and default feed createAttribute directly.
	 */
	final boolean create;
	final String oldName;
	final String name;
	final AttributeType type;
	final String description;
	final Object defaultValue;
	/**
	 * Three states: null leaves the label alone, true makes this attribute the label, and false
	 * only causes the current label to be cleared.
	 */
	final Boolean isLabel;
	final boolean isDelete;
	
	
	public AttributeConfigOperation(boolean create, String oldName,
			String name, AttributeType type, String description,
			Object defaultValue, Boolean isLabel, boolean isDelete) {
		this.create = create;
		this.oldName = oldName;
		this.name = name;
		this.type = type;
		this.description = description;
		this.defaultValue = defaultValue;
		this.isLabel = isLabel;
		this.isDelete = isDelete;
	}
	
	
	/**
	 * For example, a rename of "age" to "years" that also makes it the label reads "change age
	 * name=years label=true".
	 */
	@Override
	public String toString() {
		String s = create ? "create" : ("change " + oldName );
		if(! isDelete) {
			if(name != null) {
				s += " name=" + name;
			}
			if(type != null) {
				s += " type=" + type;
			}
			if(defaultValue != null) {
				s += " default=" + defaultValue;
			}
			if(description != null) {
				s += " desc=" + description;
			}
			if(isLabel != null) {
				s += " label=" + isLabel;
			}
		} else {
			s += " label=" + isLabel;
		}
		return s;
	}

	
	
	/**
	 * Element deserializer used by the option item's list deserializer.
	 */
	static final CaldeniaOptionItemDeSerializer<AttributeConfigOperation> DESERIALIZER = new AttributeConfigOperationDeSerializer();
	
	
	
	private static final class AttributeConfigOperationDeSerializer extends
			CaldeniaOptionItemDeSerializer<AttributeConfigOperation> {
		
		/**
		 * get() is called for each conversion, and the parseLine and isPending calls below use the
		 * same parser instance.
		 */
		private static final Supplier<ICSVParser> CSV_PARSER = GraphMLIOHandler.CSV_PARSER;
		
		private static final String KEY_DELETE = "delete";
		private static final String KEY_LABEL = "label";
		private static final String KEY_DEFAULT = "default";
		private static final String KEY_DEFAULT_LIST = "defaultlist";
		private static final String KEY_DESC = "desc";
		private static final String KEY_TYPE = "type";
		private static final String KEY_NAME = "name";
		private static final String OPERATION_CREATE = "create";
		private static final String OPERATION_MODIFY = "modify";

		private static final String KEY_ATTRIBUTE = "attribute";
		private static final String KEY_OPERATION = "operation";

		@Override
		public AttributeConfigOperation loadFromXML(Element parent) {
			final boolean create;
			final String oldName;
			
			// Any operation value other than "create", including a missing one, is loaded as a
			// modify.
			if(parent.getAttribute(KEY_OPERATION).equals(OPERATION_CREATE)) {
				create = true;
				oldName = null;
			} else {
				create = false;
				oldName = parent.getAttribute(KEY_ATTRIBUTE);
			}
			
			final String name = loadStringFromXML(parent, KEY_NAME);
			final AttributeType type;
			if(! parent.hasAttribute(KEY_TYPE)) {
				type = null;
			} else {
				// valueOf throws IllegalArgumentException for a name that is not an AttributeType
				// constant.
				type = AttributeType.valueOf(parent.getAttribute(KEY_TYPE));
			}
			final String description = loadStringFromXML(parent, KEY_DESC);
			
			final Object defaultValue;
			// If both keys are present, the list form wins and the scalar default is ignored.
			if(parent.hasAttribute(KEY_DEFAULT_LIST)) {
				defaultValue = convertAttributeValueFromString(loadStringFromXML(parent, KEY_DEFAULT_LIST), true);
			} else {
				defaultValue = convertAttributeValueFromString(loadStringFromXML(parent, KEY_DEFAULT), false);
			}
			final Boolean isLabel = loadBooleanFromXML(parent, KEY_LABEL);
			final Boolean isDelete = loadBooleanFromXML(parent, KEY_DELETE);
			return new AttributeConfigOperation(create, oldName, name, type, description, defaultValue, isLabel, isDelete);
		}

		private String loadStringFromXML(Element parent, String key) {
			// A missing attribute becomes null, which keeps "no change" apart from an empty string
			// value.
			return !parent.hasAttribute(key) ? null : parent.getAttribute(key);
		}
		
		private Boolean loadBooleanFromXML(Element parent, String key) {
			return !parent.hasAttribute(key) ? null : Boolean.parseBoolean(parent.getAttribute(key));
		}

		@Override
		public void storeToXML(Element parent, AttributeConfigOperation obj) {
			if(! obj.create) {
				parent.setAttribute(KEY_OPERATION, OPERATION_MODIFY);
				parent.setAttribute(KEY_ATTRIBUTE, obj.oldName);
			} else {
				parent.setAttribute(KEY_OPERATION, OPERATION_CREATE);
			}
			storeStringToXML(parent, obj.name, KEY_NAME);
			if(obj.type != null) {
				parent.setAttribute(KEY_TYPE, obj.type.name());
			}
			storeStringToXML(parent, obj.description, KEY_DESC);
			// A null default is not a List, converts to null and writes no key, so it loads back
			// as null.
			if(obj.defaultValue instanceof List<?>) {
				storeStringToXML(parent, convertAttributeValueToString(obj.defaultValue, true), KEY_DEFAULT_LIST);
			} else {
				storeStringToXML(parent, convertAttributeValueToString(obj.defaultValue, false), KEY_DEFAULT);
			}
			storeBooleanToXML(parent, obj.isLabel, KEY_LABEL);
			storeBooleanToXML(parent, obj.isDelete, KEY_DELETE);
		}

		private void storeBooleanToXML(Element parent, Boolean b, String key) {
			if(b != null) {
				parent.setAttribute(key, b.toString());
			}
			
		}

		private void storeStringToXML(Element parent, String string, String key) {
			if(string != null) {
				parent.setAttribute(key, string);
			}
		}

		/**
		 * Returns null for a null value. A list is converted to strings and written as one CSV
		 * line with every value quoted; a scalar goes through convertToString.
		 */
		protected String convertAttributeValueToString(Object val, boolean isList) {
			if(val == null) {
				return null;
			}
			if(isList) {
				return CSV_PARSER.get().parseToLine(Helper4Attributes.convertToStringList(val).toArray(ArrayUtils.EMPTY_STRING_ARRAY), true);
			} else {
				return Helper4Attributes.convertToString(val);
			}
		}

		protected Object convertAttributeValueFromString(String str, boolean isList) {
			if(str == null) {
				return null;
			}
			if(isList) {
				 // an empty list is stored as an empty line
				 if(str.isEmpty()) {
					 // An empty string is returned as an empty list without being passed to the
					 // parser.
					 return Arrays.asList(ArrayUtils.EMPTY_STRING_ARRAY);
				 }
				 ICSVParser curParser = CSV_PARSER.get();
				 try {
					 String[] vals = curParser.parseLine(str);
					 // an unterminated quoted value cannot be parsed into a list
					 if(curParser.isPending()) {
						 // isPending means the line ended inside a quoted field; the default then
						 // loads as null, the same as a missing default.
						 return null;
					 }
					 return Arrays.asList(vals);
				 } catch (IOException e) {
					 return null;
				 }
			 } else {
				 return str;
			 }
		}
		
	}
	
	
	
	
	
}
