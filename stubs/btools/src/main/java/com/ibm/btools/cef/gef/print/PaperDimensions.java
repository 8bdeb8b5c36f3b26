package com.ibm.btools.cef.gef.print;

/**
 * Stand-in for the modelling product's list of paper sizes (not available). Sizes in millimetres;
 * names are not translated.
 */
public class PaperDimensions {
	private static final String CUSTOM = "Custom"; //$NON-NLS-1$
	private static final PaperDimensions[] ALL = {
		new PaperDimensions("Letter", 216, 279), //$NON-NLS-1$
		new PaperDimensions("Legal", 216, 356), //$NON-NLS-1$
		new PaperDimensions("A3", 297, 420), //$NON-NLS-1$
		new PaperDimensions("A4", 210, 297), //$NON-NLS-1$
		new PaperDimensions("A5", 148, 210), //$NON-NLS-1$
	};

	private final String name;
	private final int width;
	private final int height;

	private PaperDimensions(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getName() { return name; }
	public String getTranslatedName() { return name; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }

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
