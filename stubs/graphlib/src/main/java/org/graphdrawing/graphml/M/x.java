// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

/** Option item with a choice of values or free text. */
public class x extends P {
	final String[] choices;

	x(String name, Object value, String[] choices) {
		super(name, value);
		this.choices = choices;
	}

	/** Selects the choice with the given index. */
	public void a(int index) {
		if (choices != null && index >= 0 && index < choices.length) {
			a((Object) choices[index]);
		}
	}

	/** Sets the value from text. */
	public void b(String text) {
		a((Object) text);
	}

	/** Value as text. */
	public String c() {
		return getStringValue();
	}

	public String getStringValue() {
		return value == null ? null : value.toString();
	}

	public void setValue(String text) {
		a((Object) text);
	}

	/** Index of the current choice, -1 when it is none of them. */
	int index() {
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				if (choices[i].equals(value)) {
					return i;
				}
			}
		}
		return -1;
	}
}
