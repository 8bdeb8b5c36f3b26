package de.calvito.printmanager.server.license;

import java.io.File;

import de.calvito.printmanager.util.FileUtil;

/**
 * The licence of the PrintServer.
 * 
 * A licence is the file PRINTSERVER_HOME/printserver.lic, issued and signed by the vendor. The
 * vendor's key to check such a file is not part of this code, so no file can be verified and
 * there is no valid licence: isValid() is false, and the PrintServer does not start.
 */
public class License {

	static final String LICENSE_FILE = "printserver.lic";

	/**
	 * A licence file of a former installation, replaced by LICENSE_FILE.
	 */
	static final String OLD_LICENSE_FILE = "license.dat";

	/**
	 * Removes the licence file of a former installation.
	 */
	public static void removeLicense() {
		String home = FileUtil.getPrintServerHome();
		if (home != null) {
			File old = new File(home + OLD_LICENSE_FILE);
			if (old.exists())
				old.delete();
		}
	}

	/**
	 * @return true only for a licence file verified with the vendor's key, which is not present
	 */
	public static boolean isValid() {
		File lic = licenseFile();
		return lic != null && lic.exists() && verify(lic);
	}

	/**
	 * Tells the state of the licence.
	 */
	public static String expirationString() {
		File lic = licenseFile();
		if (lic == null || !lic.exists())
			return "No licence found (" + (lic == null ? LICENSE_FILE : lic.toString()) + "). The PrintServer is not licensed.";
		return "The licence " + lic + " could not be verified. The PrintServer is not licensed.";
	}

	private static File licenseFile() {
		String home = FileUtil.getPrintServerHome();
		return home == null ? null : new File(home + LICENSE_FILE);
	}

	/**
	 * A licence is verified with the vendor's key, which this code does not hold: no file passes.
	 */
	private static boolean verify(File lic) {
		return false;
	}
}
