package info.caldenia.uka.algo.utils;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class Helper4Filenames {
	/**
	 * Our logger.
	 */
	static Logger logger = Logger.getLogger(Helper4Filenames.class);

	private Helper4Filenames() {
		// nothing happens
	}

	/**
	 * Returns the base filename of the file without any extension.
	 * 
	 * @param filename
	 *            The name of the file.
	 * @return The base filename.
	 */
	public static String getRoot(String filename) {
		filename = getFilename(filename);
		// Cuts at the first dot, so "a.tar.gz" gives "a" and a name starting with a dot gives "".
		int k = filename.indexOf('.');
		if (k >= 0) {
			return filename.substring(0, k);
		}
		return filename;
	}

	/**
	 * Returns the file name without the path.
	 * 
	 * @param path
	 *            The path of the file.
	 * @return The file name of the file.
	 */
	public static String getFilename(String path) {
		File file = new File(path);
		return file.getName();
	}

	/**
	 * Separates the string at the <code>'.'</code> character.
	 * 
	 * @param file
	 *            the filename, not the full path.
	 * @return the string parts without the '.'.
	 */
	public static String[] separateExtensions(String file) {
		if (file == null) {
			return new String[0];
		}

		// StringTokenizer drops empty tokens, so "a..b" gives [a,b] and ".a" gives [a].
		StringTokenizer tokens = new StringTokenizer(file, ".");
		int i = -1;
		String[] exts = new String[tokens.countTokens()];

		while (tokens.hasMoreElements()) {
			i++;
			exts[i] = tokens.nextToken();
		}

		return exts;
	}

	public static String[] getExtensions(String file) {
		return separateExtensions(file);
	}

	/**
	 * Removes the file extension.
	 * 
	 * @param filename
	 *            The filename or complete path.
	 * @return The file or path without the extension as element 0 and the
	 *         extension as element 1.
	 */
	public static String[] removeExtension(String filename) {
		String[] result = new String[2];
		int point = filename.lastIndexOf('.');
		int separator = filename.lastIndexOf('/');

		// A dot before the last '/' belongs to a directory name. Example: "dir.x/file" gives
		// ["dir.x/file", ""]. Only '/' counts as a separator.
		if (point < separator) {
			point = -1;
		}
		if (point >= 0) {
			result[0] = filename.substring(0, point);
			result[1] = filename.substring(point + 1);
		} else {
			result[0] = filename;
			result[1] = "";
		}
		return result;
	}

	/**
	 * Splits the specified file name at the first occurrence of the file
	 * extension.
	 * 
	 * <p>
	 * Example:<br>
	 * If the <code>oldname</code> is "test.foo.bar.foo" and the extension is
	 * "foo", the resulting name will be "test" and the extension
	 * "foo.bar.foo". If the extension is the empty string, the new filename
	 * will be the same as the old filename. If either argument is null, both
	 * elements are empty.
	 * </p>
	 * <p>
	 * If the file name contains a path (i.e. "/home/user/foo.bar") it will
	 * KEEP the path information.
	 * </p>
	 * 
	 * @param oldname
	 *            The original filename.
	 * @param extension
	 *            The extension of the file.
	 * @return An array with two element, the filename without extension and the
	 *         extension.
	 */
	public static String[] removeExtension(String oldname, String extension) {
		StringBuffer s = new StringBuffer();
		StringBuffer e = new StringBuffer();

		String path = "";
		
		int path_index;
		
		if( oldname != null && extension != null ) {

			// The part up to and including the last '/' is kept aside and put back in front of the
			// result.
			if( (path_index = oldname.lastIndexOf('/')) >= 0 )	{
				path = oldname.substring(0, path_index + 1);
				oldname = oldname.substring(path_index + 1);
			} 

			String[] tokens = separateExtensions(oldname);
			if (tokens == null) {
				return new String[] { oldname, "" };
			}	  

			boolean rest = false;
			// Example: "/a/test.foo.BAR" with "bar" gives ["/a/test.foo", "BAR"]. If no token
			// matches, the extension is "" and the name is the tokens rejoined with dots.
			for ( String token : tokens ) {
				if (rest) {
					e.append(".").append(token);
				} else if (token.equalsIgnoreCase(extension)) {
					rest = true;
					e.append(token);
				} else {
					if (s.length() > 0) {
						s.append(".");
					}
					s.append(token);
				}
			}
			
			return new String[] { path + s.toString(), e.toString() };
		}
		
		return new String[] { "", "" };
		

	}
}
