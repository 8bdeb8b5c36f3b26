package com.ibm.btools.report.model.util;

import com.ibm.btools.util.UtilSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *         Provides the default font for the text translation locale
 */
public class FontsHelper {
	/**
	 * Constant string containing the copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Software  5724-I74, 5724-I75 (C) Copyright Acme Software 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

	/**
	 * Created lazily on first getInstance call and then shared by every caller.
	 */
	private static FontsHelper fInstance;
	private static final Object fLock = new Object();

	private String fDefaultFont;

	private FontsHelper() {
	}

	private static FontsHelper internalGetInstance() {
		// The lock ensures that concurrent first calls create only one instance.
		synchronized (fLock) {
			if (fInstance == null)
				fInstance = new FontsHelper();
		}
		return fInstance;
	}

	/**
	 * get fontshelper instance
	 */
	public static FontsHelper getInstance() {
		return internalGetInstance();
	}

	/**
	 * get default font
	 * 
	 * @return default font name
	 */
	public String getDefaultFont() {
		// Computed once per instance and cached, so a later change of the translation locale is
		// not reflected.
		if (fDefaultFont == null){
			fDefaultFont = this.getLocaleDefaultFont();
		}
		return fDefaultFont;
	}

	/**
	 * get default font for the user's locale
	 * @return default font name
	 */
	private String getLocaleDefaultFont() {
		// Returned when the locale reader yields no font.
		String defaultFont = "Lucida Sans";
		
		//get the text translation locale
		Locale locale = UtilSettings.getUtilSettings().getTextTranslationLocale();
		
		//get all default fonts for this locale; if more than one default font is read from the file
		//return the first one
		List<String> fontList = new ArrayList<String>(LocaleFontReader.getLocaleFonts(locale));
		if(fontList.size() > 0)
			return fontList.get(0);
		
		return defaultFont;
	}
}
