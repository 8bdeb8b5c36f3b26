/*
 * Holds the report model's translated texts as public static String fields that Eclipse NLS fills
 * from a properties bundle. The fields are filled once, in the static initializer, the first time
 * the class is used, so callers read them directly and never call a load method.
 */
package com.ibm.btools.report.model.resource;

import org.eclipse.osgi.util.NLS;

/**
 * Translated texts of the report model. Each field holds the text of its key from the bundle
 * com.ibm.btools.report.model.resource.translated in the current locale.
 */
public class ReportModelTranslatedMessageKeys extends NLS {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle; NLS looks it up through this class and picks the variant
	 * for the current locale.
	 */
	private static final String BUNDLE_NAME = "com.ibm.btools.report.model.resource.translated"; //$NON-NLS-1$

	/**
	 * Each field name must equal a bundle key exactly, because the value is assigned by reflection
	 * on the name: renaming a field breaks its lookup with no compile error.
	 */
	public static String RDM0080S;
	public static String RDM0081S;
	public static String RDM0082S;
	public static String RDM0083S;
	public static String RDM0084S;
	public static String RDM0085S;
	public static String RDM0086S;
	public static String RDM0087S;
	public static String RMD0011S;
	public static String RMD0012S;
	public static String RMD0013S;
	public static String RMD0021S;
	public static String RMD0022S;
	public static String RMD0023S;
	public static String RMD0024S;
	public static String RMD0025S;
	public static String RMD0026S;
	public static String RMD0027S;
	public static String RMD0028S;
	public static String RMD0031S;
	public static String RMD0032S;
	public static String RMD0033S;
	public static String RMD0040S;
	public static String RMD0041S;
	public static String RMD0042S;
	public static String RMD0043S;
	public static String RMD0044S;
	public static String RMD0045S;
	public static String RMD0046S;
	public static String RMD0263S;
	public static String RMD0264S;
	public static String RMD0265S;
	public static String RMD0401S;
	public static String RMD0402S;
	public static String RMD0403S;
	public static String RMD0404S;
	public static String RMD0405S;
	public static String RMD0406S;
	public static String RMD0407S;
	public static String RMD0408S;
	public static String RMD0409S;
	public static String RMD0410S;
	public static String RMD0411S;
	public static String RMD0412S;
	public static String RMD0501S;
	public static String RMD0502S;
	public static String RMD0503S;
	public static String RMD0504S;
	public static String RMD0505S;
	public static String RMD0506S;
	public static String RMD0507S;

	static {
		// Assigns every field above whose name matches a key; it runs during class initialization,
		// so code outside never reads a field before this call has set it.
		NLS.initializeMessages(BUNDLE_NAME, ReportModelTranslatedMessageKeys.class);
	}
}
