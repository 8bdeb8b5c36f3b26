// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parser of one GML section: collects its attributes and hands sub-sections to the child parsers
 * registered for their keys. begin() is called at the start of every section, end() at its end,
 * childFinished after each child section.
 */
public class v extends x {
	final Map<String, Object> attributes = new LinkedHashMap<>();
	final Map<String, v> children = new HashMap<>();

	public v() {
	}

	public void addChild(String key, v child) {
		children.put(key, child);
	}

	public void begin() {
		attributes.clear();
	}

	public void end() {
	}

	public void childFinished(v child) {
	}

	/** What the section describes; this base parser has none. */
	public Object getItem() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public Map getAttributes() {
		return attributes;
	}

	public double getDouble(String key) {
		Object value = attributes.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	public int getInt(String key) {
		Object value = attributes.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Numbers other than 0 and the text "true" count as true. */
	public boolean getBoolean(String key) {
		Object value = attributes.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() != 0 : "true".equals(value);
	}

	public String getString(String key) {
		Object value = attributes.get(key);
		return value == null ? null : value.toString();
	}
}
