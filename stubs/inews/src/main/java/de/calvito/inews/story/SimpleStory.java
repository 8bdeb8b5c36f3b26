/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.story;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A story given as NSML, whose markup is SGML: unquoted attribute values, tags that are never
 * closed (meta, rgroup, wgroup, cr, tab), end tags left out. getXML gives the nsml element
 * as well-formed XML: names in lower case, values quoted, empty tags closed, open elements closed
 * where an enclosing one ends (or, for p and f, where the next p or f starts), comments and declarations dropped, stray '&amp;' escaped,
 * control characters (no XML characters) made spaces.
 */
public class SimpleStory implements IStory {

	static final Set<String> EMPTY = new HashSet<String>(Arrays.asList(
			"meta", "rgroup", "wgroup", "cr", "tab"));

	/** Elements whose end tag may be left out before the next one of their kind. */
	static final Set<String> SIBLING = new HashSet<String>(Arrays.asList("p", "f"));

	static final Pattern NAME = Pattern.compile("[A-Za-z_][\\w.:-]*");
	static final Pattern ATTRIBUTE = Pattern.compile(
			"([A-Za-z_][\\w.:-]*)(?:\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?");
	static final Pattern ENTITY = Pattern.compile("&(amp|lt|gt|quot|apos|#\\d+|#x[0-9a-fA-F]+);");

	private String xml = "";

	public String getXML() {
		return xml;
	}

	public void setNSML(String nsml) throws StoryFormatException {
		int i = nsml.toLowerCase().indexOf("<nsml");
		if (i == -1)
			throw new StoryFormatException("No nsml element in the story.");
		StringBuilder out = new StringBuilder();
		Deque<String> open = new ArrayDeque<String>();
		int n = nsml.length();
		while (i < n) {
			char c = nsml.charAt(i);
			if (c == '<') {
				if (nsml.startsWith("<!--", i)) {
					int end = nsml.indexOf("-->", i);
					i = end == -1 ? n : end + 3;
					continue;
				}
				if (!NAME.matcher(nsml).region(i + 1, n).lookingAt() && (i + 1 == n || "/!?".indexOf(nsml.charAt(i + 1)) < 0)) {
					text(out, "<"); // starts no tag (SGML): text, as in "a < b"
					i++;
					continue;
				}
				int end = nsml.indexOf('>', i);
				if (end == -1)
					throw new StoryFormatException("Tag not closed at " + i + ".");
				String tag = nsml.substring(i + 1, end).trim();
				i = end + 1;
				if (tag.startsWith("!") || tag.startsWith("?"))
					continue;
				if (tag.startsWith("/")) {
					String name = tag.substring(1).trim().toLowerCase();
					if (open.contains(name)) {
						String top;
						do {
							top = open.pop();
							out.append("</").append(top).append('>');
						} while (!top.equals(name));
						if (open.isEmpty())
							break; // the nsml element has ended
					}
					continue;
				}
				boolean closed = tag.endsWith("/");
				if (closed)
					tag = tag.substring(0, tag.length() - 1);
				Matcher m = NAME.matcher(tag);
				if (!m.lookingAt()) {
					text(out, "<" + tag + ">");
					continue;
				}
				String name = m.group().toLowerCase();
				if (SIBLING.contains(name) && name.equals(open.peek()))
					out.append("</").append(open.pop()).append('>');
				out.append('<').append(name);
				attributes(out, tag.substring(m.end()));
				if (closed || EMPTY.contains(name)) {
					out.append("/>");
				} else {
					out.append('>');
					open.push(name);
				}
			} else {
				int next = nsml.indexOf('<', i);
				if (next == -1)
					next = n;
				text(out, nsml.substring(i, next));
				i = next;
			}
		}
		while (!open.isEmpty())
			out.append("</").append(open.pop()).append('>');
		xml = out.toString();
	}

	private static void attributes(StringBuilder out, String s) {
		Set<String> seen = new HashSet<String>();
		Matcher m = ATTRIBUTE.matcher(s);
		while (m.find()) {
			String name = m.group(1).toLowerCase();
			if (!seen.add(name))
				continue;
			String value = m.group(2);
			if (value == null)
				value = name;
			else if (value.startsWith("\"") || value.startsWith("'"))
				value = value.substring(1, value.length() - 1);
			out.append(' ').append(name).append("=\"")
					.append(escape(value).replace("\"", "&quot;")).append('"');
		}
	}

	private static void text(StringBuilder out, String s) {
		out.append(escape(s).replace(">", "&gt;"));
	}

	/** Escapes '<' and each '&amp;' that starts no XML entity reference; control characters become spaces. */
	private static String escape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<') {
				b.append("&lt;");
			} else if (c == '&') {
				Matcher m = ENTITY.matcher(s);
				b.append(m.find(i) && m.start() == i ? "&" : "&amp;");
			} else if (c < ' ' && c != '\t' && c != '\n' && c != '\r') {
				b.append(' '); // a control character (e.g. a pasted vertical tab or form feed) is no XML character
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}
}
