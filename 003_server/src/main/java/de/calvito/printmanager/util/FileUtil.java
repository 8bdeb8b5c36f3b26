package de.calvito.printmanager.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers of the PrintServer.
 */
public class FileUtil {

	/**
	 * Name of the system variable that points to the configuration file directory.
	 */
	public static final String PRINTSERVER_HOME = "PRINTSERVER_HOME";

	/**
	 * Returns the value of the PRINTSERVER_HOME variable, ending with a file separator so that
	 * file names can be appended.
	 * 
	 * @return String Path to the configuration file directory, or null if the variable is not set.
	 */
	public static String getPrintServerHome() {
		String home = System.getenv(PRINTSERVER_HOME);
		if (home == null || home.length() == 0)
			return null;
		return home.endsWith(File.separator) ? home : home + File.separator;
	}

	/**
	 * Copies a file; an existing target is overwritten.
	 */
	public static void copyFile(File from, File to) throws IOException {
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
