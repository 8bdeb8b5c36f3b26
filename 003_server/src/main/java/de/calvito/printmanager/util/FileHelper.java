package de.calvito.printmanager.util;

import java.io.File;
import java.io.IOException;

/**
 * Copies files.
 */
public class FileHelper {

	/**
	 * Copies a file; an existing target is overwritten.
	 */
	public static void copy(File from, File to) throws IOException {
		FileUtil.copyFile(from, to);
	}
}
