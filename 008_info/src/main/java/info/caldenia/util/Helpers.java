package info.caldenia.util;

import java.io.File;

/**
 * Short forms of names for tabs and tool tips.
 */
public class Helpers {

	private static final int MAX_NAME_LENGTH = 30;
	private static final int MAX_PATH_LENGTH = 80;

	private Helpers() {
	}

	/** the name, cut in the middle with "..." if longer than 30 characters */
	public static String getShortenedName(String name) {
		return shorten(name, MAX_NAME_LENGTH);
	}

	/** the path of the file, cut in the middle with "..." if longer than 80 characters */
	public static String getShortenedToolTip(File file) {
		return shorten(file.getAbsolutePath(), MAX_PATH_LENGTH);
	}

	private static String shorten(String s, int max) {
		if (s.length() <= max) {
			return s;
		}
		int keep = (max - 3) / 2;
		return s.substring(0, keep) + "..." + s.substring(s.length() - (max - 3 - keep));
	}
}
