// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Stand-in for the modelling product's calendar helper (not available): formats a date and time
 * with java.text.DateFormat styles.
 */
public class CalendarHelper {
	private static final CalendarHelper INSTANCE = new CalendarHelper();

	public static CalendarHelper getCalendarHelper() {
		return INSTANCE;
	}

	public String getDisplayedDateTime(Date date, int dateStyle, int timeStyle) {
		if (date == null)
			return ""; //$NON-NLS-1$
		return DateFormat.getDateTimeInstance(dateStyle, timeStyle, UtilSettings.getUtilSettings().getTextTranslationLocale()).format(date);
	}
}
