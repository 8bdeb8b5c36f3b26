// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes GML: "key value" lines, sections as "key [ ... ]". Booleans are written as 1 and 0,
 * strings in double quotes. The level is the number of open sections.
 */
public class h {
	private final Writer out;
	private int level;

	public h(Writer out) {
		this.out = out;
	}

	private void line(String key, String value) throws IOException {
		for (int i = 0; i < level; i++) {
			out.write('\t');
		}
		out.write(key);
		out.write(' ');
		out.write(value);
		out.write('\n');
	}

	public void addAttribute(String key, boolean value) throws IOException {
		line(key, value ? "1" : "0");
	}

	public void addAttribute(String key, int value) throws IOException {
		line(key, String.valueOf(value));
	}

	public void addAttribute(String key, double value) throws IOException {
		line(key, String.valueOf(value));
	}

	public void addAttribute(String key, Number value) throws IOException {
		if (value instanceof Long) {
			line(key, value.toString());
		} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			addAttribute(key, value.intValue());
		} else if (value != null) {
			addAttribute(key, value.doubleValue());
		}
	}

	public void addAttribute(String key, String value) throws IOException {
		if (value != null) {
			line(key, "\"" + value.replace("&", "&amp;").replace("\"", "&quot;") + "\"");
		}
	}

	/** Writes numbers and booleans as such and everything else as its text; null writes nothing. */
	public void addAttribute(String key, Object value) throws IOException {
		if (value instanceof Number) {
			addAttribute(key, (Number) value);
		} else if (value instanceof Boolean) {
			addAttribute(key, ((Boolean) value).booleanValue());
		} else if (value != null) {
			addAttribute(key, value.toString());
		}
	}

	public void beginSection(String name) throws IOException {
		line(name, "[");
		level++;
	}

	public void endSection() throws IOException {
		level--;
		for (int i = 0; i < level; i++) {
			out.write('\t');
		}
		out.write("]\n");
	}

	public int getLevel() {
		return level;
	}
}
