package info.caldenia.io;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One BibTeX entry: its type, citation key and fields (names in lower case).
 */
public class BibItem {

	private final String type;
	private final String key;
	final Map<String, String> fields = new LinkedHashMap<>();

	BibItem(String type, String key) {
		this.type = type;
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	/**
	 * The value of the field, or null; "key" gives the citation key.
	 */
	public String get(String field) {
		if (field.equals(BibtexReader.KEY) && !fields.containsKey(field)) {
			return key;
		}
		return fields.get(field);
	}

	/**
	 * The authors, separated in the field by "and".
	 */
	public List<String> getAuthor() {
		List<String> authors = new ArrayList<>();
		String value = fields.get("author");
		if (value != null) {
			for (String author : value.split("\\s+and\\s+")) {
				if (!author.trim().isEmpty()) {
					authors.add(author.trim());
				}
			}
		}
		return authors;
	}
}
