/*
 * Parses the whole input at construction: the constructor reads the reader into one string, and
 * parse walks it with the shared cursor pos through identifier, value, expect and skipBalanced,
 * each of which moves pos past what it consumed. Entries, the field names seen and @string
 * abbreviations fill up as parse goes, so an abbreviation is only replaced in values that come
 * after its definition. The getters hand out the collections themselves.
 */
package info.caldenia.io;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Parses BibTeX: entries "@type{key, name = value, ...}" (or with parentheses), values in
 * braces, quotes, numbers or @string abbreviations joined by "#". @comment and @preamble
 * are skipped; text outside entries is a comment.
 */
public class BibtexReader {

	/**
	 * A name that BibItem.get maps to the citation key; parse puts it first in allFields.
	 */
	static final String KEY = "key";

	private final List<BibItem> entries = new ArrayList<>();
	private final Set<String> allFields = new LinkedHashSet<>();
	private final Map<String, String> strings = new HashMap<>();
	private String text;
	private int pos;

	public BibtexReader(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		int read;
		while ((read = reader.read(buffer)) > 0) {
			sb.append(buffer, 0, read);
		}
		parse(sb.toString());
		if (entries.isEmpty()) {
			throw new IOException("The BibTeX file holds no entries.");
		}
	}

	public List<BibItem> getEntries() {
		return entries;
	}

	/**
	 * The names of all fields of all entries (without "author"), and "key".
	 */
	public Set<String> getAllFields() {
		return allFields;
	}

	private void parse(String content) throws IOException {
		text = content;
		pos = 0;
		allFields.add(KEY);
		// Each '@' starts a possible entry, and text between entries is passed over by the indexOf
		// search. If no '{' or '(' follows the type, the search goes on from just after the type.
		while ((pos = text.indexOf('@', pos)) >= 0) {
			pos++;
			String type = identifier().toLowerCase(Locale.ROOT);
			skipWhitespace();
			if (pos >= text.length() || (text.charAt(pos) != '{' && text.charAt(pos) != '(')) {
				continue;
			}
			char close = text.charAt(pos) == '{' ? '}' : ')';
			pos++;
			if (type.equals("comment") || type.equals("preamble")) {
				// Moves back to the opening bracket, so skipBalanced counts it as depth 1 and
				// stops after its partner.
				pos--;
				skipBalanced();
				continue;
			}
			if (type.equals("string")) {
				skipWhitespace();
				String name = identifier().toLowerCase(Locale.ROOT);
				expect('=');
				strings.put(name, value());
				skipWhitespace();
				expect(close);
				continue;
			}
			skipWhitespace();
			int start = pos;
			// The key runs up to the first comma or closing bracket; "@article{ k1 , title=..."
			// gives the key "k1".
			while (pos < text.length() && text.charAt(pos) != ',' && text.charAt(pos) != close) {
				pos++;
			}
			BibItem item = new BibItem(type, text.substring(start, pos).trim());
			while (pos < text.length() && text.charAt(pos) == ',') {
				pos++;
				skipWhitespace();
				// Allows a trailing comma before the closing bracket.
				if (pos < text.length() && text.charAt(pos) == close) {
					break;
				}
				String name = identifier().toLowerCase(Locale.ROOT);
				if (name.isEmpty()) {
					throw new IOException("A field name is expected at position " + pos + " of the BibTeX file.");
				}
				expect('=');
				// Collapses runs of whitespace in the value to one space.
				item.fields.put(name, value().replaceAll("\\s+", " ").trim());
				if (!name.equals("author")) {
					allFields.add(name);
				}
				skipWhitespace();
			}
			expect(close);
			entries.add(item);
		}
	}

	private void skipWhitespace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private String identifier() {
		skipWhitespace();
		int start = pos;
		while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))
				&& "{}(),=#\"".indexOf(text.charAt(pos)) < 0) {
			pos++;
		}
		return text.substring(start, pos);
	}

	private void expect(char c) throws IOException {
		skipWhitespace();
		if (pos >= text.length() || text.charAt(pos) != c) {
			throw new IOException("'" + c + "' is expected at position " + pos + " of the BibTeX file.");
		}
		pos++;
	}

	/** skips a balanced {...} or (...) group starting at pos */
	private void skipBalanced() {
		int depth = 0;
		do {
			char c = text.charAt(pos++);
			// Both kinds of bracket count alike, so a '(' inside a braced comment also raises the
			// depth.
			if (c == '{' || c == '(') {
				depth++;
			} else if (c == '}' || c == ')') {
				depth--;
			}
		} while (depth > 0 && pos < text.length());
	}

	private String value() throws IOException {
		StringBuilder sb = new StringBuilder();
		do {
			skipWhitespace();
			if (pos >= text.length()) {
				throw new IOException("The BibTeX file ends inside an entry.");
			}
			char c = text.charAt(pos);
			if (c == '{') {
				int start = ++pos;
				int depth = 1;
				while (pos < text.length() && depth > 0) {
					char d = text.charAt(pos++);
					if (d == '{') {
						depth++;
					} else if (d == '}') {
						depth--;
					}
				}
				if (depth > 0) {
					throw new IOException("A brace is not closed in the BibTeX file.");
				}
				// Leaves out the closing brace that ended the loop.
				sb.append(text, start, pos - 1);
			} else if (c == '"') {
				int start = ++pos;
				int depth = 0;
				// A quotation mark inside braces does not end the value.
				while (pos < text.length() && (text.charAt(pos) != '"' || depth > 0)) {
					if (text.charAt(pos) == '{') {
						depth++;
					} else if (text.charAt(pos) == '}') {
						depth--;
					}
					pos++;
				}
				sb.append(text, start, pos);
				// Steps past the closing quotation mark.
				pos++;
			} else {
				String word = identifier();
				// Words that are not abbreviations, such as numbers, are kept as written;
				// abbreviation names match regardless of case.
				String abbreviation = strings.get(word.toLowerCase(Locale.ROOT));
				sb.append(abbreviation != null ? abbreviation : word);
			}
			skipWhitespace();
		} while (pos < text.length() && text.charAt(pos) == '#' && ++pos > 0);
		// Drops all braces, so nested braces never reach the field.
		return sb.toString().replace("{", "").replace("}", "");
	}
}
