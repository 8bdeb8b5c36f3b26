// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Option item: a named value of an option handler, with a default and an enabled state. */
public class P {
	final String name;
	Object value;
	final Object defaultValue;
	boolean enabled = true;
	boolean valueUndefined;
	Integer min;
	Integer max;
	final PropertyChangeSupport support = new PropertyChangeSupport(this);

	P(String name, Object value) {
		this.name = name;
		this.value = value;
		this.defaultValue = value;
	}

	/** Sets the value; listeners hear of a change. */
	public void a(Object newValue) {
		Object old = value;
		value = convert(newValue);
		valueUndefined = false;
		support.firePropertyChange("value", old, value);
	}

	/** Converts a value (e.g. from a text field) to the type of the default. */
	Object convert(Object newValue) {
		if (newValue instanceof String && !(defaultValue instanceof String) && defaultValue != null) {
			String text = ((String) newValue).trim();
			try {
				if (defaultValue instanceof Integer) {
					return Integer.valueOf(text);
				}
				if (defaultValue instanceof Double) {
					return Double.valueOf(text);
				}
				if (defaultValue instanceof Boolean) {
					return Boolean.valueOf(text);
				}
			} catch (NumberFormatException ex) {
				return value;
			}
		}
		return newValue;
	}

	public void setValueUndefined(boolean undefined) {
		valueUndefined = undefined;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		support.firePropertyChange("enabled", old, enabled);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/** Back to the default value. */
	void reset() {
		a(defaultValue);
	}
}
