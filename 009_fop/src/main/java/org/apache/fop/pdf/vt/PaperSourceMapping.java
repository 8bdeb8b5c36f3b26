package org.apache.fop.pdf.vt;

import java.util.HashMap;

/**
 * Paper source attribute mapping to its value.
 */
public class PaperSourceMapping {

	private final String mName;
	/**
	 * Keys map to values for the attribute mName. Adding an existing key replaces its value, and
	 * an unknown key reads as null.
	 */
	private final HashMap<String, String> mValues;

	/**
	 * Create new instance of PaperSourceMapping.
	 * @param name the attribute name.
	 */
	public PaperSourceMapping(String name) {
		mValues = new HashMap<>();
		mName = name;
	}

	/**
	 * Gets the mapped attribute name.
	 *
	 * @return the mapped attribute name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Gets the value of the paper source mapping by the key.
	 *
	 * @param key the key of the value.
	 * @return the value of the mapping
	 */
	public String getValue(final String key) {
		return mValues.get(key);
	}

	/**
	 * Adds the value of paper source to mapping.
	 *
	 * @param key the key.
	 * @param value the value to set.
	 */
	void addValue(String key, String value) {
		// Package-private, so only this package fills the mapping.
		mValues.put(key, value);
	}
}
