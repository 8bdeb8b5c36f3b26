// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.gef.print;

/**
 * Stand-in for the modelling product's list of paper sizes (not available): the names of the
 * standard sizes, not translated.
 */
public class PaperDimensions {
	private static final String CUSTOM = "Custom"; //$NON-NLS-1$
	private static final PaperDimensions[] ALL = {
		new PaperDimensions("Letter"), //$NON-NLS-1$
		new PaperDimensions("Legal"), //$NON-NLS-1$
		new PaperDimensions("A3"), //$NON-NLS-1$
		new PaperDimensions("A4"), //$NON-NLS-1$
		new PaperDimensions("A5"), //$NON-NLS-1$
	};

	private final String name;

	private PaperDimensions(String name) {
		this.name = name;
	}

	public String getTranslatedName() { return name; }

	public static PaperDimensions getByName(String name) {
		for (int i = 0; i < ALL.length; i++)
			if (ALL[i].name.equals(name))
				return ALL[i];
		return null;
	}

	public static String[] getAllPaperSizes() {
		return getAllPaperSizesUntranslated();
	}

	public static String[] getAllPaperSizesUntranslated() {
		String[] names = new String[ALL.length];
		for (int i = 0; i < ALL.length; i++)
			names[i] = ALL[i].name;
		return names;
	}

	public static String getCustomPaperSize() {
		return CUSTOM;
	}

	public static String getCustomPaperSizeUntranslated() {
		return CUSTOM;
	}
}
