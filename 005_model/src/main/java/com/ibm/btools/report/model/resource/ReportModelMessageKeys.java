package com.ibm.btools.report.model.resource;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Keys of the report model messages. The commands throw exceptions that carry the key; the
 * messages that are logged take their text from the bundle com.ibm.btools.report.model.resource.messages.
 */
public class ReportModelMessageKeys {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String BUNDLE_NAME = "com.ibm.btools.report.model.resource.messages"; //$NON-NLS-1$

	public static final String ERROR_LOAD_PREDEFINED_TEMPLATE = "ERROR_LOAD_PREDEFINED_TEMPLATE"; //$NON-NLS-1$
	public static final String ERROR_LOAD_USER_REPORT_TEMPLATE = "ERROR_LOAD_USER_REPORT_TEMPLATE"; //$NON-NLS-1$
	public static final String RMD0000E = "RMD0000E"; //$NON-NLS-1$
	public static final String RMD0001E = "RMD0001E"; //$NON-NLS-1$
	public static final String RMD0002E = "RMD0002E"; //$NON-NLS-1$
	public static final String RMD0003E = "RMD0003E"; //$NON-NLS-1$
	public static final String RMD0005E = "RMD0005E"; //$NON-NLS-1$
	public static final String RMD0006E = "RMD0006E"; //$NON-NLS-1$
	public static final String RMD0007E = "RMD0007E"; //$NON-NLS-1$
	public static final String RMD0008E = "RMD0008E"; //$NON-NLS-1$
	public static final String RMD0009E = "RMD0009E"; //$NON-NLS-1$
	public static final String RMD0010E = "RMD0010E"; //$NON-NLS-1$
	public static final String RMD0011E = "RMD0011E"; //$NON-NLS-1$
	public static final String RMD0012E = "RMD0012E"; //$NON-NLS-1$
	public static final String RMD0013E = "RMD0013E"; //$NON-NLS-1$
	public static final String RMD0014E = "RMD0014E"; //$NON-NLS-1$
	public static final String RMD0015E = "RMD0015E"; //$NON-NLS-1$
	public static final String RMD0016E = "RMD0016E"; //$NON-NLS-1$
	public static final String RMD0017E = "RMD0017E"; //$NON-NLS-1$
	public static final String RMD0018E = "RMD0018E"; //$NON-NLS-1$
	public static final String RMD0019E = "RMD0019E"; //$NON-NLS-1$
	public static final String RMD0020E = "RMD0020E"; //$NON-NLS-1$
	public static final String RMD0021E = "RMD0021E"; //$NON-NLS-1$
	public static final String RMD0022E = "RMD0022E"; //$NON-NLS-1$
	public static final String RMD0023E = "RMD0023E"; //$NON-NLS-1$
	public static final String RMD0024E = "RMD0024E"; //$NON-NLS-1$
	public static final String RMD0025E = "RMD0025E"; //$NON-NLS-1$
	public static final String RMD0026E = "RMD0026E"; //$NON-NLS-1$
	public static final String RMD0027E = "RMD0027E"; //$NON-NLS-1$
	public static final String RMD0028E = "RMD0028E"; //$NON-NLS-1$
	public static final String RMD0029E = "RMD0029E"; //$NON-NLS-1$
	public static final String RMD0030E = "RMD0030E"; //$NON-NLS-1$
	public static final String RMD0031E = "RMD0031E"; //$NON-NLS-1$
	public static final String RMD0032E = "RMD0032E"; //$NON-NLS-1$
	public static final String RMD0033E = "RMD0033E"; //$NON-NLS-1$
	public static final String RMD0034E = "RMD0034E"; //$NON-NLS-1$
	public static final String RMD0035E = "RMD0035E"; //$NON-NLS-1$
	public static final String RMD0036E = "RMD0036E"; //$NON-NLS-1$
	public static final String RMD0037E = "RMD0037E"; //$NON-NLS-1$
	public static final String RMD0040E = "RMD0040E"; //$NON-NLS-1$
	public static final String RMD0041E = "RMD0041E"; //$NON-NLS-1$
	public static final String RMD0042E = "RMD0042E"; //$NON-NLS-1$
	public static final String RMD0043E = "RMD0043E"; //$NON-NLS-1$
	public static final String RMD0044E = "RMD0044E"; //$NON-NLS-1$
	public static final String RMD0045E = "RMD0045E"; //$NON-NLS-1$
	public static final String RMD0046E = "RMD0046E"; //$NON-NLS-1$
	public static final String RMD0047E = "RMD0047E"; //$NON-NLS-1$
	public static final String RMD0048E = "RMD0048E"; //$NON-NLS-1$
	public static final String RMD0049E = "RMD0049E"; //$NON-NLS-1$
	public static final String RMD0050E = "RMD0050E"; //$NON-NLS-1$
	public static final String RMD0051E = "RMD0051E"; //$NON-NLS-1$
	public static final String RMD0052E = "RMD0052E"; //$NON-NLS-1$
	public static final String RMD0053E = "RMD0053E"; //$NON-NLS-1$
	public static final String RMD0054E = "RMD0054E"; //$NON-NLS-1$
	public static final String RMD0055E = "RMD0055E"; //$NON-NLS-1$
	public static final String RMD0056E = "RMD0056E"; //$NON-NLS-1$
	public static final String RMD0057E = "RMD0057E"; //$NON-NLS-1$
	public static final String RMD0058E = "RMD0058E"; //$NON-NLS-1$
	public static final String RMD0059E = "RMD0059E"; //$NON-NLS-1$
	public static final String RMD0060E = "RMD0060E"; //$NON-NLS-1$
	public static final String RMD0061E = "RMD0061E"; //$NON-NLS-1$
	public static final String RMD0062E = "RMD0062E"; //$NON-NLS-1$
	public static final String RMD0063E = "RMD0063E"; //$NON-NLS-1$
	public static final String RMD0064E = "RMD0064E"; //$NON-NLS-1$
	public static final String RMD0065E = "RMD0065E"; //$NON-NLS-1$
	public static final String RMD0067E = "RMD0067E"; //$NON-NLS-1$
	public static final String RMD0068E = "RMD0068E"; //$NON-NLS-1$
	public static final String RMD0069E = "RMD0069E"; //$NON-NLS-1$
	public static final String RMD0070E = "RMD0070E"; //$NON-NLS-1$
	public static final String RMD0071E = "RMD0071E"; //$NON-NLS-1$
	public static final String RMD0072E = "RMD0072E"; //$NON-NLS-1$
	public static final String RMD0073E = "RMD0073E"; //$NON-NLS-1$
	public static final String RMD0088E = "RMD0088E"; //$NON-NLS-1$
	public static final String RMD0089E = "RMD0089E"; //$NON-NLS-1$
	public static final String RMD0090E = "RMD0090E"; //$NON-NLS-1$
	public static final String RMD0091 = "RMD0091"; //$NON-NLS-1$
	public static final String RMD0092E = "RMD0092E"; //$NON-NLS-1$
	public static final String RMD0093E = "RMD0093E"; //$NON-NLS-1$
	public static final String RMD0094E = "RMD0094E"; //$NON-NLS-1$
	public static final String RMD0095E = "RMD0095E"; //$NON-NLS-1$
	public static final String RMD0096E = "RMD0096E"; //$NON-NLS-1$
	public static final String RMD0097E = "RMD0097E"; //$NON-NLS-1$
	public static final String RMD0098E = "RMD0098E"; //$NON-NLS-1$
	public static final String RMD0099E = "RMD0099E"; //$NON-NLS-1$
	public static final String RMD0100E = "RMD0100E"; //$NON-NLS-1$
	public static final String RMD0101E = "RMD0101E"; //$NON-NLS-1$
	public static final String RMD0102E = "RMD0102E"; //$NON-NLS-1$
	public static final String RMD0103E = "RMD0103E"; //$NON-NLS-1$
	public static final String RMD0104E = "RMD0104E"; //$NON-NLS-1$
	public static final String RMD0105E = "RMD0105E"; //$NON-NLS-1$
	public static final String RMD0106E = "RMD0106E"; //$NON-NLS-1$
	public static final String RMD0107E = "RMD0107E"; //$NON-NLS-1$
	public static final String RMD0109E = "RMD0109E"; //$NON-NLS-1$
	public static final String RMD0110E = "RMD0110E"; //$NON-NLS-1$
	public static final String RMD0111E = "RMD0111E"; //$NON-NLS-1$
	public static final String RMD0112E = "RMD0112E"; //$NON-NLS-1$
	public static final String RMD0113E = "RMD0113E"; //$NON-NLS-1$
	public static final String RMD0114E = "RMD0114E"; //$NON-NLS-1$
	public static final String RMD0115E = "RMD0115E"; //$NON-NLS-1$
	public static final String RMD0116E = "RMD0116E"; //$NON-NLS-1$
	public static final String RMD0117E = "RMD0117E"; //$NON-NLS-1$
	public static final String RMD0118E = "RMD0118E"; //$NON-NLS-1$
	public static final String RMD0119E = "RMD0119E"; //$NON-NLS-1$
	public static final String RMD0120E = "RMD0120E"; //$NON-NLS-1$
	public static final String RMD0121E = "RMD0121E"; //$NON-NLS-1$
	public static final String RMD0122E = "RMD0122E"; //$NON-NLS-1$
	public static final String RMD0123E = "RMD0123E"; //$NON-NLS-1$
	public static final String RMD0124E = "RMD0124E"; //$NON-NLS-1$
	public static final String RMD0125E = "RMD0125E"; //$NON-NLS-1$
	public static final String RMD0126E = "RMD0126E"; //$NON-NLS-1$
	public static final String RMD0127E = "RMD0127E"; //$NON-NLS-1$
	public static final String RMD0128E = "RMD0128E"; //$NON-NLS-1$
	public static final String RMD0129E = "RMD0129E"; //$NON-NLS-1$
	public static final String RMD0130E = "RMD0130E"; //$NON-NLS-1$
	public static final String RMD0131E = "RMD0131E"; //$NON-NLS-1$
	public static final String RMD0132E = "RMD0132E"; //$NON-NLS-1$
	public static final String RMD0133E = "RMD0133E"; //$NON-NLS-1$
	public static final String RMD0134E = "RMD0134E"; //$NON-NLS-1$
	public static final String RMD0135E = "RMD0135E"; //$NON-NLS-1$
	public static final String RMD0136E = "RMD0136E"; //$NON-NLS-1$
	public static final String RMD0137E = "RMD0137E"; //$NON-NLS-1$
	public static final String RMD0138E = "RMD0138E"; //$NON-NLS-1$
	public static final String RMD0139E = "RMD0139E"; //$NON-NLS-1$
	public static final String RMD0140E = "RMD0140E"; //$NON-NLS-1$
	public static final String RMD0141E = "RMD0141E"; //$NON-NLS-1$
	public static final String RMD0142E = "RMD0142E"; //$NON-NLS-1$
	public static final String RMD0143E = "RMD0143E"; //$NON-NLS-1$
	public static final String RMD0144E = "RMD0144E"; //$NON-NLS-1$
	public static final String RMD0145E = "RMD0145E"; //$NON-NLS-1$
	public static final String RMD0146E = "RMD0146E"; //$NON-NLS-1$
	public static final String RMD0147E = "RMD0147E"; //$NON-NLS-1$
	public static final String RMD0149E = "RMD0149E"; //$NON-NLS-1$
	public static final String RMD0150E = "RMD0150E"; //$NON-NLS-1$
	public static final String RMD0151E = "RMD0151E"; //$NON-NLS-1$
	public static final String RMD0152E = "RMD0152E"; //$NON-NLS-1$
	public static final String RMD0153E = "RMD0153E"; //$NON-NLS-1$
	public static final String RMD0154E = "RMD0154E"; //$NON-NLS-1$
	public static final String RMD0155E = "RMD0155E"; //$NON-NLS-1$
	public static final String RMD0156E = "RMD0156E"; //$NON-NLS-1$
	public static final String RMD0157E = "RMD0157E"; //$NON-NLS-1$
	public static final String RMD0158E = "RMD0158E"; //$NON-NLS-1$
	public static final String RMD0159E = "RMD0159E"; //$NON-NLS-1$
	public static final String RMD0160E = "RMD0160E"; //$NON-NLS-1$
	public static final String RMD0161E = "RMD0161E"; //$NON-NLS-1$
	public static final String RMD0162E = "RMD0162E"; //$NON-NLS-1$
	public static final String RMD0163E = "RMD0163E"; //$NON-NLS-1$
	public static final String RMD0164E = "RMD0164E"; //$NON-NLS-1$
	public static final String RMD0165E = "RMD0165E"; //$NON-NLS-1$
	public static final String RMD0166E = "RMD0166E"; //$NON-NLS-1$
	public static final String RMD0167E = "RMD0167E"; //$NON-NLS-1$
	public static final String RMD0168E = "RMD0168E"; //$NON-NLS-1$
	public static final String RMD0169E = "RMD0169E"; //$NON-NLS-1$
	public static final String RMD0170E = "RMD0170E"; //$NON-NLS-1$
	public static final String RMD0171E = "RMD0171E"; //$NON-NLS-1$
	public static final String RMD0172E = "RMD0172E"; //$NON-NLS-1$
	public static final String RMD0173E = "RMD0173E"; //$NON-NLS-1$

	/**
	 * The text of a message key, or the key itself when the bundle has none.
	 */
	public static String getMessage(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * The text of a message key with {0}, {1}, ... replaced by the arguments.
	 */
	public static String bind(String key, String[] args) {
		return MessageFormat.format(getMessage(key), (Object[]) args);
	}
}
