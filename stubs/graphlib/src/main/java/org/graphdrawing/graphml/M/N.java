// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** Option handler: named, typed options in sections, shown as a form. */
public class N {
	final String title;
	final Map<String, P> items = new LinkedHashMap<>();
	/** Entries of the form in order: items, section titles (String) and texts (String[1]). */
	final List<Object> layout = new ArrayList<>();

	public N(String title) {
		this.title = title;
	}

	/** Option handler read from a stream written by {@link #a(OutputStream)}. */
	public N(InputStream in) {
		String readTitle = "";
		try (ObjectInputStream objects = new ObjectInputStream(in)) {
			readTitle = (String) objects.readObject();
			int count = objects.readInt();
			for (int i = 0; i < count; i++) {
				String name = (String) objects.readObject();
				Object value = objects.readObject();
				String[] choices = (String[]) objects.readObject();
				add(new x(name, value, choices));
			}
		} catch (IOException | ClassNotFoundException ex) {
			// an unreadable stream gives an empty handler
		}
		title = readTitle;
	}

	/** Writes the options (names, values, choices) to the stream. */
	public void a(OutputStream out) {
		try {
			ObjectOutputStream objects = new ObjectOutputStream(out);
			objects.writeObject(title);
			objects.writeInt(items.size());
			for (P item : items.values()) {
				objects.writeObject(item.name);
				objects.writeObject(item.value);
				objects.writeObject(item instanceof x ? ((x) item).choices : null);
			}
			objects.flush();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private <T extends P> T add(T item) {
		P old = items.put(item.name, item);
		if (old != null) {
			layout.remove(old);
		}
		layout.add(item);
		return item;
	}

	// ---- adding options

	public P a(String name, boolean value) {
		return add(new x(name, value, null));
	}

	public P a(String name, int value) {
		return add(new x(name, value, null));
	}

	public P a(String name, double value) {
		return add(new x(name, value, null));
	}

	public P a(String name, String value) {
		return add(new x(name, value, null));
	}

	/** Text option without value. */
	public x a(String name) {
		return add(new x(name, "", null));
	}

	/** Option with a choice of values; the default is the value with the given index. */
	public x a(String name, String[] values, int defaultIndex) {
		return add(new x(name, values.length == 0 ? null : values[Math.max(0, Math.min(defaultIndex, values.length - 1))],
				values));
	}

	/** Whole number option with bounds. */
	public P a(String name, int value, int min, int max) {
		x item = add(new x(name, value, null));
		item.min = min;
		item.max = max;
		return item;
	}

	/** Multi-line text option. */
	public P b(String name, String value) {
		return add(new x(name, value, null));
	}

	/** Sets the value of an option. */
	public void a(String name, Object value) {
		P item = items.get(name);
		if (item != null) {
			item.a(value);
		}
	}

	/** Starts a section with the given title. */
	public void l(String sectionTitle) {
		layout.add(sectionTitle);
	}

	/** Adds a read-only text to the form. */
	public void d(String text) {
		layout.add(new String[] { text });
	}

	/** Adds a read-only text to the form. */
	public void b(String text) {
		d(text);
	}

	// ---- reading options

	/** Option item of that name. */
	public P k(String name) {
		return items.get(name);
	}

	/** Value of the option. */
	public Object j(String name) {
		P item = items.get(name);
		return item == null ? null : item.value;
	}

	public int c(String name) {
		Object value = j(name);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public int e(String name) {
		return c(name);
	}

	public double f(String name) {
		Object value = j(name);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	public boolean g(String name) {
		Object value = j(name);
		return value instanceof Boolean && (Boolean) value;
	}

	public String h(String name) {
		Object value = j(name);
		return value == null ? null : value.toString();
	}

	/** Index of the chosen value of a choice option, -1 when there is none. */
	public int i(String name) {
		P item = items.get(name);
		return item instanceof x ? ((x) item).index() : -1;
	}

	/** Resets all options to their defaults. */
	public void k() {
		for (P item : items.values()) {
			item.reset();
		}
	}
}
