// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

/** Reads GML text into a tree of entries: a value is a number, a string or a list of entries (a section). */
public class i {
	/** Parser of the items of one kind of GML section. */
	public interface a {
	}

	/** A key with its value. */
	static final class Entry {
		final String key;
		final Object value;

		Entry(String key, Object value) {
			this.key = key;
			this.value = value;
		}
	}

	private final StreamTokenizer tokens;
	private final Reader in;

	public i(Reader in) {
		this.in = in;
		tokens = new StreamTokenizer(in);
		tokens.resetSyntax();
		tokens.wordChars(33, 255);
		tokens.whitespaceChars(0, 32);
		tokens.ordinaryChar('[');
		tokens.ordinaryChar(']');
		tokens.ordinaryChar('"');
		tokens.commentChar('#');
	}

	/** All entries of the text. */
	public List<Entry> read() throws IOException {
		return section(false);
	}

	private List<Entry> section(boolean nested) throws IOException {
		List<Entry> entries = new ArrayList<>();
		while (true) {
			int type = tokens.nextToken();
			if (type == StreamTokenizer.TT_EOF) {
				if (nested) {
					throw new IOException("GML: unexpected end in line " + tokens.lineno());
				}
				return entries;
			}
			if (type == ']') {
				if (!nested) {
					throw new IOException("GML: unexpected ] in line " + tokens.lineno());
				}
				return entries;
			}
			if (type != StreamTokenizer.TT_WORD) {
				throw new IOException("GML: key expected in line " + tokens.lineno());
			}
			String key = tokens.sval;
			int valueType = tokens.nextToken();
			if (valueType == '[') {
				entries.add(new Entry(key, section(true)));
			} else if (valueType == '"') {
				// a GML string runs to the next quote, over line ends, and knows no backslash escapes
				StringBuilder text = new StringBuilder();
				for (int c = in.read(); c != '"'; c = in.read()) {
					if (c < 0) {
						throw new IOException("GML: unexpected end in a string");
					}
					text.append((char) c);
				}
				entries.add(new Entry(key, text.toString().replace("&quot;", "\"").replace("&amp;", "&")));
			} else if (valueType == StreamTokenizer.TT_WORD) {
				entries.add(new Entry(key, number(tokens.sval)));
			} else {
				throw new IOException("GML: value expected in line " + tokens.lineno());
			}
		}
	}

	private static Object number(String text) {
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException ex) {
			try {
				return Double.valueOf(text);
			} catch (NumberFormatException ex2) {
				return text;
			}
		}
	}

	/** Runs the parser over the entries of a section: begin, attributes and child sections, end. */
	@SuppressWarnings("unchecked")
	static void drive(v parser, List<Entry> entries) {
		parser.begin();
		for (Entry entry : entries) {
			if (entry.value instanceof List) {
				v child = parser.children.get(entry.key);
				if (child != null) {
					drive(child, (List<Entry>) entry.value);
					parser.childFinished(child);
				}
			} else {
				parser.attributes.put(entry.key, entry.value);
			}
		}
		parser.end();
	}
}
